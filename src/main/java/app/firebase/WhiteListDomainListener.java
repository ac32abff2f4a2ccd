package app.firebase;

import h0.a3_2;

import app.account.WhiteListDomainCallback;
import app.agenda.StringHelpers;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports whether domain is allowed: code 1 when h() is true, 5 when false, 3 on error. The result
 * value is always null, so only the code carries the answer.
 */
public final class WhiteListDomainListener implements qb.s_2 {

    public final String domain;

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final void a(a3_2 dataSnapshot) {
        Function1<ResultLog, Unit> callback;
        ResultLog resultLog;
        // Only h() is checked. The snapshot value itself is never read.
        if (dataSnapshot.h()) {
            callback = completion;
            resultLog = new ResultLog(null, 1, null, android.support.v4.media.b_2.k(StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":successful \ud83d\udc4d -> el dominio "), domain, " está permitido"));
        } else {
            callback = completion;
            resultLog = new ResultLog(null, 5, null, android.support.v4.media.b_2.k(StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":notExist \u26a0\ufe0f -> el dominio "), domain, " no está permitido"));
        }

        callback.invoke(resultLog);
    }

    @Override
    public final void c(qb.a_2 error) {
        // error.b is appended after the fixed text.
        completion.invoke(new ResultLog(null, 3, null, StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchWhiteListDomain", ":error \u274c\ufe0f -> error al descargar white_list_domains => -> Error: ").append(error.b).toString()));
    }

    public WhiteListDomainListener(String domain, WhiteListDomainCallback completion) {
        super();
        this.completion = completion;
        this.domain = domain;
    }
}
