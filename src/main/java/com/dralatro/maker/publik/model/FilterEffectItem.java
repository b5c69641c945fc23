package com.dralatro.maker.publik.model;

import com.core.models.EffectType;

/**
 * An effect as the effects panel lays it on its timeline: the engine's filter id, where it came
 * from, its range in seconds, its colour and the id of its rectangle.
 */
public class FilterEffectItem {
    private final int filterId;
    private final String url;
    private float startTime;
    private float endTime;
    private final int color;
    private final int nId;
    private String effectType;
    private String name;
    private EffectType type;

    public FilterEffectItem(int filterId, String url, float startTime, float endTime, int color, int nId) {
        this.filterId = filterId;
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.nId = nId;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getUrl() {
        return url;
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

    public int getColor() {
        return color;
    }

    public int getNId() {
        return nId;
    }

    /** The effect's category name. */
    public String getEffectType() {
        return effectType;
    }

    public void setEffectType(String effectType) {
        this.effectType = effectType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The engine's kind of effect; null for a plain filter effect. */
    public EffectType getType() {
        return type;
    }

    public void setType(EffectType type) {
        this.type = type;
    }
}
