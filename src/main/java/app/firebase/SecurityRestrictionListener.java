/*
 * Answers, from a single read of a node, whether a user may skip the security restrictions. Each
 * event sends exactly one LogEntry to the callback: result 1 when the node exists, 5 when it does
 * not and 3 when the read is cancelled.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;

public final class SecurityRestrictionListener implements ValueEventListener {
    public final Function1<LogEntry, Unit> callback;

    public SecurityRestrictionListener(Function1 completion) {
        this.callback = completion;
    }

    @Override 
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "error");
        // The database error's message is appended after the method-name prefix, and result 3 lets
        // the caller tell a failed read apart from an absent node, which gives 5.
        this.callback.invoke(new LogEntry(3, null, SharedHelpers.concatWithChar(
                        "\ud83d\udcc4 FirebaseDatabaseUtil",
                        ' ',
                        "fetchIfUserCanAvoidSecurityRestriction",
                        ":error \u274c Error: ").append(databaseError.getMessage()).toString()
        ));
    }

    @Override 
    public final void onDataChange(DataSnapshot dataSnapshot) {
        LogEntry logEntry;
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // An existing node means this uid may skip the security restrictions.
        if (dataSnapshot.exists()) {
            // Any stored value, even false, counts as permission, because only exists() is tested
            // and the value is never read.
            logEntry = new LogEntry(1, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchIfUserCanAvoidSecurityRestriction:successful \ud83d\udc4d este uid se puede saltar las restricciones de seguridad.");
        } else {
            logEntry = new LogEntry(5, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchIfUserCanAvoidSecurityRestriction:notExist \u26a0\ufe0f este uid no se puede saltar las restricciones de seguridad.");
        }
        this.callback.invoke(logEntry);
    }
}
