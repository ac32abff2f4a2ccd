package app.firebase;

import android.util.Log;
import app.agenda.SharedHelpers;
import app.booking.ResultLog;

// Continues saving an appointment once the preceding check has reported its result.
public final class SaveAppointmentCallback extends qf.k_2 implements pf.l_2 {
    public final pf.l_2<ResultLog, ff.l_2> completion;
    public final String salonId;
    public final String clientId;
    public final String date;
    public final String time;
    public final String service;

    public SaveAppointmentCallback(String salonId, String clientId, String date, String time, String service, pf.l_2 completion) {
        super(1);
        this.completion = completion;
        this.salonId = salonId;
        this.clientId = clientId;
        this.date = date;
        this.time = time;
        this.service = service;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        // Every incoming result is logged at debug level before its code is checked.
        qf.j_2.f(milestoneO, "milestoneO");
        ResultLog resultLog = (ResultLog) milestoneO;
        Log.d("\ud83d\udcc4 FirebaseDatabaseUtil", resultLog.logText);
        int result = resultLog.result;
        // A result of 3 is forwarded as 3 with a null source and the incoming log text appended.
        if (result == 3) {
            pf.l_2<ResultLog, ff.l_2> completion = this.completion;
            completion.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar(
                            "\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchIfPossibleSaveAppointment",
                            ":Error \u274c  ").append(resultLog.logText).toString()
            ));
        } else if (result == 2) {
            pf.l_2<ResultLog, ff.l_2> completion2 = this.completion;
            // Result 2 is also reported as result 3, but it keeps the incoming source.
            completion2.invoke(new ResultLog(null, 3, resultLog.source, SharedHelpers.concatWithChar(
                            "\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchIfPossibleSaveAppointment",
                            ":Error \u274c  ").append(resultLog.logText).toString()
            ));
        } else {
            // Any other result reads the salon's node under "hairdressing-salons".
            // AgendaSnapshotListener receives the same completion and reports the final outcome.
            qb.h_2.a().d("hairdressing-salons").j(this.salonId).b(new AgendaSnapshotListener("fetchIfPossibleSaveAppointment", this.salonId, this.clientId, this.date, this.time, this.service, this.completion));
        }
        return ff.l_2.a;
    }
}
