/*
 * Checks whether an email appears in a Realtime Database snapshot of blocked emails, and reports
 * the outcome to a callback as a ResultLog. onDataChange reads the snapshot as a Map whose values
 * are blocked addresses, compares each value with the stored email and picks a status. onCancelled
 * reports a read failure with status 3. The email and callback are fixed at construction, so an
 * instance checks one email.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;


import java.util.Iterator;
import java.util.Map;

import app.agenda.SharedHelpers;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BlackListEmailListener implements ValueEventListener {

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        Object value = dataSnapshot.getValue();
        Map blackList;
        // Any value that is not a Map, including a missing node (which the Realtime Database
        // returns as null), is treated as an empty blacklist.
        if (value instanceof Map) {
            blackList = (Map)value;
        } else {
            blackList = null;
        }

        ResultLog result;

        // No blacklist means the email is allowed, so this reports status 5 with no user message.
        if (blackList == null) {
            result = new ResultLog(null, 5, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchBlackListEmails", ":successful \ud83d\udc4d -> el email -> ").append(this.email).append(" est\u00e1 permitido ").toString());
            this.callback.invoke(result);
        } else {
            boolean blocked = false;
            Iterator iterator = blackList.entrySet().iterator();

            // Every entry is visited with no early exit. Keys are ignored and non-String values
            // are skipped. Both sides are trimmed before an exact, case-sensitive comparison, so a
            // stored value with trailing spaces still matches, while a difference in letter case
            // does not.
            while(iterator.hasNext()) {
                Map.Entry entryBlackList = (Map.Entry)iterator.next();
                Object entryValue = entryBlackList.getValue();
                String blockedEmail;

                if (entryValue instanceof String) {
                    blockedEmail = (String) entryValue;
                } else {
                    blockedEmail = null;
                }


                if (blockedEmail != null && Intrinsics.areEqual(StringsKt.trim(blockedEmail).toString(), StringsKt.trim(this.email).toString())) {
                    blocked = true;
                }

            }

            // A match gives status 1 together with the user-facing contact message. No match gives
            // status 5, the same status as the empty case, although here a user message is also
            // set.
            if (blocked) {
                result = new ResultLog(null, 1, "Error, por favor contacta por Instagram con @estudio_demo o por correo a contacto@estudio.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchBlackListEmails", ":successful \ud83d\udc4d\ufe0f -> el email ").append(this.email).append(" no est\u00e1 permitido").toString());
                this.callback.invoke(result);
            } else {
                result = new ResultLog(null, 5, "Error, por favor contacta por Instagram con @estudio_demo o por correo a contacto@estudio.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchBlackListEmails", ":notExist \u26a0\ufe0f -> -> el email ").append(this.email).append(" est\u00e1 permitido ").toString());
                this.callback.invoke(result);
            }

        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // A cancelled or denied read reports status 3, with the database error message appended to
        // the log text.
        Intrinsics.checkNotNullParameter(error, "error");
        ResultLog resultLog = new ResultLog(null, 3, "Error, por favor contacta por Instagram con @estudio_demo o por correo a contacto@estudio.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar(
                "\ud83d\udcc4 FirebaseDatabaseUtil",
                ' ',
                "fetchBlackListEmails",
                ":error \u274c\ufe0f -> error al descargar black_list_emails -> Error: ").append(error.getMessage()).toString());
        this.callback.invoke(resultLog);
    }

    /**
     * Receives one ResultLog from each onDataChange or onCancelled call.
     */
    public final Function1<ResultLog, Unit> callback;
    public final String email;

    public BlackListEmailListener(String email, Function1 callback) {
        this.callback = callback;
        this.email = email;
    }
}
