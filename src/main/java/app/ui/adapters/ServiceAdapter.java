package app.ui.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import java.util.ArrayList;
import java.util.List;

import app.appointments.AppUtils;
import app.booking.ServicePackage;

/**
 * Adapter para mostrar una lista de servicios disponibles.
 * Permite seleccionar y visualizar detalles de cada servicio.
 */
public final class ServiceAdapter extends RecyclerView.Adapter<ServiceCellHolder> {

    public final List<ServicePackage> services;
    public final String currencySymbol;
    public final ServiceSelectListener listener;

    /**
     * Constructor del adapter.
     *
     * @param servicesArray       Lista de servicios.
     * @param currencySymbol      Símbolo de la moneda.
     * @param servicesAdapterListener Listener para la interacción con los servicios.
     */
    public ServiceAdapter(@NonNull ArrayList<ServicePackage> servicesArray,
                          @NonNull String currencySymbol,
                          @NonNull ServiceSelectListener servicesAdapterListener) {
        this.services = servicesArray;
        this.currencySymbol = currencySymbol;
        this.listener = servicesAdapterListener;
    }

    @NonNull
    @Override
    public ServiceCellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_servicio, parent, false);
        return new ServiceCellHolder(view);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceCellHolder holder, int position) {
        ServicePackage servicePackage = services.get(position);
        Resources resources = holder.itemView.getResources();

        // Configurar el texto del servicio
        if (holder.nameText != null) {
            // Exact comparison, so only a price of exactly 0.0 hides the price line. A price of
            // 12.5 with symbol "€" shows the name, a newline, then the formatDecimal result and "
            // €".
            boolean freeService = servicePackage.price == 0.0; // Clave para servicios gratuitos
            holder.nameText.setText(freeService
                    ? servicePackage.name
                    : servicePackage.name + "\n" + AppUtils.formatDecimal(servicePackage.price) + " " + currencySymbol);
        }

        // Configurar color del contenedor según si el servicio está seleccionado
        if (!services.get(position).selected) {
            if (holder.cardView != null)
                holder.cardView.setCardBackgroundColor(resources.getColor(R.color.yellowApp, null));
        } else {
            if (holder.cardView != null)
                holder.cardView.setCardBackgroundColor(resources.getColor(R.color.yellowDark, null));
        }

        // Configurar el listener de clic
        if (holder.cardView != null)
            holder.cardView.setOnClickListener(view -> {
                View itemView = holder.itemView;
                itemView.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = itemView.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                // Flips the selection of the service at the position captured at bind time and
                // recolors the card to match: yellowApp when it turns off, yellowDark when it
                // turns on.
                if (services.get(position).selected) {
                    services.get(position).selected = false;
                    if (holder.cardView != null)
                        holder.cardView.setCardBackgroundColor(resources.getColor(R.color.yellowApp, null));
                } else {
                    services.get(position).selected = true;
                    if (holder.cardView != null)
                        holder.cardView.setCardBackgroundColor(resources.getColor(R.color.yellowDark, null));
                }
                // The listener is told about the change only after the flag and the color have
                // been updated.
                listener.onServiceSelected(servicePackage);
            });
    }
}
