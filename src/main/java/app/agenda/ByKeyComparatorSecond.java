package app.agenda;

import app.booking.Appointment;

import java.util.Comparator;

/**
 * Compares two Appointment objects by their start time field.
 */
public final class ByKeyComparatorSecond<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ae.c_2.k(((Appointment) a).getStartTime(), ((Appointment) b).getStartTime());
    }
}
