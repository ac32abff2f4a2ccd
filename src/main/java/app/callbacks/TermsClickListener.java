/*
 * Handles three taps on the terms screen, chosen by the action code: 0 opens the shop's Instagram
 * profile, 1 opens the terms-and-conditions web page, and any other value asks the user to confirm
 * acceptance in a dialog. Each branch first plays the same fade-in on the tapped view.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final TermsAndConditionsActivity activity;
    /**
     * Branch selector for onClick; every value other than 0 and 1 falls through to the acceptance
     * dialog.
     */
    public final int action;

    public TermsClickListener(TermsAndConditionsActivity activity, int action) {
        this.action = action;
				this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
				switch(action){
        case 0:
            {
                Activity activity = this.activity;
								int i = TermsAndConditionsActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(activity, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								// Dims the view to 0.2, then fades it back to full opacity over
								// 500 ms after a 150 ms delay, as tap feedback.
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate = view.animate();
								animate.setDuration(500L).alpha(1.0F);
								animate.setStartDelay(150L);
								animate.start();
								try {
										Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sampleshop"));
										// Restricting the intent to the Instagram app package
										// throws ActivityNotFoundException when that app is not
										// installed. The catch then retries with a plain VIEW
										// intent, so a browser or another handler opens the same
										// profile.
										intent.setPackage("com.instagram.android");
										activity.startActivity(intent);
								} catch (ActivityNotFoundException unused) {
										Intent intent2 = new Intent("android.intent.action.VIEW");
										intent2.setData(Uri.parse("https://www.instagram.com/sampleshop"));
										activity.startActivity(intent2);
								}
								return;
            }

				case 1:
            {
                Activity activity2 = this.activity;
								int i = TermsAndConditionsActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(activity2, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate = view.animate();
								animate.setDuration(500L).alpha(1.0F);
								animate.setStartDelay(150L);
								animate.start();
								try {
										// Any exception while starting the page, including having
										// no handler for it, becomes a long toast instead of
										// escaping onClick.
										activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.sampleshop.example/legal/terms-and-conditions/")));
								} catch (Exception unused2) {
										Toast.makeText(activity2, "URL no válida", Toast.LENGTH_LONG).show();
								}
								return;
            }
			
      	default:
            {
                Context context = this.activity;
								int i = TermsAndConditionsActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(context, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate = view.animate();
								animate.setDuration(500L).alpha(1.0F);
								animate.setStartDelay(150L);
								animate.start();
								// Shows a dialog with an empty title and the confirmation text.
								// The back button uses a DialogDismissListener built with code 3,
								// and Aceptar hands the context to a DialogClickHandler built with
								// code 1, which decides what acceptance does.
								AlertDialog.Builder builder = new AlertDialog.Builder(context);
								builder.setTitle("");
								builder.setMessage("Al aceptar confirmaras que estás conforme con el documento anterior en su totalidad junto con la política de privacidad y los términos y condiciones.\n*La política de privacidad y los términos y condiciones se sitúan al final del documento anterior.");
								builder.setNegativeButton(context.getString(R.string.atras), new DialogDismissListener(3));
								builder.setPositiveButton("Aceptar", new DialogClickHandler(context, 1));
								builder.show();
                return;
            }
		}
	}
}
