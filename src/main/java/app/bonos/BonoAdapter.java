/*
 * Shows a list of Bono entries as cells in a RecyclerView. Each cell shows the hairdresser name,
 * the available amount prefixed with "X", the service name, the payment status and an expiry line.
 * The expiry line's colour and prefix depend on how currentDate compares with the invoice's
 * expiration date. Tapping a cell goes through a BonoClickListener of kind 0, which flashes the
 * cell and hands the Bono to the fragment's onShopSelected.
 */
package app.bonos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.appointments.AppUtils;
import app.booking.BarbershopInfo;
import app.booking.Invoice;
import app.models.Bono;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BonoAdapter extends RecyclerView.Adapter {
    /**
     * Holds the very list passed to the constructor, so getItemCount and binding always read that
     * list's current contents.
     */
    public final ArrayList<Bono> bonos;
    public final Context context;
    /**
     * The reference date that expiry is judged against; it is fixed when the adapter is built.
     */
    public final Date currentDate;
    /**
     * Declared as ServiceSelectionListener but assigned from a BonosYCitasFragment, so that
     * fragment must implement the interface; BonoClickListener calls onShopSelected on it.
     */
    public final ServiceSelectionListener fragment;

    public BonoAdapter(Date currentDate, Context context, ArrayList<Bono> arrayTuplaBonoUserPro, BonosYCitasFragment fragment) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(arrayTuplaBonoUserPro, "arrayTuplaBonoUserPro");
        this.currentDate = currentDate;
        this.context = context;
        this.bonos = arrayTuplaBonoUserPro;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.bonos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the cell itself; passing parent
        // still lets the cell's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bono, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(parent.context).inf\u2026cell_bono, parent, false)");
        return new BonoViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BonoViewHolder bonoViewHolder = (BonoViewHolder) holder;
        Bono tuplaBonoUserPro = this.bonos.get(position);
        Intrinsics.checkNotNullExpressionValue(tuplaBonoUserPro, "arrayTuplaBonoUserPro[position]");
        Bono bono = tuplaBonoUserPro;
        // voucher supplies the hairdresser name, while details supplies amount, service, expiry
        // and payment status.
        BarbershopInfo barberSlotPro = this.bonos.get(position).voucher;
        Invoice invoice = this.bonos.get(position).details;
        // A new listener is set on every bind, so a recycled cell always reports the Bono now at
        // this position, not the one it showed before.
        bonoViewHolder.cellView.setOnClickListener(new BonoClickListener(this, bono, 0));
        TextView hairdresserNameView = bonoViewHolder.hairdresserNameView;
        // Each cell view may be null in BonoViewHolder, so every write is guarded and a missing
        // view is simply skipped.
        if (hairdresserNameView != null) {
            hairdresserNameView.setText(barberSlotPro.hairdresserName);
        }
        TextView amountAvailableView = bonoViewHolder.amountAvailableView;
        if (amountAvailableView != null) {
            // Builds the amount label by prefixing "X"; for example, amountAvailable 3 shows "X3".
            amountAvailableView.setText(new StringBuilder().append('X').append(invoice.amountAvailable).toString());
        }
        TextView serviceNameView = bonoViewHolder.serviceNameView;
        if (serviceNameView != null) {
            serviceNameView.setText(invoice.service.name);
        }
        // With no expiration date the expiry view's text is cleared.
        Date expirationDate = invoice.expirationDate;
        if (expirationDate != null) {
            // Weekday, day, month and year are formatted separately with a Spanish locale and
            // joined by spaces into the expiry text below.
            Locale weekdayLocale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(weekdayLocale, "forLanguageTag(\"es-Es\")");
            String formatWeekday = AppUtils.formatWeekday(expirationDate, weekdayLocale);
            Locale dayLocale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(dayLocale, "forLanguageTag(\"es-Es\")");
            String formatDayOfMonth = AppUtils.formatDayOfMonth(expirationDate, dayLocale);
            Locale monthLocale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(monthLocale, "forLanguageTag(\"es-Es\")");
            String formatMonth = AppUtils.formatMonth(expirationDate, monthLocale);
            Locale yearLocale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(yearLocale, "forLanguageTag(\"es-Es\")");
            String formatYear = AppUtils.formatYear(expirationDate, yearLocale);
            // When AppUtils.isAfterDay(currentDate, expirationDate) is true, the line gets the
            // accent colour and the "*Caducado:" prefix; otherwise it is white with "*Disponible
            // hasta:".
            if (AppUtils.isAfterDay(this.currentDate, expirationDate)) {
                TextView expirationColorView = bonoViewHolder.expirationDateView;
                if (expirationColorView != null) {
                    expirationColorView.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
                }
                TextView expirationTextView = bonoViewHolder.expirationDateView;
                if (expirationTextView != null) {
                    expirationTextView.setText("*Caducado: " + formatWeekday + ' ' + formatDayOfMonth + ' ' + formatMonth + ' ' + formatYear);
                }
            } else {
                // The colour is set in both branches because a recycled cell keeps whatever colour
                // it last had.
                TextView expirationColorView = bonoViewHolder.expirationDateView;
                if (expirationColorView != null) {
                    expirationColorView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                }
                TextView expirationTextView = bonoViewHolder.expirationDateView;
                if (expirationTextView != null) {
                    expirationTextView.setText("*Disponible hasta: " + formatWeekday + ' ' + formatDayOfMonth + ' ' + formatMonth + ' ' + formatYear);
                }
            }
        } else {
            TextView expirationTextView = bonoViewHolder.expirationDateView;
            if (expirationTextView != null) {
                expirationTextView.setText("");
            }
        }
        TextView statusView = bonoViewHolder.statusView;
        if (statusView != null) {
            // Shown as stored in the invoice, with no translation or formatting.
            statusView.setText(invoice.paymentStatus);
        }
    }
}
