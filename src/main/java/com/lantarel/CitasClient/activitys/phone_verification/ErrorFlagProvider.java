/*
 * Supplies a new Compose state holding false, with structural equality. Content uses it to seed
 * the flag that drives LoadingIndicator, so the indicator starts hidden.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class ErrorFlagProvider extends Lambda implements Function0 {
    public static final ErrorFlagProvider INSTANCE = new ErrorFlagProvider();

    public ErrorFlagProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
