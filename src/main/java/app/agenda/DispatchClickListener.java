/*
 * Handles three kinds of button taps, selected by action. Action 0 advances the chair-based agenda
 * by one month, 1 moves the multiple-appointment agenda back one month, and 2 opens a fixed link
 * in whatever app can view it. The month actions flash the view, update the activity's year, month
 * index, month name and header together, then rebuild the calendar. The activity's month index
 * must therefore match its name in ConstantesCalendario.meses before a tap. Any other action does
 * nothing.
 */
package app.agenda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import app.calendar.ConstantesCalendario;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DispatchClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Its runtime type must fit the action: the chair-based activity for 0, the
     * multiple-appointment activity for 1, and any Context for 2.
     */
    public final Object target;

    @Override
    public void onClick(View it) {
        switch (this.action) {
            case 0: {
                AgendaMultiplePorSillonV2Activity agenda = (AgendaMultiplePorSillonV2Activity) this.target;
                int defaultIndex = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(agenda, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Flash effect: alpha drops to 0.2, then after 150 ms it fades back to 1 over 500
                // ms.
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // StringsKt.contains here asks whether "Diciembre" contains the stored month name,
                // so a month name equal to it counts as December.
                if (StringsKt.contains("Diciembre", agenda.monthName, false)) {
                    // Wraps to month 0 of the next year; for example, year Y becomes Y+1. The day
                    // table is recomputed because daysPerMonth takes the year.
                    ++agenda.currentYear;
                    agenda.currentMonth = 0;
                    Object month = ConstantesCalendario.meses.get(0);
                    Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                    // The new name is stored on the activity and also passed to the header update.
                    month = agenda.monthName = (String) month;
                    agenda.updateMonthHeader(agenda.currentYear, (String) month);
                    agenda.daysInMonth = ConstantesCalendario.Companion.daysPerMonth(agenda.currentYear);
                } else {
                    // Other months step forward by one within the same year; for example, index 4
                    // becomes 5 and its name is read from meses. The day table is left as it was.
                    int previousMonth = agenda.currentMonth;
                    agenda.currentMonth = previousMonth + 1;
                    Object month = ConstantesCalendario.meses.get(previousMonth + 1);
                    Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                    month = agenda.monthName = (String) month;
                    agenda.updateMonthHeader(agenda.currentYear, (String) month);
                }

                // Rebuilt after the state change so the grid reflects the new month.
                agenda.buildCalendarDays();
                return;
            }
            case 1: {
                AgendaMultipleActivity agenda = (AgendaMultipleActivity) this.target;
                int initialMode = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(agenda, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // The same containment check, against "Enero". January wraps to month 11 of the
                // previous year and recomputes the day table for that year.
                if (StringsKt.contains("Enero", agenda.monthName, false)) {
                    --agenda.currentYear;
                    agenda.currentMonth = 11;
                    Object month = ConstantesCalendario.meses.get(11);
                    Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                    month = agenda.monthName = (String) month;
                    agenda.updateMonthTitle(agenda.currentYear, (String) month);
                    agenda.monthDayIndices = ConstantesCalendario.Companion.daysPerMonth(agenda.currentYear);
                } else {
                    // Other months step back by one; for example, index 5 becomes 4, with the year
                    // unchanged.
                    int previousMonth = agenda.currentMonth;
                    agenda.currentMonth = previousMonth - 1;
                    Object month = ConstantesCalendario.meses.get(previousMonth - 1);
                    Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                    month = agenda.monthName = (String) month;
                    agenda.updateMonthTitle(agenda.currentYear, (String) month);
                }

                // Reloads only after the month state has been updated.
                agenda.refreshSalon();
                return;
            }
            case 2: {
                Context activity = (Context) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // resolveActivity is checked first because startActivity throws when no app can
                // handle the intent. In that case a toast is shown instead.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://wa.me/message/EXAMPLECODE00"));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "WhatsApp no está instalado en este dispositivo.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Argument order is target, then action.
     */
    public DispatchClickListener(Object target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

}
