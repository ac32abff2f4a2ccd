/*
 * Shows the user's bonos as cards. Each bind sizes the cell to 66% of the parent's width and lets
 * the ServiceSelectionListener style it from the bono's selected flag. It then fills the remaining
 * amount, service name, expiration line and payment status from the bono's details. Expiry is
 * judged against the currentDate given to the constructor, not a clock read at bind time. Clicks
 * go to a CellClickListener in bono mode, which toggles selection and calls the same listener
 * back.
 */
package agenda2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.appointments.AppUtils;
import app.bonos.ServiceSelectionListener;
import app.booking.Invoice;
import app.models.Bono;
import kotlin.jvm.internal.Intrinsics;

public final class BonoAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction and used both here and in CellClickListener to decide whether a bono
     * has expired.
     */
    public final Date currentDate;
    public final Context context;
    public final List<Bono> bonoUserPros;
    /**
     * Receives onServiceChanged on every bind and click, and onShopSelected from clicks.
     */
    public final ServiceSelectionListener listener;
    /**
     * Remembered from onCreateViewHolder so that onBindViewHolder can size cells against the
     * parent.
     */
    public ViewGroup parentView;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BonoCellHolder bonoHolder = (BonoCellHolder)holder;
        if (parentView != null) {
            int width = parentView.getWidth();
            // Integer math: a 1080 px wide parent gives 1080*66/100 = 712 px. A parent not yet
            // laid out reports width 0, and the cell width becomes 0 too.
            bonoHolder.cellView.getLayoutParams().width = (width * 66) / 100;
        }
        ServiceSelectionListener serviceSelectionListener = this.listener;
        boolean bononEnabled = false;
        if (!(this.bonoUserPros.get(position).selected)) {
            bononEnabled = false;
        } else {
            bononEnabled = true;
        }
        // Called on every bind, so a recycled holder is restyled from this position's selected
        // flag instead of keeping the look of its previous bono.
        serviceSelectionListener.onServiceChanged(bonoHolder, bononEnabled);
        Bono tuplaUserProBono = this.bonoUserPros.get(position);
        Invoice bonoProfesional = this.bonoUserPros.get(position).details;
        if (bonoHolder.amountLabel != null) {
            // An amount of 5 shows as X5.
            bonoHolder.amountLabel.setText(new StringBuilder().append('X').append(bonoProfesional.amountAvailable).toString());
        }
        if (bonoHolder.serviceNameLabel != null) {
            bonoHolder.serviceNameLabel.setText(bonoProfesional.service.name);
        }
        // Without an expiration date, the expiration label's text is cleared.
        if (bonoProfesional.expirationDate != null) {
            Date vDate = bonoProfesional.expirationDate;
            // Each part of the date is formatted separately with the es-ES locale and joined with
            // single spaces after the prefix.
            Locale locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String vDayOfWeek = AppUtils.formatWeekday(vDate, locale);
            vDate = bonoProfesional.expirationDate;
            locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String vDay = AppUtils.formatDayOfMonth(vDate, locale);
            vDate = bonoProfesional.expirationDate;
            locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String vMonth = AppUtils.formatMonth(vDate, locale);
            vDate = bonoProfesional.expirationDate;
            locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String vYear = AppUtils.formatYear(vDate, locale);
            // When AppUtils.isAfterDay holds for currentDate against the expiration date, the
            // label gets colorAccent and the expired prefix. Otherwise it gets white and the
            // available-until prefix. Both branches set the color, so a recycled label never keeps
            // the wrong one.
            if (AppUtils.isAfterDay(this.currentDate, bonoProfesional.expirationDate)) {
                if (bonoHolder.expirationLabel != null) {
                    bonoHolder.expirationLabel.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
                }
                if (bonoHolder.expirationLabel != null) {
                    bonoHolder.expirationLabel.setText(new StringBuilder().append("*Caducado: ").append(vDayOfWeek).append(' ').append(vDay).append(' ').append(vMonth).append(' ').append(vYear).toString());
                }
            } else {
                if (bonoHolder.expirationLabel != null) {
                    bonoHolder.expirationLabel.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                }
                if (bonoHolder.expirationLabel != null) {
                    bonoHolder.expirationLabel.setText(new StringBuilder().append("*Disponible hasta: ").append(vDayOfWeek).append(' ').append(vDay).append(' ').append(vMonth).append(' ').append(vYear).toString());
                }
            }
        } else if (bonoHolder.expirationLabel != null) {
            bonoHolder.expirationLabel.setText("");
        }
        if (bonoHolder.statusLabel != null) {
            bonoHolder.statusLabel.setText(bonoProfesional.paymentStatus);
        }
        if (bonoHolder.container != null) {
            // The listener keeps this bind's position, Bono, details and holder. The container is
            // the click target, not the whole cell.
            bonoHolder.container.setOnClickListener(new CellClickListener(bonoProfesional, this, tuplaUserProBono, bonoHolder, position));
        }
    }

    @Override
    public final int getItemCount() {
        return this.bonoUserPros.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The cell is inflated without attaching it, because RecyclerView attaches it.
        this.parentView = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bono_agenda, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…no_agenda, parent, false)");
        return new BonoCellHolder(view);
    }

    /**
     * The same activity serves as Context and as ServiceSelectionListener. The list is stored as
     * given, so getItemCount and clicks see later changes to it.
     */
    public BonoAdapter(Date currentDate, PeluqueroCitaActivity context, List arrayTuplaBonoUserPro, PeluqueroCitaActivity listenerBonoCellAdapter) {
        super();
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayTuplaBonoUserPro, "arrayTuplaBonoUserPro");
        Intrinsics.checkNotNullParameter(listenerBonoCellAdapter, "listenerBonoCellAdapter");
        this.currentDate = currentDate;
        this.context = context;
        this.bonoUserPros = arrayTuplaBonoUserPro;
        this.listener = listenerBonoCellAdapter;
    }
}
