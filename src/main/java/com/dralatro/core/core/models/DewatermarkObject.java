package com.dralatro.core.core.models;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.AnimationEffects;
import com.rd.xpk.editor.modal.VisualM;
import com.dralatro.core.core.VirtualVideo;
import com.dralatro.core.core.VirtualVideoView;
import com.dralatro.core.core.models.caption.CaptionAnimation;
import com.dralatro.core.core.models.caption.CaptionLiteObject;

import unnamed.MosaicEffect;
import unnamed.TimeUtils;

/**
 * Describes a timed region, startTimeline to endTimeline within displayRectF, in either mosaic or
 * watermark mode. It can hold a VirtualVideo and a VirtualVideoView. While attached is true,
 * setVirtualVideo passes it to the video's addDewatermarkToView, and setTimeline repeats that call
 * after a drag ends. buildEffects returns an AnimationEffects only in watermark mode. The built or
 * external effect is kept in the effect field until release frees it. Parceling carries the
 * timing, geometry, lite object, attached flag and mode, but not the video, view or effect.
 */
public class DewatermarkObject implements Parcelable {


    public float startTimeline, endTimeline;
    @Deprecated
    public CaptionAnimation captionAnimation;
    public DewatermarkMode mode = DewatermarkMode.mosaic;
    /**
     * Defaults to (1,1). The copy constructor writes into this Point rather than replacing it.
     */
    public Point pointSize = new Point(1, 1);
    public RectF displayRectF = new RectF();
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    /**
     * Typed Object because release handles either an AnimationEffects or a MosaicEffect.
     */
    public Object effect;
    /**
     * Gates setVirtualVideo. While false, setting a video only stores the reference.
     */
    public boolean attached = false;
    public CaptionLiteObject liteObject;

    public enum DewatermarkMode {
        mosaic,
        watermark
    }

    public void setVirtualVideo(VirtualVideo virtualVideo) {
        this.virtualVideo = virtualVideo;
        if (attached) {
            // Skipped when the video or view is null, or when the view has been released.
            if (this.virtualVideo != null && this.videoView != null && !this.videoView.isReleased()) {
                this.virtualVideo.addDewatermarkToView(this.videoView, this);
            }
        }
    }

    /**
     * hashCode is not overridden in this class, so the id is identity-based and differs between a
     * copy and its source.
     */
    public final int getObjectId() {
        return this.hashCode();
    }

    public void setEffect(Object effect) {
        this.effect = effect;
    }

    @Override
    public DewatermarkObject clone() {
        // The video, view and effect are not copied. liteObject is cloned. captionAnimation is
        // shared.
        DewatermarkObject captionObject = new DewatermarkObject();
        captionObject.startTimeline = this.startTimeline;
        captionObject.endTimeline = this.endTimeline;
        captionObject.captionAnimation = this.captionAnimation;
        captionObject.pointSize = new Point(this.pointSize);
        captionObject.displayRectF = new RectF(this.displayRectF);
        if (this.liteObject != null)
            captionObject.liteObject = this.liteObject.clone();
        captionObject.attached = this.attached;
        captionObject.mode = this.mode;
        return captionObject;
    }


    public Object getEffect() {
        return effect;
    }

    /**
     * Mosaic mode returns null. Watermark mode wraps displayRectF with its timeline range
     * converted by TimeUtils.toMillis.
     */
    public AnimationEffects buildEffects() {
        if (mode == DewatermarkMode.watermark) {
            VisualM.RectVisual visualM = new VisualM.RectVisual(displayRectF);
            visualM.setTimelineRange(TimeUtils.toMillis(getStartTimeline()), TimeUtils.toMillis(getEndTimeline()));
            return new AnimationEffects(65558, visualM, 0, 0);
        }
        return null;
    }

    @Override
    public String toString() {
        return "DewatermarkObject{" +
                "mStartTimeline=" + startTimeline +
                ", mEndTimeline=" + endTimeline +
                ", captionObjectId=" + getObjectId() +
                ", mo=" + mode +
                ", mDisplayRectF=" + displayRectF +
                ", mLiteObject=" + liteObject +
                '}';
    }

