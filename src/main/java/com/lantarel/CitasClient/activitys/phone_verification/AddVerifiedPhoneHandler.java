package com.lantarel.CitasClient.activitys.phone_verification;

import app.firebase.UserRepository;
import n6.PhoneUpdateCallback;
import app.booking.LogEntry;
import app.booking.PhoneNumber;

/**
 * Second step after a verified phone is added. Success leads to a user-record update; failure
 * reports false straight away.
 */
public final class AddVerifiedPhoneHandler extends qf.k_2 implements pf.l_2 {

    public final PhoneNumber phone;

    public final String uid;

    public final pf.l_2<Boolean, ff.l_2> callback;

    public AddVerifiedPhoneHandler(PhoneNumber phoneNumber, String uid, OnVerifiedCallback onVerifiedCallback) {
        super(1);
        this.phone = phoneNumber;
        this.uid = uid;
        this.callback = onVerifiedCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry addVerifiedPhoneMilestone = (LogEntry) obj;
        String paramName = "addVerifiedPhoneMilestone";
        qf.j_2.f(addVerifiedPhoneMilestone, paramName);
        if (addVerifiedPhoneMilestone.result == 1) {
            // Also store the number as verified on the user's record
            MilestoneResultConverter converter = new MilestoneResultConverter(this.callback);
            // The callback gets the outcome of this update, not of the earlier milestone.
            UserRepository.updatePhoneNumber(this.uid, this.phone, Boolean.TRUE, new PhoneUpdateCallback(converter, this.phone, Boolean.TRUE));
        } else {
            // The user record is not touched when the first step fails.
            this.callback.invoke(Boolean.FALSE);
        }
        return ff.l_2.a;
    }
}
