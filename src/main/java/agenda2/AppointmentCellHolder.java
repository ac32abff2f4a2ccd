/*
 * Looks up the appointment cell's card, time label and profile button once per holder.
 * AppointmentAdapter can then fill them on each bind without searching the view tree.
 */
package agenda2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class AppointmentCellHolder extends RecyclerView.ViewHolder {
    public View cellView;
    public TextView citaLabel;
    public ImageButton profileButton;
    public CardView container;

    /**
     * findViewById yields null for an id missing from the layout, so the adapter null-checks each
     * field.
     */
    public AppointmentCellHolder(View itemView) {
        super(itemView);
        this.cellView = itemView;
        this.container = this.cellView.findViewById(R.id.containerAppointmentCell);
        this.citaLabel = this.cellView.findViewById(R.id.citaTextView);
        this.profileButton = this.cellView.findViewById(R.id.profileCitaButton);
    }
}
