package app.callbacks;

import android.util.Log;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

/** Failure handler shared by several tasks; {@code branch} selects the action. */
public final class FailureDispatchListener implements OnFailureListener {
    /**
     * Selects the case in onFailure. target must match it: a BaseTabBarActivity for 0, a
     * vb.t0_2.a_2 that is also a vb.e_2 for 1, and a TaskCompletionSource for any other value.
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
                // continueAfterDynamicLink.
                activity.continueAfterDynamicLink();
                return;
            }

            case 1: {
                vb.t0_2.a_2 callback = (vb.t0_2.a_2) target;
                // These two exception types complete the callback with null. Any other failure
                // passes only its message, delivered on the listener's own executor.
                if (e instanceof qa.c_2 || e instanceof jd.a_2) {
                    ((vb.e_2) callback).a(null);
                } else {
                    String message = e.getMessage();
                    vb.e_2 listener = (vb.e_2) callback;
                    Executor executor = listener.a;
                    tb.c_2.a_2 resultCallback = listener.b;
                    executor.execute(new g.r_2(10, resultCallback, message));
                }
                return;
            }

            default:
                ((TaskCompletionSource) target).setException(e);
                return;
        }
    }
}
