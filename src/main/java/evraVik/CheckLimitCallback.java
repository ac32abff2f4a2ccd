package evraVik;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.firebase.FirebaseDatabaseUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * First step of the booking check: reads whether limits are enabled, then requests the limit
 * status and passes everything to IxriDorCheck.
 */
public final class CheckLimitCallback extends Lambda implements Function1 {
    private final String peluqueriaId;
    private final PeluqueroCitaActivity activity;
    private final String uidPeluquero;

    private final Barbershop repository;

    private final Integer limit;

    private final Appointment data;

    private final ProfileName retryAction;

    public CheckLimitCallback(String peluqueriaId, PeluqueroCitaActivity peluqueroCitaActivity, String str, Barbershop barbershop, Integer num, Appointment appointment, ProfileName bestMatch) {
        super(1);
        this.peluqueriaId = peluqueriaId;
        this.activity = peluqueroCitaActivity;
        this.uidPeluquero = str;
        this.repository = barbershop;
        this.limit = num;
        this.data = appointment;
        this.retryAction = bestMatch;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        // A missing or non-Boolean payload becomes null, which IxriDorCheck does not
        // treat as FALSE, so the limit-reached alert is skipped.
        Boolean limitEnabled = milestone.data instanceof Boolean ? ((Boolean) milestone.data) : null;
        // activity.now is read when the callback fires, not when this object was built.
        FirebaseDatabaseUtil.fetchFutureAppointments(this.peluqueriaId, this.activity.now, this.uidPeluquero, this.repository.getAvailableHairdressers(), new IxriDorCheck(limitEnabled, this.activity, this.limit, this.data, this.retryAction));
        return Unit.INSTANCE;
    }
}
