/*
 * Continues a multiple-appointment lookup once the selected service packages have been fetched. A
 * code 5 result is replaced by a message built from an app string resource, keeping code 5. For an
 * ArrayList result, each package's durationNames() are collected into hairdresserIds. The salon's
 * visible hairdressers are then queried with BarberListListener, which matches them against those
 * ids. Any other result is forwarded unchanged to onResult.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.UserProfile2;
import com.lantarel.CitasClient.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MultipleAppointmentHandler extends Lambda implements Function1 {
    public final Ref.ObjectRef<ArrayList<UserProfile2>> hairdresserData;
    /**
     * Ids gathered from every package; repeats across packages are allowed here and are removed by
     * BarberListListener's distinct pass.
     */
    public final Ref.ObjectRef<ArrayList<String>> hairdresserIds;
    public final Ref.ObjectRef<ArrayList<String>> foundIds;
    public final Function1<ResultLog, Unit> onResult;
    public final String salonId;

    @Override // Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        // Only code 5 is rewritten; every other code goes on to the data check below.
        if (resultLog.result == 5) {
            Object[] formatArgs = new Object[0];
            App app = App.instance;
            // The App singleton must be initialised before this runs; otherwise the Kotlin helper
            // throws UninitializedPropertyAccessException, and the following throw is never
            // reached.
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            String message = app.getString(com.lantarel.CitasClient.R.string.LSCA_0001, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(message, "App.instance.getString(stringRes, *formatArgs)");
            this.onResult.invoke(new ResultLog(null, 5, message, "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdressersForMultipleAppointment:notExist \u26a0\ufe0f"));
        } else {
            Object data = resultLog.data;
            ArrayList arrayList = data instanceof ArrayList ? (ArrayList) data : null;
            // If data is not an ArrayList, no read starts and the result is passed on to onResult.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each element is cast to ServicePackage, so a list holding any other type
                    // throws ClassCastException here.
                    this.hairdresserIds.element.addAll(((ServicePackage) it.next()).durationNames());
                }
                // Reads hairdressing-salons/<salonId>/hairdressers, limited to children whose
                // visibility equals true, so a hairdresser outside that set is never a candidate
                // even when a package lists their id.
                FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(this.salonId).child("hairdressers").orderByChild("visibility").equalTo(true).addListenerForSingleValueEvent(new BarberListListener(this.onResult, "fetchHairdressersForMultipleAppointment", this.hairdresserIds, this.foundIds, this.hairdresserData));
            } else {
                this.onResult.invoke(resultLog);
            }
        }
        return Unit.INSTANCE;
    }

    public MultipleAppointmentHandler(Function1 appointmentsListHandler, Ref.ObjectRef<ArrayList<String>> hairdresserIds, String salonId, Ref.ObjectRef<ArrayList<String>> foundIds, Ref.ObjectRef<ArrayList<UserProfile2>> hairdresserData) {
        super(1);
        this.onResult = appointmentsListHandler;
        this.hairdresserIds = hairdresserIds;
        this.salonId = salonId;
        this.foundIds = foundIds;
        this.hairdresserData = hairdresserData;
    }
}
