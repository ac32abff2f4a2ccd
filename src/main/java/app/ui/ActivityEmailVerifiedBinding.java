/*
 * Holds typed references to the views of the email-verification layout. inflate creates the layout
 * and passes its root to bind. bind looks up each required child view by id and throws when any is
 * missing. The constructor only stores the references, and getRoot returns the LinearLayout the
 * layout was built from.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class ActivityEmailVerifiedBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView captionContactoTextView;

    @NonNull
    public final TextView captionInformationTexView;

    @NonNull
    public final Button compruebaisEmailVerifiedButtton;

    @NonNull
    public final TextView emailToVerifyTextView;

    @NonNull
    public final Button sendEmailVerificationButtton;

    public ActivityEmailVerifiedBinding(@NonNull LinearLayout root, @NonNull TextView captionContactoTextView, @NonNull TextView captionInformationTexView, @NonNull Button compruebaisEmailVerifiedButtton, @NonNull TextView emailToVerifyTextView, @NonNull Button sendEmailVerificationButtton) {
        this.root = root;
        this.captionContactoTextView = captionContactoTextView;
        this.captionInformationTexView = captionInformationTexView;
        this.compruebaisEmailVerifiedButtton = compruebaisEmailVerifiedButtton;
        this.emailToVerifyTextView = emailToVerifyTextView;
        this.sendEmailVerificationButtton = sendEmailVerificationButtton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEmailVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailVerifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and then adds the view itself, so the returned root is
        // always the layout's own root rather than the parent. Passing attachToParent as true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_verified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailVerifiedBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id that
        // was not found, which the error message below uses.
        missingId: {
            id = R.id.captionContactoTextView;
            TextView captionContactoTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (captionContactoTextView == null) {
                break missingId;
            }

            id = R.id.captionInformationTexView;
            TextView captionInformationTexView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (captionInformationTexView == null) {
                break missingId;
            }

            id = R.id.compruebaisEmailVerifiedButtton;
            Button compruebaisEmailVerifiedButtton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (compruebaisEmailVerifiedButtton == null) {
                break missingId;
            }

            id = R.id.emailToVerifyTextView;
            TextView emailToVerifyTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (emailToVerifyTextView == null) {
                break missingId;
            }

            id = R.id.sendEmailVerificationButtton;
            Button sendEmailVerificationButtton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (sendEmailVerificationButtton == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityEmailVerifiedBinding((LinearLayout) rootView, captionContactoTextView, captionInformationTexView, compruebaisEmailVerifiedButtton, emailToVerifyTextView, sendEmailVerificationButtton);
        }
        // getResourceName turns the numeric id into its resource name, ending for example in
        // id/emailToVerifyTextView, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
