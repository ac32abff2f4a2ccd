package app.bonos;

import evraVik.CancelAppointmentTask;

import app.booking.BookingContext;
import app.booking.ResultLog;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a ResultLog to CancelAppointmentTask on the UI thread, since this callback may arrive
 * on another thread. All constructor values are passed through unchanged.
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
        Intrinsics.f(milestoneO, "milestoneO");
        this.fragment.W().runOnUiThread(new CancelAppointmentTask(milestoneO, this.booking, this.index, this.fragment, this.title, this.body, this.statusAgenda));
        return Unit.INSTANCE;
    }
}
