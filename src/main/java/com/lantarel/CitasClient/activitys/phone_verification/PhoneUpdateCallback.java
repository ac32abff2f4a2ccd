package com.lantarel.CitasClient.activitys.phone_verification;

import app.booking.LogEntry;
import app.booking.PhoneNumber;
import app.prefs.UserSharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion of the phone write (users/uid/phone): once it is saved, the cached user gets the same
 * phone and verified flag; the result is then passed on to completion.
 */
public final class PhoneUpdateCallback extends Lambda<Unit> implements Function1<LogEntry, Unit> {
    public final Function1<LogEntry, Unit> completion;
    public final PhoneNumber phone;
    public final Boolean verified;

    public PhoneUpdateCallback(Function1<? super LogEntry, Unit> completion, PhoneNumber phone, Boolean verified) {
        super(1);
        this.completion = (Function1<LogEntry, Unit>) completion;
        this.phone = phone;
        this.verified = verified;
    }

    @Override
    public Unit invoke(LogEntry result) {
        if (result.result == 1) {
            var user = UserSharedPreferences.getUser();
            if (user != null) {
                if (verified != null) {
                    phone.verified = verified;
                }
                user.phone = phone;
                UserSharedPreferences.setUser(user);
            }
        }
        completion.invoke(result);
        return Unit.INSTANCE;
    }
}
