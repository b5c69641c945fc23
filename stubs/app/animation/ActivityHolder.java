package app.animation;

import android.content.Context;

import com.alvaza.graphics.Canvas;
import com.core.models.internal.AEFragmentInfoImpl;

import java.util.ArrayList;
import java.util.HashMap;

import ScaleUtils.FrameRangeAnimator;
import app.bitmap.BitmapCache;

/**
 * Stand-in for the native engine's AE-template renderer (a Lottie-based drawable drawing on the
 * engine's canvas). It holds the composition and moves its frame with the progress it is given;
 * it builds no layers and draws nothing.
 */
public class ActivityHolder {
    public final Context context;
    public boolean fastMode;
    public final FrameAnimator animator = new FrameAnimator();
    public AEFragmentInfoImpl owner;
    public String imagesFolder;
    public final ArrayList<Task2> pendingTasks = new ArrayList<>();
    public final FrameRangeAnimator valueAnimator = new FrameRangeAnimator();
    public Composition composition;
    public int state;
    public ImageLoader resolver;
    public BitmapCache bitmapCache;

    public ActivityHolder(Context context) {
        this.context = context;
        // The image cache that the frame animator and the layer builder read (this stand-in loads no image into it).
        animator.lastResult = bitmapCache = new BitmapCache(context, null, new HashMap<>(), false);
    }

    public void clearLayers() {
    }

    public void buildLayers() {
    }

    /**
     * Moves to the given progress (0 to 1) of the composition; without a composition the move
     * waits in pendingTasks.
     */
    public void advanceTasks(float progress) {
        if (composition == null) {
            pendingTasks.add(new FrameUpdateTask(this, progress));
            return;
        }
        valueAnimator.setFrame(composition.startFrame + progress * composition.getFrameSpan());
    }

    public void updateFrame(float progress) {
        advanceTasks(progress);
    }

    public void release() {
        pendingTasks.clear();
    }

    public void renderTo(Canvas canvas) {
    }
}
