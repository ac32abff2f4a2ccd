/*
 * Shows the signed-in user's penalties for one salon. onCreate inflates the layout and checks each
 * required child view in turn, then either builds the binding or throws an exception naming the
 * first view it could not find. It reads the salon id and a close flag from the launching intent,
 * shows a loading dialog, and starts a one-time read of the salon's properties node. That read
 * gets the user id, the salon id, a callback holding this activity and a shared holder for the
 * results. The back gesture and the back button both finish with RESULT_OK and return the close
 * flag under the same extra key. The nested holder and adapter draw each AppointmentUserTuple as a
 * penalty cell.
 */
package com.lantarel.CitasClient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.lantarel.CitasClient.databinding.ActivityPenaltiesOfUserBinding;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import app.booking.AppointmentUserTuple;
import app.booking.Service;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;

import app.firebase.PenaltyByIsActiveListener;

import views.ViewBinder;

import base.ActivityHost;

public final class PenaltiesOfUserActivity extends ActivityHost {
	public static final int DEFAULT_VALUE = 0;
	public final String TAG = PenaltiesOfUserActivity.class.getSimpleName();
	public ActivityPenaltiesOfUserBinding binding;
	public String salonId;
	public Boolean showBarbersOnClose;
	/**
	 * Holds the user's penalties and is emptied in onCreate just before the load starts.
	 */
	public ArrayList<AppointmentUserTuple> penalties = new ArrayList<>();
	public String userId;
	public LoadingDialogView loadingDialogView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_penalties_of_user, null, false);
		// missingViewId always holds the id being looked up, so a null lookup leaves it pointing
		// at that view for the exception below. The checks run in this order: back button,
		// recycler view, title.
		int missingViewId = R.id.backButton;
		ImageButton backButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.backButton);
		if (backButton != null) {
			missingViewId = R.id.penalties_recycler_view;
			RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.penalties_recycler_view);
			if (recyclerView != null) {
				missingViewId = R.id.penaltiesTitleTextview;
				TextView titleTextView = (TextView) ViewBinder.findChildViewById(view, R.id.penaltiesTitleTextview);
				if (titleTextView != null) {
					// The layout's root must be a LinearLayout. The binding keeps the root and the
					// three children checked above.
					LinearLayout root = (LinearLayout) view;
					binding = new ActivityPenaltiesOfUserBinding(root, backButton, recyclerView, titleTextView);
					setContentView(root);
					AppUtils.hideActionBar(this);
					// Both extras are read only when the intent carries an extras bundle. The
					// salon id later becomes the child key in the database path.
					salonId = getIntent().getExtras() != null ? getIntent().getExtras().getString("idPeluqueria") : null;
					showBarbersOnClose = getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("verBarberosAlCerrar") : null;
					loadingDialogView = new LoadingDialogView(this);
					// The callback is enabled from the start and is tied to this activity's
					// lifecycle by addCallback below. It sends showBarbersOnClose back under the
					// key checkPhoneVerificationIsActive.
					OnBackPressedCallback callback = new OnBackPressedCallback(true) {
						@Override public final void handleOnBackPressed() {
							Intent e = new Intent();
							e.putExtra("checkPhoneVerificationIsActive", showBarbersOnClose);
							setResult(Activity.RESULT_OK, e);
							finish();
						}
					};
					getOnBackPressedDispatcher().addCallback(this, callback);
					userId = String.valueOf(FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : null);
					penalties.clear();
					// The dialog is shown before the query is attached, so it is already visible
					// while the single-value read is pending.
					loadingDialogView.show();
					String uid = userId;
					String salon = String.valueOf(salonId);
					// The callback is given this activity so the listener's result can be routed
					// back here.
					PenaltiesLoadedCallback onLoaded = new PenaltiesLoadedCallback(this);
					// A mutable holder that starts as an empty list. The same holder object is
					// handed to the listener.
					Ref.ObjectRef loadedPenalties = new Ref.ObjectRef();
					loadedPenalties.element = new ArrayList<>();
					// The listener reads the salon's properties and hands the user's penalties to onLoaded.
					FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salon).child("properties")
							.addListenerForSingleValueEvent(new PenaltyByIsActiveListener(uid, salon, onLoaded, loadedPenalties));
					// A one-column grid makes each penalty cell take the full row width.
					binding.penaltiesRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
					binding.penaltiesRecyclerView.setNestedScrollingEnabled(Boolean.FALSE);
					// The back button returns the same result as the back gesture.
					binding.backButton.setOnClickListener(v -> {
						v.animate();
						setResult(Activity.RESULT_OK, new Intent().putExtra("checkPhoneVerificationIsActive", showBarbersOnClose));
						finish();
					});
					return;
				}
			}
		}
		// Reached only when one of the three lookups returned null. getResourceName turns the
		// stored id into its readable resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
	}

	/**
	 * Looks up four text views in cell_penalty by id. Any of them may be null, so the adapter
	 * checks each one before writing to it.
	 */
	public final class PenaltyViewHolder extends RecyclerView.ViewHolder {
		public View cellView;
		public TextView dateTextView;
		public TextView descriptionTextView;
		public TextView priceTextView;
		public TextView servicesTextView;

		public PenaltyViewHolder(View cellView) {
			super(cellView);
			this.cellView = cellView;
			this.dateTextView = cellView.findViewById(R.id.fechaEdittextCellPenalty);
			this.descriptionTextView = this.cellView.findViewById(R.id.body_edittext_cell_penalty);
			this.servicesTextView = this.cellView.findViewById(R.id.servicios_edittext_cell_penalty);
			this.priceTextView = this.cellView.findViewById(R.id.precio_edittext_cell_penalty);
		}
	}

	/**
	 * Keeps the list it is given by reference, so later changes to that list show up on the next
	 * bind.
	 */
	public final class PenaltiesAdapter extends RecyclerView.Adapter {
		public ArrayList<AppointmentUserTuple> items;

		public PenaltiesAdapter(ArrayList<AppointmentUserTuple> items) {
			super();
			this.items = items;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new PenaltyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_penalty, parent, false));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PenaltyViewHolder viewHolder = (PenaltyViewHolder) holder;
			// A null list gives a null tuple, and the whole bind is then skipped.
			AppointmentUserTuple tuple = items != null ? items.get(position) : null;
			if (tuple != null) {
				if (viewHolder.descriptionTextView != null)
					viewHolder.descriptionTextView.setText("No acudiste con: " + tuple.user.username);
				var date = tuple.appointment.getDate();
				var startTime = tuple.appointment.startTime;
				Locale spanish = Locale.forLanguageTag("es-Es");
				// The date is formatted in Spanish and followed by the start time. For example, a
				// startTime of 10:30 ends the text with " - 10:30h".
				String dateString = AppUtils.formatFullDate(date, spanish) + " - " + startTime + "h";

				if (viewHolder.dateTextView != null)
					viewHolder.dateTextView.setText(dateString);
				if (viewHolder.priceTextView != null)
					viewHolder.priceTextView.setText(tuple.appointment.totalPrice(tuple.currencySymbol));

				if (viewHolder.servicesTextView != null) {
					// One service name per line
					String servicesText = "";
					// index counts the services as the loop goes, so only the last name is written
					// without a trailing newline. Services A, B, C give "A\nB\nC", and an empty
					// list gives "".
					int index = 0;
					for (Service service : tuple.appointment.services) {
						index++;
						if (index == tuple.appointment.services.size()) {
							servicesText = servicesText + service.name;
						} else {
							servicesText = servicesText + service.name + '\n';
						}
					}
					viewHolder.servicesTextView.setText(servicesText);
				}

				// A discount above zero picks the discounted text, built from pendingAmount() and
				// the currency symbol. Otherwise the total price is shown with a "Total: " prefix.
				// Either way, this branch sets the final text of the price view.
				boolean hasDiscount = tuple.appointment.discount > 0;
				if (hasDiscount) {
					if (viewHolder.priceTextView != null)
						viewHolder.priceTextView.setText(
								"\ud83c\udff7 Descuento aplicado\n" + "Precio final: " +
										AppUtils.formatDecimal(tuple.appointment.pendingAmount()) + ' ' +
										tuple.currencySymbol
						);
				} else {
					if (viewHolder.priceTextView != null)
						viewHolder.priceTextView.setText(
								"Total: " + tuple.appointment.totalPrice(tuple.currencySymbol)
						);
				}

				// The text left in the services view comes from buildSummary with the tuple's
				// currency symbol.
				if (viewHolder.servicesTextView != null)
					viewHolder.servicesTextView.setText(
							tuple.appointment.buildSummary(tuple.currencySymbol)
					);
			}
		}

		@Override
		public final int getItemCount() {
			return items != null ? items.size() : null;
		}
	}
}
