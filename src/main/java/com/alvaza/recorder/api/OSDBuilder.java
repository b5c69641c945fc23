/*
 * Base for an on-screen display overlay. A subclass supplies the view, refreshes it and releases
 * it, while this class keeps placement state: a gravity value, or a pair of normalized rects, plus
 * a visibility value. setOSDRect stores both rects, recomputes four clamped bounds through
 * updateRect and sets rectSet; setOSDGravity clears that flag. So rectSet records which of the two
 * placement calls came last.
 */
package com.alvaza.recorder.api;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.rotate.RotatableLayout;

@Deprecated
public abstract class OSDBuilder {
    private RotatableLayout controller;
    private final String tag = "OSDBuilder";
    private int gravity = 83;
    private float rectLeft = 0.1f;
    private float rectTop = 0.9f;
    private float rectRight = 1.0f;
    private float rectBottom = 1.0f;
    private boolean rectSet = false;
    private RectF primaryRect = new RectF(0.25f, 0.4f, 0.75f, 0.6f);
    private RectF secondaryRect = new RectF(0.4f, 0.25f, 0.6f, 0.75f);
    private Context context;
    private int depthScale = 1;
    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int alphaScale = 1;
    private int heightScale = 1;
    private int opacity = 1;
    private int sizeScale = 1;
    private final int timeoutMs = 480;
    /**
     * Does nothing while controller is still null.
     */
    private Runnable showTask = new Runnable() {
        public void run() {
            if (controller != null) {
                controller.setVisibility(View.VISIBLE);
            }
        }
    };
    private int visibility = View.VISIBLE;
    private int widthScale = 1;
    private boolean visibleByDefault = true;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;

    public abstract void cleanUp();

    public abstract View getOSDView(Context context);

    public abstract void onRefreshOSDView(View view);

    // Clamps the selected rect into [0, 1]; without a rect the defaults are used.
    private void updateRect(boolean useSecondaryRect) {
        // Example: a rect with left -0.2 and right 1.3 yields rectLeft 0.0 and rectRight 1.0,
        // while values already inside [0, 1] pass through unchanged.
        RectF r = useSecondaryRect ? this.primaryRect : this.secondaryRect;
        if (r != null) {
            this.rectLeft = Math.max(0.0f, Math.min(1.0f, r.left));
            this.rectTop = Math.max(0.0f, Math.min(1.0f, r.top));
            this.rectRight = Math.max(0.0f, Math.min(1.0f, r.right));
            this.rectBottom = Math.max(0.0f, Math.min(1.0f, r.bottom));
            return;
        }
        this.rectLeft = 0.5f;
        this.rectTop = 0.5f;
        this.rectRight = 1.0f;
        this.rectBottom = 1.0f;
    }

    public void onOriChange(View view) {
        if (view != null) {
            // INVISIBLE hides the view but keeps its layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public OSDBuilder(Context context) {
        this.context = context;
    }

    @Deprecated
    public void setOSDGravity(int gravity) {
        this.gravity = gravity;
        this.rectSet = false;
    }

    public void setOSDRect(RectF primaryRect, RectF secondaryRect) {
        this.primaryRect = primaryRect;
        this.secondaryRect = secondaryRect;
        updateRect(true);
        this.rectSet = true;
    }

    public void setOSDVisible(int visibility) {
        this.visibility = visibility;
    }
}
