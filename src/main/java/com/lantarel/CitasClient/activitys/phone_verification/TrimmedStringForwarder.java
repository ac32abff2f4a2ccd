package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;
import app.appointments.AppUtils;

/**
 * Same cleaning as TrimmedStringHandler. The state and the callback both get the cleaned text.
 */
public final class TrimmedStringForwarder extends qf.k_2 implements pf.l_2 {

    public final pf.l_2<String, ff.l_2> callback;

    public final m1_2<String> textState;

    public TrimmedStringForwarder(pf.l_2<? super String, ff.l_2> callback, m1_2<String> mutableState) {
        super(1);
        this.callback = (pf.l_2<String, ff.l_2>) callback;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        qf.j_2.f(it, "it");
        this.textState.setValue(yf.k_2.A1(AppUtils.removeWhitespace(it)).toString());
        this.callback.invoke(yf.k_2.A1(AppUtils.removeWhitespace(it)).toString());
        return ff.l_2.a;
    }
}
