/*
 * Holds a music filter type, a mix value and two arrays of reverb options for callers to read
 * back. set replaces the mix and both arrays but leaves the type, which only setType changes.
 * reset restores the mix to 0.5 and nulls the type and both arrays. The arrays are kept by
 * reference, as passed in.
 */
package com.core.models.internal;

import com.core.models.MusicFilterType;
import com.core.models.MusicFilterType.MusicReverbOption;

public class SceneCallback {
    private float mix = 0.5f;
    private MusicReverbOption[] reverbOptions;
    private MusicReverbOption[] secondaryOptions;
    private MusicFilterType type;

    public MusicReverbOption[] getReverbOptions() {
        return reverbOptions;
    }

    public MusicReverbOption[] getSecondaryOptions() {
        return secondaryOptions;
    }

    public float getMix() {
        return mix;
    }

    public void reset() {
        type = null;
        mix = 0.5f;
        reverbOptions = null;
        secondaryOptions = null;
    }

    public void set(float mix, MusicReverbOption[] reverbOptions, MusicReverbOption[] secondaryOptions) {
        this.mix = mix;
        this.reverbOptions = reverbOptions;
        this.secondaryOptions = secondaryOptions;
    }

    public MusicFilterType getType() {
        return type;
    }

    public void setType(MusicFilterType type) {
        this.type = type;
    }

    /**
     * getFilterType and getMusicFilterType both return the same value as getType.
     */
    public MusicFilterType getFilterType() {
        return getType();
    }

    public MusicFilterType getMusicFilterType() {
        return getType();
    }

    /**
     * Returns the secondary options array; no third array is kept.
     */
    public MusicReverbOption[] getThirdOptions() {
        return getSecondaryOptions();
    }
}
