/*
 * Holds an animation id, its duration and a screen flag, sent through a Parcel in a versioned
 * layout. The reader also accepts an older layout that has no version header.
 */
package com.core.models.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleAnimation implements Parcelable {
    private boolean isScreen = false;

    private int animId;
    private float duration;


    public int getAnimId() {
        return animId;
    }

    public float getDuration() {
        return duration;
    }

    public boolean isScreen() {
        return isScreen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Marks a versioned parcel: the tag and a version number are written before the fields, and
     * the flag is read only when the version is at least 1.
     */
    private static final String VER_TAG = "201221simpleobj";
    private static final int VER = 1;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: tag, version, flag byte, animId, duration. The constructor depends on this
        // order.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        dest.writeByte((byte) (isScreen ? 1 : 0));
        dest.writeInt(animId);
        dest.writeFloat(duration);

    }

    public SimpleAnimation(Parcel in) {
        // Saves the read position so the reader can go back if the first value is not the tag.
        final int lastPos = in.dataPosition();
        if (VER_TAG.equals(in.readString())) {
            final int ver = in.readInt();
            if (ver >= 1)
                isScreen = in.readByte() == 1;

        } else
            in.setDataPosition(lastPos);

        animId = in.readInt();
        duration = in.readFloat();

    }

    public static final Creator<SimpleAnimation> CREATOR = new Creator<SimpleAnimation>() {
        @Override
        public SimpleAnimation createFromParcel(Parcel in) {
            return new SimpleAnimation(in);
        }

        @Override
        public SimpleAnimation[] newArray(int size) {
            return new SimpleAnimation[size];
        }
    };

    public SimpleAnimation(int animId, float duration, boolean isScreen) {
        this.animId = animId;
        this.duration = duration;
        this.isScreen = isScreen;
    }
}
