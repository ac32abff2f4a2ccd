/*
 * Binds each appointment of a shared list to a card cell in a RecyclerView. Each cell shows the
 * appointment's time range, barber and chair, and its card is colored by appointment type. The
 * signed-in user's uid, read at bind time, decides whether an occupied slot belongs to that user.
 * Each tap flashes the cell, then makes one of four listener calls, chosen from the type and that
 * uid.
 */
package app.agenda;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import agenda2.AppointmentCellListener;
import app.booking.Appointment;
import app.ui.adapters.AppointmentCellHolder;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AppointmentCellAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. Its size drives getItemCount, and bind positions index
     * straight into it, so the owner must notify the adapter after changing it.
     */
    public final ArrayList<Appointment> appointments;
    /**
     * Receives the tap outcomes: clicks on the user's own appointment, clicks on a free slot, and
     * short messages to show.
     */
    public final AppointmentCellListener listener;


    /**
     * The activity is stored as the listener, so it must implement AppointmentCellListener.
     */
    public AppointmentCellAdapter(
            ArrayList appointments,
            AgendaMultiplePorSillonV2Activity listener) {
        super();
        this.appointments = appointments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.appointments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the inflated cell to itself later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_simple_cita, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…mple_cita, parent, false)");
        AppointmentCellHolder cellHolder = new AppointmentCellHolder(inflate);
        return cellHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        AppointmentCellHolder cellHolder = (AppointmentCellHolder) holder;
        // Null when nobody is signed in. The uid comparisons below then match only appointments
        // whose userUid is also null, because Intrinsics.areEqual treats two nulls as equal.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String userUid;
        if (currentUser != null) {
            userUid = currentUser.getUid();
        } else {
            userUid = null;
        }
        Object item = this.appointments.get(pos);
        Intrinsics.checkNotNullExpressionValue(item, "arrayCitaAgenda[position]");
        final Appointment cita = (Appointment) item;
        Resources res = cellHolder.itemView.getResources();
        if (cellHolder.titleText != null) {
            cellHolder.titleText.setText(cita.startTime + " " + cita.endTime);
        }

        View profileButton;
        if (cellHolder.barberNameText != null) {
            // Made visible on every bind so that a recycled cell shows the barber line whatever
            // state it was left in.
            cellHolder.barberNameText.setVisibility(View.VISIBLE);
        }

        if (cellHolder.barberNameText != null) {
            cellHolder.barberNameText.setText(cita.barberName + "\n Sillón " + cita.chair);
        }

        CardView cardView;
        int colorRes;
        if (cellHolder.profileButton != null) {
            // Hidden first so that a recycled cell never keeps a button shown for an earlier
            // appointment. Only the first case below can show it again.
            cellHolder.profileButton.setVisibility(View.INVISIBLE);
        }
        // The cases are offset by one. Case 0 is type 1 (red), case 1 is type 2 (green) and case 2
        // is type 3 (primary color). Any other type leaves the card color as it was.
        switch (cita.type - 1) {
            case 0:
                // The profile button is shown only for type 0; it is hidden above for every other type.
                if (Intrinsics.areEqual(cita.userUid, userUid)) {
                    if (cellHolder.profileButton != null) {
                        profileButton = cellHolder.profileButton;
                        profileButton.setVisibility(View.VISIBLE);
                    }
                } else if (cellHolder.profileButton != null) {
                    profileButton = cellHolder.profileButton;
                    profileButton.setVisibility(View.INVISIBLE);
                }

                cardView = cellHolder.cardView;
                if (cardView != null) {
                    colorRes = R.color.red_calendar;
                    cardView.setCardBackgroundColor(res.getColor(colorRes, (Resources.Theme) null));
                }
                break;
            case 1:
                cardView = cellHolder.cardView;
                if (cardView != null) {
                    colorRes = R.color.green_calendar;
                    cardView.setCardBackgroundColor(res.getColor(colorRes, (Resources.Theme) null));
                }
                break;
            case 2:
                cardView = cellHolder.cardView;
                if (cardView != null) {
                    colorRes = R.color.colorPrimary;
                    cardView.setCardBackgroundColor(res.getColor(colorRes, (Resources.Theme) null));
                }
        }

        // Copied into a final local so the click lambda captures the uid read at bind time, not at
        // tap time.
        final String userId = userUid;
        cellHolder.itemView.setOnClickListener(view -> {
            // Flash effect: alpha drops to 0.2, then after 150 ms it fades back to 1 over 500 ms.
            view.setAlpha(0.20f);
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(500L).alpha(1.0f);
            animator.setStartDelay(150L);
            animator.start();
            // Type 1 is an occupied slot: the user's own slot goes to onOwnAppointmentClick, and
            // anyone else's only shows a warning. Type 3 shows a rest-hours message. Every other
            // type, type 2 included, is treated as free and goes to onFreeAppointmentClick.
            if (cita.type == 1 && Intrinsics.areEqual(cita.userUid, userId)) {
                listener.onOwnAppointmentClick(cita);
            } else if (cita.type == 1) {
                listener.showMessage("\u26a0\ufe0f Cita ocupada \u26a0\ufe0f");
            } else if (cita.type == 3) {
                listener.showMessage("Horas de descanso \ud83d\ude34");
            } else {
                listener.onFreeAppointmentClick(cita);
            }
        });
    }

}
