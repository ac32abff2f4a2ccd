/*
 * Holds the views of one appointment cell, looked up once per holder so that binding does not
 * repeat findViewById.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class AppointmentCellHolder extends RecyclerView.ViewHolder {

    public ImageButton profileButton;
    public View rootView;
    public CardView cardView;
    public TextView titleText;
    public TextView barberNameText;

    public AppointmentCellHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // findViewById returns null when the id is absent from the inflated layout, which is why
        // the adapter null-checks every field except rootView.
        this.cardView = this.rootView.findViewById(R.id.containerAppointmentCell);
        this.titleText = this.rootView.findViewById(R.id.citaTextView);
        this.barberNameText = this.rootView.findViewById(R.id.barber_name_TextView);
        this.profileButton = this.rootView.findViewById(R.id.profileCitaButton);
    }
}
