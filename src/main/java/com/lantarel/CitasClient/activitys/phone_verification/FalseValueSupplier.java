/*
 * Initial-value factory for a Boolean Compose state. Each invoke returns a new MutableState that
 * starts at false. Under structuralEqualityPolicy, writing an equal value, such as false again,
 * counts as no change.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds no state, so one shared INSTANCE passes false to mutableStateOf.
 */
public final class FalseValueSupplier extends Lambda implements Function0 {

    public static final FalseValueSupplier INSTANCE = new FalseValueSupplier();

    public FalseValueSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
