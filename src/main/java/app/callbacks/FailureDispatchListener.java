package app.callbacks;

import android.util.Log;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.internal.Intrinsics;


/** Failure handler shared by several tasks; {@code branch} selects the action. */
public final class FailureDispatchListener implements OnFailureListener {
    /**
     * Selects the case in onFailure. target must match it: a BaseTabBarActivity for 0 and a
     * TaskCompletionSource for any other value.
     */
    public final int branch;
    public final Object target;

    public FailureDispatchListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (branch) {
            case 0: {
                BaseTabBarActivity activity = (BaseTabBarActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(e, "e");
                Log.w(activity.TAG, "getDynamicLink:onFailure", e);
                // A failed link lookup is only logged; startup still continues through
                // applyFastStart.
                activity.applyFastStart();
                return;
            }

            default:
                ((TaskCompletionSource) target).setException(e);
                return;
        }
    }
}
