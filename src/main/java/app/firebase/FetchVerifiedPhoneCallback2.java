/*
 * Success continuation for a Firestore document read, checking whether the document's msisdn field
 * matches a given phone number. A match sends status 1 through MiscHelpers.emitEvent. Any other
 * outcome builds a status 5 LogEntry and passes it straight to the callback, so the caller
 * receives one of these two statuses.
 */
package app.firebase;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FetchVerifiedPhoneCallback2 extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Function1<LogEntry, Unit> target;
        LogEntry entry;
        DocumentSnapshot snapshot = (DocumentSnapshot)value;
        String phoneDB = null;

        // A null snapshot, a missing document, a null data map or a non-String msisdn all fall
        // through to the status 5 path below.
        if (snapshot != null && snapshot.exists()) {
            Map<String, Object> data = snapshot.getData();
            if (data != null) {
                Object storedPhone = data.get("msisdn");
                if (storedPhone instanceof String) {
                    phoneDB = (String) storedPhone;
                }
            }

            // compares both numbers without whitespace
            if (phoneDB != null && Intrinsics.areEqual(StringsKt.trim(AppUtils.removeWhitespace(phoneDB)).toString(), StringsKt.trim(AppUtils.removeWhitespace(phoneNumber)).toString())) {
                MiscHelpers.emitEvent(1, null, "FirebaseFirestoreUtil fetchVerifiedPhone:successful \ud83d\udc4d", this.callback);
                return Unit.INSTANCE;
            }
        }

        target = this.callback;
        // Also reached when the document exists but holds a different number after whitespace is
        // removed.
        entry = new LogEntry(5, null, "FirebaseFirestoreUtil fetchVerifiedPhone:notExist \u26a0\ufe0f");
        target.invoke(entry);
        return Unit.INSTANCE;
    }

    public final String phoneNumber;
    public final Function1<LogEntry, Unit> callback;

    public FetchVerifiedPhoneCallback2(String phoneNumber, Function1 callback) {
        super(1);
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }
}
