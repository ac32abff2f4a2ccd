package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import ff.l_2;

import h0.i_2;

import pf.p_2;

import qf.k_2;

import te.w_2;

/**
 * Runs AlertContent again with the stored flags and bit 0 set, so flags 0 becomes 1 and 6 becomes
 * 7; the second argument is read but not used.
 */
public final class IxriDorContentWrapper extends k_2 implements p_2 {
    public final IxriDorAlertActivity activity;
    public final int flags;

    public IxriDorContentWrapper(IxriDorAlertActivity ixriDorAlertActivity, int i) {
        super(2);
        this.activity = ixriDorAlertActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        IxriDorAlertActivity.AlertContent(this.activity, (i_2) obj, w_2.T0(this.flags | 1));
        return l_2.a;
    }
}
