/*
 * Holds the tab bar screen's root ConstraintLayout and its BottomNavigationView, looked up by id.
 * inflate builds the layout and calls bind, which throws NullPointerException naming the id when
 * the navigation view is missing.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class ActivityBaseTabBarBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomNavigationView navView;

    public ActivityBaseTabBarBinding(@NonNull ConstraintLayout root, @NonNull BottomNavigationView navView) {
        this.root = root;
        this.navView = navView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBaseTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params here; attaching is done below and only on request.
        View root = inflater.inflate(R.layout.activity_base_tab_bar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child; a view of another type under this id fails the cast with
            // ClassCastException.
            id = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) ViewBinder.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // The root view must itself be a ConstraintLayout.
            return new ActivityBaseTabBarBinding((ConstraintLayout) rootView, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
