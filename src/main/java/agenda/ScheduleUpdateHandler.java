/*
 * Applies the current server date to the multiple-appointment screen, using the Barbershop
 * captured when the date request was made. invoke only hands the work to the UI thread and
 * returns. The block checks the payload type, stores the date and closed dates, and fills the
 * total label. It then either stops with an alert when the salon has no schedule entries, or
 * computes weekday labels, attaches the service list and shows the footer. refreshSalon runs only
 * at the end of that full path.
 */
package agenda;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.appointments.AppHelpers;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.calendar.ConstantesCalendario;
import app.ui.LayoutViews;
import app.ui.adapters.ServiceAdapter;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;
import android.view.View;

/**
 * Receives the server-date result and handles it on the UI thread, because that step updates
 * views and shows dialogs.
 */
public final class ScheduleUpdateHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;
    /**
     * The captured Barbershop; the block reads currency, closed dates, schedule and weekdays from
     * here rather than from the activity.
     */
    public final Barbershop detail;

    public ScheduleUpdateHandler(AgendaMultipleActivity agendaMultipleActivity, Barbershop barbershop) {
        super(1);
        this.activity = agendaMultipleActivity;
        this.detail = barbershop;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneCurrentDate");
        final AgendaMultipleActivity agendaMultipleActivity = this.activity;
        final Barbershop detail = this.detail;
        // runOnUiThread runs the block at once when already on the UI thread, and posts it
        // otherwise.
        agendaMultipleActivity.runOnUiThread(() -> {
            Object data = resultLog.data;
            // Only the payload type is checked, not the result code. Anything that is not a Date,
            // null included, shows a centred long toast and nothing else changes.
            Date date = (Date) (data instanceof Date ? data : null);
            if (date == null) {
                Toast toast = Toast.makeText(agendaMultipleActivity, "Error, por favor contacta por Instagram con @salonbooking o por correo a equipo@salonbooking.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                agendaMultipleActivity.currentServerDate = date;
                LayoutViews layoutViews = agendaMultipleActivity.viewBinding;
                if (layoutViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = layoutViews.countText;
                // The label is the AGENDA_TOTAL text, a space and the currency symbol, such as
                // Total $ for text Total and symbol $.
                StringBuilder sb = new StringBuilder();
                Object[] formatArgs = new Object[0];
                Context app = App.instance;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String string = app.getString(R.string.AGENDA_TOTAL, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(stringRes, *formatArgs)");
                sb.append(string);
                sb.append(' ');
                sb.append(detail.properties.currencySymbol);
                textView.setText(sb.toString());
                // Closed dates are stored before the schedule check, so they stay set even when
                // the alert path returns.
                agendaMultipleActivity.unusedDates = detail.getClosedDates();
                // An empty schedule ends the block here. The dialog's button gets an
                // AgendaDialogListener built with the activity and 1, and the adapter and footer
                // are not touched.
                if (detail.openingHours.arraySchedule.isEmpty()) {
                    agendaMultipleActivity.getLoadingDialogView().hide();
                    AlertDialog.Builder builder = new AlertDialog.Builder(agendaMultipleActivity);
                    builder.setTitle("\ud83d\udea8 La barber\u00eda no tiene un horario definido");
                    builder.setMessage("Error, por favor contacta por Instagram con @salonbooking o por correo a equipo@salonbooking.example gracias \ud83d\ude0a");
                    builder.setPositiveButton("OK \ud83d\ude41", new AgendaDialogListener(agendaMultipleActivity, 1));
                    builder.show();
                    return;
                }
                // With no cart labels, the weekday labels are replaced by the closed weekdays;
                // otherwise they are appended to rather than replaced.
                if (agendaMultipleActivity.unusedDateLabels.isEmpty()) {
                    agendaMultipleActivity.unusedTimeLabels = detail.getClosedWeekdays();
                } else {
                    int i = agendaMultipleActivity.serviceCount;
                    int size = agendaMultipleActivity.serviceCart.items.size();
                    // serviceCount counts agendas that have schedule days. When it differs from
                    // the cart size (say 2 of 3), the salon's open weekdays are added to the cart
                    // labels before the common-weekday step.
                    if (i != size) {
                        agendaMultipleActivity.unusedDateLabels.addAll(detail.getOpenWeekdays());
                    }

                    ArrayList unusedTimes = AppHelpers.findUniqueCommon(ConstantesCalendario.weekdays, agendaMultipleActivity.unusedDateLabels);
                    agendaMultipleActivity.unusedTimeLabels.addAll(unusedTimes);
                }
                agendaMultipleActivity.getLoadingDialogView().hide();
                LayoutViews layoutViews2 = agendaMultipleActivity.viewBinding;
                if (layoutViews2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) layoutViews2.footerView;
                // The adapter takes the activity's services list and the salon's currency symbol.
                recyclerView.setAdapter(new ServiceAdapter(agendaMultipleActivity.services, detail.properties.currencySymbol, agendaMultipleActivity));
                LayoutViews layoutViews3 = agendaMultipleActivity.viewBinding;
                if (layoutViews3 != null) {
                    // The footer becomes visible only after the adapter is set, and refreshSalon
                    // follows.
                    layoutViews3.footerContainer.setVisibility(View.VISIBLE);
                    agendaMultipleActivity.refreshSalon();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        });
        return Unit.INSTANCE;
    }
}
