package com.lantarel.CitasClient.activitys.multiple_appointment;

import app.booking.Appointment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches the free slots that start before the current server time, so that "only available
 * appointments" hides the slots of today that have already begun.
 */
public final class OwnAppointmentFilter extends Lambda<Boolean> implements Function1<Appointment, Boolean> {
    public final AgendaMultipleActivity activity;

    public OwnAppointmentFilter(AgendaMultipleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Boolean invoke(Appointment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.type == 2 && it.getStartDateTime().before(activity.currentServerDate);
    }
}
