/*
 * Applies a zone choice made in a ProfileActivity dialog. It mirrors mode 0 of
 * ProfileDialogClickListener with a different stored value. The caller therefore gets the same
 * RESULT_OK and roloadZoneSelected true, and cannot tell the zones apart from the result alone.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lantarel.CitasClient.activitys.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 stores the zone "latin_america" and closes the screen. Any other mode only hides
 * the loading dialog view.
 */
public final class ProfileZoneClickListener implements DialogInterface.OnClickListener {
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
                // Saved with apply: the in-memory value changes at once and the disk write happens
                // in the background.
                editorEdit.putString("zoneSelected", "latin_america");
                editorEdit.apply();
                profileActivity.setResult(-1, new Intent().putExtra("roloadZoneSelected", true));
                profileActivity.finish();
                break;
            }
            default: {
                int flag = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // Nothing is stored or undone and the screen stays open; only the loading view
                // goes away.
                profileActivity.getLoadingDialogView().hide();
                break;
            }
        }
    }

    public ProfileZoneClickListener(ProfileActivity profileActivity, int i) {
        this.mode = i;
        this.profileActivity = profileActivity;
    }
}
