/*
 * Stores a begin and end pair of ints, gives their difference as a duration, and parcels the pair
 * as two ints, begin first.
 */
package com.core.models.caption;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeArray implements Parcelable {
    private int begin, end;

    /**
     * No ordering is enforced, so end may be smaller than begin.
     */
    public TimeArray(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public int getBegin() {

        return begin;
    }

    /**
     * Computed as end minus begin, e.g. 1000 to 3500 gives 2500; the result is negative when end
     * comes before begin.
     */
    public int getDuration() {
        return end - begin;
    }

    public int getEnd() {

        return end;
    }

    /**
     * Reads begin, then end, matching writeToParcel.
     */
    public TimeArray(Parcel in) {
        begin = in.readInt();
        end = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(begin);
        dest.writeInt(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeArray> CREATOR = new Creator<TimeArray>() {
        @Override
        public TimeArray createFromParcel(Parcel in) {
            return new TimeArray(in);
        }

        @Override
        public TimeArray[] newArray(int size) {
            return new TimeArray[size];
        }
    };
}
