/*
 * Final callback that logs the LogEntry text under the activity's debug tag and dismisses the
 * activity's loading dialog; StatusCheckThenNotify passes it to notifyWaiting.
 */
package evraVik;

import android.util.Log;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogAndHideProgress extends Lambda implements Function1 {

    private final PeluqueroCitaActivity activity;

    public LogAndHideProgress(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        // A null entry throws here, before the dialog is dismissed, so the dialog stays on screen.
        Intrinsics.checkNotNullParameter(logEntry, "it");
        Log.d("PeluqueroCitaActivity", logEntry.logText);
        this.activity.getLoadingDialog().dismiss();
        return Unit.INSTANCE;
    }
}
