package com.lantarel.CitasClient.activitys.agenda;

import ae.c_2;

import app.booking.CategoryTag;

import java.util.Comparator;

public final class PeluqueroCitaCompareTagsByPosition<T> implements Comparator {
    /**
     * Orders by position only; an argument that is not a CategoryTag throws ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b) {
        return c_2.k(((CategoryTag) a).position, ((CategoryTag) b).position);
    }
}
