/*
 * Click listener for three agenda buttons, chosen by mode. Mode 0 opens the activity's
 * pendingDateKey through LinkLauncher, mode 1 asks for notification access, and any other mode
 * steps the calendar forward one month. Each tap first runs the same fade as the other agenda
 * buttons: 0.2 alpha back to 1 over 500 ms after a 150 ms delay, without waiting for it. Forward
 * stepping mirrors the back button, wrapping December into January of the next year.
 */
package evraVik;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import links.LinkLauncher;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

public final class PermissionClickListener implements View.OnClickListener {

    public final int mode;
    public final PeluqueroCitaActivity activity;

    public PermissionClickListener(PeluqueroCitaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                PeluqueroCitaActivity activity1 = this.activity;
                int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // pendingDateKey is passed as it stands; no check is made on it here.
                LinkLauncher.open(activity1, activity1.pendingDateKey);
            }
            case 1 -> {
                PeluqueroCitaActivity activity1 = this.activity;
                int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so the launcher
                // asks for it there. Older versions get the app's details settings screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity1.notificationLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity1.getPackageName(), null));
                    // Needed because the screen is started from the application context, not from
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity1.getApplicationContext().startActivity(intent);
                }
            }
            default -> {
                PeluqueroCitaActivity activity1 = this.activity;
                int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                Log.i("PeluqueroCitaFragment", "Tap nextButton");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // Only a monthLabel contained in "Diciembre" triggers the year wrap.
                if ("Diciembre".contains(activity1.monthLabel)) {
                    // Going forward from December moves to the next year and to month index 0.
                    activity1.displayedYear++;
                    activity1.displayedMonth = 0;
                    Object obj2 = activity1.monthNames.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj2, "meses.get(month)");
                    String monthString = (String) obj2;
                    activity1.monthLabel = monthString;
                    activity1.setMonthTitle(activity1.displayedYear, monthString);
                    // The day table changes only on this year change.
                    int year = activity1.displayedYear;
                    // Leap years use the leap-year day table
                    activity1.monthDays = ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) ? activity1.daysInMonthNormal : activity1.daysInMonthLeap;
                } else {
                    // Example: displayedMonth 3 becomes 4, and monthNames.get(4) becomes both
                    // label and title. displayedMonth must stay matched with monthLabel, since 11
                    // here would become 12.
                    int i3 = activity1.displayedMonth + 1;
                    activity1.displayedMonth = i3;
                    Object obj2 = activity1.monthNames.get(i3);
                    Intrinsics.checkNotNullExpressionValue(obj2, "meses.get(month)");
                    String monthString2 = (String) obj2;
                    activity1.monthLabel = monthString2;
                    activity1.setMonthTitle(activity1.displayedYear, monthString2);
                }
                // Redraws with the updated month and label and, after a year change, the new day
                // table.
                activity1.refreshCalendar();
            }
        }
    }
}
