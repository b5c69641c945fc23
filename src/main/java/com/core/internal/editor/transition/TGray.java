/*
 * Transition on shader index 2 that masks the incoming side with the image at filePath. The
 * constructor rejects an empty path after the base constructor has already set up native data, and
 * filePath is parcelled after the base fields. applyMotion lays out both sides with MOVE motion
 * but, unlike the base version, uses setRect, ignores the easing field and does not call
 * updateFirstIndex.
 */
package com.core.internal.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

import java.security.InvalidParameterException;

/**
 * <b>功能描述:</b> 灰度转场。
 */
public class TGray extends TCustomShaderBase {

    /**
     * Non-empty when built by the public constructor; after unparcelling it holds whatever string
     * was written.
     */
    public String filePath;

    private TGray() {
    }

    /**
     * 创建灰度转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param filePath 灰度图文件的路径
     * @param duration 过渡时间
     */
    public TGray(MGroup fromClip, MGroup toClip, String filePath, int duration) {
        // Uses the four-argument base constructor, so the shader gets empty EffectParams; the path
        // is not part of them.
        super(fromClip, toClip, 2, duration);
        // TextUtils.isEmpty covers both null and zero length, so either throws.
        if (TextUtils.isEmpty(filePath)) {
            throw new InvalidParameterException("gray file path is null");
        }
        this.filePath = filePath;
    }

    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        filePath = in.readString();
    }

    /**
     * filePath follows the base fields, matching the read order in readFromParcel.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
    }

    @Override
    public final boolean applyMotion(EnhanceVideoEditor videoEditor) {
        getFromVisual().setMotionType(VisualM.MotionType.MOVE);
        Rect originRect = getFromMedia(true).getCropRect();
        if (originRect.isEmpty()) {
            originRect = getFromMedia(true).getShowRect();
        }
        if (originRect.isEmpty()) {
            originRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getHead().setDefaultPosition(0, 0);
        getFromVisual().setRect(originRect);

        getToVisual().setMotionType(VisualM.MotionType.MOVE);
        // Only the incoming side gets the mask; the outgoing side keeps the plain crop, show or
        // full-frame rectangle.
        getToVisual().setMask(filePath, 0, 0, null);
        Rect destRect = getToMedia(true).getShowRect();
        if (destRect.isEmpty()) {
            destRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getToVisual().setRect(destRect);
        getTail().setDefaultPosition(0, 0);
        return true;
    }

    public static final Parcelable.Creator<TGray> CREATOR = new Parcelable.Creator<TGray>() {
        public TGray createFromParcel(Parcel source) {
            TGray f = new TGray();
            f.readFromParcel(source);
            return f;
        }

        public TGray[] newArray(int size) {
            return new TGray[size];
        }
    };

}
