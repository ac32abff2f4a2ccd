/*
 * Caches the child views of one appointment cell, so that the adapter can fill them on every bind
 * without searching the layout again. The constructor looks up each field once by resource id.
 * findViewById returns null for an id that the inflated layout does not contain, so callers check
 * each field for null before using it.
 */
package app.bonos;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class AppointmentViewHolder extends RecyclerView.ViewHolder {

    public View cellView;
    public LinearLayout statusColorView;
    public ImageView peluqueroImageView;
    public TextView shopNameView;
    public LinearLayout cancelledLayout;
    public TextView cancelledTitleView;
    public TextView hairdresserNameView;
    public TextView companionNameView;
    public TextView servicesView;
    public TextView priceView;
    public TextView infoView;
    public ImageButton locationButton;
    public ImageButton cancelButton;
    public TextView dayOfWeekView;
    public TextView dayView;
    public TextView monthView;
    public TextView yearView;
    public TextView hourView;

    /**
     * Must be given the inflated cell view. statusColorView and cancelledLayout are LinearLayouts,
     * and locationButton and cancelButton are ImageButtons. The views carrying those ids must
     * therefore be of those types, or the generic findViewById assignment fails with a
     * ClassCastException.
     */
    public AppointmentViewHolder(View cellView) {
        super(cellView);
        this.cellView = cellView;
        this.statusColorView = cellView.findViewById(R.id.colorStatusView);
        this.peluqueroImageView = this.cellView.findViewById(R.id.peluquero_image_ImageView);
        this.shopNameView = this.cellView.findViewById(R.id.nombrePeluqueriaTextView);
        this.cancelledLayout = this.cellView.findViewById(R.id.isCancelledView);
        this.cancelledTitleView = this.cellView.findViewById(R.id.titleIsCancelledTextView);
        this.hairdresserNameView = this.cellView.findViewById(R.id.nombrePeluqueroTextView);
        this.companionNameView = this.cellView.findViewById(R.id.companion_name_textview);
        this.servicesView = this.cellView.findViewById(R.id.serviciosTextView);
        this.priceView = this.cellView.findViewById(R.id.precioTextView);
        this.infoView = this.cellView.findViewById(R.id.informationTextView);
        this.locationButton = this.cellView.findViewById(R.id.locationButton);
        this.cancelButton = this.cellView.findViewById(R.id.cancelarCitaButton);
        this.dayOfWeekView = this.cellView.findViewById(R.id.dayOfWeek_TextView);
        this.dayView = this.cellView.findViewById(R.id.day_TextView);
        this.monthView = this.cellView.findViewById(R.id.month_TextView);
        this.yearView = this.cellView.findViewById(R.id.year_TextView);
        this.hourView = this.cellView.findViewById(R.id.hour_TextView);
    }
}
