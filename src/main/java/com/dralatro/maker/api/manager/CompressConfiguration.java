/*
 * Collects video compression settings in a mutable Builder and freezes them in a configuration.
 * The configuration can be turned into a Compressor.Config or an ExportHelper.ExportParams.
 * Builder setters clamp some inputs, while the other public Builder fields are copied as they are.
 * The Parcel constructor accepts both tagged parcels from writeToParcel and parcels that start
 * straight at ratio.
 */
package com.dralatro.maker.api.manager;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Compressor;

/**
 * Immutable compression settings made by Builder. Parcels start with a tag and version
 * header ahead of the fields.
 */
public class CompressConfiguration implements Parcelable {

    /** Create Builder object for build CompressConfiguration object. */
    public static class Builder {

        public double ratio = 4;
        public int quality = 25;
        public boolean muted = false;
        public int rotation = 0;
        public int maxWidth = 0;
        public int maxHeight = 0;
        public String outputPath = null;
        public boolean keepAudio = true;
        public RectF cropRect = null;
        /** Frames per second that the compress tool chose. */
        public int frameRate = 0;

        public Builder() {
        }

        public Builder setRatio(double ratio) {
            // Floors the ratio at 0.01, so zero or negative input becomes 0.01; there is no upper
            // bound.
            this.ratio = Math.max(0.01, ratio);
            return this;
        }

        public Builder setMaxSize(int maxWidth, int maxHeight) {
            // A zero dimension is skipped, leaving the previous value (0 by default); any other
            // value is clamped to 240..1920, so 3000 becomes 1920 and 100 becomes 240.
            if (maxWidth != 0) {
                this.maxWidth = Math.max(240, Math.min(maxWidth, 1920));
            }
            if (maxHeight != 0) {
                this.maxHeight = Math.max(240, Math.min(maxHeight, 1920));
            }
            return this;
        }

        public CompressConfiguration build() {
            return new CompressConfiguration(this);
        }
    }

    public final double ratio;
    public final boolean muted;
    public final int rotation;
    public final int maxWidth;
    public final int maxHeight;
    public final String outputPath;
    public final boolean keepAudio;
    public final RectF cropRect;
    public final int quality;

    public CompressConfiguration(Builder builder) {
        this.ratio = builder.ratio;
        this.muted = builder.muted;
        this.rotation = builder.rotation;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.keepAudio = builder.keepAudio;
        this.outputPath = builder.outputPath;
        this.cropRect = builder.cropRect;
        this.quality = builder.quality;
    }

    public Compressor.Config toConfig() {
        return new Compressor.Config(ratio, quality, muted, keepAudio, rotation, maxWidth, maxHeight, cropRect);
    }

    /** The settings of the compress tool's export (ExportHelper): from the start, no watermark. */
    public ae.quarevex.ExportHelper.ExportParams toCompressConfig() {
        // Only quality, keepAudio, maxWidth and maxHeight come from this object; the other
        // arguments are the fixed values -1, false, 0 and null, so ratio, muted, rotation and
        // cropRect are not passed on.
        return new ae.quarevex.ExportHelper.ExportParams(-1, quality, false, keepAudio, 0, maxWidth, maxHeight, null);
    }


    @Override
    public int describeContents() {
        return 0;
    }
    public static final String PARCEL_TAG = "190426CompressConfigBuilder";
    public static final int VERSION_NUM = 1;
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(PARCEL_TAG);
        out.writeInt(VERSION_NUM);
        // The field order after the header must match the Parcel constructor exactly.
        out.writeInt(quality);
        out.writeDouble(ratio);
        out.writeByte((byte)(muted?1:0));
        out.writeByte((byte)(keepAudio?1:0));
        out.writeInt(rotation);
        out.writeInt(maxWidth);
        out.writeInt(maxHeight);
        out.writeString(outputPath);
        out.writeParcelable(cropRect, flags);
    }

    public static final Parcelable.Creator<CompressConfiguration> CREATOR = new Parcelable.Creator<CompressConfiguration>() {
        @Override
        public CompressConfiguration createFromParcel(Parcel in) {
            return new CompressConfiguration(in);
        }

        @Override
        public CompressConfiguration[] newArray(int size) {
            return new CompressConfiguration[size];
        }
    };

    public CompressConfiguration(Parcel in) {
        // The start position is saved so that, when the first string is not PARCEL_TAG, the reader
        // can rewind and treat the parcel as having no header.
        int pos = in.dataPosition();
        String tag = in.readString();
        if(PARCEL_TAG.equals(tag)){
            // The version is read only to step past it; no field depends on its value.
            int version = in.readInt();
            this.quality = in.readInt();
        } else {
            //just sequence missing
            in.setDataPosition(pos);
            // Parcels without the header carry no quality, so it falls back to 25, the Builder's
            // default.
            this.quality = 25;
        }
        this.ratio = in.readDouble();
        this.muted = in.readByte()!=0;
        this.keepAudio = in.readByte()!=0;
        this.rotation = in.readInt();
        this.maxWidth = in.readInt();
        this.maxHeight = in.readInt();
        this.outputPath = in.readString();
        // cropRect may be null; writeParcelable records the null and readParcelable then returns
        // null.
        this.cropRect = in.readParcelable(RectF.class.getClassLoader());
    }
}
