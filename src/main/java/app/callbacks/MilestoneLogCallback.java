/*
 * Writes the logText of each LogEntry it receives to the debug log under the activity's TAG.
 */
package app.callbacks;

import android.util.Log;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Logs the text of a received entry. */
public final class MilestoneLogCallback extends Lambda implements Function1 {
    public final BaseTabBarActivity activity;

    public MilestoneLogCallback(BaseTabBarActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        LogEntry entry = (LogEntry) p1;
        Intrinsics.checkNotNullParameter(entry, "milestones");
        // Nothing else is done with the entry; a null entry fails the check above before anything
        // is logged.
        Log.d(activity.TAG, entry.logText);
        return Unit.INSTANCE;
    }
}
