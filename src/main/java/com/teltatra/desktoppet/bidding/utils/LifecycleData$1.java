/*
 * Lifecycle observer that removes a lifecycle's entry from LifecycleData.instances once the
 * lifecycle is destroyed. It then unregisters itself, so the lifecycle no longer holds a reference
 * to it.
 */
package com.teltatra.desktoppet.bidding.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class LifecycleData$1 implements LifecycleEventObserver {
    public final Lifecycle lifecycle;

    public LifecycleData$1(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only the transition into DESTROYED triggers cleanup; all other events are ignored.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            LifecycleData.instances.remove(this.lifecycle);
            this.lifecycle.removeObserver(this);
        }
    }
}
