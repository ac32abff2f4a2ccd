/*
 * Adapts the milestone of a phone-number update to a Boolean. The callback gets true when the
 * result equals 1 and false for any other code. It runs on the caller's thread and shows no UI.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.booking.LogEntry;

public final class MilestoneResultConverter extends Lambda implements Function1 {

    public final Function1<Boolean, Unit> callback;

    public MilestoneResultConverter(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry updatePhoneNumberMilestone = (LogEntry) o;
        Intrinsics.checkNotNullParameter(updatePhoneNumberMilestone, "updatePhoneNumberMilestone");
        this.callback.invoke(Boolean.valueOf(updatePhoneNumberMilestone.result == 1));
        return Unit.INSTANCE;
    }
}
