/*
 * Pairs a time with a file path, for example a frame taken at a given moment. It can be sent
 * through an Android Parcel.
 */
package com.core.models.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class IFrame implements Parcelable {
    private int atTime;
    private String path;

    public int getAtTime() {
        return atTime;
    }

    public String getPath() {
        return path;
    }

    public IFrame(int atTime, String path) {
        this.atTime = atTime;
        this.path = path;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(atTime);
        dest.writeString(path);
    }

    public IFrame(Parcel in) {
        atTime = in.readInt();
        path = in.readString();
    }

    public static final Creator<IFrame> CREATOR = new Creator<IFrame>() {
        @Override
        public IFrame createFromParcel(Parcel in) {
            return new IFrame(in);
        }

        @Override
        public IFrame[] newArray(int size) {
            return new IFrame[size];
        }
    };
}
