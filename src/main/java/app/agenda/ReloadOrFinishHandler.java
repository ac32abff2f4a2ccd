/*
 * Dialog-result callback for the agenda screen: a result of 1 opens ProfileActivity through the
 * activity's appointmentLauncher with the reload flag set to true, and any other value, including
 * 0, closes the activity.
 */
package app.agenda;

import android.content.Intent;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the profile with the reload flag when the result is 1,
 * otherwise finishes the activity.
 */
public final class ReloadOrFinishHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public ReloadOrFinishHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument arrives boxed as a Number and is unboxed; a non-Number argument throws
        // ClassCastException.
        int result = ((Number) obj).intValue();
        if (result == 1) {
            Intent intentProfile = new Intent(activity, ProfileActivity.class);
            intentProfile.putExtra("flagReloadDataMultipleAppointmentActivity", true);
            activity.appointmentLauncher.launch(intentProfile);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
