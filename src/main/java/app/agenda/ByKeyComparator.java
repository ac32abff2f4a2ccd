package app.agenda;

import app.booking.Appointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares two Appointment objects by their start time field.
 */
public final class ByKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Appointment) a).getStartTime(), ((Appointment) b).getStartTime());
    }
}
