/*
 * A fixed pair holding an animation id and whether it applies to the screen, both set once in the
 * constructor.
 */
package com.core.models.internal;

import com.core.models.customfilter.IAnimation;

public class AnimationItem implements IAnimation {
    private int id;
    private boolean applyScreen;

    public AnimationItem(int id, boolean applyScreen) {
        this.id = id;
        this.applyScreen = applyScreen;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isApplyScreen() {
        return applyScreen;
    }
}
