/*
 * Reacts to a penalty lookup result on BarberShopActivity using the activity's binding, preference
 * helper and loading dialog, and ends either in a penalty dialog or in checkPhoneVerification.
 * State between calls lives in two preferences. LAST_PENALTY_COUNT_KEY holds the last count shown,
 * with -1 meaning none. SHOW_PENALTY_ALERT_KEY is set back to true whenever that count changes or
 * is reset. This class only ever writes true to the flag, so the warning is skipped only when some
 * other writer has stored false for an unchanged count.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.booking.Barbershop;
import app.booking.ResultLog;
import app.prefs.PreferencesHelper;
import com.lantarel.CitasClient.databinding.ActivityBarberShopBinding;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the user's missed-appointment count in BarberShopActivity. At or above the shop's limit
 * a blocking penalty dialog is shown; below it a warning dialog, unless the stored flag says not
 * to show it again for the same count. Without a count the penalty preferences are reset.
 */
public final class PenaltyCountHandler extends Lambda
        implements Function1 {

    /**
     * Activity whose binding must be set before invoke runs; each binding read throws if it is
     * null.
     */
    public final BarberShopActivity activity;

    /**
     * Supplies properties.maximumPenalties, the count that switches to the red penalty branch, and
     * properties.penaltyMessage, which is appended to the warning text.
     */
    public final Barbershop penaltyConfig;

    public PenaltyCountHandler(BarberShopActivity activity, Barbershop penaltyConfig) {
        super(1);
        this.activity = activity;
        this.penaltyConfig = penaltyConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        Object obj2 = milestoneO.data;
        // Any non-Integer data, including null, is handled as if there were no count.
        Integer num = obj2 instanceof Integer ? (Integer) obj2 : null;
        if (num == null) {
            // Reset to the initial state, so that any later count other than -1 is treated as new
            // and its warning is shown.
            SharedPreferences.Editor edit = this.activity.getHelper().getPreferences().edit();
            edit.putBoolean("SHOW_PENALTY_ALERT_KEY", true);
            edit.putInt("LAST_PENALTY_COUNT_KEY", -1);
            edit.apply();
            // Without a count no dialog is shown and the flow moves straight on.
            this.activity.checkPhoneVerification();
        } else {
            ActivityBarberShopBinding layoutViews = this.activity.binding;
            if (layoutViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            layoutViews.numberOfPenaltiesTextView.setText(num.toString());
            ActivityBarberShopBinding layoutViews2 = this.activity.binding;
            if (layoutViews2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The penalty views are made visible only when a count exists; the null branch leaves
            // them as they were.
            layoutViews2.penaltyView.setVisibility(View.VISIBLE);
            ActivityBarberShopBinding layoutViews3 = this.activity.binding;
            if (layoutViews3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            layoutViews3.penaltiesImageButton.setVisibility(View.VISIBLE);
            // Example: with maximumPenalties 3, counts of 3 or more take this branch, and counts 0
            // to 2 take the warning branch.
            if (num.intValue() >= this.penaltyConfig.properties.maximumPenalties) {
                this.activity.getLoadingDialog().hide();
                ActivityBarberShopBinding layoutViews4 = this.activity.binding;
                if (layoutViews4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                layoutViews4.penaltiesImageButton.setImageResource(R.drawable.ic_panalty_red);
                StringBuilder sb = new StringBuilder("\uD83D\uDEA8 Has faltado a ");
                sb.append(num);
                sb.append(" citas, s\u00f3lo podr\u00e1s reservar cita llamando a la barber\u00eda.");
                BarberShopActivity.showPenaltyDialog(this.activity, sb.toString(), false, false);
                // The stored alert state is reset after the dialog is requested, so if the count
                // later falls below the limit, the warning shows again even for a count seen
                // before.
                BarberShopActivity.clearFastStartPrefs(this.activity);
                SharedPreferences.Editor edit2 = this.activity.getHelper().getPreferences().edit();
                edit2.putBoolean("SHOW_PENALTY_ALERT_KEY", true);
                edit2.putInt("LAST_PENALTY_COUNT_KEY", -1);
                edit2.apply();
            } else {
                ActivityBarberShopBinding layoutViews5 = this.activity.binding;
                if (layoutViews5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                layoutViews5.penaltiesImageButton.setImageResource(R.drawable.ic_panalty_yellow);
                // Defaults to -1 when nothing has been stored yet.
                int lastCount = this.activity.getHelper().getPreferences().getInt("LAST_PENALTY_COUNT_KEY", -1);
                int iIntValue = num.intValue();
                // A new count re-arms the alert and records itself. An equal count keeps whatever
                // SHOW_PENALTY_ALERT_KEY already holds, which is how a repeat warning can be
                // suppressed.
                if (iIntValue != lastCount) {
                    PreferencesHelper helper = this.activity.getHelper();
                    helper.getPreferences().edit().putBoolean("SHOW_PENALTY_ALERT_KEY", true).apply();
                    PreferencesHelper helper2 = this.activity.getHelper();
                    SharedPreferences.Editor editor = helper2.getPreferences().edit();
                    editor.putInt("LAST_PENALTY_COUNT_KEY", iIntValue);
                    editor.apply();
                }
                StringBuilder sb2 = new StringBuilder(50);
                sb2.append("\uD83D\uDEA8 \u00a1No has asistido a ");
                sb2.append(num);
                sb2.append(" ");
                // The singular is used only for exactly 1; 0 and any other count use the plural.
                sb2.append(num.intValue() == 1 ? "cita" : "citas");
                sb2.append("!\nSi faltas a ");
                // Example: maximum 3 and count 1 gives 2 remaining, so the text says "2 citas".
                // Because this branch needs the count to be below the maximum, remaining is at
                // least 1.
                int remaining = this.penaltyConfig.properties.maximumPenalties - num.intValue();
                sb2.append(remaining);
                sb2.append(" ");
                sb2.append(remaining == 1 ? "cita" : "citas");
                sb2.append(" m\u00e1s, no podr\u00e1s solicitar citas por la aplicaci\u00f3n y tendr\u00e1s que llamar a la barber\u00eda.\n");
                sb2.append(this.penaltyConfig.properties.penaltyMessage);
                String string = sb2.toString();
                this.activity.getLoadingDialog().hide();
                // Defaults to true, so a missing key shows the warning.
                if (this.activity.getHelper().getPreferences().getBoolean("SHOW_PENALTY_ALERT_KEY", true)) {
                    BarberShopActivity.showPenaltyDialog(this.activity, string, true, true);
                } else {
                    this.activity.checkPhoneVerification();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
