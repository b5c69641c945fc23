package com.core.models.internal;

import com.core.models.EffectInfo;
import com.core.models.EffectResourceStore;
import com.core.models.EffectType;
import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;

/**
 * Describes one effect to apply: filter id and config, effect type, time range, apply range and an
 * optional picture-in-picture media object. It also acts as a resource store by passing getData
 * and setData on to an inner store. The store is taken from the first extra constructor argument
 * when that argument is an EffectResourceStore.
 */
public final class EffectDescriptor implements EffectResourceStore {
    /**
     * Stays -1 only if no constructor sets it; both public constructors assign it.
     */
    private int filterId = -1;
    private VisualFilterConfig filterConfig;
    private EffectType effectType;
    private float startTime, endTime;
    private EffectResourceStore resourceStore;
    private Object[] extraArgs;
    private int applyRange = 1;
    private MediaObject pipMediaObject;

    /**
     * This form sets no extra arguments and no resource store, so getData returns null and setData
     * does nothing.
     */
    public EffectDescriptor(EffectInfo info) {
        this.filterId = info.getFilterId();
        this.filterConfig = info.getFilterConfig();
        this.effectType = info.getEffectType();
        this.startTime = info.getStartTime();
        this.endTime = info.getEndTime();
        this.applyRange = info.getApplyRange();
        this.pipMediaObject = info.getPIPMediaobject();
    }

    public EffectDescriptor(VisualFilterConfig filterConfig, int filterId, EffectType type, float startTime, float endTime,
                            MediaObject pipMediaObject, int applyRange,
                            Object... args) {
        this.filterConfig = filterConfig;
        this.filterId = filterId;
        this.effectType = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extraArgs = args;
        this.applyRange = applyRange;
        this.pipMediaObject = pipMediaObject;
        // The first extra argument may carry the resource store
        if (args != null && args.length > 0) {
            Object obj = args[0];
            if (obj != null && obj instanceof EffectResourceStore) {
                resourceStore = (EffectResourceStore) obj;
            }
        }

    }

    public float getStartTime() {
        return startTime;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public float getEndTime() {
        return endTime;
    }

    public int getFilterId() {
        return filterId;
    }

    public MediaObject getPipMediaObject() {
        return pipMediaObject;
    }

    /**
     * A shallow copy: the new descriptor shares the same filter config, extra-argument array,
     * resource store and media object, so data set through one copy is seen by the other.
     */
    public EffectDescriptor copy() {
        EffectDescriptor descriptor = new EffectDescriptor();
        descriptor.effectType = effectType;
        descriptor.filterConfig = filterConfig;
        descriptor.filterId = filterId;
        descriptor.startTime = startTime;
        descriptor.endTime = endTime;
        descriptor.resourceStore = resourceStore;
        descriptor.extraArgs = extraArgs;
        descriptor.applyRange = applyRange;
        descriptor.pipMediaObject = pipMediaObject;
        return descriptor;
    }

    @Override
    public Object getData() {
        // Gives null when no store was supplied, rather than failing.
        return resourceStore != null ? resourceStore.getData() : null;
    }

    public int getApplyRange() {
        return applyRange;
    }

    public Object[] getExtraArgs() {
        return extraArgs;
    }

    @Override
    public void setData(Object obj) {
        if (resourceStore != null) {
            resourceStore.setData(obj);
        }
    }

    public VisualFilterConfig getFilterConfig() {
        return filterConfig;
    }

    private EffectDescriptor() {
    }
}
