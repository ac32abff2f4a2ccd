/*
 * Handles two dialog buttons on ProfileActivity. Mode 0 saves the zone "spain" in the default
 * shared preferences and finishes with RESULT_OK and roloadZoneSelected true, so the caller knows
 * to reload. Any other mode, for a signed-in user with a uid, shows the loading view and deletes
 * this device's Firebase Cloud Messaging token. The outcome is passed through UserDeletionListener
 * to a ProfileMilestoneRefresh bound to the activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.booking.LogEntry;
import app.firebase.UserDeletionListener;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity profileActivity;
    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int mode = this.mode;
        ProfileActivity profileActivity = this.profileActivity;
        switch (mode) {
            case 0: {
                int flag = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(profileActivity).edit();
                editorEdit.putString("zoneSelected", "spain");
                editorEdit.apply();
                // -1 is Activity.RESULT_OK. The extra key is spelled roloadZoneSelected, and the
                // reader must use that exact spelling.
                profileActivity.setResult(-1, new Intent().putExtra("roloadZoneSelected", true));
                profileActivity.finish();
                break;
            }
            default: {
                int flag = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                FirebaseUser authUsuarioActual = FirebaseAuth.getInstance().getCurrentUser();
                // With no signed-in user the click does nothing and the loading view is never
                // shown.
                if (authUsuarioActual != null) {
                    String userId = authUsuarioActual.getUid();
                    // A null uid also returns before the loading view appears.
                    if (userId == null) {
                        return;
                    }
                    profileActivity.getLoadingDialogView().show();
                    ProfileMilestoneRefresh profileMilestoneRefresh = new ProfileMilestoneRefresh(profileActivity);
                    // If the id is empty once trimmed, no messaging call is made. Only
                    // profileMilestoneRefresh is told, through a LogEntry whose first argument is
                    // 6.
                    if (StringsKt.trim(userId).toString().length() == 0) {
                        profileMilestoneRefresh.invoke(new LogEntry(6, null, "MyAuth deleteFCMToken: someParamEmpty ❌ "));
                        return;
                    }
                    // Deleting the token completes at once when the device holds none.
                    Task task = FirebaseMessaging.getInstance().deleteToken();
                    // UserDeletionListener receives the refresh callback, the step label, the uid
                    // and 4 as its last argument; what it does with the result is decided there.
                    task.addOnCompleteListener(new UserDeletionListener(profileMilestoneRefresh, "deleteFCMToken", userId, 4));
                }
                break;
            }
        }
    }

    /**
     * Stores the host and the mode; ProfileZoneClickListener uses the same shape for its zone.
     */
    public ProfileDialogClickListener(ProfileActivity profileActivity, int i) {
        this.mode = i;
        this.profileActivity = profileActivity;
    }
}
