package com.lantarel.CitasClient.activitys.multiple_appointment;

import app.booking.Appointment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches the entries of the slot grid that are not free slots and belong to another user, so
 * that "only available appointments" hides them.
 */
public final class ForeignConfirmedFilter extends Lambda<Boolean> implements Function1<Appointment, Boolean> {
    public final AgendaMultipleActivity activity;

    public ForeignConfirmedFilter(AgendaMultipleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Boolean invoke(Appointment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.type != 2 && !Intrinsics.areEqual(it.userUid, activity.userId);
    }
}
