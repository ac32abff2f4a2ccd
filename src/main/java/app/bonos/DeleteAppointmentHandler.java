/*
 * Handles the outcome of deleting the user's appointment, which starts the cancellation chain. Any
 * result other than 1 ends the loading state, clears hasPendingRequest and shows the entry's
 * details in a long, centred toast. A result of 1 reads the signed-in user's uid and the
 * appointment's agenda fields, then calls FirestoreUtil.refundVoucher with a MilestoneHandler.
 * That handler continues with reminder deletion, notification and the final confirmation.
 */
package app.bonos;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.booking.Appointment;
import app.booking.BookingContext;
import app.booking.LogEntry;

import app.firebase.FirestoreUtil;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class DeleteAppointmentHandler extends Lambda implements Function1 {
    public final BookingContext appointment;
    public final BonosYCitasFragment fragment;

    public DeleteAppointmentHandler(BonosYCitasFragment fragment, BookingContext appointment) {
        super(1);
        this.fragment = fragment;
        this.appointment = appointment;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry milestoneDeleteUserAppointment = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(milestoneDeleteUserAppointment, "milestoneDeleteUserAppointment");
        BonosYCitasFragment bonosYCitasFragment = this.fragment;
        Log.d(bonosYCitasFragment.TAG, milestoneDeleteUserAppointment.logText);
        if (milestoneDeleteUserAppointment.result != 1) {
            this.fragment.setLoading(false);
            this.fragment.hasPendingRequest = false;
            String message = milestoneDeleteUserAppointment.details;
            // A null details value gives a toast with empty text.
            if (message == null) {
                message = "";
            }
            // The toast is shown only while the fragment is added and has a context; the flags
            // above are reset even when it is not.
            if (this.fragment.isAdded()) {
                this.fragment.setLoading(false);
                Context context = this.fragment.getContext();
                if (context != null) {
                    Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else {
            // Deletion succeeded: refund the voucher, then clean up reminders and notify
            BonosYCitasFragment owner = this.fragment;
            BookingContext appointment = this.appointment;
            owner.getClass();
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user or no uid, nothing further happens and hasPendingRequest
            // stays true.
            if (user != null) {
                String uid = user.getUid();
                if (uid != null) {
                    Appointment agenda = appointment.agenda;
                    String barberId = agenda.barberId;
                    String barberUid = agenda.barberUid;
                    String userAppointmentId = agenda.userAppointmentId;
                    String date = agenda.date;
                    Date appointmentDate = agenda.getDate();
                    Appointment refundAgenda = appointment.agenda;
                    String startTime = refundAgenda.startTime;
                    String endTime = refundAgenda.endTime;
                    // MilestoneHandler takes these values by position: uid as userId, date as
                    // appointmentId, userAppointmentId as name, barberUid as email, barberId as
                    // phone, appointmentDate as date, startTime as time and endTime as note.
                    FirestoreUtil.refundVoucher(uid, barberUid, refundAgenda.voucherServices, new MilestoneHandler(owner, uid, date, userAppointmentId, barberUid, barberId, appointmentDate, startTime, endTime));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
