/*
 * Carries the text picture's settings between Android components as a Parcel: three values written
 * and read back in one fixed order, with no setters after construction.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A text picture made in the picture editor for a clip: the text and its colours. */
public class ExtPicInfo implements Parcelable {

    private String text;
    private int textColor;
    private int bgColor;

    public ExtPicInfo(String text, int textColor, int bgColor) {
        this.text = text;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    /**
     * Reads in the order writeToParcel writes (text, then text colour, then background colour);
     * changing one side without the other shifts every later value.
     */
    protected ExtPicInfo(Parcel in) {
        text = in.readString();
        textColor = in.readInt();
        bgColor = in.readInt();
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(bgColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel.
     */
    public static final Creator<ExtPicInfo> CREATOR = new Creator<ExtPicInfo>() {
        @Override
        public ExtPicInfo createFromParcel(Parcel in) {
            return new ExtPicInfo(in);
        }

        @Override
        public ExtPicInfo[] newArray(int size) {
            return new ExtPicInfo[size];
        }
    };
}
