/*
 * Binds a list of appointments into RecyclerView cards. onCreateViewHolder inflates each cell into
 * an AppointmentCellHolder. onBindViewHolder then fills the cell's time label, colors its card
 * from the appointment type and attaches an AppointmentClickListener in mode 0. The signed-in
 * user's uid is read from FirebaseAuth on every bind. It decides whether the profile button shows
 * and, through the click listener, whether a click counts as the user's own appointment. Clicks
 * leave the adapter only through the AppointmentCellListener given to the constructor.
 */
package agenda2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import app.booking.Appointment;
import kotlin.jvm.internal.Intrinsics;

/**
 * The list and the callback are fixed at construction. getItemCount reads the list live, so the
 * caller changes that same list and notifies the adapter to show the changes.
 */
public final class AppointmentAdapter extends RecyclerView.Adapter {
    public final ArrayList<Appointment> appointments;
    /**
     * AppointmentClickListener reaches the outside through this field to report clicks.
     */
    public final AppointmentCellListener listener;

    @Override
    public final int getItemCount() {
        return this.appointments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppointmentCellHolder appointmentHolder = (AppointmentCellHolder)holder;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in user, uid is null. The own-appointment test below and in the click
        // listener then matches only an appointment whose userUid is also null.
        String uid = firebaseUser != null ? firebaseUser.getUid() : null;
        Appointment appointment = this.appointments.get(position);
        // Fails with an exception if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(appointment, "arrayCitaAgenda[position]");
        Appointment appt = appointment;
        Resources resources = appointmentHolder.itemView.getResources();
        TextView textView = appointmentHolder.citaLabel;
        if (textView != null) {
            String startTime = appt.startTime;
            // Both times must be non-null or binding throws. For 10:00 and 10:30 the label reads
            // 10:00 h - 10:30 h.
            Intrinsics.checkNotNull(startTime);
            String endTime = appt.endTime;
            Intrinsics.checkNotNull(endTime);
            textView.setText(startTime + " h - " + endTime + " h");
        }
        // Ordinal 0 gives a red card and shows the profile button only when the appointment is the
        // user's own. 1 is green and 2 is colorPrimary. Other ordinals set no color, and the
        // button is hidden for them.
        if (appointmentHolder.profileButton != null) {
            // Hiding the button first means a recycled holder never keeps it visible from an
            // earlier own appointment.
            appointmentHolder.profileButton.setVisibility(View.INVISIBLE);
        }
        // Subtracting one maps type 1 to ordinal 0, type 2 to 1 and type 3 to 2.
        switch (appt.type - 1) {
            case 0: {
                if (Intrinsics.areEqual(appt.userUid, uid)) {
                    View view = appointmentHolder.profileButton;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view = appointmentHolder.profileButton;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
                CardView cardView = appointmentHolder.container;
                if (cardView != null) {
                    cardView.setCardBackgroundColor(resources.getColor(R.color.red_calendar, null));
                }
                break;
            }
            case 1: {
                CardView cardView = appointmentHolder.container;
                if (cardView != null) {
                    cardView.setCardBackgroundColor(resources.getColor(R.color.green_calendar, null));
                }
                break;
            }
            case 2: {
                CardView cardView = appointmentHolder.container;
                if (cardView != null) {
                    cardView.setCardBackgroundColor(resources.getColor(R.color.colorPrimary, null));
                }
            }
        }
        // A fresh listener per bind captures this appointment and the uid read above. A sign-in
        // change only takes effect after the cell is bound again.
        appointmentHolder.itemView.setOnClickListener(new AppointmentClickListener(appt, uid, this, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_cita, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…cell_cita, parent, false)");
        return new AppointmentCellHolder(view);
    }

    public AppointmentAdapter(ArrayList<Appointment> arrayCitaAgenda, AppointmentCellListener listenerAppointmentCellAdapter) {
        Intrinsics.checkNotNullParameter(arrayCitaAgenda, "arrayCitaAgenda");
        Intrinsics.checkNotNullParameter(listenerAppointmentCellAdapter, "listenerAppointmentCellAdapter");
        this.appointments = arrayCitaAgenda;
        this.listener = listenerAppointmentCellAdapter;
    }
}
