/*
 * First step in loading the hairdressers for a multiple appointment by chair. It is invoked with
 * the ResultLog of a service-package read and gathers the ids each package names into a shared
 * list. It then starts a one-time query for the salon's hairdressers whose visibility is true. The
 * shared ObjectRef lists pass to HairdresserSnapshotListener, which filters the ids and fetches
 * the profiles. The final callback receives a code 5 result, the unchanged input, or whatever the
 * later steps report.
 */
package app.agenda;

import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.UserProfile2;
import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects the hairdresser ids of the received list and then queries the
 * visibility of the salon's hairdressers.
 */
public final class FetchHairdressersCallback extends Lambda implements Function1 {

    public final Function1<ResultLog, Unit> callback;
    /**
     * Shared with the later steps. Ids are appended here and may repeat across packages; the
     * snapshot listener removes repeats with distinct.
     */
    public final ObjectRef<ArrayList<String>> hairdresserIds;
    public final String salonId;
    /**
     * Filled later by HairdresserSnapshotListener and only passed through here.
     */
    public final ObjectRef<ArrayList<String>> visibleIds;
    /**
     * Receives the downloaded profiles later; it is passed on, not written, here.
     */
    public final ObjectRef<ArrayList<UserProfile2>> appointments;

    public FetchHairdressersCallback(
            StylistListHandler callback, ObjectRef<ArrayList<String>> hairdresserIds,
            String salonId, ObjectRef<ArrayList<String>> visibleIds,
            ObjectRef<ArrayList<UserProfile2>> appointments
    ) {
        super(1);
        this.callback = callback;
        this.hairdresserIds = hairdresserIds;
        this.salonId = salonId;
        this.visibleIds = visibleIds;
        this.appointments = appointments;
    }

    @Override
    public Object invoke(Object milestoneO) {
        ArrayList list = null;
        ResultLog results = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(results, "milestoneO");
        // Code 5 from the package read becomes a code 5 result with a localized message taken from
        // App.instance. If the application instance was never set, this throws instead.
        if (results.result == 5) {
            Function1<ResultLog, Unit> callback = this.callback;
            Object[] formatArgs = new Object[0];
            App app = App.instance;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            String message = app.getString(R.string.LSCA_0001, Arrays.copyOf(formatArgs, formatArgs.length));
            callback.invoke(new ResultLog(null, 5, message, "\uD83D\uDCC4 FirebaseDatabaseUtil fetchHairdressersForMultipleAppointmentByChair:notExist \u26A0\uFE0F"));
        } else {
            Object data = results.data;
            if (data instanceof ArrayList) {
                list = (ArrayList) data;
            }

            // If the data is not an ArrayList, nothing is queried and the result is passed on to
            // the caller.
            if (list != null) {
                Iterator iterator = ((ArrayList<ServicePackage>) list).iterator();

                while (iterator.hasNext()) {
                    ServicePackage serv = (ServicePackage) iterator.next();
                    // The values from durationNames() are appended in order as hairdresser ids for
                    // each package.
                    hairdresserIds.element.addAll(serv.durationNames());
                }

                // Reads hairdressing-salons/<salonId>/hairdressers once, filtered to entries whose
                // visibility child equals true.
                Query query = FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonId).child("hairdressers").orderByChild("visibility").equalTo(true);
                Function1<ResultLog, Unit> listenerCallback = this.callback;
                String operation = "fetchHairdressersForMultipleAppointmentByChair";
                query.addListenerForSingleValueEvent(new HairdresserSnapshotListener(listenerCallback, operation, hairdresserIds, visibleIds, appointments));
            } else {
                // Any other result, for example an error, is forwarded unchanged.
                this.callback.invoke(results);
            }
        }

        return Unit.INSTANCE;
    }

}
