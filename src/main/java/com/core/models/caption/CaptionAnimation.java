package com.core.models.caption;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a caption enters and leaves: a type and a duration (seconds) for each side, with the
 * settings of that type (push points, zoom scales, fade lengths). A null type means no animation
 * on that side. writeToParcel and the Parcel constructor keep the same field order.
 */
public final class CaptionAnimation implements Parcelable {

    /**
     * Constants are parceled by ordinal, so new ones go only at the end.
     */
    public enum CaptionAnimationType {
        MO_ANIMATION_TYPE_MOVE,
        MO_ANIMATION_TYPE_ZOOM,
        MO_ANIMATION_TYPE_EXPAND,
        MO_ANIMATION_TYPE_FADE
    }

    private CaptionAnimationType animationTypeIn;
    private CaptionAnimationType animationTypeOut;
    private float inDuration;
    private float outDuration;
    private PointF pushStartPointF;
    private PointF pushEndPointF;
    private float zoomIn;
    private float zoomOut;
    private float fadeIn;
    private float fadeOut;
    private boolean expandInReversed;
    private boolean expandOutReversed;

    /**
     * Both sides start with the given type.
     */
    public CaptionAnimation(CaptionAnimationType type) {
        animationTypeIn = type;
        animationTypeOut = type;
    }

    /**
     * The points are copied, so the copy and the source do not share them.
     */
    public CaptionAnimation(CaptionAnimation src) {
        animationTypeIn = src.animationTypeIn;
        animationTypeOut = src.animationTypeOut;
        inDuration = src.inDuration;
        outDuration = src.outDuration;
        pushStartPointF = src.pushStartPointF != null ? new PointF(src.pushStartPointF.x, src.pushStartPointF.y) : null;
        pushEndPointF = src.pushEndPointF != null ? new PointF(src.pushEndPointF.x, src.pushEndPointF.y) : null;
        zoomIn = src.zoomIn;
        zoomOut = src.zoomOut;
        fadeIn = src.fadeIn;
        fadeOut = src.fadeOut;
        expandInReversed = src.expandInReversed;
        expandOutReversed = src.expandOutReversed;
    }

    public CaptionAnimation setAnimationTypeIn(CaptionAnimationType type) {
        animationTypeIn = type;
        return this;
    }

    public CaptionAnimation setAnimationTypeIn(CaptionAnimationType type, float duration) {
        animationTypeIn = type;
        inDuration = duration;
        return this;
    }

    public CaptionAnimation setAnimationTypeOut(CaptionAnimationType type) {
        animationTypeOut = type;
        return this;
    }

    public CaptionAnimation setAnimationTypeOut(CaptionAnimationType type, float duration) {
        animationTypeOut = type;
        outDuration = duration;
        return this;
    }

    /**
     * Pushes in from the given point (a fraction of the canvas) over the given seconds.
     */
    public CaptionAnimation setMoveIn(PointF start, float duration) {
        pushStartPointF = start;
        inDuration = duration;
        return this;
    }

    /**
     * Pushes out to the given point (a fraction of the canvas) over the given seconds.
     */
    public CaptionAnimation setMoveOut(PointF end, float duration) {
        pushEndPointF = end;
        outDuration = duration;
        return this;
    }

    /**
     * Grows from the given scale to full size over the given seconds.
     */
    public CaptionAnimation setZoomIn(float scale, float duration) {
        zoomIn = scale;
        inDuration = duration;
        return this;
    }

    /**
     * Shrinks from full size to the given scale over the given seconds.
     */
    public CaptionAnimation setZoomOut(float scale, float duration) {
        zoomOut = scale;
        outDuration = duration;
        return this;
    }

    public CaptionAnimation setExpandIn(float duration, boolean reversed) {
        inDuration = duration;
        expandInReversed = reversed;
        return this;
    }

    public CaptionAnimation setExpandOut(float duration, boolean reversed) {
        outDuration = duration;
        expandOutReversed = reversed;
        return this;
    }

    public CaptionAnimation setFadeIn(float duration) {
        fadeIn = duration;
        return this;
    }

    public CaptionAnimation setFadeOut(float duration) {
        fadeOut = duration;
        return this;
    }

    /**
     * The entry type.
     */
    public CaptionAnimationType getAnimationType() {
        return animationTypeIn;
    }

    public CaptionAnimationType getAnimationTypeOut() {
        return animationTypeOut;
    }

    public float getInDuration() {
        return inDuration;
    }

    public float getOutDuration() {
        return outDuration;
    }

    public PointF getPushStartPointF() {
        return pushStartPointF;
    }

    public PointF getPushEndPointF() {
        return pushEndPointF;
    }

    public float getZoomIn() {
        return zoomIn;
    }

    public float getZoomOut() {
        return zoomOut;
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public float getFadeOut() {
        return fadeOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(animationTypeIn == null ? -1 : animationTypeIn.ordinal());
        dest.writeInt(animationTypeOut == null ? -1 : animationTypeOut.ordinal());
        dest.writeFloat(inDuration);
        dest.writeFloat(outDuration);
        dest.writeParcelable(pushStartPointF, flags);
        dest.writeParcelable(pushEndPointF, flags);
        dest.writeFloat(zoomIn);
        dest.writeFloat(zoomOut);
        dest.writeFloat(fadeIn);
        dest.writeFloat(fadeOut);
        dest.writeByte((byte) (expandInReversed ? 1 : 0));
        dest.writeByte((byte) (expandOutReversed ? 1 : 0));
    }

    private CaptionAnimation(Parcel in) {
        int typeIn = in.readInt();
        animationTypeIn = typeIn == -1 ? null : CaptionAnimationType.values()[typeIn];
        int typeOut = in.readInt();
        animationTypeOut = typeOut == -1 ? null : CaptionAnimationType.values()[typeOut];
        inDuration = in.readFloat();
        outDuration = in.readFloat();
        pushStartPointF = in.readParcelable(PointF.class.getClassLoader());
        pushEndPointF = in.readParcelable(PointF.class.getClassLoader());
        zoomIn = in.readFloat();
        zoomOut = in.readFloat();
        fadeIn = in.readFloat();
        fadeOut = in.readFloat();
        expandInReversed = in.readByte() != 0;
        expandOutReversed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CaptionAnimation> CREATOR = new Parcelable.Creator<CaptionAnimation>() {
        @Override
        public CaptionAnimation createFromParcel(Parcel source) {
            return new CaptionAnimation(source);
        }

        @Override
        public CaptionAnimation[] newArray(int size) {
            return new CaptionAnimation[size];
        }
    };
}
