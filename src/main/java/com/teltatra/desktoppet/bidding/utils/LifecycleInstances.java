/*
 * Keeps one AdManager.AdHolder per Lifecycle in a static map. getOrCreate makes the holder lazily
 * on the first call for a lifecycle, and later calls get that same object back. An observer on the
 * lifecycle drops the map entry on ON_DESTROY. A call after that starts fresh with a new holder
 * and a new observer.
 */
package com.teltatra.desktoppet.bidding.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import com.teltatra.desktoppet.bidding.AdManager;

public final class LifecycleInstances {
    public static final HashMap<Lifecycle, Object> instances = new HashMap<>();

    @NonNull
    public static Object getOrCreate(final Lifecycle lifecycle) {
        Object obj = instances.get(lifecycle);
        if (obj == null) {
            try {
                obj = AdManager.AdHolder.class.newInstance();
                instances.put(lifecycle, obj);
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override // androidx.lifecycle.LifecycleEventObserver
                    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            LifecycleInstances.instances.remove(lifecycle);
                            // The observer detaches itself here, so each created holder has
                            // exactly one observer for its life.
                            lifecycle.removeObserver(this);
                        }
                    }
                });
            } catch (IllegalAccessException e) {
                // Reflection failures are rethrown unchecked, so the method never returns null.
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        return obj;
    }
}
