/*
 * Click listener for three agenda controls, chosen by mode: 0 toggles fast start, 1 opens the
 * waiting-list form, and any other mode steps the calendar back one month. Every tap first fades
 * the tapped view to 0.2 alpha and back to 1 over 500 ms, after a 150 ms delay. Fast start keeps
 * its on/off state in the button's tag and its settings in the HAIRDRESSER_FAST_START preferences.
 * Month stepping keeps the activity's displayedMonth, monthLabel, displayedYear and monthDays in
 * step, and ends with refreshCalendar.
 */
package evraVik;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import app.agenda.MiscHelpers;
import app.booking.Barbershop;
import app.ui.AgendaBinding;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import android.view.Gravity;

//* TAGS - agenda - peluquero - fast_start - clicks */
public final class FastStartClickListener implements View.OnClickListener {
    /**
     * Every value other than 0 and 1 selects the month-back navigation.
     */
    public final int mode;
    public final PeluqueroCitaActivity activity;

    public FastStartClickListener(PeluqueroCitaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                PeluqueroCitaActivity activity = this.activity;
                int i = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The fade is not waited for; the action below runs at once.
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                int fastStartType;
                AgendaBinding agendaBinding = activity.binding;
                SharedPreferences.Editor editor;
                SharedPreferences sharedPreferences;
                if (agendaBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = agendaBinding.fastStartButton;
                Intrinsics.checkNotNullExpressionValue(view, "binding.fastStartButton");
                Barbershop barbershop = activity.peluquero;
                // Before the barbershop is loaded, a tap does nothing beyond the fade.
                if (barbershop != null) {
                    sharedPreferences = activity.getSharedPreferences("HAIRDRESSER_FAST_START", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    editor = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
                    // Tag 0 means off, and only an Integer 0 matches. A null tag or any other
                    // value, including the 1 set below, counts as on and leads to
                    // disableFastStart.
                    if (Intrinsics.areEqual(view.getTag(), 0)) {
                        // Type 1 when the shop auto-opens after booking, else 2; settingName turns
                        // it into the stored string.
                        fastStartType = barbershop.properties.autoOpenAfterBooking ? 1 : 2;
                        // String.valueOf turns a null id into the text "null", which is then
                        // stored as is.
                        String settingValue = String.valueOf(activity.barberShopId);
                        String uid = String.valueOf(activity.hairdresserUid);
                        editor.remove("barber_shop_id");
                        editor.remove("hairdresser_uid");
                        editor.remove("KEY_FAST_START_TYPE");
                        // The removals are applied as their own edit before the new values are put
                        // and applied.
                        editor.apply();
                        editor.putString("KEY_FAST_START_TYPE", MiscHelpers.settingName(fastStartType));
                        editor.putString("barber_shop_id", settingValue);
                        editor.putString("hairdresser_uid", uid);
                        editor.apply();
                        AgendaBinding agendaBinding2 = activity.binding;
                        if (agendaBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        agendaBinding2.fastStartButton.setBackgroundResource(R.drawable.ic_fast_start_on);
                        AgendaBinding agendaBinding3 = activity.binding;
                        if (agendaBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Tag 1 marks fast start as on, so the next tap takes the disable branch.
                        agendaBinding3.fastStartButton.setTag(1);
                        Toast makeText = Toast.makeText(activity, "Inicio rápido activado " + '⚡' + "\ufe0f", Toast.LENGTH_LONG);
                        makeText.setGravity(Gravity.CENTER, 0, 0);
                        makeText.show();
                    } else {
                        activity.disableFastStart(true);
                    }
                }
            }
            case 1 -> {
                PeluqueroCitaActivity activity2 = this.activity;
                int i2 = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                activity2.openWaitingListForm();
            }
            default -> {
                PeluqueroCitaActivity activity = this.activity;
                int i = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.i("PeluqueroCitaFragment", "Tap backButton");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // contains tests whether monthLabel is part of "Enero", so the label, not
                // displayedMonth, decides the January wrap.
                if ("Enero".contains(activity.monthLabel)) {
                    // Going back from January moves to the previous year and to month index 11 of
                    // monthNames.
                    activity.displayedYear--;
                    activity.displayedMonth = 11;
                    Object obj2 = activity.monthNames.get(11);
                    Intrinsics.checkNotNullExpressionValue(obj2, "meses.get(month)");
                    String monthString = (String) obj2;
                    activity.monthLabel = monthString;
                    activity.setMonthTitle(activity.displayedYear, monthString);
                    // The day table is swapped only here, when the year changes; stepping within a
                    // year keeps it.
                    int year = activity.displayedYear;
                    // Leap years use the leap-year day table
                    activity.monthDays = ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) ? activity.daysInMonthNormal : activity.daysInMonthLeap;
                } else {
                    // Example: displayedMonth 5 becomes 4, and monthNames.get(4) becomes both
                    // label and title. displayedMonth must stay matched with monthLabel, since 0
                    // here would become -1.
                    int i4 = activity.displayedMonth - 1;
                    activity.displayedMonth = i4;
                    Object obj2 = activity.monthNames.get(i4);
                    Intrinsics.checkNotNullExpressionValue(obj2, "meses.get(month)");
                    String monthString2 = (String) obj2;
                    activity.monthLabel = monthString2;
                    activity.setMonthTitle(activity.displayedYear, monthString2);
                }
                // Runs after the month, label, title and, on a year change, monthDays are updated,
                // so the calendar redraws for the new month.
                activity.refreshCalendar();
            }
        }
    }
}
