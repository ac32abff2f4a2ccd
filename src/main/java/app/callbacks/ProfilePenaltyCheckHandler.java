/*
 * Callback that starts account deletion on the profile screen when it receives the value 1. It
 * shows the loading dialog and reads the signed-in user's entries once, from the Realtime Database
 * path penalties/<uid>/hairdressing-salons. The read goes through a FetchPenaltiesListener that
 * wraps a ProfileDeleteAccountHandler, which decides what happens next.
 */
package app.callbacks;

import app.firebase.FetchPenaltiesListener;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfilePenaltyCheckHandler extends Lambda implements Function1 {
    public final ProfileActivity profileActivity;

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a Number; any value other than 1, such as 0, does nothing.
        int milestoneO1 = ((Number) p0).intValue();

        if (milestoneO1 == 1) {
            ProfileActivity profileActivity = this.profileActivity;
            int i = ProfileActivity.DEFAULT_FLAG;
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            String uid = currentUser != null ? currentUser.getUid() : null;
            // With no signed-in user, nothing is read and the loading dialog is not shown.
            if (uid != null) {
                profileActivity.getLoadingDialogView().show();
                String str = "penalties";
                String str2 = "hairdressing-salons";
                FetchPenaltiesListener penaltiesListener = new FetchPenaltiesListener(new ProfileDeleteAccountHandler(profileActivity));
                // A single-value listener fires once with the current data and is then removed, so
                // later database changes do not rerun the check.
                FirebaseDatabase.getInstance().getReference(str).child(uid).child(str2).addListenerForSingleValueEvent(penaltiesListener);
            }
        }

        return Unit.INSTANCE;
    }

    public ProfilePenaltyCheckHandler(ProfileActivity profileActivity) {
        super(1);
        this.profileActivity = profileActivity;
    }
}
