/*
 * Reacts to a numeric choice. A value of 1 opens ProfileActivity through the activity's
 * profileLauncher, with a reload flag extra set to true; any other value finishes the activity.
 */
package agenda;

import android.content.Intent;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileResultHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public ProfileResultHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Number; any other type fails the cast before either branch runs.
        if (((Number) obj).intValue() == 1) {
            Intent intent = new Intent(this.activity, ProfileActivity.class);
            intent.putExtra("flagReloadDataMultipleAppointmentActivity", true);
            this.activity.profileLauncher.launch(intent);
        } else {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
