/*
 * Holds the settings of one caption animation as public mutable fields with getters: an enabled
 * flag, a start position, a type, optional start and end points, alpha, per-axis speeds and scale.
 * Copies come from clone or the copy constructor, and both give the copy its own PointF objects.
 * The object crosses an Android Parcel through writeToParcel and the Parcel constructor, which
 * must read fields in the same order they are written.
 */
package com.dralatro.core.core.models.caption;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public final class CaptionAnimation implements Parcelable {

    /**
     * Caption animation type
     */
    public enum AnimationType {
        /**
         * Parcels store these constants by ordinal position, MOVE as 0 through FADE as 3, so
         * inserting or reordering constants changes what earlier written parcels decode to.
         */
        MO_ANIMATION_TYPE_MOVE,
        MO_ANIMATION_TYPE_ZOOM,
        MO_ANIMATION_TYPE_EXPAND,
        MO_ANIMATION_TYPE_FADE
    }

    public boolean enabled = true;
    public float startX = 0f;
    public float startY = 0f;

    /**
     * Defaults to FADE; null is also allowed and is written to a parcel as -1.
     */
    public AnimationType type = AnimationType.MO_ANIMATION_TYPE_FADE;
    public PointF startPoint;
    public PointF endPoint;

    public float alpha = 1f;
    public float speedX = 0.001f;
    public float speedY = 0.001f;
    public float scale = 1;

    public CaptionAnimation() {
    }

    @Override
    public CaptionAnimation clone() {
        // Builds a fresh instance field by field rather than through Object.clone; the start and
        // end points get new PointF objects, so moving the clone's points leaves this one
        // untouched, and a null point stays null.
        CaptionAnimation clone = new CaptionAnimation();
        clone.enabled = enabled;
        clone.startX = startX;
        clone.startY = startY;
        clone.type = type;
        if (startPoint != null) {
            clone.startPoint = new PointF(startPoint.x, startPoint.y);
        }
        if (endPoint != null) {
            clone.endPoint = new PointF(endPoint.x, endPoint.y);
        }
        clone.alpha = alpha;
        clone.scale = scale;
        clone.speedX = speedX;
        clone.speedY = speedY;
        return clone;
    }

    public AnimationType getType() {
        return type;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getSpeedX() {
        return speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getScale() {
        return scale;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the three start-state fields together; the copy constructor calls it as its first step.
     */
    public void setStartState(boolean enabled, float startX, float startY) {
        this.enabled = enabled;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since the parcel carries no
        // field names; enabled is packed as one byte, 1 or 0.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeFloat(this.startX);
        dest.writeFloat(this.startY);
        // -1 marks a null type; otherwise the ordinal is written, e.g. ZOOM is written as 1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.startPoint, flags);
        dest.writeParcelable(this.endPoint, flags);
        dest.writeFloat(this.alpha);
        dest.writeFloat(this.speedX);
        dest.writeFloat(this.speedY);
        dest.writeFloat(this.scale);
    }

    public CaptionAnimation(CaptionAnimation mobileAnimation) {
        // A null source leaves every field at its declared default: enabled true, type FADE, alpha
        // 1 and scale 1.
        if (mobileAnimation != null) {
            setStartState(mobileAnimation.enabled, mobileAnimation.startX, mobileAnimation.startY);
            type = mobileAnimation.type;
            if (mobileAnimation.startPoint != null) {
                startPoint = new android.graphics.PointF(mobileAnimation.startPoint.x, mobileAnimation.startPoint.y);
            }

            if (mobileAnimation.endPoint != null) {
                endPoint = new android.graphics.PointF(mobileAnimation.endPoint.x, mobileAnimation.endPoint.y);
            }
            this.speedX = mobileAnimation.speedX;
            this.speedY = mobileAnimation.speedY;
            alpha = mobileAnimation.alpha;
            scale = mobileAnimation.scale;
        }
    }

    public CaptionAnimation(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.startX = in.readFloat();
        this.startY = in.readFloat();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values(), so an ordinal outside the enum
        // throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : AnimationType.values()[tmpType];
        this.startPoint = in.readParcelable(PointF.class.getClassLoader());
        this.endPoint = in.readParcelable(PointF.class.getClassLoader());
        this.alpha = in.readFloat();
        this.speedX = in.readFloat();
        this.speedY = in.readFloat();
        this.scale = in.readFloat();
    }

    /**
     * Parcel uses this to rebuild instances, including the readParcelable calls in
     * CaptionLiteObject.
     */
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
