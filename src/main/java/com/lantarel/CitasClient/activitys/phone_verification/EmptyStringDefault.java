package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Supplies the initial value of a text field by passing an empty string to mutableStateOf.
 */
public final class EmptyStringDefault extends Lambda implements Function0 {

    public static final EmptyStringDefault INSTANCE = new EmptyStringDefault();

    public EmptyStringDefault() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
