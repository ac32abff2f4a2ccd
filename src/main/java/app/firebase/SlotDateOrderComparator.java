/*
 * Sorts Bono objects by details.expirationDate from earliest to latest, with compareValues ranking
 * a null date ahead of every non-null date.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.models.Bono;
import java.util.Comparator;

public final class SlotDateOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int result = ComparisonsKt.compareValues(((Bono) first).details.expirationDate, ((Bono) second).details.expirationDate);
        return result;
    }
}
