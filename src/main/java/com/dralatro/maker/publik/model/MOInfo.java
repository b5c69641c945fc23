package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.DewatermarkObject;
import com.dralatro.maker.publik.utils.Utils;

/**
 * A mosaic (or blur) area laid on the video: the engine's object, where it lies (0..1 of the
 * preview) and, as an ICommon, its id and its range on the timeline in milliseconds.
 */
public class MOInfo implements ICommon, Parcelable {
    private final int id;
    private final DewatermarkObject object;
    private RectF showRectF;

    public MOInfo(DewatermarkObject object) {
        this.id = Utils.getWordId();
        this.object = object;
    }

    /** A copy with the same id and a copy of the engine object, not yet bound to a player. */
    public MOInfo(MOInfo info) {
        this.id = info.id;
        this.object = info.object.copy();
        this.showRectF = info.showRectF != null ? new RectF(info.showRectF) : null;
    }

    protected MOInfo(Parcel in) {
        id = in.readInt();
        object = in.readParcelable(DewatermarkObject.class.getClassLoader());
        showRectF = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(object, flags);
        dest.writeParcelable(showRectF, flags);
    }

    public DewatermarkObject getObject() {
        return object;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public long getStart() {
        return Utils.s2ms(object.getTimelineStart());
    }

    @Override
    public long getEnd() {
        return Utils.s2ms(object.getTimelineEnd());
    }

    /** Where the area lies, fractions of the preview; null until it is set. */
    public RectF getShowRectF() {
        return showRectF != null ? new RectF(showRectF) : null;
    }

    public void setShowRectF(RectF showRectF) {
        this.showRectF = new RectF(showRectF);
        object.setShowRectF(showRectF);
    }

    /** Strength of the mosaic or blur, 0..1. */
    public void setValue(float value) {
        object.setValue(value);
    }

    public float getValue() {
        return object.getValue();
    }

    /** Sets the range (ms); the engine object keeps it in seconds. */
    public void setTimelineRange(int start, int end) {
        object.setTimelineRange(Utils.ms2s(start), Utils.ms2s(end));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MOInfo> CREATOR = new Creator<MOInfo>() {
        @Override
        public MOInfo createFromParcel(Parcel in) {
            return new MOInfo(in);
        }

        @Override
        public MOInfo[] newArray(int size) {
            return new MOInfo[size];
        }
    };
}
