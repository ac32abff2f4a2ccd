/*
 * Holds the card and its text view for one service cell; ServiceListAdapter fills in the text, the
 * colour and the click handlers.
 */
package agenda2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

/**
 * One service card of the booking screen.
 */
public final class ServiceHolder extends RecyclerView.ViewHolder {

    /**
     * Left null when the inflated layout lacks the id; the adapter checks both fields before it
     * uses them.
     */
    public CardView card;

    public TextView nameText;

    public ServiceHolder(View itemView) {
        super(itemView);
        this.card = itemView.findViewById(R.id.serviceCardView);
        this.nameText = itemView.findViewById(R.id.serviceTextView);
    }
}
