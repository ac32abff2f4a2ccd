/*
 * Runs when the premium-flag result arrives and fetches the user's future appointments, handing
 * them to IxriDorHandler together with the flag, the ixriDor limit, the chosen appointment and the
 * schedule. All fields are captured at construction and passed through unchanged.
 */
package agenda;

import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.firebase.FirebaseDatabaseUtil;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * First step of the booking chain: its result feeds IxriDorHandler, which feeds
 * MilestoneResultHandler.
 */
public final class BookingSubmitHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;
    public final Barbershop barberShop;
    public final Appointment citaSelected;
    public final String dateFirebase;
    /**
     * Appointment limit compared with numRealCitas in IxriDorHandler; null disables that check.
     */
    public final Integer ixriDor;
    public final ProfileName schedule;
    /**
     * User id for the future appointments query.
     */
    public final String uid;

    public BookingSubmitHandler(String str, AgendaMultipleActivity agendaMultipleActivity, String str2, Barbershop barbershop, Integer num, Appointment appointment, ProfileName profileName) {
        super(1);
        this.uid = str;
        this.activity = agendaMultipleActivity;
        this.dateFirebase = str2;
        this.barberShop = barbershop;
        this.ixriDor = num;
        this.citaSelected = appointment;
        this.schedule = profileName;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        // Only the data field is read here; the result code and log text of this step are not
        // checked.
        Object obj2 = milestoneO.data;
        // Data that is a Boolean becomes the premium flag; any other value gives null, which
        // IxriDorHandler does not treat as non-premium.
        FirebaseDatabaseUtil.fetchFutureAppointments(this.uid, this.activity.currentServerDate, this.dateFirebase, this.barberShop.getAvailableHairdressers(), new IxriDorHandler(obj2 instanceof Boolean ? (Boolean) obj2 : null, this.activity, this.ixriDor, this.citaSelected, this.schedule));
        return Unit.INSTANCE;
    }
}
