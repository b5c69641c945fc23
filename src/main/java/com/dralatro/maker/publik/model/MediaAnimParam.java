package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The animation chosen for a clip: its name, its length (seconds) and the key frames that place
 * the clip on the screen over that time.
 */
public class MediaAnimParam implements Parcelable {

    /** One key frame: where the clip stands and at what angle. */
    public static class IFrame {
        private final AnimationObject animationObject;
        private final float angle;
        private float dstAngle;

        public IFrame(AnimationObject animationObject, float angle) {
            this.animationObject = animationObject;
            this.angle = angle;
            this.dstAngle = angle;
        }

        public AnimationObject getAnimationObject() {
            return animationObject;
        }

        public float getAngle() {
            return angle;
        }

        /** The angle after the clip was turned by the user. */
        public float getDstAngle() {
            return dstAngle;
        }

        public void setDstAngle(float dstAngle) {
            this.dstAngle = dstAngle;
        }
    }

    private final String name;
    private float animationDuration;
    private final ArrayList<IFrame> list = new ArrayList<>();

    public MediaAnimParam(String name) {
        this.name = name;
    }

    /** The animation kept with its clip: its name and length (the panel shows them). */
    protected MediaAnimParam(Parcel in) {
        name = in.readString();
        animationDuration = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(animationDuration);
    }

    public MediaAnimParam copy() {
        MediaAnimParam copy = new MediaAnimParam(name);
        copy.animationDuration = animationDuration;
        for (IFrame frame : list) {
            IFrame f = new IFrame(frame.animationObject.copy(), frame.angle);
            f.dstAngle = frame.dstAngle;
            copy.list.add(f);
        }
        return copy;
    }

    public String getName() {
        return name;
    }

    public float getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(float animationDuration) {
        this.animationDuration = animationDuration;
    }

    public List<IFrame> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaAnimParam> CREATOR = new Creator<MediaAnimParam>() {
        @Override
        public MediaAnimParam createFromParcel(Parcel in) {
            return new MediaAnimParam(in);
        }

        @Override
        public MediaAnimParam[] newArray(int size) {
            return new MediaAnimParam[size];
        }
    };
}
