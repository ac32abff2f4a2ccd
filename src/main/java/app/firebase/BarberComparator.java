/*
 * Orders PositionHairdresserTuple objects by their position field via Kotlin's compareValues,
 * which ranks a null value before any non-null one.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.booking.PositionHairdresserTuple;

public final class BarberComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((PositionHairdresserTuple) obj).position, ((PositionHairdresserTuple) obj2).position);
    }
}
