/*
 * Ignores its argument and always emits a code 1 ResultLog with a user-facing message and a log
 * text through completion, so it reports nothing except success.
 */
package app.firebase;

import app.agenda.MiscHelpers;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatusBonoCallback extends Lambda implements Function1 {

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final Object invoke(Object p1) {
        MiscHelpers.emitValueEvent(null, 1, "\ud83d\udc4d El estado del bono cambió correctamente", "FirebaseFirestoreUtil updateStatusBono:successful \ud83d\udc4d se ha actualizado el bono", completion);
        return Unit.INSTANCE;
    }

    public StatusBonoCallback(Function1 completion) {
        super(1);
        this.completion = completion;
    }
}
