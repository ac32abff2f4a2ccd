/*
 * Restart lambda for VerificationScreen. Compose keeps it and calls it with a composer when that
 * screen must recompose. It then repeats the call with the activity, country code, phone number,
 * country list and both change callbacks captured when it was built. Because these are captured
 * values, a restart redraws with the arguments of the composition that created this lambda.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import app.booking.CountryCode;

public final class CountrySelectorWrapper extends Lambda implements Function2 {

    /**
     * The $changed flags of the original call. Every restart reuses them.
     */
    public final int changedFlags;

    public final Function1<String, Unit> onCountryChange;

    public final String countryCode;

    public final Function1<String, Unit> onPhoneChange;

    public final List<CountryCode> countries;

    public final PhoneVerificationActivity activity;

    public final String phoneNumber;

    public CountrySelectorWrapper(PhoneVerificationActivity phoneVerificationActivity, String countryCode, String phoneNumber, List<CountryCode> countries, Function1<? super String, Unit> onCountryChange, Function1<? super String, Unit> onPhoneChange, int changedFlags) {
        super(2);
        this.activity = phoneVerificationActivity;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.countries = countries;
        this.onCountryChange = (Function1<String, Unit>) onCountryChange;
        this.onPhoneChange = (Function1<String, Unit>) onPhoneChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The composer comes from the restart. The captured flags, not the second argument, decide
        // the flags passed on.
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they go through updateChangedFlags.
        PhoneVerificationActivity.VerificationScreen(this.activity, this.countryCode, this.phoneNumber, this.countries, this.onCountryChange, this.onPhoneChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
