/*
 * Keeps a shared pause flag in step with the lifecycle it observes: the flag is true after
 * ON_PAUSE, false after ON_RESUME, and unchanged by every other event. The timeout classes read a
 * flag of the same kind to decide whether an ad may still be shown.
 */
package com.teltatra.desktoppet.bidding;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

class PauseStateObserver implements LifecycleEventObserver {
    public final AtomicBoolean paused;

    public PauseStateObserver(AtomicBoolean paused) {
        this.paused = paused;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_PAUSE)) {
            this.paused.set(true);
        } else if (event.equals(Lifecycle.Event.ON_RESUME)) {
            this.paused.set(false);
        }
    }
}
