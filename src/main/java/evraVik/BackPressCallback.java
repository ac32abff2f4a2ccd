/*
 * When back is pressed, removes the listener held in DayListener.current from its database
 * reference, if one is set, and then finishes the activity. The callback is built enabled, so it
 * handles back presses for as long as it is registered.
 */
package evraVik;

import androidx.activity.OnBackPressedCallback;

import utils.DayListener;
import utils.ListenerHandle;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final PeluqueroCitaActivity activity;

    public BackPressCallback(PeluqueroCitaActivity activity) {
        super(/* enabled= */ true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        ListenerHandle nav = DayListener.current;
        if (nav != null) {
            nav.reference.removeEventListener(nav.listener);
        }
        activity.finish();
    }
}
