/*
 * Pairs an int time with a file path and carries both through a Parcel, writing the time first and
 * then the path, which the Parcel constructor must read back in that same order.
 */
package com.core.models.caption;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 含有时间和文件路径的对象
 *
 */
public class FrameInfo implements Parcelable {

    /**
     * 时间
     */
    public int time;
    /**
     * 文件路径
     */
    public String path;

    public FrameInfo(int time, String path) {
        this.time = time;
        this.path = path;
    }

    public FrameInfo(Parcel in) {
        time = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeString(path);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to recreate FrameInfo objects through the Parcel constructor.
     */
    public static final Creator<FrameInfo> CREATOR = new Creator<FrameInfo>() {
        @Override
        public FrameInfo createFromParcel(Parcel in) {
            return new FrameInfo(in);
        }

        @Override
        public FrameInfo[] newArray(int size) {
            return new FrameInfo[size];
        }
    };
}
