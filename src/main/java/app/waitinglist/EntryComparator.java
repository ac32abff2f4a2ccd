package app.waitinglist;

import java.util.Comparator;

import app.model.WaitingListEntry;

/**
 * Compares entries by sortKey. Any argument that is not a WaitingListEntry throws
 * ClassCastException.
 */
public final class EntryComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ae.c_2.k(((WaitingListEntry) obj).sortKey, ((WaitingListEntry) obj2).sortKey);
    }
}
