/*
 * Orders WaitingListDocumentDTO values by their date field, ascending, and compareValues puts a
 * null date before any non-null one. Both fetch listeners use it to sort the collected documents
 * in place.
 */
package app.waitinglist;

import app.dto.WaitingListDocumentDTO;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WaitingListEntryComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((WaitingListDocumentDTO) t1).date, ((WaitingListDocumentDTO) t2).date);
    }
}
