package app.firebase;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import h0.a3_2;

public final class SecurityRestrictionListener implements qb.s_2 {
    public final pf.l_2<LogEntry, ff.l_2> callback;

    public SecurityRestrictionListener(SecurityRestrictionCompletion completion) {
        this.callback = completion;
    }

    @Override // qb.s_2
    public final void c(qb.a_2 databaseError) {
        qf.j_2.f(databaseError, "error");
        // A read failure reports result 3 with the error's text in the log and no user message.
        this.callback.invoke(new LogEntry(3, null, SharedHelpers.concatWithChar(
                        "\ud83d\udcc4 FirebaseDatabaseUtil",
                        ' ',
                        "fetchIfUserCanAvoidSecurityRestriction",
                        ":error \u274c Error: ").append(databaseError.b).toString()
        ));
    }

    @Override // qb.s_2
    public final void a(a3_2 dataSnapshot) {
        LogEntry logEntry;
        qf.j_2.f(dataSnapshot, "dataSnapshot");
        // An existing node means this uid may skip the security restrictions.
        if (dataSnapshot.h()) {
            logEntry = new LogEntry(1, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchIfUserCanAvoidSecurityRestriction:successful \ud83d\udc4d este uid se puede saltar las restricciones de seguridad.");
        } else {
            // Absence gives result 5 rather than 3, so callers can tell a missing entry from a
            // failed read.
            logEntry = new LogEntry(5, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchIfUserCanAvoidSecurityRestriction:notExist \u26a0\ufe0f este uid no se puede saltar las restricciones de seguridad.");
        }
        this.callback.invoke(logEntry);
    }
}
