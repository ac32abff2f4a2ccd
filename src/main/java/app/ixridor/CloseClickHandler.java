package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import ff.l_2;

import pf.a_2;

import qf.k_2;

/**
 * Back button action; finishing the activity closes the alert, which the other two buttons leave
 * open.
 */
public final class CloseClickHandler extends k_2 implements a_2 {
    public final IxriDorAlertActivity activity;

    public CloseClickHandler(IxriDorAlertActivity ixriDorAlertActivity) {
        super(0);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Object I() {
        this.activity.finish();
        return l_2.a;
    }
}
