/*
 * Copies the Builder's public fields into final fields, so a configuration cannot change once
 * built. writeToParcel writes the duration and then a byte for the camera flag, and the Parcel
 * constructor reads them back in that order.
 */
package com.dralatro.maker.api.manager;

import android.os.Parcel;
import android.os.Parcelable;

/** Recording settings: the longest recording in seconds (0 for no limit) and the default camera. */
public class CameraConfiguration implements Parcelable {

    public static class Builder {
        public int maxDuration = 0;
        public boolean frontCamera = false;

        public Builder() {
        }
    }

    public final int maxDuration;
    public final boolean frontCamera;

    public CameraConfiguration(Builder builder) {
        this.maxDuration = builder.maxDuration;
        this.frontCamera = builder.frontCamera;
    }

    protected CameraConfiguration(Parcel in) {
        // The reads must keep the order of writeToParcel, or the values would be swapped.
        maxDuration = in.readInt();
        frontCamera = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxDuration);
        // The flag is sent as 1 or 0; on reading, any byte other than zero counts as true.
        dest.writeByte((byte) (frontCamera ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraConfiguration> CREATOR = new Creator<CameraConfiguration>() {
        @Override
        public CameraConfiguration createFromParcel(Parcel in) {
            return new CameraConfiguration(in);
        }

        @Override
        public CameraConfiguration[] newArray(int size) {
            return new CameraConfiguration[size];
        }
    };
}
