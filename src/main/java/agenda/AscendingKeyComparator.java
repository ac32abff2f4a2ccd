/*
 * Orders Appointment objects by start time, earliest first; compareValues sorts a null start time
 * before any non-null one.
 */
package agenda;

import app.booking.Appointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AscendingKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Appointment) t).getStartTime(), ((Appointment) t2).getStartTime());
    }
}
