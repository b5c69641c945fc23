/*
 * Sends one flag through a parcel as a single byte, 1 or 0; the Parcel constructor reads any byte
 * other than zero as true.
 */
package com.dralatro.maker.api.manager;

import android.os.Parcel;
import android.os.Parcelable;

/** Face-sticker settings of the recorder: whether they are offered. */
public class FaceuConfig implements Parcelable {

    public boolean enable = false;

    public FaceuConfig() {
    }

    protected FaceuConfig(Parcel in) {
        enable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceuConfig> CREATOR = new Creator<FaceuConfig>() {
        @Override
        public FaceuConfig createFromParcel(Parcel in) {
            return new FaceuConfig(in);
        }

        @Override
        public FaceuConfig[] newArray(int size) {
            return new FaceuConfig[size];
        }
    };
}
