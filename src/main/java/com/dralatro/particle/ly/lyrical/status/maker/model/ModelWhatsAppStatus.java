package com.dralatro.particle.ly.lyrical.status.maker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A status found as a file in the messenger's status folder (before Android R): its path, its file
 * name and whether it is a picture or a video.
 */
public final class ModelWhatsAppStatus implements Parcelable {
    public final String path;
    public final String fileName;
    /** "video" or "image". */
    public final String type;

    public ModelWhatsAppStatus(String path, String type) {
        this.path = path;
        this.fileName = new File(path).getName();
        this.type = type;
    }

    private ModelWhatsAppStatus(Parcel in) {
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelWhatsAppStatus> CREATOR = new Creator<ModelWhatsAppStatus>() {
        @Override
        public ModelWhatsAppStatus createFromParcel(Parcel in) {
            return new ModelWhatsAppStatus(in);
        }

        @Override
        public ModelWhatsAppStatus[] newArray(int size) {
            return new ModelWhatsAppStatus[size];
        }
    };
}
