package com.dralatro.maker.l.vae.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MediaObject;

/**
 * A picture or video an AE template lays under its layers for the whole fragment.
 */
public class VAEBackgroundMedia implements Parcelable {
    private final String path;

    public VAEBackgroundMedia(String path) {
        this.path = path;
    }

    protected VAEBackgroundMedia(Parcel in) {
        this.path = in.readString();
    }

    public String getPath() {
        return path;
    }

    /**
     * The media for the preview, or null when the file can't be read as media.
     */
    public MediaObject toMediaObject() {
        try {
            return new MediaObject(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<VAEBackgroundMedia> CREATOR = new Creator<VAEBackgroundMedia>() {
        @Override
        public VAEBackgroundMedia createFromParcel(Parcel in) {
            return new VAEBackgroundMedia(in);
        }

        @Override
        public VAEBackgroundMedia[] newArray(int size) {
            return new VAEBackgroundMedia[size];
        }
    };
}
