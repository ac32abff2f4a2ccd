/*
 * Function1 on an int choice from PeluqueroCitaActivity. A value of 1 opens ProfileActivity
 * through fetchUserLauncher with flagReloadDataPeluqueroCitaActivity set to true; any other value
 * finishes the activity.
 */
package evraVik;

import android.content.Intent;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileNavigationHandler extends Lambda implements Function1 {

    public ProfileNavigationHandler(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object value) {
        // The argument must be a Number; for example, Integer 0 leads to finish().
        int choice = ((Number)value).intValue();

        if (choice == 1) {
            Intent intent = new Intent(this.activity, ProfileActivity.class);
            intent.putExtra("flagReloadDataPeluqueroCitaActivity", true);
            // Launching through the activity's launcher sends the profile screen's result back to
            // the callback registered with fetchUserLauncher.
            this.activity.fetchUserLauncher.launch(intent);
        } else {
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }

    public final PeluqueroCitaActivity activity;

}
