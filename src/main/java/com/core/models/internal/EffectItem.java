package com.core.models.internal;

import com.core.models.customfilter.IEffect;

/**
 * A mutable value holder for an effect's id, duration and color, filled through setters. All three
 * are zero until set.
 */
public class EffectItem implements IEffect {
    private int id, color;
    private float duration;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
