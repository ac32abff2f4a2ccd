package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The value is captured at construction. Each call passes that same string to mutableStateOf.
 */
public final class ValueStringProvider extends Lambda implements Function0 {

    public final String value;

    public ValueStringProvider(String value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(this.value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
