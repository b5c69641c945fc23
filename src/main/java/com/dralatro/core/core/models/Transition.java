/*
 * Describes a transition: its type, an optional resource path and name, a direction, a duration,
 * and free-form params and extra. Every constructor starts from duration 1.0, direction -1 and an
 * empty params map before applying its arguments. Parcel output begins with a marker string and a
 * version int; the reader rewinds when they are absent, so direction and extra keep their defaults
 * for older data.
 */
package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class Transition implements Parcelable {
    /**
     * Delegates to the Parcel constructor, which mirrors writeToParcel field for field.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Transition createFromParcel(Parcel source) {
            return new Transition(source);
        }

        @Override
        public Transition[] newArray(int size) {
            return new Transition[size];
        }
    };
    public int direction;
    public float duration;
    public Object extra;
    public HashMap params;
    public String name;
    public String resourcePath;
    public TransitionType transitionType;

    public Transition(TransitionType transitionType) {
        this.duration = 1.0f;
        this.direction = -1;
        this.params = new HashMap();
        this.transitionType = transitionType;
    }

    /**
     * Sets only direction; transitionType stays null, which writeToParcel stores as -1.
     */
    public Transition(int direction) {
        this.duration = 1.0f;
        this.direction = -1;
        this.params = new HashMap();
        this.direction = direction;
    }

    public Transition(TransitionType transitionType, String resourcePath) {
        this.duration = 1.0f;
        this.direction = -1;
        this.params = new HashMap();
        this.transitionType = transitionType;
        this.resourcePath = resourcePath;
    }

    @Override
    public Transition clone() {
        // Copies type, name, resource path, direction and duration into a fresh instance.
        Transition transition = new Transition(this.transitionType);
        transition.setName(this.name);
        transition.setResourcePath(this.resourcePath);
        transition.setDirection(this.direction);
        transition.setDuration(this.duration);
        return transition;
    }

    public float getDuration() {
        return this.duration;
    }

    /**
     * Returns this so a duration can be chained onto construction.
     */
    public Transition setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public Transition setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
        return this;
    }

    public HashMap getParams() {
        return this.params;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String transitionName) {
        this.name = transitionName;
    }

    public TransitionType getTransitionType() {
        return this.transitionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final String CUR_FLAG = "190220Transition";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CUR_FLAG);
        dest.writeInt(1);
        dest.writeInt(this.direction);
        // Same tagging as Scene: Parcelable is tested before Serializable, and anything else
        // writes only the tag -202.
        if (this.extra instanceof Parcelable) {
            dest.writeInt(-200);
            dest.writeParcelable((Parcelable) this.extra, flags);
        } else if (this.extra instanceof Serializable) {
            dest.writeInt(-201);
            dest.writeSerializable((Serializable) this.extra);
        } else {
            dest.writeInt(-202);
        }
        dest.writeString(this.name);
        // Ordinal encoding ties saved data to the TransitionType declaration order; -1 encodes
        // null.
        dest.writeInt(this.transitionType == null ? -1 : this.transitionType.ordinal());
        dest.writeString(this.resourcePath);
        dest.writeFloat(this.duration);
    }

    public Transition(Parcel in) {
        this.duration = 1.0f;
        this.direction = -1;
        this.params = new HashMap();
        // Remembered so the older headerless layout, which begins at name, can be reread from
        // here.
        int horizontal = in.dataPosition();
        if (CUR_FLAG.equals(in.readString())) {
            // The version int is skipped; its value is not checked.
            in.readInt();
            this.direction = in.readInt();
            int flag = in.readInt();
            if (flag == -200) {
                this.extra = in.readParcelable(getClass().getClassLoader());
            } else if (flag == -201) {
                this.extra = in.readSerializable();
            } else {
                this.extra = null;
            }
        } else {
            // Older data without the header: rewind and read the plain fields
            in.setDataPosition(horizontal);
        }
        this.name = in.readString();
        int tmpTransitionType = in.readInt();
        this.transitionType = tmpTransitionType == -1 ? null : TransitionType.values()[tmpTransitionType];
        this.resourcePath = in.readString();
        this.duration = in.readFloat();
    }
}
