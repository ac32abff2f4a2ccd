/*
 * Ties the sign-up layout's views to typed fields. Each inflate call builds the layout's view tree
 * and hands its root to bind, which looks up each required child by id through ViewBinder and
 * builds the binding from them, or throws naming the first id it could not find. The fields are
 * final and set once by the constructor, so a binding keeps pointing at the views of the one tree
 * it was made from. getRoot gives the ScrollView that callers put on screen.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class SignUpBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final TextView alreadyHaveAccountButton;

    @NonNull
    public final TextView countryCodeTextView;

    @NonNull
    public final EditText emailEditText;

    @NonNull
    public final EditText fullNameEditText;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final EditText phoneNumberEditText;

    @NonNull
    public final Button signUpButton;

    public SignUpBinding(@NonNull ScrollView root, @NonNull TextView alreadyHaveAccountButton, @NonNull TextView countryCodeTextView, @NonNull EditText emailEditText, @NonNull EditText fullNameEditText, @NonNull EditText passwordEditText, @NonNull EditText phoneNumberEditText, @NonNull Button signUpButton) {
        this.root = root;
        this.alreadyHaveAccountButton = alreadyHaveAccountButton;
        this.countryCodeTextView = countryCodeTextView;
        this.emailEditText = emailEditText;
        this.fullNameEditText = fullNameEditText;
        this.passwordEditText = passwordEditText;
        this.phoneNumberEditText = phoneNumberEditText;
        this.signUpButton = signUpButton;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must add getRoot to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent, which is what bind needs. When attachToParent is set, the root is then added to
        // parent by hand.
        View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it names the view that was
        // missing.
        int id;
        // Every lookup leaves this labelled block on null. The block returns only when all seven
        // views are found, so reaching the code after it always means a view is missing.
        missingId: {
            id = R.id.alreadyHaveAccountButton;
            TextView alreadyHaveAccountButton = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (alreadyHaveAccountButton == null) {
                break missingId;
            }

            id = R.id.country_code_editText;
            TextView countryCodeTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (countryCodeTextView == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            EditText emailEditText = (EditText) ViewBinder.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.fullNameEditText;
            EditText fullNameEditText = (EditText) ViewBinder.findChildViewById(rootView, id);
            if (fullNameEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = (EditText) ViewBinder.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            EditText phoneNumberEditText = (EditText) ViewBinder.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            Button signUpButton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            // Only the root's children were searched by id. The root itself is cast to ScrollView.
            return new SignUpBinding((ScrollView) rootView, alreadyHaveAccountButton, countryCodeTextView, emailEditText, fullNameEditText, passwordEditText, phoneNumberEditText, signUpButton);
        }
        // Example: if there is no view with id emailEditText, the first two lookups succeed and
        // the third breaks with id still set to emailEditText. The message then ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
