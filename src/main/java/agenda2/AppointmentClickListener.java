/*
 * Handles a click on an appointment cell for three adapter classes, picked by the type field. Each
 * branch casts the stored adapter, flashes the clicked view and routes the appointment to that
 * adapter's listener. The routing is identical in all branches. Type 1 goes to
 * onOwnAppointmentClick when its userUid equals the stored uid, and to a busy message otherwise.
 * Type 3 gets the message held in descanso, and any other type goes to onFreeAppointmentClick.
 */
package agenda2;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.agenda.AppointmentCellAdapter;
import app.booking.Appointment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is built per bound cell, so the appointment and uid are those of the bind that
 * created it.
 */
public final class AppointmentClickListener implements View.OnClickListener {
    // Selects which adapter type created this listener
    public final int type;
    public final Appointment appointment;
    /**
     * Holds the uid compared with appointment.userUid. AppointmentAdapter passes the signed-in
     * user's uid, or null when nobody is signed in.
     */
    public final String clientName;
    /**
     * Stored as the base type and cast in each branch. A type value that does not match the
     * adapter's class throws ClassCastException in onClick.
     */
    public final RecyclerView.Adapter adapter;

    @Override
    public final void onClick(View view) {
        String mensaje = "⚠️ Cita ocupada ⚠️";
        String descanso = "Horas de descanso \uD83D\uDE34";
        // Mode 0 serves agenda2.AppointmentAdapter and mode 1 app.agenda.AppointmentCellAdapter.
        // Every other value serves app.ui.adapters.AppointmentAdapter.
        switch (this.type) {
            case 0: {
                Appointment appointment = this.appointment;
                String uid = this.clientName;
                AppointmentAdapter adapter = (AppointmentAdapter)this.adapter;
                Intrinsics.checkNotNullParameter(appointment, "$citaAgenda");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The view drops to 20% opacity and fades back to full over 500 ms after a 150 ms
                // delay, before any callback runs.
                view.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = view.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                // For example, a type 1 appointment booked under another uid fails this test and
                // falls to the busy message. A type 2 appointment reaches onFreeAppointmentClick.
                if (appointment.type == 1 && Intrinsics.areEqual((Object)appointment.userUid, (Object)uid)) {
                    adapter.listener.onOwnAppointmentClick(appointment);
                } else if (appointment.type == 1) {
                    adapter.listener.showMessage("⚠️ Cita ocupada ⚠️\uFE0F");
                } else if (appointment.type == 3) {
                    adapter.listener.showMessage(descanso);
                } else {
                    adapter.listener.onFreeAppointmentClick(appointment);
                }
                break;
            }
            case 1: {
                Appointment appointment = this.appointment;
                String uid = this.clientName;
                AppointmentCellAdapter adapter = (AppointmentCellAdapter)this.adapter;
                Intrinsics.checkNotNullParameter(appointment, "$citaAgenda");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = view.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                if (appointment.type == 1 && Intrinsics.areEqual((Object)appointment.userUid, (Object)uid)) {
                    adapter.listener.onOwnAppointmentClick(appointment);
                } else if (appointment.type == 1) {
                    adapter.listener.showMessage(mensaje);
                } else if (appointment.type == 3) {
                    adapter.listener.showMessage(descanso);
                } else {
                    adapter.listener.onFreeAppointmentClick(appointment);
                }
                break;
            }
            default: {
                Appointment appointment = this.appointment;
                String uid = this.clientName;
                app.ui.adapters.AppointmentAdapter adapter = (app.ui.adapters.AppointmentAdapter)this.adapter;
                Intrinsics.checkNotNullParameter(appointment, "$citaAgenda");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = view.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                if (appointment.type == 1 && Intrinsics.areEqual((Object)appointment.userUid, (Object)uid)) {
                    adapter.listener.onOwnAppointmentClick(appointment);
                } else if (appointment.type == 1) {
                    adapter.listener.showMessage(mensaje);
                } else if (appointment.type == 3) {
                    adapter.listener.showMessage(descanso);
                } else {
                    adapter.listener.onFreeAppointmentClick(appointment);
                }
            }
        }
    }

    /**
     * The same four values serve every mode. The caller must pair type with the adapter class that
     * onClick casts to.
     */
    public AppointmentClickListener(Appointment appointment, String clientName, RecyclerView.Adapter cellAdapter, int type) {
        this.type = type;
        this.appointment = appointment;
        this.clientName = clientName;
        this.adapter = cellAdapter;
    }
}
