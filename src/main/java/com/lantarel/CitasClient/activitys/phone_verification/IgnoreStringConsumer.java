/*
 * No-op string callback for places that require one. It checks that the argument is non-null,
 * throwing if it is null, and otherwise discards it. One INSTANCE is shared because it holds no
 * state.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreStringConsumer extends Lambda implements Function1 {

    public static final IgnoreStringConsumer INSTANCE = new IgnoreStringConsumer();

    public IgnoreStringConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((String) o, "it");
        return Unit.INSTANCE;
    }
}
