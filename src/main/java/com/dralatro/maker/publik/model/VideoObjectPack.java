/*
 * Bundles the media for a clip's other playback direction with its reverse flag and its source
 * range. It writes them to a Parcel so that a clip's reverse state can be stored along with the
 * clip.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MediaObject;

/**
 * A clip's counterpart for the reverse switch: the other direction's media, whether that media
 * plays reversed, and the range (seconds) of the source the reversed copy was made from.
 */
public class VideoObjectPack implements Parcelable {

    public MediaObject mediaObject;
    public boolean isReverse;
    public float originReverseStartTime;
    public float originReverseEndTime;

    /**
     * Keeps the given MediaObject reference rather than a copy, so later changes to that media
     * object show through this pack.
     */
    public VideoObjectPack(MediaObject mediaObject, boolean isReverse, float originReverseStartTime,
                           float originReverseEndTime) {
        this.mediaObject = mediaObject;
        this.isReverse = isReverse;
        this.originReverseStartTime = originReverseStartTime;
        this.originReverseEndTime = originReverseEndTime;
    }

    protected VideoObjectPack(Parcel in) {
        mediaObject = in.readParcelable(MediaObject.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel; the
        // read order must stay media, flag, start, end.
        isReverse = in.readByte() != 0;
        originReverseStartTime = in.readFloat();
        originReverseEndTime = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mediaObject, flags);
        dest.writeByte((byte) (isReverse ? 1 : 0));
        dest.writeFloat(originReverseStartTime);
        dest.writeFloat(originReverseEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoObjectPack> CREATOR = new Creator<VideoObjectPack>() {
        @Override
        public VideoObjectPack createFromParcel(Parcel in) {
            return new VideoObjectPack(in);
        }

        @Override
        public VideoObjectPack[] newArray(int size) {
            return new VideoObjectPack[size];
        }
    };
}
