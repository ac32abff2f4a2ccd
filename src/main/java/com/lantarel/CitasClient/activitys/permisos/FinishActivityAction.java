package com.lantarel.CitasClient.activitys.permisos;

import ff.l_2;

import qf.k_2;

/**
 * Primary button action. It closes the screen without requesting anything.
 */
public final class FinishActivityAction extends k_2 implements pf.a_2 {

    public final PermissionInformationActivity activity;

    public FinishActivityAction(PermissionInformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object I() {
        this.activity.finish();
        return l_2.a;
    }
}
