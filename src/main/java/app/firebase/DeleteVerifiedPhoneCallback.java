/*
 * Success continuation for deleting a verified phone: whatever value arrives is ignored, and
 * status 1 with a fixed success log text goes to the stored callback through
 * MiscHelpers.emitEvent.
 */
package app.firebase;

import app.agenda.MiscHelpers;
import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteVerifiedPhoneCallback extends Lambda implements Function1 {
    public final Function1<LogEntry, Unit> callback;

    @Override
    public final Object invoke(Object value) {
        MiscHelpers.emitEvent(1, null, "FirebaseFirestoreUtil deleteVerifiedPhone:successful \ud83d\udc4d", this.callback);
        return Unit.INSTANCE;
    }

    public DeleteVerifiedPhoneCallback(Function1 deleter) {
        super(1);
        this.callback = deleter;
    }
}
