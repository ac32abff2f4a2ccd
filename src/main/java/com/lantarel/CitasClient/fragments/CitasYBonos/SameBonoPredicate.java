package com.lantarel.CitasClient.fragments.CitasYBonos;

import app.vouchers.Bono;

import pf.l_2;

import qf.j_2;
import qf.k_2;

/**
 * Matches bonos on details.id rather than on the Bono object itself.
 */
public final class SameBonoPredicate extends k_2 implements l_2 {
    public final Bono bono;

    @Override
    public final Object invoke(Object o) {
        Bono it = (Bono) o;
        j_2.f(it, "it");
        return j_2.a(it.details.id, this.bono.details.id);
    }

    public SameBonoPredicate(Bono bono) {
        super(1);
        this.bono = bono;
    }
}
