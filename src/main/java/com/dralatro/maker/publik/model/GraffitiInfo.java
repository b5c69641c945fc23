package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.utils.Utils;

/** A drawing laid over the frame (its show rect) from timelineFrom to timelineTo (milliseconds). */
public class GraffitiInfo implements ICommon, Parcelable, Comparable<GraffitiInfo> {

    private int id;
    private long timelineFrom;
    private long timelineTo;
    private String path;
    private CaptionLiteObject liteObject;
    /** Where the drawing lies, fractions of the frame: the whole frame it was drawn on. */
    private RectF showRectF = new RectF(0, 0, 1, 1);

    public GraffitiInfo(int timelineFrom, int timelineTo) {
        this((long) timelineFrom, (long) timelineTo);
    }

    public GraffitiInfo(long timelineFrom, long timelineTo) {
        this.id = Utils.getWordId();
        this.timelineFrom = timelineFrom;
        this.timelineTo = timelineTo;
    }

    protected GraffitiInfo(Parcel in) {
        id = in.readInt();
        timelineFrom = in.readLong();
        timelineTo = in.readLong();
        path = in.readString();
        showRectF = in.readParcelable(RectF.class.getClassLoader());
        if (path != null) {
            createObject();
        }
    }

    /** Builds the layer of the drawing at its show rect for its time range. */
    public void createObject() {
        if (path == null) {
            liteObject = null;
            return;
        }
        liteObject = new CaptionLiteObject(null, path);
        liteObject.setShowRectF(new RectF(showRectF));
        liteObject.setTimelineRange(Utils.ms2s(timelineFrom), Utils.ms2s(timelineTo));
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public long getStart() {
        return timelineFrom;
    }

    @Override
    public long getEnd() {
        return timelineTo;
    }

    public long getTimelineFrom() {
        return timelineFrom;
    }

    public long getTimelineTo() {
        return timelineTo;
    }

    public void setTimelineTo(long timelineTo) {
        this.timelineTo = timelineTo;
        if (liteObject != null) {
            liteObject.setTimelineRange(Utils.ms2s(timelineFrom), Utils.ms2s(timelineTo));
        }
    }

    /** A copy with the same id, range and picture, and a layer of its own. */
    public GraffitiInfo copy() {
        GraffitiInfo copy = new GraffitiInfo(timelineFrom, timelineTo);
        copy.id = id;
        copy.path = path;
        copy.showRectF = new RectF(showRectF);
        if (path != null) {
            copy.createObject();
        }
        return copy;
    }

    /** Moves the drawing to a new time range (ms). */
    public void updateTimeline(long timelineFrom, long timelineTo) {
        this.timelineFrom = timelineFrom;
        setTimelineTo(timelineTo);
    }

    /** The same drawing: id, range and picture (a copy's layer is its own). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GraffitiInfo)) {
            return false;
        }
        GraffitiInfo other = (GraffitiInfo) o;
        return id == other.id && timelineFrom == other.timelineFrom && timelineTo == other.timelineTo
                && java.util.Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return id;
    }

    /** Drawings are ordered by their start. */
    @Override
    public int compareTo(GraffitiInfo other) {
        return Long.compare(timelineFrom, other.timelineFrom);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public RectF getShowRectF() {
        return new RectF(showRectF);
    }

    /** Moves the drawing (its layer too) to the rect, fractions of the frame. */
    public void setShowRectF(RectF showRectF) {
        this.showRectF = new RectF(showRectF);
        if (liteObject != null) {
            liteObject.setShowRectF(new RectF(showRectF));
        }
    }

    public CaptionLiteObject getLiteObject() {
        return liteObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(timelineFrom);
        dest.writeLong(timelineTo);
        dest.writeString(path);
        dest.writeParcelable(showRectF, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiInfo> CREATOR = new Creator<GraffitiInfo>() {
        @Override
        public GraffitiInfo createFromParcel(Parcel in) {
            return new GraffitiInfo(in);
        }

        @Override
        public GraffitiInfo[] newArray(int size) {
            return new GraffitiInfo[size];
        }
    };
}
