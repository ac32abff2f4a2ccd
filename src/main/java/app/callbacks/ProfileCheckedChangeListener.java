/*
 * Keeps the profile's delete-account button in step with its confirmation switch. When the switch
 * is on, the button is enabled and its background takes the accent colour; when off, it is
 * disabled and takes the translucent accent colour. The handler reads the switch from the binding
 * rather than from its boolean argument. Every access to the binding throws if the activity has
 * not set it yet.
 */
package app.callbacks;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import app.appointments.AppUtils;
import app.ui.ProfileBinding;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public ProfileCheckedChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProfileActivity activity = this.activity;
        int i = ProfileActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProfileBinding binding = activity.binding;
        Resources resources;
        Drawable background;
        int i2;
        // Each branch only gathers the background drawable, the resources and a colour id; the
        // single styling call after the branches applies them, so both states go through the same
        // gradient code.
        if (binding != null) {
            // The state is read again from the binding instead of using z; both agree when this
            // listener is attached to deleteAcountSwitch.
            if (binding.deleteAcountSwitch.isChecked()) {
                ProfileBinding binding2 = activity.binding;
                if (binding2 != null) {
                    binding2.deleteUserButton.setEnabled(true);
                    ProfileBinding binding3 = activity.binding;
                    if (binding3 != null) {
                        background = binding3.deleteUserButton.getBackground();
                        Intrinsics.checkNotNullExpressionValue(background, "binding.deleteUserButton.background");
                        resources = activity.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        i2 = R.color.colorAccent;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ProfileBinding binding4 = activity.binding;
                if (binding4 != null) {
                    binding4.deleteUserButton.setEnabled(false);
                    ProfileBinding binding5 = activity.binding;
                    if (binding5 != null) {
                        background = binding5.deleteUserButton.getBackground();
                        Intrinsics.checkNotNullExpressionValue(background, "binding.deleteUserButton.background");
                        resources = activity.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        i2 = R.color.colorAccentWithAlpha;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Runs for both states, so toggling back and forth rewrites the background colour each
            // time.
            AppUtils.applyGradientStyle(background, resources, i2, false);
            return;
        }
        // Reached when binding is null; the activity must set binding before the switch can fire
        // this listener.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
