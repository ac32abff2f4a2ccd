/*
 * Lifecycle callback that Content passes to OnLifecycleEvent, holding the remembered countdown
 * timer. It rejects a null owner or event. On ON_STOP its only use of the timer is getClass(),
 * which throws if the timer is null, and every other event falls through. It always returns Unit.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class LifecycleStopHandler extends Lambda implements Function2 {
    public final ResendCountdownTimer timer;

    @Override
    public final Object invoke(Object o, Object o1) {
        LifecycleOwner owner = (LifecycleOwner) o;
        Lifecycle.Event event = (Lifecycle.Event) o1;
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event) {
            case ON_STOP:
                {
                    timer.getClass();
                    break;
                }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public LifecycleStopHandler(ResendCountdownTimer countdownTimer) {
        super(2);
        timer = countdownTimer;
    }
}
