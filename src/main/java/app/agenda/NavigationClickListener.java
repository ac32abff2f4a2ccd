/*
 * Handles two buttons of the chair-based agenda activity, chosen by action. Action 0 moves the
 * calendar back one month; any other value asks for notification permission. Both flash the tapped
 * view first. The month step updates the activity's year, month index, month name and header
 * together, then rebuilds the days. Those fields must therefore agree with
 * ConstantesCalendario.meses when the tap arrives.
 */
package app.agenda;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import app.calendar.ConstantesCalendario;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * 0 selects the previous-month step; every other value selects the notification request.
     */
    public final int action;
    public final AgendaMultiplePorSillonV2Activity activity;

    public NavigationClickListener(AgendaMultiplePorSillonV2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (this.action) {
            case 0: {
                AgendaMultiplePorSillonV2Activity activity = this.activity;
                int defaultIndex = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Flash effect: alpha drops to 0.2, then after 150 ms it fades back to 1 over 500
                // ms.
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // Asks whether "Enero" contains the stored month name. January wraps to month 11
                // of the previous year, and daysInMonth is recomputed because the table depends on
                // the year.
                if (StringsKt.contains("Enero", activity.monthName, false)) {
                    --activity.currentYear;
                    activity.currentMonth = 11;
                    Object month = ConstantesCalendario.meses.get(11);
                    Intrinsics.checkNotNullExpressionValue(month, "ConstantesCalendario.meses[month]");
                    month = activity.monthName = (String) month;
                    activity.updateMonthHeader(activity.currentYear, (String) month);
                    activity.daysInMonth = ConstantesCalendario.Companion.daysPerMonth(activity.currentYear);
                } else {
                    // Otherwise the index drops by one within the year; for example, 3 becomes 2,
                    // and the name at that index is stored and shown.
                    int previousMonth = activity.currentMonth;
                    activity.currentMonth = previousMonth - 1;
                    Object name = ConstantesCalendario.meses.get(previousMonth - 1);
                    Intrinsics.checkNotNullExpressionValue(name, "ConstantesCalendario.meses[month]");
                    name = activity.monthName = (String) name;
                    activity.updateMonthHeader(activity.currentYear, (String) name);
                }

                // Rebuilds only after the state is set, so the grid shows the new month.
                activity.buildCalendarDays();
                return;
            }
            default: {
                AgendaMultiplePorSillonV2Activity activity = this.activity;
                int defaultIndex = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // Android 13+ asks for the notification permission, older versions open the app settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The answer to the permission request is delivered to the callback that the
                    // launcher was registered with.
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI opens this app's own details screen in the system settings.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, which has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.getApplicationContext().startActivity(intent);
                }
                return;
            }
        }
    }

}
