/*
 * Lists the audio filter kinds a clip can carry, plus a Parcelable reverb setting of delay and
 * decay that can be turned into an AudioObject.p001_do.p0011_do.
 */
package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.AudioObject;

/**
 * MediaObject parcels these as ordinals, so inserting or reordering constants changes how existing
 * parcels decode.
 */
public enum MusicFilterType {
    MUSIC_FILTER_NORMAL,
    MUSIC_FILTER_BOY,
    MUSIC_FILTER_GIRL,
    MUSIC_FILTER_MONSTER,
    MUSIC_FILTER_CARTOON,
    MUSIC_FILTER_REVERB,
    MUSIC_FILTER_ECHO,
    MUSIC_FILTER_ECHO2,
    MUSIC_FILTER_ECHO3,
    MUSIC_FILTER_ECHO4,
    MUSIC_FILTER_ROOM,
    MUSIC_FILTER_DANCE,
    MUSIC_FILTER_KTV,
    MUSIC_FILTER_FACTORY,
    MUSIC_FILTER_ARENA,
    MUSIC_FILTER_ELECTRI,
    MUSIC_FILTER_CUSTOM;

    public static class MusicReverbOption implements Parcelable {
        public static final Creator CREATOR = new Creator() {
            @Override
            public MusicReverbOption createFromParcel(Parcel parcel) {
                return new MusicReverbOption(parcel);
            }

            @Override
            public MusicReverbOption[] newArray(int i) {
                return new MusicReverbOption[i];
            }
        };
        public float reverbDelay;
        public float reverbDecay;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads delay then decay, matching writeToParcel; both sides must change together.
         */
        public MusicReverbOption(Parcel parcel) {
            this.reverbDelay = parcel.readFloat();
            this.reverbDecay = parcel.readFloat();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeFloat(this.reverbDelay);
            parcel.writeFloat(this.reverbDecay);
        }

        /**
         * Builds a new effect value from the current delay and decay on each call.
         */
        public AudioObject.p001_do.p0011_do toAudioEffect() {
            return new AudioObject.p001_do.p0011_do(this.reverbDelay, this.reverbDecay);
        }
    }
}
