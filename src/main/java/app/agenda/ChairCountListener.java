/*
 * Turns a one-time Firebase read of the salon's chair count into a ResultLog passed to the
 * callback. The callback gets code 1 with the count, code 5 when the node is absent, or code 3
 * when the read is cancelled.
 */
package app.agenda;

import app.booking.ResultLog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the number of chairs of the salon.
 */
public final class ChairCountListener implements ValueEventListener {

    /**
     * Gets one ResultLog per event, except when the stored value is not a number, which produces
     * none.
     */
    public final Function1<ResultLog, Unit> callback;

    public ChairCountListener(
            Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object data = snapshot.getValue();
            // Firebase returns whole numbers as Long, so the value goes through Number and
            // intValue; for example, a stored 4 yields 4. A value that is not a number returns
            // here without calling back.
            Number number = (data instanceof Number) ? (Number) data : null;
            if (number == null) return;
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
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Code 3 carries the database error message, appended after the log prefix.
        this.callback.invoke(new ResultLog(
                null, 3, null,
                SharedHelpers.concatWithChar(
                        "\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchNumberOfChairs", ":Error \u274C Error: "
                ).append(error.getMessage()).toString()
        ));
    }

}
