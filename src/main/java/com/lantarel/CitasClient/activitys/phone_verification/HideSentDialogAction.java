package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;

/**
 * Dismiss handler for the "SMS on its way" dialog. It only sets the state to false.
 */
public final class HideSentDialogAction extends qf.k_2 implements pf.a_2 {
    public final m1_2<Boolean> state;

    @Override
    public final Object I() {
        m1_2<Boolean> dialogState = state;
        int stable = PhoneVerificationActivity.DEFAULT_VALUE;
        dialogState.setValue(Boolean.FALSE);
        return ff.l_2.a;
    }

    public HideSentDialogAction(m1_2<Boolean> dialogState) {
        super(0);
        state = dialogState;
    }
}
