/*
 * Binds a section's services into cards. Each card shows the name, duration and price with the
 * shared currency and takes the section colour. Taps go to the shared ServiceInfoListener, and
 * long presses go to a ServiceLongClickListener made for that card.
 */
package agenda2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import java.util.ArrayList;

import app.appointments.AppUtils;
import app.booking.Service;

/**
 * The services of one section. A tap hands the card to the listener, which selects or deselects
 * the service; a long press shows its note.
 */
public final class ServiceListAdapter extends RecyclerView.Adapter<ServiceHolder> {

    public final ArrayList<Service> services;

    public final String currency;

    public final String colorHex;

    public final ServiceInfoListener listener;

    public ServiceListAdapter(ArrayList<Service> services, String currency, String colorHex, ServiceInfoListener listener) {
        this.services = services;
        this.currency = currency;
        this.colorHex = colorHex;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_service, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        Service service = services.get(position);
        if (holder.nameText != null) {
            // The text has two lines: the name, then, for a 30-minute service, "30 min  " followed
            // by the formatted price, a space and the currency.
            holder.nameText.setText(service.name + "\n" + service.durationMinutes + " min  "
                    + AppUtils.formatDecimal(service.price) + " " + currency);
        }
        if (holder.card != null) {
            int color;
            // A null or malformed colorHex makes parseColor throw. The catch then falls back to
            // the yellowApp colour resource, so each card still gets a background.
            try {
                color = Color.parseColor(colorHex);
            } catch (Exception e) {
                color = Color.parseColor(holder.itemView.getResources().getString(R.color.yellowApp));
            }
            holder.card.setCardBackgroundColor(color);
            // The raw colorHex is passed on, not the parsed colour, so the listener sees the
            // section's string even when the fallback colour was drawn.
            holder.card.setOnClickListener(view -> listener.onServiceSelected(holder, service, colorHex));
            holder.card.setOnLongClickListener(new ServiceLongClickListener(service, this));
        }
    }
}
