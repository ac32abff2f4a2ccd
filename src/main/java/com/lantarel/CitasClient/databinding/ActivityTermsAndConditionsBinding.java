/*
 * Gives typed access to the six views of activity_terms_and_conditions: the ScrollView root, two
 * buttons and three text views. inflate produces the root, and bind then locates each child by id
 * in a fixed sequence. The first child that is not found stops binding with an exception. The root
 * is kept private and is reachable only through getRoot.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import views.ViewBinder;

import com.lantarel.CitasClient.R;

public final class ActivityTermsAndConditionsBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button acceptTermsButton;

    @NonNull
    public final TextView contactInstagramTextView;

    @NonNull
    public final Button declineTermsButton;

    @NonNull
    public final TextView privacyPolicyTextView;

    @NonNull
    public final TextView termsAndConditionsTextView;

    /**
     * Private, so instances come only from bind, which creates one only after every view was
     * found.
     */
    private ActivityTermsAndConditionsBinding(@NonNull ScrollView rootView, @NonNull Button acceptTermsButton,
            @NonNull TextView contactInstagramTextView, @NonNull Button declineTermsButton,
            @NonNull TextView privacyPolicyTextView, @NonNull TextView termsAndConditionsTextView) {
        this.rootView = rootView;
        this.acceptTermsButton = acceptTermsButton;
        this.contactInstagramTextView = contactInstagramTextView;
        this.declineTermsButton = declineTermsButton;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.termsAndConditionsTextView = termsAndConditionsTextView;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the ScrollView itself rather than the parent,
        // so bind receives the layout root.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: accept, contact, decline, privacy, terms. id holds the view
        // being tried, so after a break it names the one that was absent.
        missingId: {
            id = R.id.acceptTermsButton;
            Button acceptTermsButton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (acceptTermsButton == null) {
                break missingId;
            }

            id = R.id.contactInstagramTextView;
            TextView contactInstagramTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (contactInstagramTextView == null) {
                break missingId;
            }

            id = R.id.declineTermsButton;
            Button declineTermsButton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (declineTermsButton == null) {
                break missingId;
            }

            id = R.id.privacyPolicyTextView;
            TextView privacyPolicyTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (privacyPolicyTextView == null) {
                break missingId;
            }

            id = R.id.termsAndConditionsTextView;
            TextView termsAndConditionsTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (termsAndConditionsTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ScrollView.
            return new ActivityTermsAndConditionsBinding((ScrollView) rootView, acceptTermsButton,
                    contactInstagramTextView, declineTermsButton, privacyPolicyTextView, termsAndConditionsTextView);
        }
        // getResourceName gives the full name, so a missing accept button yields "Missing required
        // view with ID: com.lantarel.CitasClient:id/acceptTermsButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
