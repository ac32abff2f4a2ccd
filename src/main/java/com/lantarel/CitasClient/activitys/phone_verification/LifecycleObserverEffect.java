/*
 * Body of the DisposableEffect set up by OnLifecycleEvent. Each run reads the owner from
 * ownerState, attaches a LifecycleOwnerObserver built on eventState to that owner's lifecycle, and
 * returns a LifecycleObserverDisposable holding that lifecycle and observer for Compose to dispose
 * later. Because the observer keeps the State and not a bare callback, later onEvent values are
 * picked up without registering again.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;


public final class LifecycleObserverEffect extends Lambda implements Function1 {
    public final State<LifecycleOwner> ownerState;
    public final State<Function2<LifecycleOwner, Lifecycle.Event, Unit>> eventState;

    public LifecycleObserverEffect(State owner, State onEvent) {
        super(1);
        ownerState = owner;
        eventState = onEvent;
    }

    @Override
    public final Object invoke(Object o) {
        // The receiver must be the DisposableEffectScope; a null one throws before anything is
        // registered.
        Intrinsics.checkNotNullParameter((DisposableEffectScope) o, "$this$DisposableEffect");
        Lifecycle lifecycle = ownerState.getValue().getLifecycle();
        LifecycleOwnerObserver observer = new LifecycleOwnerObserver(eventState);
        lifecycle.addObserver(observer);
        return new LifecycleObserverDisposable(lifecycle, observer);
    }
}
