/*
 * Orders appointments by getStartTime using Kotlin's compareValues, which places a null before any
 * non-null value. Both arguments are cast to Appointment, so any other type throws
 * ClassCastException.
 */
package evraVik;

import kotlin.comparisons.ComparisonsKt;

import app.booking.Appointment;


import java.util.Comparator;

    public final class AppointmentEndComparator<T> implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return ComparisonsKt.compareValues(
                    ((Appointment) o1).getStartTime(),
                    ((Appointment) o2).getStartTime());
        }
    }
