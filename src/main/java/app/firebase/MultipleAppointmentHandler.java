package app.firebase;

import agenda.AppointmentsListHandler;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.UserProfile2;
import com.lantarel.CitasClient.App;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs after the service-package fetch. On status 5 it passes a localized message on. Otherwise it
 * gathers hairdresser ids from the packages and reads the salon's hairdressers.
 */
public final class MultipleAppointmentHandler extends qf.k_2 implements pf.l_2 {
    public final qf.z_2<ArrayList<UserProfile2>> hairdresserData;
    public final qf.z_2<ArrayList<String>> hairdresserIds;
    public final qf.z_2<ArrayList<String>> foundIds;
    public final pf.l_2<ResultLog, ff.l_2> onResult;
    public final String salonId;

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        qf.j_2.f(resultLog, "milestoneO");
        if (resultLog.status == 5) {
            Object[] formatArgs = new Object[0];
            App app = App.instance;
            // App.instance must be set before this runs; otherwise this throws.
            if (app == null) {
                qf.j_2.l("instance");
                throw null;
            }
            String message = androidx.activity.result.c_2.g(formatArgs, formatArgs.length, app, com.lantarel.CitasClient.R.string.LSCA_0001, "App.instance.getString(stringRes, *formatArgs)");
            this.onResult.invoke(new ResultLog(null, 5, message, "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdressersForMultipleAppointment:notExist \u26a0\ufe0f"));
        } else {
            Object data = resultLog.data;
            ArrayList arrayList = data instanceof ArrayList ? (ArrayList) data : null;
            // If data is not an ArrayList, no read starts and onResult is not called.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Ids from every package are appended in order, so the same id can be added
                    // more than once.
                    this.hairdresserIds.a.addAll(((ServicePackage) it.next()).getDurationNames());
                }
                // BarberListListener reports through the same onResult, using its own tag.
                qb.h_2.a().d("hairdressing-salons").j(this.salonId).j("hairdressers").d("visibility").c().b(new BarberListListener(this.onResult, "fetchHairdressersForMultipleAppointment", this.hairdresserIds, this.foundIds, this.hairdresserData));
            }
        }
        return ff.l_2.a;
    }

    public MultipleAppointmentHandler(AppointmentsListHandler appointmentsListHandler, qf.z_2<ArrayList<String>> hairdresserIds, String salonId, qf.z_2<ArrayList<String>> foundIds, qf.z_2<ArrayList<UserProfile2>> hairdresserData) {
        super(1);
        this.onResult = appointmentsListHandler;
        this.hairdresserIds = hairdresserIds;
        this.salonId = salonId;
        this.foundIds = foundIds;
        this.hairdresserData = hairdresserData;
    }
}
