package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;
import app.appointments.AppUtils;

/**
 * Cleans text input before storing it.
 */
public final class TrimmedStringHandler extends qf.k_2 implements pf.l_2 {

    public final pf.l_2<String, ff.l_2> callback;

    public final m1_2<String> textState;

    public TrimmedStringHandler(pf.l_2<? super String, ff.l_2> callback, m1_2<String> mutableState) {
        super(1);
        this.callback = (pf.l_2<String, ff.l_2>) callback;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        qf.j_2.f(it, "it");
        // The state and the callback get the same cleaned string, computed twice from the raw
        // input. The stored and forwarded values never differ.
        this.textState.setValue(yf.k_2.A1(AppUtils.removeWhitespace(it)).toString());
        this.callback.invoke(yf.k_2.A1(AppUtils.removeWhitespace(it)).toString());
        return ff.l_2.a;
    }
}
