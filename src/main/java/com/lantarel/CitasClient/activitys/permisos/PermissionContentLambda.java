package com.lantarel.CitasClient.activitys.permisos;

import ff.l_2;

import h0.f0_2;
import h0.i_2;

import pf.p_2;

import qf.k_2;
import qf.z_2;

/**
 * message.a and note.a are read each time this runs, not when it is constructed.
 */
public final class PermissionContentLambda extends k_2 implements p_2 {
    public final PermissionInformationActivity activity;
    public final z_2<String> message;
    public final z_2<String> note;
    public final c1.c_2 icon;

    public PermissionContentLambda(PermissionInformationActivity activity,
                                   z_2<String> message,
                                   z_2<String> note,
                                   c1.c_2 icon) {
        super(2);
        this.activity = activity;
        this.message = message;
        this.note = note;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2)composerArg;
        int changed = ((Number)changedArg).intValue();
        if ((changed & 0xb) == 2 && composer.s()) {
            composer.w();
        } else {
            f0_2.b themeKey = f0_2.a_5;
            // The message text fills the title slot and the note fills the message slot. 262144 is
            // bit 18, outside all five parameter fields, so every argument gets compared.
            PermissionInformationActivity.PermissionInformationScreen(
                    this.activity,
                    (String)this.message.a,
                    (String)this.note.a,
                    this.icon,
                    new FinishActivityAction(this.activity),
                    new RequestPhonePermissionAction(this.activity),
                    composer,
                    262144
            );
        }

        return l_2.a;
    }
}
