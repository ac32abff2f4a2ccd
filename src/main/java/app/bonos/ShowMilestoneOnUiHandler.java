package app.bonos;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.firebase.FirebaseDatabaseUtil;
import app.booking.BookingContext;
import app.booking.ResultLog;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On the UI thread, since this callback may arrive on another thread, checks the cancellation
 * window against the server date in the ResultLog, then cancels the appointment or refuses.
 */
public final class ShowMilestoneOnUiHandler extends Lambda implements Function1 {
    public final String body;
    public final BookingContext booking;
    public final int index;
    public final String statusAgenda;
    public final String title;
    public final BonosYCitasFragment fragment;

    public ShowMilestoneOnUiHandler(BonosYCitasFragment fragment, BookingContext booking, int index, String title, String body, String statusAgenda) {
        super(1);
        this.fragment = fragment;
        this.booking = booking;
        this.index = index;
        this.title = title;
        this.body = body;
        this.statusAgenda = statusAgenda;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        this.fragment.requireActivity().runOnUiThread(() -> {
            Object data = milestoneO.data;
            // Without a server date nothing happens at all.
            Date serverDate = data instanceof Date ? (Date) data : null;
            if (serverDate != null) {
                Date citaHoraInicio = this.booking.agenda.getStartDateTime();
                // The cancellation deadline is the start minus index minutes. For example, a start
                // of 18:00 with 120 gives 16:00. A server time of 16:00 is still allowed; 16:01 is
                // refused.
                AppUtils.addToDateField(citaHoraInicio, 12, -this.index);

                if (citaHoraInicio.compareTo(serverDate) >= 0) {
                    // The flag is set before the request is sent, so it is already true while the
                    // delete is in flight.
                    this.fragment.hasPendingRequest = true;
                    FirebaseDatabaseUtil.deleteUserAppointment(
                            this.title,
                            this.body,
                            this.statusAgenda,
                            AppUtils.formatDate(serverDate, 2),
                            new DeleteAppointmentHandler(this.fragment, this.booking));
                } else {
                    String message = "La cancelación solo se permite hasta antes de " + AppHelpers.formatDuration(this.index) + " de su inicio.";
                    BonosYCitasFragment.showAlert(this.fragment, "⚠️ La cita no puede ser cancelada", message);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
