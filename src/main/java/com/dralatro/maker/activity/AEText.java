/*
 * Holds a text string, a font name and an int color, and moves them through a Parcel; the Parcel
 * constructor reads the three values in the same order that writeToParcel writes them.
 */
package com.dralatro.maker.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class AEText implements Parcelable {
    public String text;
    public String fontName;//字体名字
    public int color;

    public AEText(String text , String fontName , int color) {
        this.text = text;
        this.fontName = fontName;
        this.color = color;
    }

    /**
     * The read order (text, fontName, color) has to mirror writeToParcel, because a Parcel holds
     * no field names.
     */
    public AEText(Parcel in) {
        this.text = in.readString();
        this.fontName = in.readString();
        this.color = in.readInt();
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public String getFontName() {
        return fontName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(fontName);
        dest.writeInt(color);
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
