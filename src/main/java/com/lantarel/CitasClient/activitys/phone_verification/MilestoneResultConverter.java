package com.lantarel.CitasClient.activitys.phone_verification;

import app.booking.LogEntry;

/**
 * Maps a milestone to a boolean. Only a result of exactly 1 becomes true; every other value
 * becomes false.
 */
public final class MilestoneResultConverter extends qf.k_2 implements pf.l_2 {

    public final pf.l_2<Boolean, ff.l_2> callback;

    public MilestoneResultConverter(pf.l_2<? super Boolean, ff.l_2> callback) {
        super(1);
        this.callback = (pf.l_2<Boolean, ff.l_2>) callback;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry updatePhoneNumberMilestone = (LogEntry) o;
        qf.j_2.f(updatePhoneNumberMilestone, "updatePhoneNumberMilestone");
        this.callback.invoke(Boolean.valueOf(updatePhoneNumberMilestone.result == 1));
        return ff.l_2.a;
    }
}
