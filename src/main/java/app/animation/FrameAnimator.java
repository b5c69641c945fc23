/*
 * Keeps a sliding preload window of layer values: advance extends it in progress and queues one
 * AnimatorRunnable at a time via scheduled, and that runnable calls applyKeyframes.
 */
package app.animation;

import app.download.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import app.bitmap.BitmapCache;
import app.media4.LayerItem;

public class FrameAnimator {
    public List keyframes;
    public BitmapCache lastResult;
    public float progress;
    public boolean scheduled;
    public int preloadWindow;

    public FrameAnimator() {
        this.progress = 0.0f;
        this.scheduled = false;
        this.preloadWindow = 3000;
    }

    public final void applyKeyframes(float start, float end) {
        ArrayList affectedLayers = new ArrayList();

        int elementCount = this.keyframes.size();

        for (int index = 0; index < elementCount; index++) {
            LayerItem element = (LayerItem) this.keyframes.get(index);
            // Duration is compared as the item's end: for range 1000 to 4000, an item starting at
            // 3500 with duration 5000 is kept, while one starting at 4500 is not.
            if (element.startTime <= end && element.duration >= start) {
                affectedLayers.add(element);
            }
        }

        int layerCount = affectedLayers.size();
        if (layerCount > 0) {
            for (int index = 0; index < layerCount; index ++) {
                LayerItem layerItem = (LayerItem) affectedLayers.get(index);
                // lastResult is only read when some item overlaps, and items it returns null for
                // are skipped.
                AnimatableValue animatableValue = this.lastResult.lookup(layerItem.name);
                if (animatableValue != null) {
                    animatableValue.apply();
                }
            }
            affectedLayers.clear();
        }
    }

    public final void advance(float position) {
        float end = this.preloadWindow + position;
        // Only extends the range once less than 60% of the window is left ahead
        if (!(this.progress < (((double) this.preloadWindow) * 0.6d) + ((double) position))) {
            return;
        }
        this.progress = end;
        // progress has already moved even when nothing is queued here.
        if (this.scheduled || this.keyframes == null) {
            return;
        }
        this.scheduled = true;
        TaskExecutor.executeOnLargePool(new AnimatorRunnable(this, position));
    }
}
