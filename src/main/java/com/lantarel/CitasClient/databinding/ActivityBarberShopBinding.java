/*
 * Holds the barber shop screen's root ConstraintLayout and its nineteen required children, each
 * looked up by id and cast to the type its field declares. inflate builds the layout without
 * attaching it, attaches it when asked, and then calls bind. bind looks up the children in a fixed
 * order and either returns a complete binding or throws NullPointerException naming the first id
 * it could not find. A partly filled binding is never returned.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class ActivityBarberShopBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button allHairdressersButton;

    @NonNull
    public final LinearLayout containerLinearlayout;

    @NonNull
    public final ImageButton favouriteImageButton;

    @NonNull
    public final TextView informationMessageTextview;

    @NonNull
    public final LinearLayout informationMessageView;

    @NonNull
    public final ImageButton instagramButton;

    @NonNull
    public final LinearLayout instagramView;

    @NonNull
    public final ImageButton llamarPeluqueriaButton;

    @NonNull
    public final ImageButton locationPeluqueriaButton;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final TextView nombrePeluqueriaTextView;

    @NonNull
    public final TextView numberOfPenaltiesTextView;

    /**
     * Held as an ImageView, which is the type bind casts it to.
     */
    @NonNull
    public final ImageView penaltiesImageButton;

    /**
     * The only CoordinatorLayout among the children; bind fails if the view under its id is
     * another type.
     */
    @NonNull
    public final CoordinatorLayout penaltyView;

    @NonNull
    public final Button phoneVerificationButton;

    @NonNull
    public final LinearLayout phoneVerificationView;

    @NonNull
    public final RecyclerView recyclerViewPeluqueros;

    @NonNull
    public final LinearLayout seleccionPeluqueroLinearLayout;

    @NonNull
    public final View separatorLogoView;

    /**
     * Stores the views as given without checking them; bind is the path that makes sure every
     * field is a real child of root.
     */
    public ActivityBarberShopBinding(@NonNull ConstraintLayout root,
            @NonNull Button allHairdressersButton,
            @NonNull LinearLayout containerLinearlayout,
            @NonNull ImageButton favouriteImageButton,
            @NonNull TextView informationMessageTextview,
            @NonNull LinearLayout informationMessageView,
            @NonNull ImageButton instagramButton,
            @NonNull LinearLayout instagramView,
            @NonNull ImageButton llamarPeluqueriaButton,
            @NonNull ImageButton locationPeluqueriaButton,
            @NonNull ImageView logoImageView,
            @NonNull TextView nombrePeluqueriaTextView,
            @NonNull TextView numberOfPenaltiesTextView,
            @NonNull ImageView penaltiesImageButton,
            @NonNull CoordinatorLayout penaltyView,
            @NonNull Button phoneVerificationButton,
            @NonNull LinearLayout phoneVerificationView,
            @NonNull RecyclerView recyclerViewPeluqueros,
            @NonNull LinearLayout seleccionPeluqueroLinearLayout,
            @NonNull View separatorLogoView) {
        this.root = root;
        this.allHairdressersButton = allHairdressersButton;
        this.containerLinearlayout = containerLinearlayout;
        this.favouriteImageButton = favouriteImageButton;
        this.informationMessageTextview = informationMessageTextview;
        this.informationMessageView = informationMessageView;
        this.instagramButton = instagramButton;
        this.instagramView = instagramView;
        this.llamarPeluqueriaButton = llamarPeluqueriaButton;
        this.locationPeluqueriaButton = locationPeluqueriaButton;
        this.logoImageView = logoImageView;
        this.nombrePeluqueriaTextView = nombrePeluqueriaTextView;
        this.numberOfPenaltiesTextView = numberOfPenaltiesTextView;
        this.penaltiesImageButton = penaltiesImageButton;
        this.penaltyView = penaltyView;
        this.phoneVerificationButton = phoneVerificationButton;
        this.phoneVerificationView = phoneVerificationView;
        this.recyclerViewPeluqueros = recyclerViewPeluqueros;
        this.seleccionPeluqueroLinearLayout = seleccionPeluqueroLinearLayout;
        this.separatorLogoView = separatorLogoView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view bind received, cast to ConstraintLayout.
        return root;
    }

    @NonNull
    public static ActivityBarberShopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflater has no layout params to apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBarberShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with false still lets the inflater build layout params from it; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.activity_barber_shop, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBarberShopBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block; id is set before every lookup, so after a
        // break it holds the missing child's id.
        missingId: {
            // Lookup order is also report order: if both the allHairdressersButton and
            // logoImageView ids are missing, the error names only the allHairdressersButton id.
            id = R.id.allHairdressersButton;
            // A view found under this id but of another type fails with ClassCastException, not
            // with the missing-view error.
            Button allHairdressersButton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (allHairdressersButton == null) {
                break missingId;
            }

            // The layout id uses underscores while the field is camel case, so renaming one does
            // not rename the other.
            id = R.id.container_linearlayout;
            LinearLayout containerLinearlayout = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (containerLinearlayout == null) {
                break missingId;
            }

            id = R.id.favouriteImageButton;
            ImageButton favouriteImageButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (favouriteImageButton == null) {
                break missingId;
            }

            id = R.id.information_message_textview;
            TextView informationMessageTextview = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (informationMessageTextview == null) {
                break missingId;
            }

            id = R.id.information_message_view;
            LinearLayout informationMessageView = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (informationMessageView == null) {
                break missingId;
            }

            id = R.id.instagramButton;
            ImageButton instagramButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (instagramButton == null) {
                break missingId;
            }

            id = R.id.instagramView;
            LinearLayout instagramView = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (instagramView == null) {
                break missingId;
            }

            id = R.id.llamarPeluqueriaButton;
            ImageButton llamarPeluqueriaButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (llamarPeluqueriaButton == null) {
                break missingId;
            }

            id = R.id.locationPeluqueriaButton;
            ImageButton locationPeluqueriaButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (locationPeluqueriaButton == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.nombrePeluqueriaTextView;
            TextView nombrePeluqueriaTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (nombrePeluqueriaTextView == null) {
                break missingId;
            }

            id = R.id.numberOfPenaltiesTextView;
            TextView numberOfPenaltiesTextView = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (numberOfPenaltiesTextView == null) {
                break missingId;
            }

            id = R.id.penaltiesImageButton;
            // Any ImageView, ImageButton included, passes this cast.
            ImageView penaltiesImageButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (penaltiesImageButton == null) {
                break missingId;
            }

            id = R.id.penaltyView;
            // Must be a CoordinatorLayout, or the cast throws.
            CoordinatorLayout penaltyView = (CoordinatorLayout) ViewBinder.findChildViewById(rootView, id);
            if (penaltyView == null) {
                break missingId;
            }

            id = R.id.phoneVerificationButton;
            Button phoneVerificationButton = (Button) ViewBinder.findChildViewById(rootView, id);
            if (phoneVerificationButton == null) {
                break missingId;
            }

            id = R.id.phoneVerificationView;
            LinearLayout phoneVerificationView = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (phoneVerificationView == null) {
                break missingId;
            }

            // Another id that differs from its field name: recyclerView_peluqueros is stored as
            // recyclerViewPeluqueros.
            id = R.id.recyclerView_peluqueros;
            RecyclerView recyclerViewPeluqueros = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (recyclerViewPeluqueros == null) {
                break missingId;
            }

            id = R.id.seleccionPeluqueroLinearLayout;
            LinearLayout seleccionPeluqueroLinearLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
            if (seleccionPeluqueroLinearLayout == null) {
                break missingId;
            }

            id = R.id.separatorLogoView;
            // There is no cast here, so a view of any type under this id is accepted.
            View separatorLogoView = ViewBinder.findChildViewById(rootView, id);
            if (separatorLogoView == null) {
                break missingId;
            }

            // Reaching this line means all nineteen lookups found a view; the root itself must be
            // a ConstraintLayout.
            return new ActivityBarberShopBinding((ConstraintLayout) rootView, allHairdressersButton, containerLinearlayout, favouriteImageButton, informationMessageTextview, informationMessageView, instagramButton, instagramView, llamarPeluqueriaButton, locationPeluqueriaButton, logoImageView, nombrePeluqueriaTextView, numberOfPenaltiesTextView, penaltiesImageButton, penaltyView, phoneVerificationButton, phoneVerificationView, recyclerViewPeluqueros, seleccionPeluqueroLinearLayout, separatorLogoView);
        }
        // getResourceName gives a name of the form package:id/entry, so the message names the
        // exact missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with a missing
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
