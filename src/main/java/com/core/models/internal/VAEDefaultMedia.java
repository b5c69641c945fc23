/*
 * Describes a default media file by path, name, width and height, and can be sent through a
 * Parcel.
 */
package com.core.models.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class VAEDefaultMedia implements Parcelable {
    private String path, name;
    private int width, height;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public VAEDefaultMedia(Parcel in) {
        path = in.readString();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
    }


    public static final Creator<VAEDefaultMedia> CREATOR = new Creator<VAEDefaultMedia>() {
        @Override
        public VAEDefaultMedia createFromParcel(Parcel in) {
            return new VAEDefaultMedia(in);
        }

        @Override
        public VAEDefaultMedia[] newArray(int size) {
            return new VAEDefaultMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    /**
     * The width and height stay 0 until setWidth and setHeight are called.
     */
    public VAEDefaultMedia(String path, String name) {
        this.path = path;
        this.name = name;

    }

}
