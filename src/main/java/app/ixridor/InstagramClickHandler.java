package app.ixridor;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import ff.l_2;

import links.ExternalLinks;

import pf.a_2;

import qf.k_2;

/**
 * Instagram button action; it keeps the alert activity so the profile link opens from that screen.
 */
public final class InstagramClickHandler extends k_2 implements a_2 {
    public final IxriDorAlertActivity activity;

    public InstagramClickHandler(IxriDorAlertActivity ixriDorAlertActivity) {
        super(0);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Object I() {
        ExternalLinks.openInstagram(this.activity, "sampleshop");
        return l_2.a;
    }
}
