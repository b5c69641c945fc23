/*
 * Holds a parsed animation's frame range, frame rate, layers, lookup maps and image assets, and
 * derives its frame span and duration from the range and rate.
 */
package app.animation;

import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.render2.FontListAdapterCallback;

public class Composition {
    public final WeightedCache layerCache = new WeightedCache();
    public final HashSet names = new HashSet();
    public float endFrame;
    public float frameRate;
    public ArrayList layers;
    public HashMap layerGroups;
    public SparseArray layerMap;
    public LongSparseArray layersById;
    public HashMap pendingTasks;
    public HashMap precomps;
    /** Image assets by id. */
    public HashMap images = new HashMap();
    public Rect bounds;
    public float startFrame;
    public int nextLayerId = 1;

    /**
     * Returns null for a group name that is not present; layerGroups must already be set.
     */
    public final List getLayerGroup(String str) {
        return (List) this.layerGroups.get(str);
    }

    public final float getDurationMs() {
        // The span divided by the rate gives seconds, truncated to whole milliseconds: frames 0 to
        // 90 at 30 fps give 3000.
        return (long) ((getFrameSpan() / this.frameRate) * 1000.0f);
    }

    public final float getFrameSpan() {
        return this.endFrame - this.startFrame;
    }

    public final void addName(String str) {
        this.names.add(str);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            // Every layer must be a FontListAdapterCallback, and each is rendered with a tab
            // indent.
            sb.append(((FontListAdapterCallback) it.next()).toDebugString("\t"));
        }
        return sb.toString();
    }
}
