/*
 * Handles the outcome of adding a verified phone. A milestone result of 1 starts a database update
 * that marks the number as verified for the given uid. Any other result reports false to the
 * callback straight away. The update's own milestone goes to PhoneUpdateCallback, which wraps a
 * MilestoneResultConverter around the same callback.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firebase.FirebaseDatabaseUtil;
import app.booking.LogEntry;
import app.booking.PhoneNumber;

public final class AddVerifiedPhoneHandler extends Lambda implements Function1 {

    public final PhoneNumber phone;

    public final String uid;

    public final Function1<Boolean, Unit> callback;

    public AddVerifiedPhoneHandler(PhoneNumber phoneNumber, String uid, VerificationResultHandler2 onVerifiedCallback) {
        super(1);
        this.phone = phoneNumber;
        this.uid = uid;
        this.callback = onVerifiedCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry addVerifiedPhoneMilestone = (LogEntry) obj;
        String paramName = "addVerifiedPhoneMilestone";
        Intrinsics.checkNotNullParameter(addVerifiedPhoneMilestone, paramName);
        if (addVerifiedPhoneMilestone.result == 1) {
            // Also store the number as verified on the user's record
            MilestoneResultConverter converter = new MilestoneResultConverter(this.callback);
            // Boolean.TRUE is passed both to the update and to PhoneUpdateCallback. The converter
            // gives true only when the update's result equals 1.
            FirebaseDatabaseUtil.updatePhoneNumber(this.uid, this.phone, Boolean.TRUE, new PhoneUpdateCallback(converter, this.phone, Boolean.TRUE));
        } else {
            // When the add fails, the database is never touched.
            this.callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
