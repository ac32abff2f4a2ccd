package callbacks;

import android.util.Log;

import app.booking.ResultLog;
import app.booking.User;
import app.callbacks.TaskCompleteListener;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the fetched user of the tab screen. A loaded user gets its FCM token refreshed
 * (TaskCompleteListener type 0), which then runs onUserLoaded; without a user, onUserLoaded runs
 * at once.
 */
public final class UserLoadedHandler extends Lambda<Unit> implements Function1<ResultLog, Unit> {
    public final String uid;
    public final Function0<Unit> onUserLoaded;

    public UserLoadedHandler(String uid, Function0<Unit> onUserLoaded) {
        super(1);
        this.uid = uid;
        this.onUserLoaded = onUserLoaded;
    }

    @Override
    public final Unit invoke(ResultLog milestoneO) {
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d("BaseTabBarActivity", milestoneO.logText);
        if (milestoneO.data instanceof User) {
            User user = (User) milestoneO.data;
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new TaskCompleteListener(this.onUserLoaded, user, this.uid, 0));
        } else {
            this.onUserLoaded.invoke();
        }
        return Unit.INSTANCE;
    }
}
