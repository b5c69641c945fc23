package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.FlipType;

/**
 * The rotate/crop/mirror settings of one clip, handed back by the crop screen to be applied to
 * every clip: the turn angle, the mirror, and the crop as fractions (0..1) of the clip's size
 * (empty for no crop).
 */
public class RCInfo implements Parcelable {
    public int angle;
    public FlipType flipType = FlipType.FLIP_TYPE_NONE;
    public RectF cropRatio = new RectF();

    public RCInfo(int angle, FlipType flipType, RectF cropRatio) {
        this.angle = angle;
        this.flipType = flipType;
        this.cropRatio = cropRatio;
    }

    protected RCInfo(Parcel in) {
        angle = in.readInt();
        int flip = in.readInt();
        flipType = flip < 0 ? FlipType.FLIP_TYPE_NONE : FlipType.values()[flip];
        cropRatio = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(angle);
        dest.writeInt(flipType == null ? -1 : flipType.ordinal());
        dest.writeParcelable(cropRatio, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RCInfo> CREATOR = new Creator<RCInfo>() {
        @Override
        public RCInfo createFromParcel(Parcel in) {
            return new RCInfo(in);
        }

        @Override
        public RCInfo[] newArray(int size) {
            return new RCInfo[size];
        }
    };
}
