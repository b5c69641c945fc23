/*
 * Holds one text layer's edited text, font path and font index as an immutable value that can
 * cross a Parcel; writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.dralatro.maker.l.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text editor's answer for one template text layer: the text and the font (path and its
 * index in the font list).
 */
public class AEText implements Parcelable {
    private final String text;
    private final String ttf;
    private final int ttfIndex;

    public AEText(String text, String ttf, int ttfIndex) {
        this.text = text;
        this.ttf = ttf;
        this.ttfIndex = ttfIndex;
    }

    /**
     * Reads text, font path and index in exactly the order writeToParcel writes them; reordering
     * either side would shift every later field.
     */
    protected AEText(Parcel in) {
        this.text = in.readString();
        this.ttf = in.readString();
        this.ttfIndex = in.readInt();
    }

    public String getText() {
        return text;
    }

    public String getTtf() {
        return ttf;
    }

    public int getTtfIndex() {
        return ttfIndex;
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(ttf);
        dest.writeInt(ttfIndex);
    }

    public static final Creator<AEText> CREATOR = new Creator<AEText>() {
        @Override
        public AEText createFromParcel(Parcel in) {
            return new AEText(in);
        }

        @Override
        public AEText[] newArray(int size) {
            return new AEText[size];
        }
    };
}
