/*
 * Holds the time effect picked in the effects panel and its start and end. setType turns null into
 * NONE, so getType never returns null, and getDuration is worked out as end minus start.
 */
package com.dralatro.maker.publik.model;

import android.content.Context;

import com.core.models.EffectType;

/** The time effect (slow, repeat, reverse) of the effects panel and its range in seconds. */
public class TimeEffectItem {
    private EffectType type = EffectType.NONE;
    private float startTime;
    private float endTime;

    public TimeEffectItem(Context context) {
    }

    public EffectType getType() {
        return type;
    }

    public void setType(EffectType type) {
        this.type = type == null ? EffectType.NONE : type;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    /**
     * Not clamped: a range of 2.5 to 4.0 gives 1.5, and an end before the start gives a negative
     * value.
     */
    public float getDuration() {
        return endTime - startTime;
    }
}
