/*
 * Holds references to the views of the activity_profile layout. inflate builds the tree and passes
 * its root to bind, which resolves each view through ViewBinder.findChildViewById in a fixed
 * order. bind either builds the holder or throws naming the first id that came back null. The
 * fields are final and marked @NonNull, a promise kept by bind's checks and not by the
 * constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class ProfileBinding {
    /**
     * Root of the tree; it is public here and is also what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button changeZoneSelectedButton;

    @NonNull
    public final TextView countryCodeTextView;

    @NonNull
    public final Switch deleteAcountSwitch;

    @NonNull
    public final Button deleteUserButton;

    @NonNull
    public final TextView emailTextView;

    @NonNull
    public final ImageView googleSignupImageView;

    @NonNull
    public final TextView informationAppTextView;

    @NonNull
    public final TextView informationLibreriasTextView;

    @NonNull
    public final ImageView passwordSignupImageView;

    @NonNull
    public final EditText phoneNumberEditText;

    @NonNull
    public final ImageView phoneVerificationImageView;

    @NonNull
    public final EditText profileActivityUsernameEditText;

    @NonNull
    public final Button resetPasswordButton;

    @NonNull
    public final Button saveUserDataButton;

    @NonNull
    public final Button signOutButton;

    @NonNull
    public final LinearLayout uidLinearLayout;

    @NonNull
    public final TextView uidTextView;

    /**
     * Parameters follow the same order as the arguments in bind; swapping two of the same type,
     * such as two Buttons or two TextViews, would still compile but bind the wrong view to a
     * field.
     */
    public ProfileBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton, @NonNull Button changeZoneSelectedButton, @NonNull TextView countryCodeTextView, @NonNull Switch deleteAcountSwitch, @NonNull Button deleteUserButton, @NonNull TextView emailTextView, @NonNull ImageView googleSignupImageView, @NonNull TextView informationAppTextView, @NonNull TextView informationLibreriasTextView, @NonNull ImageView passwordSignupImageView, @NonNull EditText phoneNumberEditText, @NonNull ImageView phoneVerificationImageView, @NonNull EditText profileActivityUsernameEditText, @NonNull Button resetPasswordButton, @NonNull Button saveUserDataButton, @NonNull Button signOutButton, @NonNull LinearLayout uidLinearLayout, @NonNull TextView uidTextView) {
        this.root = root;
        this.backButton = backButton;
        this.changeZoneSelectedButton = changeZoneSelectedButton;
        this.countryCodeTextView = countryCodeTextView;
        this.deleteAcountSwitch = deleteAcountSwitch;
        this.deleteUserButton = deleteUserButton;
        this.emailTextView = emailTextView;
        this.googleSignupImageView = googleSignupImageView;
        this.informationAppTextView = informationAppTextView;
        this.informationLibreriasTextView = informationLibreriasTextView;
        this.passwordSignupImageView = passwordSignupImageView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneVerificationImageView = phoneVerificationImageView;
        this.profileActivityUsernameEditText = profileActivityUsernameEditText;
        this.resetPasswordButton = resetPasswordButton;
        this.saveUserDataButton = saveUserDataButton;
        this.signOutButton = signOutButton;
        this.uidLinearLayout = uidLinearLayout;
        this.uidTextView = uidTextView;
    }

    /**
     * Returns the same root that bind cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent: the root gets no container layout parameters and is attached nowhere.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout's root and not parent; when
        // attaching is asked for, it is done by hand below, before binding.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root is already inside parent whenever attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // The first statement of the block assigns id before any break can run, which lets the
        // compiler accept its use after the block.
        int id;
        // break missingId leaves the block and skips the return, landing on the exception below.
        missingId: {
            id = R.id.backButton;
            // The null check on each result is what turns an absent view into the error; what
            // findChildViewById searches is up to ViewBinder.
            ImageButton backButton = ViewBinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.changeZoneSelectedButton;
            Button changeZoneSelectedButton = ViewBinder.findChildViewById(rootView, id);
            if (changeZoneSelectedButton == null) {
                break missingId;
            }

            id = R.id.countryCodeTextView;
            TextView countryCodeTextView = ViewBinder.findChildViewById(rootView, id);
            if (countryCodeTextView == null) {
                break missingId;
            }

            id = R.id.deleteAcountSwitch;
            Switch deleteAcountSwitch = ViewBinder.findChildViewById(rootView, id);
            if (deleteAcountSwitch == null) {
                break missingId;
            }

            id = R.id.deleteUserButton;
            Button deleteUserButton = ViewBinder.findChildViewById(rootView, id);
            if (deleteUserButton == null) {
                break missingId;
            }

            id = R.id.emailTextView;
            TextView emailTextView = ViewBinder.findChildViewById(rootView, id);
            if (emailTextView == null) {
                break missingId;
            }

            // Ids and fields are spelled differently here: google_signup_ImageView is stored as
            // googleSignupImageView, and password_signup_ImageView as passwordSignupImageView.
            id = R.id.google_signup_ImageView;
            ImageView googleSignupImageView = ViewBinder.findChildViewById(rootView, id);
            if (googleSignupImageView == null) {
                break missingId;
            }

            id = R.id.informationAppTextView;
            TextView informationAppTextView = ViewBinder.findChildViewById(rootView, id);
            if (informationAppTextView == null) {
                break missingId;
            }

            id = R.id.informationLibreriasTextView;
            TextView informationLibreriasTextView = ViewBinder.findChildViewById(rootView, id);
            if (informationLibreriasTextView == null) {
                break missingId;
            }

            id = R.id.password_signup_ImageView;
            ImageView passwordSignupImageView = ViewBinder.findChildViewById(rootView, id);
            if (passwordSignupImageView == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            EditText phoneNumberEditText = ViewBinder.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.phoneVerificationImageView;
            ImageView phoneVerificationImageView = ViewBinder.findChildViewById(rootView, id);
            if (phoneVerificationImageView == null) {
                break missingId;
            }

            id = R.id.profileActivityUsernameEditText;
            EditText profileActivityUsernameEditText = ViewBinder.findChildViewById(rootView, id);
            if (profileActivityUsernameEditText == null) {
                break missingId;
            }

            id = R.id.resetPasswordButton;
            Button resetPasswordButton = ViewBinder.findChildViewById(rootView, id);
            if (resetPasswordButton == null) {
                break missingId;
            }

            id = R.id.saveUserDataButton;
            Button saveUserDataButton = ViewBinder.findChildViewById(rootView, id);
            if (saveUserDataButton == null) {
                break missingId;
            }

            id = R.id.signOutButton;
            Button signOutButton = ViewBinder.findChildViewById(rootView, id);
            if (signOutButton == null) {
                break missingId;
            }

            id = R.id.uidLinearLayout;
            LinearLayout uidLinearLayout = ViewBinder.findChildViewById(rootView, id);
            if (uidLinearLayout == null) {
                break missingId;
            }

            id = R.id.uidTextView;
            TextView uidTextView = ViewBinder.findChildViewById(rootView, id);
            if (uidTextView == null) {
                break missingId;
            }

            // Reached only when all 18 lookups found a view; rootView must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new ProfileBinding((ConstraintLayout) rootView, backButton, changeZoneSelectedButton, countryCodeTextView, deleteAcountSwitch, deleteUserButton, emailTextView, googleSignupImageView, informationAppTextView, informationLibreriasTextView, passwordSignupImageView, phoneNumberEditText, phoneVerificationImageView, profileActivityUsernameEditText, resetPasswordButton, saveUserDataButton, signOutButton, uidLinearLayout, uidTextView);
        }
        // The resource name replaces the integer in the message; for example, an absent
        // uidTextView is reported by its uidTextView entry name and not by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
