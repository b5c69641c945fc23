package com.dralatro.maker.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trim settings made by TrimBuilder. The parcel has no tag or version header, so any change in
 * field order breaks parcels written before it.
 */
public class TrimConfiguration implements Parcelable {



    public static class TrimBuilder {
        public boolean keepAudio = true;
        public int startMs = 0;
        public int quality = 2;
        public String outputPath = null;
        public int sampleStep = 0;
        public int alignWidth = 0;
        public int alignHeight = 0;
        public String description = null;
        public boolean muted = false;
        public String watermarkPath = null;
        public String musicPath = null;
        public int rotation = 0;
        public int width = 640;
        public double bitrateMbps = 4.0;
        public int threads = 0;

        public TrimBuilder() {
        }

        public static int getWidth(TrimBuilder builder) {
            return builder.width;
        }

        public static double getBitrate(TrimBuilder builder) {
            return builder.bitrateMbps;
        }

        public static String getDescription(TrimBuilder builder) {
            return builder.description;
        }

        public static int getAlignWidth(TrimBuilder builder) {
            return builder.alignWidth;
        }

        /**
         * Returns the value it assigns. Used by the constructor to write normalized values back
         * into the builder.
         */
        public static int setAlignWidth(TrimBuilder builder, int alignWidth) {
            builder.alignWidth = alignWidth;
            return alignWidth;
        }

        public static int getAlignHeight(TrimBuilder builder) {
            return builder.alignHeight;
        }

        public static int setAlignHeight(TrimBuilder builder, int alignHeight) {
            builder.alignHeight = alignHeight;
            return alignHeight;
        }

        public static int getSampleStep(TrimBuilder builder) {
            return builder.sampleStep;
        }

        public static int setSampleStep(TrimBuilder builder, int sampleStep) {
            builder.sampleStep = sampleStep;
            return sampleStep;
        }

        public static String getOutputPath(TrimBuilder builder) {
            return builder.outputPath;
        }

        public static boolean getKeepAudio(TrimBuilder builder) {
            return builder.keepAudio;
        }

        public static int getStartMs(TrimBuilder builder) {
            return builder.startMs;
        }

        public static int getQuality(TrimBuilder builder) {
            return builder.quality;
        }

        public static boolean getMuted(TrimBuilder builder) {
            return builder.muted;
        }

        public static String getWatermarkPath(TrimBuilder builder) {
            return builder.watermarkPath;
        }

        public static String getMusicPath(TrimBuilder builder) {
            return builder.musicPath;
        }

        public static int getRotation(TrimBuilder builder) {
            return builder.rotation;
        }

        public static int getThreads(TrimBuilder builder) {
            return builder.threads;
        }

        public TrimConfiguration build() {
            return new TrimConfiguration(this);
        }
    }

    public final String outputPath;
    public final int quality;
    public final boolean muted;
    public final String watermarkPath;
    public final String musicPath;
    public final int startMs;
    public final boolean keepAudio;
    public final String description;
    public final int rotation;
    public final int sampleStep;
    public final int alignWidth;
    public final int threads;
    public int alignHeight;
    public int width = 640;
    public final double bitrateMbps;

    public TrimConfiguration(TrimBuilder builder) {
        this.width = TrimBuilder.getWidth(builder);
        this.bitrateMbps = TrimBuilder.getBitrate(builder);
        this.keepAudio = TrimBuilder.getKeepAudio(builder);
        this.startMs = TrimBuilder.getStartMs(builder);
        this.quality = TrimBuilder.getQuality(builder);
        this.muted = TrimBuilder.getMuted(builder);
        this.watermarkPath = TrimBuilder.getWatermarkPath(builder);
        this.musicPath = TrimBuilder.getMusicPath(builder);
        this.rotation = TrimBuilder.getRotation(builder);
        this.threads = TrimBuilder.getThreads(builder);
        this.description = TrimBuilder.getDescription(builder);
        // alignWidth of 0 becomes 8, a negative becomes 1, and a positive value is kept. These
        // writes change the builder, so a reused builder keeps the normalized values.
        if (TrimBuilder.getAlignWidth(builder) < 1) {
            if (TrimBuilder.getAlignWidth(builder) == 0) {
                TrimBuilder.setAlignWidth(builder, 8);
            } else {
                TrimBuilder.setAlignWidth(builder, 1);
            }
        }
        // alignHeight of 0 becomes 16 and a negative becomes 1.
        if (TrimBuilder.getAlignHeight(builder) < 1) {
            if (TrimBuilder.getAlignHeight(builder) == 0) {
                TrimBuilder.setAlignHeight(builder, 16);
            } else {
                TrimBuilder.setAlignHeight(builder, 1);
            }
        }
        // sampleStep of 0 becomes 15 and a negative becomes 1.
        if (TrimBuilder.getSampleStep(builder) < 1) {
            if (TrimBuilder.getSampleStep(builder) == 0) {
                TrimBuilder.setSampleStep(builder, 15);
            } else {
                TrimBuilder.setSampleStep(builder, 1);
            }
        }
        // Read after normalizing, so sampleStep, alignWidth and alignHeight are at least 1 when
        // built from a builder.
        this.sampleStep = TrimBuilder.getSampleStep(builder);
        this.alignWidth = TrimBuilder.getAlignWidth(builder);
        this.alignHeight = TrimBuilder.getAlignHeight(builder);
        this.outputPath = TrimBuilder.getOutputPath(builder);
    }

    public int getClampedWidth() {
        return Math.min(3480, width);
    }

    /**
     * Converts Mbps to bits per second, truncating, e.g. 4.0 becomes 4,000,000.
     */
    public int getBitrate() {
        return (int) (bitrateMbps * 1000 * 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte) (muted ? 1 : 0));
        out.writeByte((byte) (keepAudio ? 1 : 0));
        out.writeInt(quality);
        out.writeInt(startMs);
        out.writeString(outputPath);
        out.writeInt(sampleStep);
        out.writeInt(alignWidth);
        out.writeInt(alignHeight);
        out.writeString(description);
        out.writeInt(rotation);
        out.writeString(watermarkPath);
        out.writeString(musicPath);
        out.writeInt(threads);
        out.writeInt(width);
        out.writeDouble(bitrateMbps);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TrimConfiguration createFromParcel(Parcel in) {
            return new TrimConfiguration(in);
        }

        @Override
        public TrimConfiguration[] newArray(int size) {
            return new TrimConfiguration[size];
        }
    };

    /**
     * Read order mirrors writeToParcel. Values are taken exactly as written, without the
     * builder-path normalizing, so an alignWidth of 0 stays 0.
     */
    public TrimConfiguration(Parcel in) {
        this.muted = in.readByte() != 0;
        this.keepAudio = in.readByte() != 0;
        this.quality = in.readInt();
        this.startMs = in.readInt();
        this.outputPath = in.readString();
        this.sampleStep = in.readInt();
        this.alignWidth = in.readInt();
        this.alignHeight = in.readInt();
        this.description = in.readString();
        this.rotation = in.readInt();
        this.watermarkPath = in.readString();
        this.musicPath = in.readString();
        this.threads = in.readInt();
        this.width = in.readInt();
        this.bitrateMbps = in.readDouble();
    }


}
