/*
 * Supplies a new Compose state holding false, with structural equality. Content seeds the success
 * dialog flag with it, so that dialog starts hidden.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class SuccessFlagProvider extends Lambda implements Function0 {
    public static final SuccessFlagProvider INSTANCE = new SuccessFlagProvider();

    public SuccessFlagProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
