/*
 * Handles the result saying which sign-in methods are enabled. It logs the result, closes the
 * loading dialog and makes the matching login containers visible. googleEnabled maps to
 * formContainer and passwordEnabled to footerContainer.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import app.booking.AuthProviders;
import app.booking.ResultLog;
import app.ui.FormViews;
import app.appointments.LoadingDialogView;
import com.lantarel.CitasClient.activitys.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Hides the loading dialog and shows the containers for the enabled providers. */
public final class MilestoneResultCallback extends Lambda implements Function1 {
    public final LoginActivity activity;

    public MilestoneResultCallback(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        ResultLog result = (ResultLog) p1;
        Intrinsics.checkNotNullParameter(result, "milestoneO");
        Log.d(this.activity.tag, result.logText);
        LoadingDialogView loadingDialogView = this.activity.loadingDialog;
        if (loadingDialogView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
            throw null;
        }
        // The dialog closes before the data is inspected, so it closes even when data is not
        // AuthProviders.
        loadingDialogView.dismiss();
        AuthProviders authProviders;
        // Null data, or data of any other type, leaves every container as it was.
        authProviders = result.data instanceof AuthProviders ?
                (AuthProviders) result.data : null;
        if (authProviders != null) {
            FormViews activityLoginBinding;
            // Each flag only sets VISIBLE and never hides. With both flags true both containers
            // show; with both false nothing changes.
            if (authProviders.googleEnabled) {
                activityLoginBinding = this.activity.binding;
                if (activityLoginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityLoginBinding.formContainer.setVisibility(View.VISIBLE);
            }
            if (authProviders.passwordEnabled) {
                activityLoginBinding = this.activity.binding;
                if (activityLoginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityLoginBinding.footerContainer.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
