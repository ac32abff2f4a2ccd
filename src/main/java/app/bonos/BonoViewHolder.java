/*
 * Holds the text views of one bono cell, looked up once by id when the holder is created, so
 * binding code can set them directly.
 */
package app.bonos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class BonoViewHolder extends RecyclerView.ViewHolder {

    public View cellView;

    public TextView hairdresserNameView;
    public TextView amountAvailableView;
    public TextView serviceNameView;
    public TextView expirationDateView;
    public TextView statusView;


    /**
     * Expects the inflated bono cell. Any field whose id is absent from that layout stays null.
     */
    public BonoViewHolder(View cellView) {
        super(cellView);
        this.cellView = cellView;
        TextView shopNameView = cellView.findViewById(R.id.barber_shop_name_TextView);
        this.hairdresserNameView = this.cellView.findViewById(R.id.hairdresser_name_TextView);
        this.amountAvailableView = this.cellView.findViewById(R.id.amount_available_TextView);
        this.serviceNameView = this.cellView.findViewById(R.id.service_name_TextView);
        this.expirationDateView = this.cellView.findViewById(R.id.expiration_date_TextView);
        this.statusView = this.cellView.findViewById(R.id.status_TextView);
    }
}
