/*
 * Orders hairdresser tuples by their profile's username using compareValues, which places null
 * usernames before any non-null one.
 */
package app.firebase;

import java.util.Comparator;

import app.booking.PositionHairdresserTuple;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((PositionHairdresserTuple)o1).hairdresser.username, ((PositionHairdresserTuple)o2).hairdresser.username);
    }
}
