/*
 * Orders CategoryTag objects ascending by position through compareValues, which places null before
 * any value.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.comparisons.ComparisonsKt;


import app.booking.CategoryTag;

import java.util.Comparator;

public final class PeluqueroCitaCompareTagsByPosition<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // The casts require both arguments to be CategoryTag.
        return ComparisonsKt.compareValues(((CategoryTag) a).position, ((CategoryTag) b).position);
    }
}
