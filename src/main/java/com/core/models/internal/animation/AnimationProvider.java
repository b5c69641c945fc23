/*
 * Declares whether a simple animation exists and builds one for a given duration.
 */
package com.core.models.internal.animation;

import com.core.models.internal.SimpleAnimation;

public interface AnimationProvider<E> {
    boolean hasSimpleAnimation();

    SimpleAnimation getAnimation(int duration);
}
