package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scene's background as the editor keeps it in the scene's tag: a colour, a picture, or the
 * clip itself blurred (bgBlur; -1 when not blurred), and the angle it is shown at.
 */
public class ExtSceneParam implements Parcelable {

    private int color = Integer.MIN_VALUE;
    private String bgPath;
    private float bgBlur = -1.0f;
    private int angle;
    private RectF mediaShowRectF;

    public ExtSceneParam() {
    }

    protected ExtSceneParam(Parcel in) {
        color = in.readInt();
        bgPath = in.readString();
        bgBlur = in.readFloat();
        angle = in.readInt();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public float getBgBlur() {
        return bgBlur;
    }

    public void setBgBlur(float bgBlur) {
        this.bgBlur = bgBlur;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /** Where the scene's clip lies over its background (0..1 of the frame), as last confirmed. */
    public RectF getMediaShowRectF() {
        return mediaShowRectF;
    }

    public void setMediaShowRectF(RectF mediaShowRectF) {
        this.mediaShowRectF = mediaShowRectF != null ? new RectF(mediaShowRectF) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeString(bgPath);
        dest.writeFloat(bgBlur);
        dest.writeInt(angle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtSceneParam> CREATOR = new Creator<ExtSceneParam>() {
        @Override
        public ExtSceneParam createFromParcel(Parcel in) {
            return new ExtSceneParam(in);
        }

        @Override
        public ExtSceneParam[] newArray(int size) {
            return new ExtSceneParam[size];
        }
    };
}
