package com.dralatro.particle.ly.lyrical.status.maker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A status read through the storage access framework or the media store (Android R and later):
 * its content uri (also as text, for image loading) and its mime type.
 */
public final class ModelWhatsAppStatus12 implements Parcelable {
    public final Uri uri;
    public final String url;
    public final String mimeType;

    public ModelWhatsAppStatus12(Uri uri, String mimeType) {
        this.uri = uri;
        this.url = uri.toString();
        this.mimeType = mimeType;
    }

    private ModelWhatsAppStatus12(Parcel in) {
        this(Uri.parse(in.readString()), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelWhatsAppStatus12> CREATOR = new Creator<ModelWhatsAppStatus12>() {
        @Override
        public ModelWhatsAppStatus12 createFromParcel(Parcel in) {
            return new ModelWhatsAppStatus12(in);
        }

        @Override
        public ModelWhatsAppStatus12[] newArray(int size) {
            return new ModelWhatsAppStatus12[size];
        }
    };
}
