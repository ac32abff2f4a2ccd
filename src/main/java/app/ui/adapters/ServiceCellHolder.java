/*
 * Caches the name text and card view of one service cell, so ServiceAdapter can set text, colour
 * and click handling without searching the layout on each bind.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class ServiceCellHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView nameText;
    public CardView cardView;

    public ServiceCellHolder(View view) {
        super(view);
        this.rootView = view;
        this.nameText = this.rootView.findViewById(R.id.servicioTextView);
        this.cardView = this.rootView.findViewById(R.id.containerServicioCell);
    }
}
