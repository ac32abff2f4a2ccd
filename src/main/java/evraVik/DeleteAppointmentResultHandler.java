/*
 * Handles the result of deleting a user's appointment started from the agenda activity. On failure
 * only the loading dialog is dismissed. On success the returned details are shown in an alert,
 * and, if a user is signed in, the appointment's voucher services are refunded.
 * RefreshWaitingListAction then receives the refund result together with the appointment's data.
 */
package evraVik;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ServiceInfo;
import app.booking.LogEntry;
import app.firebase.FirestoreUtil;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;

public final class DeleteAppointmentResultHandler extends Lambda implements Function1 {
    public DeleteAppointmentResultHandler(PeluqueroCitaActivity activity, Appointment appointment) {
        super(1);
        this.activity = activity;
        this.appointment = appointment;
    }

    public final PeluqueroCitaActivity activity;
    public final Appointment appointment;

    @Override
    public final Object invoke(Object o) {
        LogEntry milestoneDeleteUserAppointment = (LogEntry) o;

        if (milestoneDeleteUserAppointment.result != 1) {
            activity.getLoadingDialog().dismiss();
        } else {
            String details = milestoneDeleteUserAppointment.details;
            // Null details become an empty title, and the alert has an empty message.
            AppUtils.showAlertDialog(activity, details == null ? "" : details, "", "Ok", null, Boolean.TRUE, null);

            // Give the vouchers used by the cancelled appointment back to the user
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user or uid, no refund is requested and only the alert is shown.
            if (user != null) {
                String uid = user.getUid();
                if (uid != null) {
                    // Each local takes a differently named Appointment field (clientName from
                    // barberId, businessId from barberUid, and so on); they are passed to
                    // RefreshWaitingListAction by position, so that order must be kept.
                    String clientName = appointment.barberId;
                    String businessId = appointment.barberUid;
                    String agendaPath = appointment.userAppointmentId;
                    String appointmentId = appointment.date;
                    Date date = appointment.getDate();
                    String serviceName = appointment.startTime;
                    String staffName = appointment.endTime;
                    ArrayList<ServiceInfo> vouchers;
                    // vouchers is assigned inline so the same list goes both to refundVoucher and
                    // to the follow-up action.
                    FirestoreUtil.refundVoucher(uid, businessId, vouchers = appointment.voucherServices,
                            new RefreshWaitingListAction(vouchers, activity, uid, appointmentId, agendaPath, businessId, clientName, date, serviceName, staffName));
                }
            }
        }

        return Unit.INSTANCE;
    }


}
