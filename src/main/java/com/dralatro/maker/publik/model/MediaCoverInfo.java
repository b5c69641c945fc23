/*
 * Carries one cover picture path between screens in a Parcel. The path is fixed when the object is
 * built. writeToParcel writes that single string, and the Parcel constructor, reached through
 * CREATOR, reads it back.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The cover picked for a video: the picture's path. */
public class MediaCoverInfo implements Parcelable {

    private final String coverPath;

    public MediaCoverInfo(String coverPath) {
        this.coverPath = coverPath;
    }

    protected MediaCoverInfo(Parcel in) {
        // Reads the one string writeToParcel writes; a null path comes back as null.
        coverPath = in.readString();
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaCoverInfo> CREATOR = new Creator<MediaCoverInfo>() {
        @Override
        public MediaCoverInfo createFromParcel(Parcel in) {
            return new MediaCoverInfo(in);
        }

        @Override
        public MediaCoverInfo[] newArray(int size) {
            return new MediaCoverInfo[size];
        }
    };
}
