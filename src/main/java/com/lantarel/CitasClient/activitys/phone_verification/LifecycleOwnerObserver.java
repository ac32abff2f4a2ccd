/*
 * Bridges Android lifecycle callbacks to Compose. Each onStateChanged reads the current function
 * out of eventState and calls it with the owner and event, so the target can change without
 * replacing the observer. The constructor only narrows the wildcard type by casting.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;


final class LifecycleOwnerObserver implements LifecycleEventObserver {
    public final State<Function2<LifecycleOwner, Lifecycle.Event, Unit>> eventState;

    public LifecycleOwnerObserver(State<? extends Function2<? super LifecycleOwner, ? super Lifecycle.Event, Unit>> state) {
        eventState = (State<Function2<LifecycleOwner, Lifecycle.Event, Unit>>) (State) state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        eventState.getValue().invoke(owner, event);
    }
}