    public DewatermarkObject(Parcel in) {
        startTimeline = in.readFloat();
        endTimeline = in.readFloat();
        captionAnimation = in.readParcelable(CaptionAnimation.class.getClassLoader());
        pointSize = in.readParcelable(Point.class.getClassLoader());
        displayRectF = in.readParcelable(RectF.class.getClassLoader());
        liteObject = in.readParcelable(CaptionLiteObject.class.getClassLoader());
        attached = in.readByte() != 0;
        // The mode is read by ordinal with no null case, so writeToParcel requires a non-null
        // mode.
        mode = DewatermarkMode.values()[in.readInt()];
    }

    public static final Creator<DewatermarkObject> CREATOR = new Creator<DewatermarkObject>() {
        @Override
        public DewatermarkObject createFromParcel(Parcel in) {
            return new DewatermarkObject(in);
        }

        @Override
        public DewatermarkObject[] newArray(int size) {
            return new DewatermarkObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(startTimeline);
        dest.writeFloat(endTimeline);
        dest.writeParcelable(captionAnimation, flags);
        dest.writeParcelable(pointSize, flags);
        dest.writeParcelable(displayRectF, flags);
        dest.writeParcelable(liteObject, flags);
        dest.writeByte((byte) (attached ? 1 : 0));
        dest.writeInt(mode.ordinal());
    }

    public DewatermarkObject() {

    }

    /**
     * A null source leaves the defaults. liteObject, effect, video and view are shared with the
     * source, while the rectangle and point values are copied into this object's own instances.
     */
    public DewatermarkObject(DewatermarkObject caption) {
        if (caption != null) {
            this.virtualVideo = caption.virtualVideo;
            this.videoView = caption.videoView;
            this.startTimeline = caption.startTimeline;
            this.endTimeline = caption.endTimeline;
            this.mode = DewatermarkMode.values()[caption.mode.ordinal()];
            this.liteObject = caption.liteObject;
            if (caption.displayRectF != null) {
                this.displayRectF.set(caption.displayRectF);
            }
            this.effect = caption.effect;
            this.pointSize.set(caption.pointSize.x, caption.pointSize.y);
        }
    }

    public CaptionLiteObject getLiteObject() {
        return liteObject;
    }

    public float getEndTimeline() {
        return endTimeline;
    }

    public float getStartTimeline() {
        return startTimeline;
    }

    public DewatermarkMode getMode() {
        return mode;
    }

    /**
     * An AnimationEffects is recycled in either mode. A MosaicEffect is released only in mosaic
     * mode. The field is cleared either way, so a second call does nothing.
     */
    public void release() {
        Object effect =getEffect();
        if (effect instanceof AnimationEffects){
            ((AnimationEffects)effect).recycle();
        }else if (effect instanceof MosaicEffect && mode == DewatermarkMode.mosaic){
            ((MosaicEffect)effect).release();
        }
        setEffect(null);
    }

    /**
     * This is a no-op when both values are unchanged. Otherwise the values are always stored.
     * Mosaic mode pushes to the view only when dragEnd is true and liteObject is set, first
     * updating the lite object's timeline. Watermark mode pushes whenever dragEnd is true.
     * Example: a drag that moves 1-3 to 2-4 with dragEnd false stores 2-4 and pushes nothing.
     */
    public void setTimeline(float startTimeline, float endTimeline, boolean dragEnd) {
        if (this.startTimeline != startTimeline || this.endTimeline != endTimeline) {
            this.startTimeline = startTimeline;
            this.endTimeline = endTimeline;
            if (mode == DewatermarkMode.mosaic) {
                if (liteObject != null && dragEnd) {
                    liteObject.setStartEndTimeline(startTimeline, endTimeline);
                    setVirtualVideo(this.virtualVideo);
                }
            } else if (mode == DewatermarkMode.watermark) {
                if (dragEnd) {
                    setVirtualVideo(this.virtualVideo);
                }
            }
        }
    }
}
