/*
 * Final callback that ignores the content of the LogEntry it receives, so every outcome of the
 * previous step, success or failure, ends in the same sign-out and redirect. Only a null entry is
 * rejected, by the parameter check.
 */
package app.callbacks;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the loading dialog and calls ProfileActivity.signOutAndGoToLogin.
 */
public final class ProfileMilestoneRefresh extends Lambda
        implements Function1 {

    public final ProfileActivity activity;

    public ProfileMilestoneRefresh(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "it");
        this.activity.getLoadingDialogView().hide();
        ProfileActivity.signOutAndGoToLogin(this.activity);
        return Unit.INSTANCE;
    }
}
