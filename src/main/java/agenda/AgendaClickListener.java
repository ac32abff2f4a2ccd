/*
 * Handles taps on two buttons of the multiple-appointment agenda screen, with kind choosing the
 * branch: 0 asks for notification permission, or opens the app's details settings on older
 * systems, and any other value moves to the next month. Both branches first play the same fade-in
 * on the tapped view. The month branch reads and writes the activity's month and year fields,
 * updates the title and then calls refreshSalon so the shown data follows the new month.
 */
package agenda;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;


import app.calendar.ConstantesCalendario;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.jvm.internal.Intrinsics;


public final class AgendaClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the notification button, every other value for
     * next-month.
     */
    public final int kind;
    public final AgendaMultipleActivity activity;

    public AgendaClickListener(AgendaMultipleActivity agendaMultipleActivity, int i) {
        this.kind = i;
        this.activity = agendaMultipleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AgendaMultipleActivity this$0 = this.activity;
                int i = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Drops the tapped view to 20% opacity and animates it back to full over 500 ms
                // after a 150 ms delay, a press flash shared by both branches.
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate = view.animate();
                animate.setDuration(500L).alpha(1.0f);
                animate.setStartDelay(150L);
                animate.start();
                // From API 33 POST_NOTIFICATIONS is a runtime permission, so the activity's
                // launcher requests it; below that there is nothing to request and the user is
                // sent to the app's system settings page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this$0.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this$0.getPackageName(), null));
                // NEW_TASK is required because the intent is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this$0.getApplicationContext().startActivity(intent);
                return;
            default:
                AgendaMultipleActivity agendaActivity = this.activity;
                int i2 = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(agendaActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate2 = view.animate();
                animate2.setDuration(500L).alpha(1.0f);
                animate2.setStartDelay(150L);
                animate2.start();
                // December rolls over: the year goes up by one and the month index resets to 0, so
                // month 11 of year Y becomes meses[0] of year Y+1.
                if ("Diciembre".contains(agendaActivity.monthName)) {
                    agendaActivity.currentYear++;
                    agendaActivity.currentMonth = 0;
                    Object firstMonth = ConstantesCalendario.meses.get(0);
                    Intrinsics.checkNotNullExpressionValue(firstMonth, "ConstantesCalendario.meses[month]");
                    String str = (String) firstMonth;
                    agendaActivity.monthName = str;
                    agendaActivity.updateMonthTitle(agendaActivity.currentYear, str);
                    // Day tables are recomputed only when the year changes, since daysPerMonth
                    // takes the year as its only input.
                    agendaActivity.monthDayIndices = ConstantesCalendario.Companion.daysPerMonth(agendaActivity.currentYear);
                } else {
                    // Pre-increment keeps the stored index and the looked-up name in step; index 3
                    // becomes 4 and meses[4] is shown.
                    int month = ++agendaActivity.currentMonth;
                    Object nextMonth = ConstantesCalendario.meses.get(month);
                    Intrinsics.checkNotNullExpressionValue(nextMonth, "ConstantesCalendario.meses[month]");
                    String str2 = (String) nextMonth;
                    agendaActivity.monthName = str2;
                    agendaActivity.updateMonthTitle(agendaActivity.currentYear, str2);
                }
                // Runs after either branch so the data is reloaded for the month now stored on the
                // activity.
                agendaActivity.refreshSalon();
                return;
        }
    }
}
