/*
 * Holds a speaker's name, style and font name as a plain mutable bean that can be passed as a
 * Serializable or a Parcelable; the parcel constructor and writeToParcel are both empty, so only
 * the three-argument constructor and the setters fill the fields.
 */
package com.dralatro.maker.publik.tts;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SpeakerModel implements Parcelable, Serializable {
    private String name;
    private String style;
    private String font_name;

    /**
     * Android calls this to rebuild instances from a Parcel through the Parcel constructor, and to
     * allocate typed arrays of the requested size.
     */
    public static final Creator<SpeakerModel> CREATOR = new Creator<SpeakerModel>() {
        @Override
        public SpeakerModel createFromParcel(Parcel in) {
            return new SpeakerModel(in);
        }

        @Override
        public SpeakerModel[] newArray(int size) {
            return new SpeakerModel[size];
        }
    };

    public SpeakerModel(String name, String style, String font_name) {
        this.name = name;
        this.style = style;
        this.font_name = font_name;
    }

    public SpeakerModel(Parcel in) {
    }

    public static Creator<SpeakerModel> getCREATOR() {
        return CREATOR;
    }

    public String getFont_name() {
        return font_name;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
