/*
 * Sorts appointments by start time via compareValues, with null start times first. Each argument
 * is cast to Appointment, so a foreign object throws ClassCastException.
 */
package evraVik;

import kotlin.comparisons.ComparisonsKt;

import app.booking.Appointment;


import java.util.Comparator;

    public final class AppointmentStartComparator<T> implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return ComparisonsKt.compareValues(
                    ((Appointment) o1).getStartTime(),
                    ((Appointment) o2).getStartTime());
        }
    }
