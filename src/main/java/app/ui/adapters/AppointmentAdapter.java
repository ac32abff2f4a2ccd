/*
 * Binds a list of appointments to card cells in a RecyclerView. Each card is coloured by
 * appointment type, can show the barber's name, and routes taps to an AppointmentCellListener.
 * onCreateViewHolder inflates the cell layout and wraps it in an AppointmentCellHolder.
 * onBindViewHolder compares the signed-in user's uid with the appointment's userUid, and that
 * result decides both the profile button and the tap outcome.
 */
package app.ui.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Objects;

import agenda2.AppointmentCellListener;

import app.booking.Appointment;


public final class AppointmentAdapter extends RecyclerView.Adapter<AppointmentCellHolder> {
    /**
     * The list is kept by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes made elsewhere show only after the adapter is notified.
     */
    public final ArrayList<Appointment> appointments;
    public final boolean showBarberName;
    public final AppointmentCellListener listener;

    public AppointmentAdapter(@NonNull ArrayList<Appointment> appointments,
                              boolean showBarberName,
                              @NonNull AppointmentCellListener listener) {
        this.appointments = appointments;
        this.showBarberName = showBarberName;
        this.listener = listener;
    }

    @Override
    public @NonNull AppointmentCellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_simple_cita, parent, false);
        return new AppointmentCellHolder(view);
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentCellHolder holder, int position) {

        // The uid is read on every bind rather than stored. With no signed-in user it is null, and
        // Objects.equals then matches only appointments whose userUid is also null.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        String currentUserId = currentUser != null ? currentUser.getUid() : null;

        Appointment appointment = appointments.get(position);

        Resources res = holder.itemView.getResources();

        // Configurar la celda

        if (holder.titleText != null) {
            holder.titleText.setText(appointment.startTime);
        }

        // Visibility is set on both branches because holders are recycled: a holder last bound
        // with the name hidden must be made visible again.
        if (showBarberName) {
            if (holder.barberNameText != null) holder.barberNameText.setVisibility(View.VISIBLE);
            if (holder.barberNameText != null) holder.barberNameText.setText(appointment.barberName);
        } else {
            if (holder.barberNameText != null) holder.barberNameText.setVisibility(View.GONE);
        }

        // Ordinals (type - 1) 0, 1 and 2 pick the card colour. Any other code leaves the colour the
        // recycled card already had.
        if (holder.profileButton != null) holder.profileButton.setVisibility(View.INVISIBLE);
        // For example, type 1 maps to case 0 and gives red, with the profile button for the user's
        // own appointment. Type 2 gives green and type 3 gives colorPrimary.
        switch (appointment.type - 1) {
            case 0:
                if (holder.cardView != null)
                    holder.cardView.setCardBackgroundColor(res.getColor(R.color.red_calendar, null));
                // The profile button is only shown on the current user's own appointments
                if (holder.profileButton != null)
                    holder.profileButton.setVisibility(Objects.equals(appointment.userUid, currentUserId)
                            ? View.VISIBLE
                            : View.INVISIBLE);
                break;
            case 2:
                if (holder.cardView != null)
                    holder.cardView.setCardBackgroundColor(res.getColor(R.color.colorPrimary, null));
                break;
            case 1:
                if (holder.cardView != null)
                    holder.cardView.setCardBackgroundColor(res.getColor(R.color.green_calendar, null));
                break;
        }

        // The lambda captures this bind's appointment and uid, so a tap reports what was shown at
        // bind time. The tap first drops the cell to 20% opacity, then fades it back over 500 ms
        // after a 150 ms delay.
        holder.rootView.setOnClickListener(view -> {
            view.setAlpha(0.20f);
            ViewPropertyAnimator viewPropAnimator = view.animate();
            viewPropAnimator.setDuration(500L).alpha(1.0f);
            viewPropAnimator.setStartDelay(150L);
            viewPropAnimator.start();
            // A type 1 appointment whose userUid equals the current uid is the user's own; other
            // type 1 ones are taken, type 3 is a break and anything else is free.
            if (appointment.type == 1 && Objects.equals(appointment.userUid, currentUserId)) {
                listener.onOwnAppointmentClick(appointment);
            } else if (appointment.type == 1) {
                listener.showMessage("\u26a0\ufe0f Cita ocupada \u26a0\ufe0f");
            } else if (appointment.type == 3) {
                listener.showMessage("Horas de descanso \uD83D\uDE34");
            } else {
                listener.onFreeAppointmentClick(appointment);
            }
        });
    }
}
