/*
 * Kotlin function object that finishes a voucher status update started from
 * BonosYCitasFragment.onShopSelected. It hides the loading dialog and shows the result's source
 * text in a centred toast.
 */
package com.lantarel.CitasClient.fragments.CitasYBonos;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;
import app.models.Bono;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class DeleteBonoCallback extends Lambda implements Function1 {
    public final BonosYCitasFragment fragment;
    public final Bono bono;

    @Override
    public final Object invoke(Object o) {
        ResultLog result = (ResultLog) o;
        Intrinsics.checkNotNullParameter(result, "milestoneO");
        fragment.getLoadingDialog().hide();
        Toast toast = Toast.makeText(this.fragment.requireActivity(), String.valueOf(result.source), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Only result code 1 changes the list. SameBonoPredicate removes every entry with the same
        // details.id, then the whole list is redrawn because removed positions are not tracked.
        if (result.result == 1) {
            CollectionsKt.removeAll(this.fragment.bonos, new SameBonoPredicate(this.bono));
            RecyclerView targetId = fragment.binding.bonosRecyclerView;
            RecyclerView.Adapter adapter = targetId.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }

    public DeleteBonoCallback(BonosYCitasFragment fragment, Bono bono) {
        super(1);
        this.fragment = fragment;
        this.bono = bono;
    }
}
