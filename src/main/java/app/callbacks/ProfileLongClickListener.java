/*
 * Reveals the profile's uid row on a long press; nothing here hides the row again.
 */
package app.callbacks;

import android.view.View;

import app.ui.ProfileBinding;

import com.lantarel.CitasClient.activitys.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final ProfileActivity activity;

    public ProfileLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ProfileActivity activity = this.activity;
        int i = ProfileActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProfileBinding binding = activity.binding;
        if (binding != null) {
            binding.uidLinearLayout.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        } else {
            // Throws if the activity has not set binding yet.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
