/*
 * Orders Service objects by ascending position through Kotlin compareValues; elements of any other
 * type fail the casts with ClassCastException.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.booking.Service;

import java.util.Comparator;

public final class ServiceComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Service service = (Service) obj;
        Service service2 = (Service) obj2;
        return ComparisonsKt.compareValues(service.position, service2.position);
    }
}
