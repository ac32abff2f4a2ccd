/*
 * Takes the result of the salon's multiple-appointment book properties read and keeps it on the
 * activity as booking options. It then starts a single-value read of the same book's common
 * services. That result goes to AppointmentsLoadHandler through CommonServicesListener.
 */
package agenda;

import com.google.firebase.database.FirebaseDatabase;

import app.booking.BookingSettings;
import app.booking.ResultLog;
import app.firebase.CommonServicesListener;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CommonServicesLoader extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneOFPAM");
        AgendaMultipleActivity agendaMultipleActivity = this.activity;
        Object obj2 = resultLog.data;
        // Data that is null or not BookingSettings leaves a new BookingSettings in place, so
        // bookingOptions is non-null once this step ends.
        agendaMultipleActivity.bookingOptions = (BookingSettings) (obj2 instanceof BookingSettings ? obj2 : null);
        if (agendaMultipleActivity.bookingOptions == null) {
            agendaMultipleActivity.bookingOptions = new BookingSettings();
        }
        String str = String.valueOf(this.activity.salonId);
        AppointmentsLoadHandler commonServicesResultHandler = new AppointmentsLoadHandler(this.activity);
        // A new empty list holder is made on each call and passed to the listener together with
        // the handler.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = new ArrayList();
        FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(str).child("multiple_appointment_book").child("common_services").addListenerForSingleValueEvent(new CommonServicesListener(commonServicesResultHandler, objectRef));
        return Unit.INSTANCE;
    }

    public CommonServicesLoader(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }
}
