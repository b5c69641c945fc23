/*
 * Holds an ordered list of media objects plus an optional transition, and derives playback length
 * and display aspect ratio from them according to its mode. In combination mode, media are hidden
 * when added or when the mode is set, the duration is the longest clip, and the stored aspectRatio
 * is returned directly. In linear mode, durations add up and the ratio comes from the media.
 * Parcel output starts with a marker string and a version int, so the reader can detect older data
 * that lacks aspectRatio and extra, and rewind over it.
 */
package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.p000_for;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Scene implements Parcelable, p000_for {
    /**
     * Rebuilds scenes through the Parcel constructor, which must read fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Scene createFromParcel(Parcel source) {
            return new Scene(source);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };
    public float aspectRatio;
    public Object extra;
    /**
     * Both constructors leave this non-null, but it is public and assignable, so getDisAspectRatio
     * and getDuration still guard against null.
     */
    public List<MediaObject> mediaObjects;
    /**
     * setMode ignores null, but a parcel that stored -1 restores this as null.
     */
    public SceneMode mode;
    public List tags;
    public Transition transition;

    public MediaObject addMediaObject(String videoPath) {
        MediaObject mediaObject = new MediaObject(videoPath);
        this.mediaObjects.add(mediaObject);
        // Entering combination mode, through this method or setMode, hides every media object,
        // including the one just added.
        if (this.mode == SceneMode.COMBINATION_MODE) {
            for (MediaObject mediaObject2 : this.mediaObjects) {
                mediaObject2.setVisible(false);
            }
        }
        return mediaObject;
    }

    public void setMode(SceneMode mode) {
        if (mode != null) {
            // valueOf(name()) resolves to the same constant as mode; a null argument leaves the
            // current mode unchanged.
            this.mode = SceneMode.valueOf(mode.name());
            if (this.mode == SceneMode.COMBINATION_MODE) {
                for (MediaObject mediaObject : this.mediaObjects) {
                    mediaObject.setVisible(false);
                }
            }
        }
    }

    /**
     * Unlike addMediaObject, leaves visibility untouched and returns the scene for chaining.
     */
    public Scene attachMediaObject(MediaObject mediaObject) {
        this.mediaObjects.add(mediaObject);
        return this;
    }

    public SceneMode getMode() {
        return this.mode;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    /**
     * Hands the same filters list to each media object in order; an empty scene does nothing.
     */
    public void applyToMediaObjects(List filters) {
        for (int i = 0; i < this.mediaObjects.size(); i++) {
            ((MediaObject) this.mediaObjects.get(i)).setVisualFilters(filters);
        }
    }

    public Scene() {
        this.mediaObjects = new ArrayList();
        this.mode = SceneMode.LINEAR_MODE;
        this.aspectRatio = 1.0f;
    }

    @Override
    public Scene clone() {
        // Media objects and the transition are copied through their own clone methods; setMode
        // runs after the media are attached, so a combination-mode copy ends with all of them
        // hidden.
        Scene result = new Scene();
        for (int i = 0; i < this.mediaObjects.size(); i++) {
            result.attachMediaObject(((MediaObject) this.mediaObjects.get(i)).clone());
        }
        result.setMode(this.mode);
        result.aspectRatio = this.aspectRatio;
        if (this.transition != null) {
            result.setTransition(this.transition.clone());
        }
        return result;
    }

    public Transition getTransition() {
        return this.transition;
    }

    public List<MediaObject> getMediaObjects() {
        return this.mediaObjects;
    }

    public List getTags() {
        return this.tags;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    public float getDisAspectRatio(float defaultAspectRatio) {
        // Combination mode ignores the media and returns the stored ratio. Otherwise a single
        // media object supplies its own ratio, several are passed as a copied list to the editor's
        // size routine, and none (or a null list) falls back to defaultAspectRatio.
        if (this.mode == SceneMode.COMBINATION_MODE) {
            return this.aspectRatio;
        }
        float ratio = defaultAspectRatio;
        if (this.mediaObjects == null) {
            return ratio;
        }
        if (this.mediaObjects.size() == 1) {
            return ((MediaObject) this.mediaObjects.get(0)).getDisAspectRatio(defaultAspectRatio);
        }
        if (this.mediaObjects.size() > 1) {
            return EnhanceVideoEditor.getMediaObjectOutSize(new ArrayList(this.mediaObjects), null, defaultAspectRatio, 640, false, false);
        }
        return ratio;
    }

    public float getDuration() {
        // A null or empty list gives 0.
        if (this.mediaObjects == null || this.mediaObjects.size() == 0) {
            return 0.0f;
        }
        float duration = 0.0f;
        Iterator iterator;
        MediaObject object;
        if (this.mode == SceneMode.COMBINATION_MODE) {
            // Combined media play in parallel: the longest one decides
            for (iterator = this.mediaObjects.iterator(); iterator.hasNext(); ) {
                object = (MediaObject) iterator.next();
                float part = object.getClipEnd();
                // A clipEnd of 0 falls back to the play duration; e.g. one object with clipEnd 4.0
                // and another with clipEnd 0 and play duration 6.0 give 6.0.
                if (part == 0.0f) {
                    part = object.getPlayDuration();
                }
                duration = Math.max(duration, part);
            }
        } else {
            for (iterator = this.mediaObjects.iterator(); iterator.hasNext(); ) {
                // Linear media play in sequence and negative durations count as 0, so 3.0, -1.0
                // and 2.0 sum to 5.0.
                duration += Math.max(0.0f, ((MediaObject) iterator.next()).getPlayDuration());
            }
        }
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final String CUR_FLAG = "190105SceneObj";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker and version 1 let the Parcel constructor tell this layout from the older one,
        // which starts at the media list.
        dest.writeString(CUR_FLAG);
        dest.writeInt(1);
        dest.writeFloat(this.aspectRatio);
        // Tag -200, -201 or -202 tells the reader whether a Parcelable, a Serializable or nothing
        // follows; Parcelable is checked first, so an object that is both is written as
        // Parcelable.
        if (this.extra instanceof Parcelable) {
            dest.writeInt(-200);
            dest.writeParcelable((Parcelable) this.extra, flags);
        } else if (this.extra instanceof Serializable) {
            dest.writeInt(-201);
            dest.writeSerializable((Serializable) this.extra);
        } else {
            dest.writeInt(-202);
        }
        dest.writeTypedList(this.mediaObjects);
        dest.writeParcelable(this.transition, flags);
        // Stored by ordinal, so reordering SceneMode constants changes how saved scenes read back;
        // -1 marks null.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    public Scene(Parcel in) {
        this.mediaObjects = new ArrayList();
        this.mode = SceneMode.LINEAR_MODE;
        this.aspectRatio = 1.0f;
        // The position before the marker is kept so that the older layout can be reread from its
        // start.
        int horizontal = in.dataPosition();
        if (CUR_FLAG.equals(in.readString())) {
            // The version number is read only to advance past it.
            in.readInt();
            this.aspectRatio = in.readFloat();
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
        // A null list from the parcel is replaced with an empty one, keeping mediaObjects
        // non-null.
        this.mediaObjects = in.createTypedArrayList(MediaObject.CREATOR);
        if (this.mediaObjects == null) {
            this.mediaObjects = new ArrayList();
        }
        this.transition = (Transition) in.readParcelable(Transition.class.getClassLoader());
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : SceneMode.values()[tmpMode];
    }
}
