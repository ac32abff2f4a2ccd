/*
 * Gives typed access to fragment_favourites: a FrameLayout root with a TextView and a
 * RecyclerView. inflate creates the view tree and passes its root to bind. bind resolves the
 * TextView first and then the RecyclerView, and throws naming the first one it cannot find.
 * Choosing whether the text or the list is shown is left to the code using the binding.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class FragmentFavouritesBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView noFavouritesTextView;

    @NonNull
    public final RecyclerView recyclerViewFavourites;

    public FragmentFavouritesBinding(@NonNull FrameLayout root, @NonNull TextView noFavouritesTextView,
            @NonNull RecyclerView recyclerViewFavourites) {
        this.root = root;
        this.noFavouritesTextView = noFavouritesTextView;
        this.recyclerViewFavourites = recyclerViewFavourites;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so the layout root, not the parent, is returned to bind.
        View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavouritesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.noFavouritesTextView;
            TextView noFavouritesTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (noFavouritesTextView == null) {
                break missingId;
            }

            // The layout id is recyclerView_favourites while the field is recyclerViewFavourites,
            // so renaming the id in the layout needs this R.id reference changed too.
            id = R.id.recyclerView_favourites;
            RecyclerView recyclerViewFavourites = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (recyclerViewFavourites == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout.
            return new FragmentFavouritesBinding((FrameLayout) rootView, noFavouritesTextView, recyclerViewFavourites);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
