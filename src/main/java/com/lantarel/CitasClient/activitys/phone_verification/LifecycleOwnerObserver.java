package com.lantarel.CitasClient.activitys.phone_verification;

import h0.c3_2;

/**
 * Lifecycle observer that passes every event to whatever callback eventState holds at that moment.
 */
final class LifecycleOwnerObserver implements androidx.lifecycle.n {
    public final c3_2<pf.p_2<androidx.lifecycle.p_2, androidx.lifecycle.i_2.a_2, ff.l_2>> eventState;

    public LifecycleOwnerObserver(c3_2<? extends pf.p_2<? super androidx.lifecycle.p_2, ? super androidx.lifecycle.i_2.a_2, ff.l_2>> state) {
        eventState = (c3_2<pf.p_2<androidx.lifecycle.p_2, androidx.lifecycle.i_2.a_2, ff.l_2>>) (c3_2) state;
    }

    @Override
    public final void e(androidx.lifecycle.p_2 owner, androidx.lifecycle.i_2.a_2 event) {
        // The state is read on each event, so swapping the callback needs no new registration.
        eventState.getValue().invoke(owner, event);
    }
}
