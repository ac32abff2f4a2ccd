/*
 * Success continuation for adding a verified phone: it ignores the value it receives and hands
 * status 1 with a fixed success log text to the stored callback through MiscHelpers.emitEvent.
 */
package app.firebase;

import app.agenda.MiscHelpers;
import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddVerifiedPhoneCallback extends Lambda implements Function1 {
    public final Function1<LogEntry, Unit> callback;

    @Override
    public final Object invoke(Object value) {
        MiscHelpers.emitEvent(1, null, "FirebaseFirestoreUtil addVerifiedPhone:successful \ud83d\udc4d", this.callback);
        return Unit.INSTANCE;
    }

    public AddVerifiedPhoneCallback(Function1 handler) {
        super(1);
        this.callback = handler;
    }
}
