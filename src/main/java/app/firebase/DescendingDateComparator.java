/*
 * Orders AppointmentUserTuple items by appointment date, newest first, by passing the arguments to
 * compareValues in reverse. With an earlier item a and a later item b, compare(a, b) is positive,
 * so b sorts first.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.booking.AppointmentUserTuple;
import java.util.Comparator;

public final class DescendingDateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T arg1, T arg2) {

        AppointmentUserTuple pair1 = (AppointmentUserTuple) arg2;
        AppointmentUserTuple pair2 = (AppointmentUserTuple) arg1;
        // arguments are swapped, so the order is by date descending

        return ComparisonsKt.compareValues(pair1.appointment.getDate(), pair2.appointment.getDate());
    }

}
