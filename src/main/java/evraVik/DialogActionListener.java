/*
 * Dialog listener for PeluqueroCitaActivity. Action 0 clears the chosen date, resets the selection
 * and view, and reloads the agenda properties behind the loading dialog. Any other action finishes
 * the activity.
 */
package evraVik;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PeluqueroCitaActivity activity;

    public DialogActionListener(PeluqueroCitaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PeluqueroCitaActivity host;
        switch (this.action) {
            case 0:
                host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.getLoadingDialog().show();
                // The date key is cleared and both resets run before loadAgendaProperties, so the
                // reload starts with no date chosen and a reset screen.
                host.selectedDateKey = null;
                host.resetSelection();
                host.resetView();
                PeluqueroCitaActivity.loadAgendaProperties(host);
                break;
            default:
                Activity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.finish();
        }
    }
}
