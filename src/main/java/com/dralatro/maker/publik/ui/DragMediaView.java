package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Rect;

import com.core.models.FlipType;

/**
 * The box of a picture-in-picture clip over the preview: moved, scaled and turned like a
 * DragView, starting from the clip's rectangle (pixels of the container). The clip itself is drawn
 * by the player, so the box shows only its frame and handles.
 */
public class DragMediaView extends DragView {

    /** Hears the delete handle, and the flip and copy actions. */
    public interface onDelListener {
        void onDelete(DragMediaView view);

        void onFlip();

        void onCopy();
    }

    /** Hears a change of the box and the finger leaving. */
    public interface OnTouchListener {
        void onRectChange();

        void onTouchUp();
    }

    private onDelListener mediaDelListener;
    private OnTouchListener mediaTouchListener;

    public DragMediaView(Context context, int rotation, int[] containerSize, Rect clipRect, FlipType flipType) {
        super(context, rotation, 1f, containerSize, flipType);
        baseWidth = Math.max(1, clipRect.width());
        baseHeight = Math.max(1, clipRect.height());
        mCenter.set(clipRect.exactCenterX(), clipRect.exactCenterY());
    }

    public void setDelListener(onDelListener listener) {
        mediaDelListener = listener;
    }

    public void setTouchListener(OnTouchListener listener) {
        mediaTouchListener = listener;
    }

    @Override
    protected void notifyChanged() {
        if (mediaTouchListener != null) {
            mediaTouchListener.onRectChange();
        }
    }

    @Override
    protected void notifyZoom() {
    }

    @Override
    protected void notifyUp() {
        if (mediaTouchListener != null) {
            mediaTouchListener.onTouchUp();
        }
    }

    @Override
    protected void notifyDelete() {
        if (mediaDelListener != null) {
            mediaDelListener.onDelete(this);
        }
    }

    @Override
    protected void notifyMirror() {
        if (mediaDelListener != null) {
            mediaDelListener.onFlip();
        }
    }
}
