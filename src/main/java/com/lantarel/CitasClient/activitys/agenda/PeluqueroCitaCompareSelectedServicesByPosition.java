/*
 * Orders Service objects ascending by position through Kotlin compareValues, which ranks null
 * below any value.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.comparisons.ComparisonsKt;


import app.booking.Service;

import java.util.Comparator;

public final class PeluqueroCitaCompareSelectedServicesByPosition<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be Service instances; anything else throws ClassCastException.
        return ComparisonsKt.compareValues(((Service) a).position, ((Service) b).position);
    }
}
