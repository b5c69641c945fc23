package com.dralatro.maker.l.vae.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A replaceable text layer of an AE template: the layer it belongs to, its default text and the
 * font file it is drawn with.
 */
public class VAETextLayerInfo implements Parcelable {
    private final String name;
    private final String textContent;
    private final String ttfPath;
    /** Width over height of the layer's place in the composition; 0 while the composition is not read. */
    private float aspectRatio;

    public VAETextLayerInfo(String name, String textContent, String ttfPath) {
        this.name = name;
        this.textContent = textContent;
        this.ttfPath = ttfPath;
    }

    protected VAETextLayerInfo(Parcel in) {
        this.name = in.readString();
        this.textContent = in.readString();
        this.ttfPath = in.readString();
        this.aspectRatio = in.readFloat();
    }

    /** The name of the template layer this text fills. */
    public String getName() {
        return name;
    }

    public String getTextContent() {
        return textContent;
    }

    /** Absolute path of the layer's font, or null for the default font. */
    public String getTtfPath() {
        return ttfPath;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(textContent);
        dest.writeString(ttfPath);
        dest.writeFloat(aspectRatio);
    }

    public static final Creator<VAETextLayerInfo> CREATOR = new Creator<VAETextLayerInfo>() {
        @Override
        public VAETextLayerInfo createFromParcel(Parcel in) {
            return new VAETextLayerInfo(in);
        }

        @Override
        public VAETextLayerInfo[] newArray(int size) {
            return new VAETextLayerInfo[size];
        }
    };
}
