/*
 * Pairs a media name with a file path, plus a duration and a layer index, and carries all four
 * through an Android Parcel; VidoTemplateInfo.assignPath looks these entries up by name.
 */
package com.dralatro.maker.vido.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultMedia implements Parcelable {
    public String name;
    public String path;
    public int duration;
    public int layerIndex;

    /**
     * Duration and layer index start at zero until their setters are called.
     */
    public DefaultMedia(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setLayerIndex(int index) {
        layerIndex = index;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DefaultMedia createFromParcel(Parcel in) {
            return new DefaultMedia(in);
        }

        @Override
        public DefaultMedia[] newArray(int size) {
            return new DefaultMedia[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeInt(layerIndex);
    }

    /**
     * Reads the four fields in exactly the order writeToParcel writes them; changing the order or
     * adding a field on one side only would shift every later value.
     */
    public DefaultMedia(final Parcel source) {
        name = source.readString();
        path = source.readString();
        duration = source.readInt();
        layerIndex = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
