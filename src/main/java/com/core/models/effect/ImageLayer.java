/*
 * Holds the settings of one image layer and turns them into an ImageObject that
 * EnhanceVideoEditor.createModel builds from the layer's path. The object's crop always spans
 * startTime to startTime plus duration. The same span is set as its offset only when fadeIn is
 * set, and a side of 1 or 2 limits the object to the left or right half.
 */
package com.core.models.effect;

import android.graphics.Rect;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;

/**
 * 图片图层
 */
@SuppressWarnings("unused")
class ImageLayer {

    private String path, label;
    private int duration, startTime;
    private boolean enabled, fadeIn;
    private int side;

    public ImageLayer() {

    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 创建model
     */
    public M createModel() {
        // When createModel returns null for the path, the method returns null and applies no
        // settings.
        ImageObject object = (ImageObject) EnhanceVideoEditor.createModel(path);
        if (object != null) {
            object.setLoaded(true);
            object.setAlignment(2);
            if (fadeIn)
                object.setOffset(startTime, startTime + duration);
            object.setCrop(startTime, startTime + duration);
            // The half width comes from getHigh(): with getHigh() 1000, side 1 gives x 0 to 500
            // and side 2 gives x 500 to 1000, both the full getHeight() tall; any other side calls
            // no setRects.
            switch (side) {
                case 1:
                    Rect rect = new Rect(0, 0, object.getHigh() / 2, object.getHeight());
                    object.setRects(rect, rect);
                    break;
                case 2:
                    rect = new Rect(object.getHigh() / 2, 0, object.getHigh(), object.getHeight());
                    object.setRects(rect, rect);
                    break;
            }
        }

        return object;
    }

    /**
     * 0为中间，1为左边一半，2为右边一半
     */
    /**
     * A layer that shows the whole image (side 0) lies behind the clips.
     */
    public boolean isBackground() {
        return side == 0;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getDuration() {
        return duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    // The theme parser names these members by other names.
    public void setAudioPath(String label) {
        setLabel(label);
    }

    public void setImagePath(String path) {
        setPath(path);
    }

    /**
     * buildModel is an alias of createModel, so both return null in the same cases.
     */
    public M buildModel() {
        return createModel();
    }
}
