/*
 * Orders BusinessEntry objects by name through Kotlin compareValues, using the names' natural
 * order and placing a null name before any non-null one.
 */
package app.firebase;

import kotlin.comparisons.ComparisonsKt;

import app.business.BusinessEntry;

import java.util.Comparator;

public final class BusinessKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        BusinessEntry businessEntry = (BusinessEntry) obj;
        BusinessEntry businessEntry2 = (BusinessEntry) obj2;
        return ComparisonsKt.compareValues(businessEntry.name, businessEntry2.name);
    }
}
