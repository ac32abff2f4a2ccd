/*
 * Callback that takes a ResultLog and, when its data is a PhoneContact, saves that contact's
 * country code and number as the phone of the user identified by uid. It passes Boolean.TRUE to
 * the update and discards that update's outcome through IgnoreResultHandler.INSTANCE.
 */
package app.callbacks;

import app.booking.PhoneContact;
import app.booking.PhoneNumber;
import app.booking.ResultLog;
import app.firebase.FirebaseDatabaseUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class SignUpDataHandler extends Lambda implements Function1 {

    public final String uid;

    public SignUpDataHandler(String uid) {

        super(1);
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object param) {
        ResultLog milestoneO = (ResultLog) param;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");

        Object data = milestoneO.data;
        PhoneContact phoneContact = null;

        // Any other data, including null, leaves the user untouched. The ResultLog's result code
        // is never checked.
        if (data instanceof PhoneContact) {

                phoneContact = (PhoneContact)data;
        }

        if (phoneContact != null) {

            FirebaseDatabaseUtil.updatePhoneNumber(this.uid, new PhoneNumber(phoneContact.countryCode, phoneContact.phoneNumber, null), Boolean.TRUE, IgnoreResultHandler.INSTANCE);
        }

        return Unit.INSTANCE;
    }
}
