/*
 * Runnable that, once the server time is known, decides whether an appointment may still be
 * cancelled, either for the agenda activity (kind 0) or for BonosYCitasFragment (kind 1). Each
 * constructor fixes kind and stores the appointment and host as Object, and run casts them back by
 * kind. Cancelling is allowed only when the start minus minutesBefore is not earlier than the
 * server date. In that case the user's appointment is deleted with a kind-specific result handler;
 * otherwise a warning explains the time limit.
 */
package evraVik;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.bonos.DeleteAppointmentHandler;
import app.booking.Appointment;
import app.booking.BookingContext;
import app.booking.ResultLog;
import app.firebase.FirebaseDatabaseUtil;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import java.util.Date;

public final class CancelAppointmentTask implements Runnable {

    /**
     * Selects the branch in run: the activity constructor sets 0 and the fragment constructor sets
     * 1, and any non-zero value takes the fragment branch.
     */
    public final int kind;
    public final ResultLog milestoneO;
    public final Object citaAgenda;
    public final int minutesBefore;
    public final String uid;

    public final String urlRefAgenda;


    public final String idCitasUser;
    /**
     * Host for the result: a PeluqueroCitaActivity when kind is 0, otherwise a
     * BonosYCitasFragment.
     */
    public final Object activity;

    public CancelAppointmentTask(ResultLog milestoneO, Appointment citaAgenda, int minutesBefore, String uid, String urlRefAgenda, String idCitasUser, PeluqueroCitaActivity activity) {
        this.kind = 0;
        this.milestoneO = milestoneO;
        this.citaAgenda = citaAgenda;
        this.minutesBefore = minutesBefore;
        this.uid = uid;
        this.urlRefAgenda = urlRefAgenda;
        this.idCitasUser = idCitasUser;
        this.activity = activity;
    }

    public CancelAppointmentTask(ResultLog milestoneO, BookingContext citaCompleta, int minutesBefore, BonosYCitasFragment fragment, String uid, String urlRefAgenda, String idCitasUser) {
        this.kind = 1;
        this.milestoneO = milestoneO;
        this.citaAgenda = citaCompleta;
        this.minutesBefore = minutesBefore;
        this.activity = fragment;
        this.uid = uid;
        this.urlRefAgenda = urlRefAgenda;
        this.idCitasUser = idCitasUser;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Appointment cita = (Appointment) this.citaAgenda;
                PeluqueroCitaActivity agendaActivity = (PeluqueroCitaActivity) this.activity;
                Object data = this.milestoneO.data;
                // If milestoneO.data is not a Date, including null, run does nothing, and the
                // loading dialog is not dismissed in this branch.
                Date serverDate = data instanceof Date ? (Date) data : null;
                if (serverDate != null) {
                    Date citaHoraInicio = cita.getStartDateTime();
                    // The start is moved back by minutesBefore. With a 10:00 start and 120, the
                    // limit is 8:00, so a server date of 8:00 still allows cancelling and 8:01
                    // refuses it.
                    AppUtils.addToDateField(citaHoraInicio, 12, -this.minutesBefore);

                    if (citaHoraInicio.compareTo(serverDate) >= 0) {
                        // The server date, formatted with mode 2, is sent along with the ids, and
                        // DeleteAppointmentResultHandler receives the outcome.
                        FirebaseDatabaseUtil.deleteUserAppointment(
                                this.uid,
                                this.urlRefAgenda,
                                this.idCitasUser,
                                AppUtils.formatDate(serverDate, 2),
                                new DeleteAppointmentResultHandler(agendaActivity, cita));
                    } else {
                        // On refusal, only this branch dismisses the loading dialog before the
                        // warning; NoOpIntHandler2 ignores the button result.
                        agendaActivity.getLoadingDialog().dismiss();

                        String message = "La cancelación solo se permite hasta antes de " + AppHelpers.formatDuration(this.minutesBefore) + " de su inicio.";
                        AppUtils.showAlertDialog(agendaActivity, "⚠️ La cita no puede ser cancelada", message, "Ok", null, Boolean.TRUE, NoOpIntHandler2.INSTANCE);
                    }
                }
                return;
            }
            default: {
                BookingContext citaCompleta = (BookingContext) this.citaAgenda;
                BonosYCitasFragment fragment = (BonosYCitasFragment) this.activity;
                Object data = this.milestoneO.data;
                Date serverDate = data instanceof Date ? (Date) data : null;
                if (serverDate != null) {
                    // The start time comes from the agenda part of BookingContext, and the same
                    // time rule as kind 0 applies.
                    Date citaHoraInicio = citaCompleta.agenda.getStartDateTime();
                    AppUtils.addToDateField(citaHoraInicio, 12, -this.minutesBefore);

                    if (citaHoraInicio.compareTo(serverDate) >= 0) {
                        // hasPendingRequest is set only just before a delete request; a refusal or
                        // a missing date leaves it unchanged.
                        fragment.hasPendingRequest = true;
                        FirebaseDatabaseUtil.deleteUserAppointment(
                                this.uid,
                                this.urlRefAgenda,
                                this.idCitasUser,
                                AppUtils.formatDate(serverDate, 2),
                                new DeleteAppointmentHandler(fragment, citaCompleta));
                    } else {
                        String message = "La cancelación solo se permite hasta antes de " + AppHelpers.formatDuration(this.minutesBefore) + " de su inicio.";
                        BonosYCitasFragment.showAlert(fragment, "⚠️ La cita no puede ser cancelada", message);
                    }
                }
                return;
            }
        }

    }


}
