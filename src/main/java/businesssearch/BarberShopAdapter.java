/*
 * Shows a list of BusinessEntry items, one cell_business row each with its name and address. The
 * adapter reads the list it was given directly, so changes to that list appear only after the
 * adapter is notified. On a tap the row fades back in and the entry goes to the listener.
 */
package businesssearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import java.util.List;

import app.business.BusinessEntry;

/**
 * The search results: one cell per business with its name and address. A tap goes to listener.
 */
public final class BarberShopAdapter extends RecyclerView.Adapter<BarberShopAdapter.BarberShopViewHolder> {

    public interface OnBarberShopClickListener {
        void onBarberShopClick(BusinessEntry barberShop);
    }

    public final Context context;
    public final List<BusinessEntry> barberShops;
    public final OnBarberShopClickListener listener;

    public BarberShopAdapter(Context context, List<BusinessEntry> barberShops, OnBarberShopClickListener listener) {
        this.context = context;
        this.barberShops = barberShops;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BarberShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_business, parent, false);
        return new BarberShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarberShopViewHolder holder, int position) {
        // The click lambda below captures this entry, so a tap reports the item bound here and
        // does no fresh lookup by position.
        BusinessEntry barberShop = barberShops.get(position);
        holder.nameTextView.setText(barberShop.name);
        holder.addressTextView.setText(barberShop.address);
        holder.itemView.setOnClickListener(it -> {
            it.setAlpha(0.2F);
            ViewPropertyAnimator animator = it.animate();
            // Alpha drops to 0.2 at once, then after a 150 ms delay rises back to 1.0 over 500 ms;
            // the listener is called right away, not when the fade ends.
            animator.setDuration(500L).alpha(1.0F);
            animator.setStartDelay(150L);
            animator.start();
            listener.onBarberShopClick(barberShop);
        });
    }

    @Override
    public int getItemCount() {
        return barberShops.size();
    }

    public static final class BarberShopViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTextView;
        public final TextView addressTextView;

        /**
         * The two text views are looked up once per created row, so binding only sets their text.
         */
        public BarberShopViewHolder(View view) {
            super(view);
            this.nameTextView = view.findViewById(R.id.nameTextView);
            this.addressTextView = view.findViewById(R.id.addressTextView);
        }
    }
}
