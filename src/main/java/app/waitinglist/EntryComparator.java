package app.waitinglist;

import java.util.Comparator;

import app.dto.WaitingListDocumentDTO;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compares entries by date. Any argument that is not a WaitingListDocumentDTO throws
 * ClassCastException.
 */
public final class EntryComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((WaitingListDocumentDTO) obj).date, ((WaitingListDocumentDTO) obj2).date);
    }
}
