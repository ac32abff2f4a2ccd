package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.booking.LogEntry;
import app.firebase.UserDeletionListener;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import qf.Intrinsics;

/**
 * Dialog button handler for ProfileActivity. Mode 0 stores the zone "spain" and closes the screen.
 * Any other mode removes the FCM token for the signed-in user.
 */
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
                Intrinsics.f(profileActivity, "this$0");
                SharedPreferences.Editor editorEdit = i4.a_2.a(profileActivity).edit();
                editorEdit.putString("zoneSelected", "spain");
                editorEdit.apply();
                // The key is spelled "roloadZoneSelected", and the receiver must read that exact
                // spelling. setResult must come before finish() or the caller never gets it.
                profileActivity.setResult(-1, new Intent().putExtra("roloadZoneSelected", true));
                profileActivity.finish();
                break;
            }
            default: {
                int flag = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.f(profileActivity, "this$0");
                za.l_2 authUsuarioActual = FirebaseAuth.getInstance().f;
                // With no signed-in user, the click does nothing.
                if (authUsuarioActual != null) {
                    String userId = com.lantarel.CitasClient.R();
                    // A null id returns before the loading dialog is shown.
                    if (userId == null) {
                        return;
                    }
                    profileActivity.getLoadingDialogView().b();
                    ProfileMilestoneRefresh profileMilestoneRefresh = new ProfileMilestoneRefresh(profileActivity);
                    // If the id is empty after yf.k_2.A1, no messaging call is made. Only
                    // profileMilestoneRefresh is told, through a LogEntry whose first argument is
                    // 6.
                    if (yf.k_2.A1(userId).toString().length() == 0) {
                        profileMilestoneRefresh.invoke(new LogEntry(6, null, "MyAuth deleteFCMToken: someParamEmpty ❌ "));
                        return;
                    }
                    com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.m;
                    FirebaseMessaging firebaseMessaging;
                    // The instance is fetched while holding the FirebaseMessaging class lock.
                    synchronized (FirebaseMessaging.class) {
                        firebaseMessaging = FirebaseMessaging.getInstance(qa.e_2.e());
                    }
                    Task task;
                    // The Task comes from one of three sources: executor h when field b is set, an
                    // already-completed null result when e() is null, or otherwise a new
                    // single-thread "Firebase-Messaging-Network-Io" executor.
                    if (firebaseMessaging.b != null) {
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        firebaseMessaging.h.execute(new u2.f(24, firebaseMessaging, taskCompletionSource));
                        task = taskCompletionSource.getTask();
                    } else if (firebaseMessaging.e() == null) {
                        task = Tasks.forResult(null);
                    } else {
                        TaskCompletionSource networkCompletionSource = new TaskCompletionSource();
                        Executor executor = Executors.newSingleThreadExecutor(new k8.a_2("Firebase-Messaging-Network-Io"));
                        executor.execute(new kd.o_2(firebaseMessaging, networkCompletionSource, 1));
                        task = networkCompletionSource.getTask();
                    }
                    // All three paths end in the same UserDeletionListener, tagged
                    // "deleteFCMToken", with the user id.
                    task.addOnCompleteListener(new UserDeletionListener(profileMilestoneRefresh, "deleteFCMToken", userId, 4));
                }
                break;
            }
        }
    }

    public ProfileDialogClickListener(ProfileActivity profileActivity, int i) {
        this.mode = i;
        this.profileActivity = profileActivity;
    }
}
