package app.agenda;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.FetchAvailabilityCallback;
import app.booking.ResultLog;
import ff.Unit;
import pf.Function1;
import qf.Intrinsics;

/**
 * Reads the number of chairs of the salon.
 */
public final class ChairCountListener implements qb.s_2 {

    public final Function1<ResultLog, Unit> callback;

    public ChairCountListener(
            FetchAvailabilityCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(h0.a3_2 snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.h()) {
            Object data = snapshot.j();
            Number number = (data instanceof Number) ? (Number) data : null;
            // A value that is not a number returns without calling the callback, so the caller
            // never hears back.
            if (number == null) return;
            // intValue truncates, so a stored 3 gives 3 and a stored 2.7 gives 2.
            this.callback.invoke(new ResultLog(
                    number.intValue(), 1, null,
                    "\uD83D\uDCC4 FirebaseDatabaseUtil fetchNumberOfChairs:successful \uD83D\uDC4D ")
            );
        } else MiscHelpers.emitValueEvent(
                null, 5, null,
                "\uD83D\uDCC4 FirebaseDatabaseUtil fetchNumberOfChairs:notExist \u26A0\uFE0F",
                this.callback
        );
    }

    @Override
    public void c(qb.a_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A read error is reported as result 3, with the error's text added to the log message.
        this.callback.invoke(new ResultLog(
                null, 3, null,
                SharedHelpers.concatWithChar(
                        "\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchNumberOfChairs", ":Error \u274C Error: "
                ).append(error.b).toString()
        ));
    }

}
