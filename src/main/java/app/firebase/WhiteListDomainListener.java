package app.firebase;

import app.agenda.SharedHelpers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;


import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports whether domain is allowed: code 1 when exists() is true, 5 when false, 3 on error. The result
 * value is always null, so only the code carries the answer.
 */
public final class WhiteListDomainListener implements ValueEventListener {

    public final String domain;

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Function1<ResultLog, Unit> callback;
        ResultLog resultLog;
        // Only exists() is checked. The snapshot value itself is never read.
        if (dataSnapshot.exists()) {
            callback = completion;
            resultLog = new ResultLog(null, 1, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":successful \ud83d\udc4d -> el dominio ").append(domain).append(" está permitido").toString());
        } else {
            callback = completion;
            resultLog = new ResultLog(null, 5, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":notExist \u26a0\ufe0f -> el dominio ").append(domain).append(" no está permitido").toString());
        }

        callback.invoke(resultLog);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // error.getMessage() is appended after the fixed text.
        completion.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":error \u274c\ufe0f -> error al descargar white_list_domains => -> Error: ").append(error.getMessage()).toString()));
    }

    public WhiteListDomainListener(String domain, Function1 completion) {
        super();
        this.completion = completion;
        this.domain = domain;
    }
}
