/*
 * Carries trim settings from a Builder into mostly final fields and across a Parcel. The Builder
 * constructor first normalizes alignWidth, alignHeight and sampleStep inside the builder and only
 * then copies them. The Parcel constructor restores every field exactly as writeToParcel wrote it.
 * The trim screen fields, from trimType through buttonColor, have no builder counterpart, so
 * callers assign them directly on the instance, and they travel only through the parcel.
 */
package com.dralatro.maker.api.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trim settings made by Builder. The parcel has no tag or version header, so any change in
 * field order breaks parcels written before it.
 */
public class TrimConfiguration implements Parcelable {



    /**
     * Callers configure the builder by assigning its public fields directly, since it has no
     * instance setters. The static getters and setters exist for the TrimConfiguration
     * constructor, which reads and normalizes through them.
     */
    public static class Builder {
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

        public Builder() {
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static double getBitrate(Builder builder) {
            return builder.bitrateMbps;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static int getAlignWidth(Builder builder) {
            return builder.alignWidth;
        }

        /**
         * Returns the value it assigns. Used by the constructor to write normalized values back
         * into the builder.
         */
        public static int setAlignWidth(Builder builder, int alignWidth) {
            builder.alignWidth = alignWidth;
            return alignWidth;
        }

        public static int getAlignHeight(Builder builder) {
            return builder.alignHeight;
        }

        /**
         * Same write-back pattern as setAlignWidth, used when a zero or negative alignHeight is
         * replaced.
         */
        public static int setAlignHeight(Builder builder, int alignHeight) {
            builder.alignHeight = alignHeight;
            return alignHeight;
        }

        public static int getSampleStep(Builder builder) {
            return builder.sampleStep;
        }

        /**
         * Returns the value it assigns, like the other static setters. Called only when sampleStep
         * is below 1.
         */
        public static int setSampleStep(Builder builder, int sampleStep) {
            builder.sampleStep = sampleStep;
            return sampleStep;
        }

        public static String getOutputPath(Builder builder) {
            return builder.outputPath;
        }

        public static boolean getKeepAudio(Builder builder) {
            return builder.keepAudio;
        }

        public static int getStartMs(Builder builder) {
            return builder.startMs;
        }

        public static int getQuality(Builder builder) {
            return builder.quality;
        }

        public static boolean getMuted(Builder builder) {
            return builder.muted;
        }

        public static String getWatermarkPath(Builder builder) {
            return builder.watermarkPath;
        }

        public static String getMusicPath(Builder builder) {
            return builder.musicPath;
        }

        public static int getRotation(Builder builder) {
            return builder.rotation;
        }

        public static int getThreads(Builder builder) {
            return builder.threads;
        }

        /**
         * Each call makes a new instance. The first build rewrites non-positive align and sample
         * values in this builder, so later builds see those values already normalized and give the
         * same result.
         */
        public TrimConfiguration build() {
            return new TrimConfiguration(this);
        }
    }

    /** Trim type: 0 free, 1 fixed duration, 2 one fixed single duration. */
    public int trimType = 0;
    /** The two fixed trim durations offered, in seconds. */
    public int trimDuration1 = 15;
    public int trimDuration2 = 30;
    /** The fixed duration, in seconds, of a single-duration trim. */
    public float trimSingleFixDuration = 0f;
    /** How the trim screen hands its result back: 0 the trimmed range, 1 an exported file. */
    public int trimReturnMode = 0;
    /**
     * The 1x1 flags, title, texts and colors are parceled but never read or changed anywhere else
     * in this class.
     */
    public boolean enable1x1 = true;
    public boolean default1x1CropMode = false;
    public String title;
    public int titleBarColor = 0;
    public String buttonCancelText;
    public String buttonConfirmText;
    public int buttonColor = 0;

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
    /**
     * alignHeight and width are not final, unlike the builder fields around them, so they can
     * change after construction. The width initializer of 640 is always replaced by the builder's
     * width in the Builder constructor.
     */
    public int alignHeight;
    public int width = 640;
    public final double bitrateMbps;

    /** A configuration with the builder's defaults. */
    public TrimConfiguration() {
        // With the defaults, alignWidth 0 becomes 8, alignHeight 0 becomes 16 and sampleStep 0
        // becomes 15. Width is 640, and bitrate 4.0 gives 4,000,000 from getBitrate.
        this(new Builder());
    }

    public TrimConfiguration(Builder builder) {
        // Width and bitrate are copied unchecked, because the Builder has no clamping for them.
        this.width = Builder.getWidth(builder);
        this.bitrateMbps = Builder.getBitrate(builder);
        this.keepAudio = Builder.getKeepAudio(builder);
        this.startMs = Builder.getStartMs(builder);
        this.quality = Builder.getQuality(builder);
        this.muted = Builder.getMuted(builder);
        this.watermarkPath = Builder.getWatermarkPath(builder);
        this.musicPath = Builder.getMusicPath(builder);
        this.rotation = Builder.getRotation(builder);
        this.threads = Builder.getThreads(builder);
        this.description = Builder.getDescription(builder);
        // alignWidth of 0 becomes 8, a negative becomes 1, and a positive value is kept. These
        // writes change the builder, so a reused builder keeps the normalized values.
        if (Builder.getAlignWidth(builder) < 1) {
            if (Builder.getAlignWidth(builder) == 0) {
                // Worked cases: alignWidth 0 gives 8, -3 gives 1 and 12 stays 12. Only the zero
                // case picks the larger default.
                Builder.setAlignWidth(builder, 8);
            } else {
                Builder.setAlignWidth(builder, 1);
            }
        }
        // alignHeight of 0 becomes 16 and a negative becomes 1.
        if (Builder.getAlignHeight(builder) < 1) {
            if (Builder.getAlignHeight(builder) == 0) {
                Builder.setAlignHeight(builder, 16);
            } else {
                Builder.setAlignHeight(builder, 1);
            }
        }
        // sampleStep of 0 becomes 15 and a negative becomes 1.
        if (Builder.getSampleStep(builder) < 1) {
            if (Builder.getSampleStep(builder) == 0) {
                Builder.setSampleStep(builder, 15);
            } else {
                Builder.setSampleStep(builder, 1);
            }
        }
        // Read after normalizing, so sampleStep, alignWidth and alignHeight are at least 1 when
        // built from a builder.
        this.sampleStep = Builder.getSampleStep(builder);
        this.alignWidth = Builder.getAlignWidth(builder);
        this.alignHeight = Builder.getAlignHeight(builder);
        this.outputPath = Builder.getOutputPath(builder);
    }

    /**
     * Only the upper bound is applied, e.g. 5000 gives 3840 while 100 stays 100. Width is never
     * clamped on the way in, from the builder or from a parcel.
     */
    public int getClampedWidth() {
        return Math.min(3840, width);
    }

    /**
     * Converts Mbps to bits per second, truncating, e.g. 4.0 becomes 4,000,000.
     */
    public int getBitrate() {
        // The narrowing cast truncates toward zero, e.g. 2.5 gives 2,500,000. A bitrate above
        // about 2147 Mbps saturates at Integer.MAX_VALUE.
        return (int) (bitrateMbps * 1000 * 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Booleans are written as one byte, 1 or 0. The reader treats any nonzero byte as true. A
        // new field has to be added at the same position here and in the Parcel constructor.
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
        // The trim screen fields follow the builder-derived fields. They are written from their
        // current values, so anything assigned after construction is carried along.
        out.writeInt(trimType);
        out.writeInt(trimDuration1);
        out.writeInt(trimDuration2);
        out.writeFloat(trimSingleFixDuration);
        out.writeInt(trimReturnMode);
        out.writeByte((byte) (enable1x1 ? 1 : 0));
        out.writeByte((byte) (default1x1CropMode ? 1 : 0));
        out.writeString(title);
        out.writeInt(titleBarColor);
        out.writeString(buttonCancelText);
        out.writeString(buttonConfirmText);
        out.writeInt(buttonColor);
    }

    /**
     * Declared with the raw Creator type, so createFromParcel's TrimConfiguration result reaches
     * callers untyped.
     */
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
        // Reading has to begin at the first byte writeToParcel produced. With no tag to check, a
        // shifted or reordered read produces wrong values without failing.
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
        this.trimType = in.readInt();
        this.trimDuration1 = in.readInt();
        this.trimDuration2 = in.readInt();
        this.trimSingleFixDuration = in.readFloat();
        this.trimReturnMode = in.readInt();
        this.enable1x1 = in.readByte() != 0;
        this.default1x1CropMode = in.readByte() != 0;
        this.title = in.readString();
        this.titleBarColor = in.readInt();
        this.buttonCancelText = in.readString();
        this.buttonConfirmText = in.readString();
        this.buttonColor = in.readInt();
    }


}
