/*
 * Accepts an appointment when its end date-time is at or before a limit. The limit is the
 * activity's now, shifted by minutesAdvanceBlockReservations through AppUtils.addToDateField with
 * field code 12, then normalized by AppUtils.normalizeDate in mode 2. The limit is rebuilt on
 * every call.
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
     * Acepta citas cuyo fin no supera el límite calculado a partir de ahora.
     */
    public final class EndDateLimitPredicate extends Lambda<Boolean> implements Function1<Appointment, Boolean> {

        public final PeluqueroCitaActivity activity;

        public EndDateLimitPredicate(PeluqueroCitaActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Boolean invoke(final Appointment it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Date end = it.getEndDateTime();

            // A fresh Date copied from now is passed to the helper, so whatever addToDateField
            // does to it leaves activity.now unchanged.
            final Date limitDate = new Date(activity.now.getTime());
            AppUtils.addToDateField(limitDate, 12, activity.agendaData.minutesAdvanceBlockReservations);


            // compareTo returning 0 still counts, so an end exactly equal to the normalized limit
            // is accepted. A null end date throws NullPointerException.
            return end.compareTo(AppUtils.normalizeDate(limitDate, 2)) <= 0;
        }
    }
