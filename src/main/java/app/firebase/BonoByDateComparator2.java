/*
 * Orders Bono objects by details.expirationDate, oldest first, using compareValues, which places a
 * null date before any non-null one; a non-Bono element throws ClassCastException.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.models.Bono;
import java.util.Comparator;

public final class BonoByDateComparator2<T> implements Comparator<T> {

    @Override
    public final int compare(T arg1, T arg2) {
        Bono tuple1 = (Bono) arg1;
        Bono tuple2 = (Bono) arg2;

        // sort bonos by date
        return ComparisonsKt.compareValues(tuple1.details.expirationDate, tuple2.details.expirationDate);
    }
}
