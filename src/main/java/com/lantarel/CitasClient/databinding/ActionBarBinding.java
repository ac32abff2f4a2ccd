/*
 * Holds the action bar layout's root LinearLayout and its two ImageView children, found by id.
 * inflate builds the layout and passes it to bind, which checks each child in turn and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class ActionBarBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView instagramButton;

    @NonNull
    public final ImageView profileButton;

    public ActionBarBinding(@NonNull LinearLayout root, @NonNull ImageView instagramButton, @NonNull ImageView profileButton) {
        this.root = root;
        this.instagramButton = instagramButton;
        this.profileButton = profileButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with false still lets the inflater build layout params from it; the view
        // is attached only below, and only on request.
        View root = inflater.inflate(R.layout.action_bar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it on the missing child, which
        // the throw turns into a resource name.
        missingId: {
            id = R.id.instagramButton;
            ImageView instagramButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (instagramButton == null) {
                break missingId;
            }

            id = R.id.profileButton;
            ImageView profileButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }

            // The cast needs the layout's root view to be a LinearLayout.
            return new ActionBarBinding((LinearLayout) rootView, instagramButton, profileButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
