/*
 * Describes a transition that holds both sides still and passes filePath to the tail clip through
 * applyPath. The only constructor is private, so instances here come from CREATOR, which fills
 * filePath after the base fields through readFromParcel. applyMotion then lays out the outgoing
 * and incoming rectangles against the video frame.
 */
package com.core.internal.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> APng转场。
 */
public class TApng extends TransitionClip {

    public String filePath;

    /**
     * Reached only through CREATOR; every field is then set by readFromParcel.
     */
    private TApng() {
    }

    public static final Parcelable.Creator<TApng> CREATOR = new Parcelable.Creator<TApng>() {
        public TApng createFromParcel(Parcel source) {
            TApng f = new TApng();
            f.readFromParcel(source);
            return f;
        }

        public TApng[] newArray(int size) {
            return new TApng[size];
        }
    };


    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        filePath = in.readString();
    }

    /**
     * Writes filePath after the base fields, the same order readFromParcel reads them; changing
     * one side alone would shift the string onto the wrong data.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
    }

    /**
     * Picks the outgoing rectangle by falling back from crop rect to show rect to the full frame,
     * e.g. empty crop and show rects on a 1920x1080 video give Rect(0,0,1920,1080). The incoming
     * side skips the crop rect. Always returns true.
     */
    @Override
    public final boolean applyMotion(EnhanceVideoEditor videoEditor) {
        getFromVisual().setMotionType(VisualM.MotionType.STATIC);
        Rect originRect = getFromMedia(true).getCropRect();
        if (originRect.isEmpty()) {
            originRect = getFromMedia(true).getShowRect();
        }
        if (originRect.isEmpty()) {
            originRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getHead().setDefaultPosition(0, 0);
        getFromVisual().setRect(originRect);

        getToVisual().setMotionType(VisualM.MotionType.STATIC);
        getTail().applyPath(filePath);
        Rect destRect = getToMedia(true).getShowRect();
        if (destRect.isEmpty()) {
            destRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getToVisual().setRect(destRect);
        getTail().setDefaultPosition(0, 0);
        return true;
    }
}
