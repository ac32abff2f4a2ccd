package com.lantarel.CitasClient.activitys.phone_verification;

import java.util.List;

import app.booking.CountryCode;

/**
 * Restart lambda for CountrySelector. It carries the country list and both change callbacks so the
 * section can be redrawn with the same inputs.
 */
public final class CountrySelectorWrapper extends qf.k_2 implements pf.p_2 {

    public final int changedFlags;

    public final pf.l_2<String, ff.l_2> onCountryChange;

    public final String countryCode;

    public final pf.l_2<String, ff.l_2> onPhoneChange;

    public final List<CountryCode> countries;

    public final PhoneVerificationActivity activity;

    public final String phoneNumber;

    public CountrySelectorWrapper(PhoneVerificationActivity phoneVerificationActivity, String countryCode, String phoneNumber, List<CountryCode> countries, pf.l_2<? super String, ff.l_2> onCountryChange, pf.l_2<? super String, ff.l_2> onPhoneChange, int changedFlags) {
        super(2);
        this.activity = phoneVerificationActivity;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.countries = countries;
        this.onCountryChange = (pf.l_2<String, ff.l_2>) onCountryChange;
        this.onPhoneChange = (pf.l_2<String, ff.l_2>) onPhoneChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is read but ignored.
        h0.i_2 composer = (h0.i_2) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they go through te.w_2.T0.
        PhoneVerificationActivity.CountrySelector(this.activity, this.countryCode, this.phoneNumber, this.countries, this.onCountryChange, this.onPhoneChange, composer, te.w_2.T0(this.changedFlags | 1));
        return ff.l_2.a;
    }
}
