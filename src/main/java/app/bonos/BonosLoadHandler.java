/*
 * Handles the result of loading the user's vouchers. It logs the ResultLog, then hides the
 * vouchers section when result is 5. When data is an ArrayList, it stores that list in the
 * fragment's bonos, shows the section, and installs a new BonoAdapter that uses the fragment's
 * startDate as the reference date. Any other data leaves the previous list and adapter as they
 * were.
 */
package app.bonos;

import android.content.Context;
import android.util.Log;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.booking.ResultLog;

import app.ui.BonosBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class BonosLoadHandler extends Lambda implements Function1 {
    public final BonosYCitasFragment fragment;

    public BonosLoadHandler(BonosYCitasFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object listOrNull;
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        BonosYCitasFragment bonosYCitasFragment = this.fragment;
        Log.d(bonosYCitasFragment.TAG, milestoneO.logText);
        // This runs before the list check, so a result of 5 that still carries an ArrayList ends
        // with the section visible again.
        if (milestoneO.result == 5) {
            BonosBinding bonosBinding = this.fragment.binding;
            Intrinsics.checkNotNull(bonosBinding);
            bonosBinding.bonosView.setVisibility(View.GONE);
        }
        // A null or non-list data value makes listOrNull null, which skips the update below.
        boolean isList = milestoneO.data instanceof ArrayList;
        Object data = milestoneO.data;
        if (isList) {
            listOrNull = (ArrayList) data;
        } else {
            listOrNull = null;
        }
        ArrayList arrayList = (ArrayList) listOrNull;
        if (arrayList != null) {
            BonosYCitasFragment owner = this.fragment;
            owner.getClass();
            // The list is stored even when no adapter can be built because the fragment has no
            // context.
            owner.bonos = arrayList;
            BonosBinding containerBinding = this.fragment.binding;
            Intrinsics.checkNotNull(containerBinding);
            containerBinding.bonosView.setVisibility(View.VISIBLE);
            Context context = this.fragment.getContext();
            // getContext returns null once the fragment is detached; in that case no adapter is
            // set, and the section stays visible with its earlier adapter.
            if (context != null) {
                BonosYCitasFragment adapterOwner = this.fragment;
                BonosBinding listBinding = adapterOwner.binding;
                Intrinsics.checkNotNull(listBinding);
                listBinding.bonosRecyclerView.setAdapter(new BonoAdapter(adapterOwner.startDate, context, adapterOwner.bonos, adapterOwner));
            }
        }
        return Unit.INSTANCE;
    }
}
