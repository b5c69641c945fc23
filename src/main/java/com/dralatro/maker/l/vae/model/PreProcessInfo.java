package com.dralatro.maker.l.vae.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pre-processing step of an AE template: the media of layer fileFrom is handed to layer fileTo,
 * through a filter (filterEx) or, for a segment step, as the same video.
 */
public class PreProcessInfo implements Parcelable {
    private final String fileFrom;
    private final String fileTo;
    private final String filterEx;
    private final boolean segment;

    public PreProcessInfo(String fileFrom, String fileTo, String filterEx, boolean segment) {
        this.fileFrom = fileFrom;
        this.fileTo = fileTo;
        this.filterEx = filterEx;
        this.segment = segment;
    }

    protected PreProcessInfo(Parcel in) {
        this.fileFrom = in.readString();
        this.fileTo = in.readString();
        this.filterEx = in.readString();
        this.segment = in.readByte() != 0;
    }

    /** Name of the layer whose media is the source. */
    public String getFileFrom() {
        return fileFrom;
    }

    /** Name of the layer that receives the media. */
    public String getFileTo() {
        return fileTo;
    }

    /** The filter applied on the way, e.g. "Segment" or "Face"; may be null. */
    public String getFilterEx() {
        return filterEx;
    }

    public boolean isSegment() {
        return segment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileFrom);
        dest.writeString(fileTo);
        dest.writeString(filterEx);
        dest.writeByte((byte) (segment ? 1 : 0));
    }

    public static final Creator<PreProcessInfo> CREATOR = new Creator<PreProcessInfo>() {
        @Override
        public PreProcessInfo createFromParcel(Parcel in) {
            return new PreProcessInfo(in);
        }

        @Override
        public PreProcessInfo[] newArray(int size) {
            return new PreProcessInfo[size];
        }
    };
}
