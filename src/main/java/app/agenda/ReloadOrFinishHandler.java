package app.agenda;

import android.content.Intent;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

/**
 * Opens the profile with the reload flag when the result is 1,
 * otherwise finishes the activity.
 */
public final class ReloadOrFinishHandler extends qf.k_2 implements pf.l_2 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public ReloadOrFinishHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int result = ((Number) obj).intValue();
        if (result == 1) {
            Intent intentProfile = new Intent(activity, ProfileActivity.class);
            intentProfile.putExtra("flagReloadDataMultipleAppointmentActivity", true);
            activity.profileLauncher.launch(intentProfile);
        } else {
            activity.finish();
        }
        return ff.l_2.a;
    }
}
