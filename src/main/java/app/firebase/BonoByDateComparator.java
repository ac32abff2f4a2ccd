package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.models.Bono;
import java.util.Comparator;

/**
 * Orders {@link Bono} objects by their expiry date, ascending.
 */
public final class BonoByDateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T arg1, T arg2) {
        // Every element must be a Bono. Anything else fails with ClassCastException before dates
        // are compared.
        Bono tuple1 = (Bono) arg1;
        Bono tuple2 = (Bono) arg2;

        // sort bonos by date
        return ComparisonsKt.compareValues(tuple1.details.expirationDate, tuple2.details.expirationDate);
    }
}
