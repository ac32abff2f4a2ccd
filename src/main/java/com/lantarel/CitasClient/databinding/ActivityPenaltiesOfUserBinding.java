/*
 * Wraps the views of layout activity_penalties_of_user in typed fields. Either inflate overload
 * builds the layout and hands its root to bind, and bind can also be called on a root that already
 * exists. bind looks up three child views by id and returns a binding holding them. A missing
 * child stops binding with an exception naming the first id not found.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBinder;
import com.lantarel.CitasClient.R;

public final class ActivityPenaltiesOfUserBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RecyclerView penaltiesRecyclerView;

    @NonNull
    public final TextView penaltiesTitleTextview;

    public ActivityPenaltiesOfUserBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
            @NonNull RecyclerView penaltiesRecyclerView, @NonNull TextView penaltiesTitleTextview) {
        this.root = root;
        this.backButton = backButton;
        this.penaltiesRecyclerView = penaltiesRecyclerView;
        this.penaltiesTitleTextview = penaltiesTitleTextview;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPenaltiesOfUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the root's own layout_ attributes
        // have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPenaltiesOfUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root, which
        // bind needs, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_penalties_of_user, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPenaltiesOfUserBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view, so
        // the code below can name it.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.penalties_recycler_view;
            RecyclerView penaltiesRecyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (penaltiesRecyclerView == null) {
                break missingId;
            }

            id = R.id.penaltiesTitleTextview;
            TextView penaltiesTitleTextview = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (penaltiesTitleTextview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityPenaltiesOfUserBinding((LinearLayout) rootView, backButton, penaltiesRecyclerView,
                    penaltiesTitleTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
