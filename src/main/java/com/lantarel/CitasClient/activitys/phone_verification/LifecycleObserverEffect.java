package com.lantarel.CitasClient.activitys.phone_verification;

import h0.c3_2;
import h0.m1_2;

/**
 * Adds a LifecycleOwnerObserver to the current owner's lifecycle. It returns an object holding
 * that same lifecycle and observer for disposal.
 */
public final class LifecycleObserverEffect extends qf.k_2 implements pf.l_2 {
    public final c3_2<androidx.lifecycle.p_2> ownerState;
    public final c3_2<pf.p_2<androidx.lifecycle.p_2, androidx.lifecycle.i_2.a_2, ff.l_2>> eventState;

    public LifecycleObserverEffect(m1_2 owner, m1_2 onEvent) {
        super(1);
        ownerState = owner;
        eventState = onEvent;
    }

    @Override
    public final Object invoke(Object o) {
        qf.j_2.f((h0.u0_2) o, "$this$DisposableEffect");
        // ownerState must hold a lifecycle owner when the effect runs.
        androidx.lifecycle.q_2 lifecycle = ((androidx.lifecycle.p_2) ownerState.getValue()).M();
        LifecycleOwnerObserver observer = new LifecycleOwnerObserver(eventState);
        lifecycle.a(observer);
        return new LifecycleObserverDisposable(lifecycle, observer);
    }
}
