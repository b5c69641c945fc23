/*
 * A Parcelable pair of integer start and end bounds, used as the timing items of a CaptionObject;
 * the two ints are written and read in the same order.
 */
package com.dralatro.core.core.models.caption;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeArray implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public TimeArray createFromParcel(Parcel p) {
            return new TimeArray(p);
        }

        @Override
        public TimeArray[] newArray(int size) {
            return new TimeArray[size];
        }
    };
    public int start, end;

    public TimeArray(Parcel p) {
        start = p.readInt();
        end = p.readInt();
    }

    public int getStart() {
        return start;
    }

    /**
     * There is no ordering check: start 1000 and end 3500 give 2500, and swapped bounds give a
     * negative duration.
     */
    public int getDuration() {
        return end - start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(start);
        parcel.writeInt(end);
    }
}
