/*
 * Lifecycle observer whose only effect is to unregister itself from its owner's lifecycle when
 * that owner sends ON_DESTROY.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class BannerLifecycleObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY)
            source.getLifecycle().removeObserver(this);
    }
}
