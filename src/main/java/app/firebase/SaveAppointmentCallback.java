/*
 * Receives the ResultLog of an earlier step and logs its text. It then either ends the save by
 * passing an error ResultLog to completion, or goes on by reading the salon's node under
 * hairdressing-salons once. In that case it hands every stored field, with the completion, to
 * AgendaSnapshotListener.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;
import app.agenda.SharedHelpers;
import app.booking.ResultLog;

// Continues saving an appointment once the preceding check has reported its result.
public final class SaveAppointmentCallback extends Lambda implements Function1 {
    /**
     * Receives the outcome of the save: here when the earlier step failed, or later from
     * AgendaSnapshotListener.
     */
    public final Function1<ResultLog, Unit> completion;
    public final String salonId;
    public final String clientId;
    public final String date;
    public final String time;
    public final String service;

    public SaveAppointmentCallback(String salonId, String clientId, String date, String time, String service, Function1 completion) {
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
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        ResultLog resultLog = (ResultLog) milestoneO;
        Log.d("\ud83d\udcc4 FirebaseDatabaseUtil", resultLog.logText);
        int result = resultLog.result;
        // Results 3 and 2 both end the save with result 3. Result 2 keeps the incoming source,
        // while result 3 passes null. In both cases the incoming logText is appended after the
        // fetchIfPossibleSaveAppointment error prefix.
        if (result == 3) {
            Function1<ResultLog, Unit> completion = this.completion;
            completion.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar(
                            "\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchIfPossibleSaveAppointment",
                            ":Error \u274c  ").append(resultLog.logText).toString()
            ));
        } else if (result == 2) {
            Function1<ResultLog, Unit> completion2 = this.completion;
            completion2.invoke(new ResultLog(null, 3, resultLog.source, SharedHelpers.concatWithChar(
                            "\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchIfPossibleSaveAppointment",
                            ":Error \u274c  ").append(resultLog.logText).toString()
            ));
        } else {
            // Every other result, including 0, 1 or any unexpected value, lets the save go on. The
            // listener gets all five strings and the completion, so it continues on its own.
            FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(this.salonId).addListenerForSingleValueEvent(new AgendaSnapshotListener("fetchIfPossibleSaveAppointment", this.salonId, this.clientId, this.date, this.time, this.service, this.completion));
        }
        return Unit.INSTANCE;
    }
}
