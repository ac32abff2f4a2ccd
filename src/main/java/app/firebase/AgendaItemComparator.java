/*
 * Orders ServicePackage items by ascending position using Kotlin compareValues, which places a
 * null position before any non-null one; elements of any other type fail the casts with
 * ClassCastException.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.booking.ServicePackage;

import java.util.Comparator;

public final class AgendaItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ServicePackage servicePackage = (ServicePackage) obj;
        ServicePackage servicePackage2 = (ServicePackage) obj2;
        return ComparisonsKt.compareValues(servicePackage.position, servicePackage2.position);
    }
}
