/*
 * Lifecycle observer carrying an Unregistrar and a LifecycleOwner; when the owner is destroyed it
 * detaches itself from that lifecycle and then calls unregister().
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.keyboardvisibilityevent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.Unregistrar;

/**
 * Observes the owner's ON_DESTROY event to release refs.
 */
public final class KeyboardVisibilityEvent$setEventListener$1 implements LifecycleObserver {
    /**
     * Must be set before the owner reaches ON_DESTROY, or onDestroy fails on a null reference.
     */
    public Unregistrar unregistrar;
    public LifecycleOwner lifecycleOwner;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Removing itself first means the observer is not left registered on the destroyed
        // lifecycle.
        lifecycleOwner.getLifecycle().removeObserver(this);
        unregistrar.unregister();
    }
}
