/*
 * Accepts an appointment when its start date-time is no later than a limit. The limit is the
 * activity's now, moved by minutesAdvanceBlockReservations via AppUtils.addToDateField with field
 * code 12, then passed through AppUtils.normalizeDate in mode 2. It is recomputed on every call.
 */
package evraVik;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.appointments.AppUtils;
import app.booking.Appointment;

import java.util.Date;



/**
     * Acepta citas cuyo inicio no supera el límite calculado a partir de ahora.
     */
    public final class StartDateLimitPredicate extends Lambda<Boolean> implements Function1<Appointment, Boolean> {

        public final PeluqueroCitaActivity activity;

        public StartDateLimitPredicate(PeluqueroCitaActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Boolean invoke(final Appointment it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Date start = it.getStartDateTime();

            // Working on a new Date copied from now means the helper's changes never reach
            // activity.now.
            final Date limitDate = new Date(activity.now.getTime());
            AppUtils.addToDateField(limitDate, 12, activity.agendaData.minutesAdvanceBlockReservations);


            // An equal comparison, 0, is accepted, so a start exactly at the normalized limit
            // passes. A null start date throws NullPointerException.
            return start.compareTo(AppUtils.normalizeDate(limitDate, 2)) <= 0;
        }
    }
