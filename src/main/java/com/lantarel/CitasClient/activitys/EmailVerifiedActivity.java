/*
 * Screen shown to a signed-in user whose email is to be verified. onCreate first builds the view
 * binding by hand, looking up five child views in a fixed order; if any is absent it throws a
 * NullPointerException naming that view's resource id. It then reads the current Firebase user,
 * shows that user's email, appends generated spans to the two captions, and attaches click
 * listeners to both buttons and both captions. A back-press callback is registered last. Fields
 * are assigned only inside onCreate, so they must not be read before it has run.
 */
package com.lantarel.CitasClient.activitys;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.callbacks.ContactUsText;
import app.callbacks.EmailVerifiedClickListener;
import app.callbacks.EmailVerifiedMismatchText;
import app.callbacks.FinishAffinityBackCallback;
import app.callbacks.ProblemsText;
import app.callbacks.ResendButtonClickListener;
import app.callbacks.TapHereText;
import app.ui.ActivityEmailVerifiedBinding;

import base.ActivityHost;

import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import views.ViewBinder;

public final class EmailVerifiedActivity extends ActivityHost {
    public static final int INITIAL_STATE = 0;

    /**
     * Created near the end of onCreate. Until then, reading it through getLoadingDialogView throws
     * instead of returning null.
     */
    public LoadingDialogView loadingDialogView;
    public final String TAG = "EmailVerifiedActivity";

    public FirebaseAuth auth;
    public int counter;
    public ActivityEmailVerifiedBinding binding;
    /**
     * Holds the text form of the current user's uid, set once in onCreate.
     */
    public String uid;

    /**
     * Returns the dialog view once onCreate has created it; before that, throws
     * kotlin.UninitializedPropertyAccessException naming the property.
     */
    public final LoadingDialogView getLoadingDialogView() {
        LoadingDialogView loadingDialogView = this.loadingDialogView;
        if (loadingDialogView != null) {
            return loadingDialogView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
        // Never reached, because the call above always throws. It only stops the compiler from
        // treating the method as able to fall through.
        throw null;
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false, so the layout's own root view comes back
        // unattached and can be handed to setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_email_verified, null, false);
        // Each lookup records its id so that a missing view can be reported below
        int missingId = R.id.captionContactoTextView;
        TextView captionContactoTextView = (TextView) ViewBinder.findChildViewById(view, R.id.captionContactoTextView);
        if (captionContactoTextView != null) {
            // Once a lookup succeeds, missingId moves on to the next id. For example, if
            // emailToVerifyTextView is absent, missingId still holds R.id.emailToVerifyTextView
            // when the error is built at the end.
            missingId = R.id.captionInformationTexView;
            TextView captionInformationTexView = (TextView) ViewBinder.findChildViewById(view,
                    R.id.captionInformationTexView);
            if (captionInformationTexView != null) {
                missingId = R.id.compruebaisEmailVerifiedButtton;
                Button compruebaisEmailVerifiedButtton = (Button) ViewBinder.findChildViewById(view,
                        R.id.compruebaisEmailVerifiedButtton);
                if (compruebaisEmailVerifiedButtton != null) {
                    missingId = R.id.emailToVerifyTextView;
                    TextView emailToVerifyTextView = (TextView) ViewBinder.findChildViewById(view,
                            R.id.emailToVerifyTextView);
                    if (emailToVerifyTextView != null) {
                        missingId = R.id.sendEmailVerificationButtton;
                        Button sendEmailVerificationButtton = (Button) ViewBinder.findChildViewById(view,
                                R.id.sendEmailVerificationButtton);
                        if (sendEmailVerificationButtton != null) {
                            // Assumes the layout's root element is a LinearLayout; any other root
                            // type fails here with a ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) view;
                            this.binding = new ActivityEmailVerifiedBinding(rootLayout, captionContactoTextView,
                                    captionInformationTexView, compruebaisEmailVerifiedButtton, emailToVerifyTextView,
                                    sendEmailVerificationButtton);
                            setContentView(rootLayout);
                            AppUtils.hideActionBar(this);

                            // checkNotNullExpressionValue throws if getInstance returned null, so
                            // auth is never assigned a null value.
                            FirebaseAuth instance = FirebaseAuth.getInstance();
                            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                            this.auth = instance;
                            FirebaseUser currentUser = instance.getCurrentUser();
                            // String.valueOf turns a null result into the text "null". With no
                            // current user, uid is that text, never a null reference.
                            this.uid = String.valueOf(currentUser == null ? null : currentUser.getUid());
                            FirebaseAuth firebaseAuth = this.auth;
                            if (firebaseAuth == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("auth");
                                throw null;
                            }
                            // Reads the current user a second time. If nobody is signed in, the
                            // email view is given null, which a TextView shows as empty text.
                            FirebaseUser authUser = firebaseAuth.getCurrentUser();

                            ActivityEmailVerifiedBinding binding2 = this.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.emailToVerifyTextView.setText(authUser == null ? null : authUser.getEmail());
                            // From this point on, getLoadingDialogView returns this instance
                            // instead of throwing.
                            this.loadingDialogView = new LoadingDialogView(this);

                            ActivityEmailVerifiedBinding binding3 = this.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Spans are appended after the caption's layout text, so the order of
                            // the two appends is the order in which they appear: the mismatch text
                            // first, then the tap-here text.
                            binding3.captionInformationTexView
                                    .append((SpannableString) new EmailVerifiedMismatchText(this).invoke());
                            ActivityEmailVerifiedBinding binding4 = this.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.captionInformationTexView.append((SpannableString) new TapHereText(this).invoke());
                            ActivityEmailVerifiedBinding binding5 = this.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Same pattern for the contact caption: the problems text is appended
                            // before the contact-us text.
                            binding5.captionContactoTextView.append((SpannableString) new ProblemsText(this).invoke());
                            ActivityEmailVerifiedBinding binding6 = this.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding6.captionContactoTextView.append((SpannableString) new ContactUsText(this).invoke());
                            ActivityEmailVerifiedBinding binding7 = this.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Two listener classes are each used twice, told apart by the second
                            // argument. EmailVerifiedClickListener gets 0 on the send button and 1
                            // on the information caption; ResendButtonClickListener gets 0 on the
                            // check button and 1 on the contact caption.
                            binding7.sendEmailVerificationButtton
                                    .setOnClickListener(new EmailVerifiedClickListener(this, 0));
                            ActivityEmailVerifiedBinding binding8 = this.binding;
                            if (binding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding8.compruebaisEmailVerifiedButtton
                                    .setOnClickListener(new ResendButtonClickListener(this, 0));
                            ActivityEmailVerifiedBinding binding9 = this.binding;
                            if (binding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding9.captionInformationTexView
                                    .setOnClickListener(new EmailVerifiedClickListener(this, 1));

                            ActivityEmailVerifiedBinding binding10 = this.binding;
                            if (binding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding10.captionContactoTextView
                                    .setOnClickListener(new ResendButtonClickListener(this, 1));

                            // Passing the activity as LifecycleOwner makes the callback active
                            // only while the activity is at least started, and removes it when the
                            // activity is destroyed.
                            FinishAffinityBackCallback backCallback = new FinishAffinityBackCallback(this);
                            getOnBackPressedDispatcher().addCallback(this, backCallback);
                            // Leaves onCreate once every view was found, so the missing-view error
                            // below is skipped.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName yields the fully qualified
        // name of the id that missingId held at that point.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Aborts onCreate, so none of the fields above are set up when this is thrown.
        throw new NullPointerException(message);
    }
}
