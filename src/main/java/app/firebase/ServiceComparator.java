package app.firebase;

import app.booking.Service;

import java.util.Comparator;

/**
 * Orders Service items by position. Any other element type fails the cast.
 */
public final class ServiceComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Service service = (Service) obj;
        Service service2 = (Service) obj2;
        return ae.c_2.k(service.position, service2.position);
    }
}
