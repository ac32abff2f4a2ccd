package com.lantarel.CitasClient.activitys.agenda;

import pf.l_2;

import qf.j_2;
import qf.k_2;

import schedule.Bono;

public final class PeluqueroCitaSameStylistFilter extends k_2 implements l_2 {
    public final Bono cita;

    @Override
    public final Object invoke(Object param1) {
        // True when this item's barber equals the captured cita's barber; both serviceItems must
        // be non-null.
        Bono it = (Bono) param1;
        j_2.f(it, "it");
        return j_2.a(it.serviceItem.barber, this.cita.serviceItem.barber);
    }

    public PeluqueroCitaSameStylistFilter(Bono cita) {
        super(1);
        this.cita = cita;
    }
}
