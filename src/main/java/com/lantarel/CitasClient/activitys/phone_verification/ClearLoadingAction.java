package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;

/**
 * Turns the loading flag off. SetLoadingAction is its counterpart.
 */
public final class ClearLoadingAction extends qf.k_2 implements pf.a_2 {

    public final m1_2<Boolean> loadingState;

    public ClearLoadingAction(m1_2<Boolean> mutableState) {
        super(0);
        this.loadingState = mutableState;
    }

    @Override
    public final Object I() {
        loadingState.setValue(Boolean.FALSE);
        return ff.l_2.a;
    }
}
