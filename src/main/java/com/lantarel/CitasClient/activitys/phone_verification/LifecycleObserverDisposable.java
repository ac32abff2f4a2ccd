/*
 * Cleanup result of a Compose DisposableEffect that keeps one lifecycle and observer pair, so
 * dispose can detach exactly that observer.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * Removes the observer added by LifecycleObserverEffect when the effect leaves the composition.
 */
public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleObserver observer;

    public LifecycleObserverDisposable(Lifecycle lifecycle, LifecycleObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Without this, the observer would stay registered and keep receiving lifecycle events
        // after its effect is gone.
        this.lifecycle.removeObserver(this.observer);
    }
}
