/*
 * Abstract value that applies itself and exposes its layer info and a raw value.
 */
package app.animation;

import com.core.models.AEFragmentInfo;

public abstract class AnimatableValue {
    public abstract void apply();

    public abstract AEFragmentInfo.LayerInfo getLayerInfo();

    public abstract Object getValue2();
}
