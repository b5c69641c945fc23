/*
 * Holds the engine's start-up settings: a root path, a license key and whether to force the
 * software decoder. It can be passed between Android components as a Parcelable.
 */
package com.core.models.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class CoreConfig implements Parcelable {
    private String licenseKey;
    private String rootPath;
    private boolean forceSWDecoder;


    public String getLicenseKey() {
        return licenseKey;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isForceSWDecoder() {
        return forceSWDecoder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseKey);
        dest.writeString(rootPath);
        // Parcel has no boolean writer here, so the flag is stored as a byte: 1 for true and 0 for
        // false. When reading, any non-zero byte counts as true.
        dest.writeByte((byte) (forceSWDecoder ? 1 : 0));
    }

    public CoreConfig(Parcel in) {
        licenseKey = in.readString();
        rootPath = in.readString();
        forceSWDecoder = in.readByte() != 0;

    }

    public static final Creator<CoreConfig> CREATOR = new Creator<CoreConfig>() {
        @Override
        public CoreConfig createFromParcel(Parcel in) {
            return new CoreConfig(in);
        }

        @Override
        public CoreConfig[] newArray(int size) {
            return new CoreConfig[size];
        }
    };

    /**
     * The root path comes first in the parameters but is written second to the parcel; the two
     * orders are independent.
     */
    public CoreConfig(String rootPath, String licenseKey, boolean forceSWDecoder) {
        this.licenseKey = licenseKey;
        this.rootPath = rootPath;
        this.forceSWDecoder = forceSWDecoder;

    }
}
