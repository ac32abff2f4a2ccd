/*
 * Handles the ResultLog for a Bono action. It hides the loading dialog and shows the source text
 * in a centered long toast. When result is 1 it drops from activity.services every bono whose
 * voucher has the same hairdresser uid as this bono, then refreshes the bonos list.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;

import app.ui.AgendaBinding;




import app.models.Bono;
import android.view.Gravity;

public final class PeluqueroCitaMilestoneRefreshH extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    public final Bono bono;

    @Override
    public final Object invoke(Object param1) {
        ResultLog milestoneO = (ResultLog) param1;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        this.activity.getLoadingDialog().dismiss();
        PeluqueroCitaActivity context = this.activity;
        // The text null is shown when source is null.
        String msg = String.valueOf(milestoneO.source);
        Intrinsics.checkNotNullParameter(context, "context");
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        if (milestoneO.result == 1) {
            // Because the test compares hairdresser uids, all of that stylist's bonos go,
            // including this one.
            CollectionsKt.removeAll(this.activity.services, new PeluqueroCitaSameStylistPredicate(bono));
            AgendaBinding binding = this.activity.binding;
            if (binding == null) {
                // Reading binding before the activity assigns it throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = binding.bonosAgendaRecyclerView.getAdapter();
            // A missing adapter skips only the redraw; services has already been changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            PeluqueroCitaActivity.hideEmptyState(this.activity, false);
        }

        return Unit.INSTANCE;
    }

    public PeluqueroCitaMilestoneRefreshH(PeluqueroCitaActivity activity, Bono bono) {
        super(1);
        this.activity = activity;
        this.bono = bono;
    }
}
