/*
 * Caches the bono cell's click container and its four labels once per holder. BonoAdapter and the
 * ServiceSelectionListener can then update them on each bind.
 */
package agenda2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class BonoCellHolder extends RecyclerView.ViewHolder {
    /**
     * The whole inflated cell; BonoAdapter sets its layout width directly.
     */
    public View cellView;
    public LinearLayout container;
    public TextView amountLabel;
    public TextView serviceNameLabel;
    public TextView expirationLabel;
    public TextView statusLabel;

    public BonoCellHolder(View itemView) {
        super(itemView);
        this.cellView = itemView;
        this.container = this.cellView.findViewById(R.id.containerBonoAgendaCell);
        this.amountLabel = this.cellView.findViewById(R.id.amount_available_TextView);
        this.serviceNameLabel = this.cellView.findViewById(R.id.service_name_TextView);
        this.expirationLabel = this.cellView.findViewById(R.id.expiration_date_TextView);
        this.statusLabel = this.cellView.findViewById(R.id.status_TextView);
    }
}
