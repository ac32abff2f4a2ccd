/*
 * Lists the signed-in user's favourite hair salons in a one-column RecyclerView. onCreateView
 * binds the views and attaches a Realtime Database value listener on
 * favorites/{uid}/hairdressing-salons. Each event clears hairdressingSalons, shows the loading
 * dialog and starts a one-shot read of the same node through FetchFavouritesListener.
 * FavouritesLoadHandler then refills the list and installs a new FavouritesAdapter. The listener
 * and its reference are stored so onDestroyView can detach them, and onAttach throws unless the
 * host implements OnFragmentInteractionListener.
 */
package com.lantarel.CitasClient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.databinding.FragmentFavouritesBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.booking.Barbershop;
import app.callbacks.ClickActionListener;
import app.firebase.FetchFavouritesListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import views.ViewBinder;

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [FavouritesFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 */
public final class FavouritesFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Host context cast in onAttach.
     */
    public FavouritesFragment.OnFragmentInteractionListener listener;
    /**
     * Shared list: cleared before each fetch, appended to by FavouritesLoadHandler, and handed by
     * reference to each new FavouritesAdapter.
     */
    public ArrayList<Barbershop> hairdressingSalons = new ArrayList<>();
    /**
     * This listener and valueRef below stay null until onCreateView runs with a signed-in user,
     * and onDestroyView resets both.
     */
    public ValueEventListener valueListener;
    private DatabaseReference valueRef;
    public FragmentFavouritesBinding binding;
    public LoadingDialogView loadingDialog;

    /**
     * Marker interface with no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof FavouritesFragment.OnFragmentInteractionListener) {
            listener = (FavouritesFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Both are checked because onCreateView attaches nothing when no user is signed in.
        // Nulling them afterwards makes a repeated call do nothing.
        if (valueRef != null && valueListener != null) {
            valueRef.removeEventListener(valueListener);
        }
        valueListener = null;
        valueRef = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        // id is moved to each view just before its lookup, so the thrown message names the first
        // missing view.
        int id = R.id.noFavouritesTextView;
        TextView v1 = (TextView) ViewBinder.findChildViewById(view, R.id.noFavouritesTextView);
        if (v1 != null) {
            id = R.id.recyclerView_favourites;
            RecyclerView v2 = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView_favourites);
            if (v2 != null) {
                this.binding = new FragmentFavouritesBinding((FrameLayout) view, v1, v2);
                // getSafeContext returns null instead of throwing; the dialog and layout manager
                // are then skipped.
                Context context = this.getSafeContext();
                if (context != null) {
                    this.loadingDialog = new LoadingDialogView(context);
                }

                if (this.getSafeContext() != null)
                    binding.recyclerViewFavourites.setLayoutManager(new GridLayoutManager(this.getSafeContext(), 1));

                FirebaseAuth auth = FirebaseAuth.getInstance();
                FirebaseUser user = auth.getCurrentUser();
                String uid = null;
                if (user != null) {
                    uid = user.getUid();
                }

                // With no signed-in user no listener is attached, and the empty list is shown.
                if (uid != null) {
                    DatabaseReference db = FirebaseDatabase.getInstance().getReference("favorites").child(uid).child("hairdressing-salons");
                    ValueEventListener listener = this.valueListener;
                    // A listener left from an earlier view is detached from this path before the
                    // new one is added, so one change is not handled twice.
                    if (listener != null) {
                        db.removeEventListener(listener);
                    }

                    listener = new ValueEventListener() {
                        @Override
                        public final void onDataChange(DataSnapshot dataSnapshot) {
                            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                            final FavouritesFragment fragment = FavouritesFragment.this;
                            final int defaultInt = FavouritesFragment.DEFAULT_INT;
                            fragment.getClass();
                            // The user is read again on each event; if nobody is signed in the
                            // event is ignored and the current list is kept.
                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                            if (currentUser != null) {
                                final String currentUid = currentUser.getUid();
                                if (currentUid != null) {
                                    // Cleared before the fetch because FavouritesLoadHandler
                                    // appends. Without this, every change would duplicate the
                                    // salons already shown.
                                    fragment.hairdressingSalons.clear();
                                    LoadingDialogView loadingDialog = fragment.loadingDialog;
                                    // Throws when onCreateView had no context to build the dialog.
                                    if (loadingDialog == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
                                    }

                                    loadingDialog.show();
                                    FavouritesLoadHandler loadHandler = new FavouritesLoadHandler(fragment);
                                    Ref.ObjectRef<ArrayList<Barbershop>> salonsRef = new Ref.ObjectRef<>();
                                    salonsRef.element = new ArrayList<>();
                                    // A one-shot read of the same node the live listener watches,
                                    // so each change costs a second read.
                                    FirebaseDatabase.getInstance().getReference("favorites").child(currentUid).child("hairdressing-salons").addListenerForSingleValueEvent(new FetchFavouritesListener(currentUid, loadHandler, salonsRef));
                                }
                            }

                        }

                        @Override
                        public final void onCancelled(DatabaseError error) {
                            Intrinsics.checkNotNullParameter(error, "error");
                            // Read errors are only logged; the list, the dialog and the
                            // empty-state text are left as they are.
                            Log.w("PeluqueroCitaFragment", "Failed to read value.", error.toException());
                        }


                    };
                    // A value listener fires once with the current data right after it is added,
                    // so the first load starts here.
                    db.addValueEventListener(listener);
                    // Kept so onDestroyView or the next onCreateView can remove this listener
                    // before adding a new one.
                    this.valueListener = listener;
                    this.valueRef = db;
                }

                FrameLayout v3 = this.binding.root;
                Intrinsics.checkNotNullExpressionValue(v3, "binding.root");
                return v3;
            }
        }

        // Reached only when a lookup fails; the stored id becomes its full resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns an IllegalStateException from requireContext() into null. Callbacks that arrive while no context is
     * available can then test for null instead of catching.
     */
    public final Context getSafeContext() {
        Context context;
        try {
            context = this.requireContext();
        } catch (IllegalStateException e) {
            Log.d("Liada", String.valueOf(e.getMessage()));
            context = (Context) null;
        }

        return context;
    }

    /**
     * Inner class, so each row's ClickActionListener can receive the enclosing fragment. It keeps
     * the list it is given, which FavouritesLoadHandler passes as fragment.hairdressingSalons
     * itself.
     */
    public final class FavouritesAdapter extends RecyclerView.Adapter {
        public final ArrayList<Barbershop> salons;
        public final Context context;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated against the parent for its layout params but not attached; RecyclerView
            // adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_favourite, parent, false);
            Intrinsics.checkNotNullExpressionValue(v, "from(parent.context).inf…favourite, parent, false)");
            return new FavouritesFragment.FavouriteViewHolder(v);
        }


        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Barbershop item = salons.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "arrayHairdressingSalon[position]");
            final Barbershop barbershop = item;

            final FavouriteViewHolder viewHolder = (FavouriteViewHolder) holder;
            // findViewById returns null when cell_favourite lacks an id, so each view is checked
            // before use.
            if (viewHolder.nameTextView != null) {
                viewHolder.nameTextView.setText(barbershop.name);
            }

            ImageView logoView = viewHolder.logoImageView;
            if (logoView != null) {
                AppUtils.loadImage(logoView, barbershop.logoUrl,
                        context, R.drawable.ic_no_photo);
            }


            // Rebuilt on every bind, so a recycled holder opens the salon it currently shows.
            viewHolder.view.setOnClickListener(new ClickActionListener(5, FavouritesFragment.this, barbershop));
        }

        @Override
        public final int getItemCount() {
            return salons.size();
        }

        public FavouritesAdapter(Context context, ArrayList<Barbershop> arrayHairdressingSalon) {
            super();
            Intrinsics.checkNotNullParameter(arrayHairdressingSalon, "arrayHairdressingSalon");
            this.context = context;
            salons = arrayHairdressingSalon;
        }
    }

    /**
     * Looks up its child views once at creation, so each bind reuses them.
     */
    public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public ImageView logoImageView;
        public View view;


        public FavouriteViewHolder(View view) {
            super(view);
            this.view = view;
            nameTextView = (TextView) this.view.findViewById(R.id.nombrePeluqueriaTextView);
            logoImageView = (ImageView) this.view.findViewById(R.id.logo_ImageView);
        }
    }

}
