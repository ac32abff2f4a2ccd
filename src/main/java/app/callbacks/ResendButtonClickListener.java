package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 reloads the signed-in user and lets TaskCompleteHandler kind 0 read the fresh
 * verification flag. Any other kind opens the Instagram contact profile.
 */
public final class ResendButtonClickListener implements View.OnClickListener {
    public final EmailVerifiedActivity activity;
    public final int kind;

    public ResendButtonClickListener(EmailVerifiedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EmailVerifiedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        view.setAlpha(0.2F);
        ViewPropertyAnimator animator = view.animate();
        animator.setDuration(500L).alpha(1.0F);
        animator.setStartDelay(150L);
        animator.start();
        switch (this.kind) {
            case 0: {
                FirebaseUser user = activity.auth.getCurrentUser();
                // With no signed-in user there is nothing to check.
                if (user != null) {
                    activity.getLoadingDialogView().show();
                    user.reload().addOnCompleteListener(new TaskCompleteHandler(0, user, activity));
                }
                return;
            }
            default: {
                // Same contact channel as the error messages: the app first, then any handler.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sampleshop"));
                    intent.setPackage("com.instagram.android");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://www.instagram.com/sampleshop"));
                    activity.startActivity(intent2);
                }
                return;
            }
        }
    }
}
