package com.lantarel.CitasClient.activitys.agenda;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;

import app.ui.AgendaBinding;

import gf.n;

import pf.l_2;

import qf.j_2;
import qf.k_2;

import schedule.Bono;

public final class PeluqueroCitaMilestoneRefreshH extends k_2 implements l_2 {
    public final PeluqueroCitaActivity activity;
    public final Bono bono;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        j_2.f(milestoneO, "milestoneO");
        this.activity.getLoadingDialog().dismiss();
        PeluqueroCitaActivity context = this.activity;
        // The long, centred toast shows the source for every result, success or not; a null source
        // prints as "null".
        String msg = String.valueOf(milestoneO.source);
        j_2.f(context, "context");
        Toast toast = Toast.makeText(context, msg, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
        // Only result 1 refreshes: the services are filtered against this bono's barber, the list
        // redrawn, then upCityId runs.
        if (milestoneO.result == 1) {
            n.h1(this.activity.services, new PeluqueroCitaSameStylistPredicate(bono));
            AgendaBinding binding = this.activity.binding;
            // This branch never continues past the throw, so the code below always has a binding.
            if (binding == null) {
                j_2.l("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.c();
            }
            PeluqueroCitaActivity.upCityId(this.activity, false);
        }

        return ff.l_2.a;
    }

    public PeluqueroCitaMilestoneRefreshH(PeluqueroCitaActivity activity, Bono bono) {
        super(1);
        this.activity = activity;
        this.bono = bono;
    }
}
