/*
 * Result callback for the penalties request: it takes a ResultLog, closes the loading dialog, and
 * turns list data into the screen's adapter over the activity's own penalties list.
 */
package com.lantarel.CitasClient.activitys;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.booking.AppointmentUserTuple;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the user's penalties for the salon. A list fills the screen's list; any other result
 * only hides the loading dialog.
 */
public final class PenaltiesLoadedCallback extends Lambda implements Function1 {
    public final PenaltiesOfUserActivity activity;

    public PenaltiesLoadedCallback(PenaltiesOfUserActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestone = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        // Done before the data is examined, so the dialog closes for every result, including
        // errors and null data.
        this.activity.loadingDialogView.hide();
        Object data = milestone.data;
        if (data instanceof ArrayList) {
            // addAll appends to the activity's existing list instead of replacing it, and the new
            // adapter is built over that same list object.
            this.activity.penalties.addAll((ArrayList<AppointmentUserTuple>) data);
            this.activity.binding.penaltiesRecyclerView.setAdapter(this.activity.new PenaltiesAdapter(this.activity.penalties));
        }
        return Unit.INSTANCE;
    }
}
