/*
 * Gathers export settings in a Builder whose setters clamp or adjust values, copies them into a
 * configuration through the Builder's static getters, and parcels the result. Five album and
 * storage fields (saveToAlbum, saveDir, artist, relative_path, useCustomExportGuide) are not on
 * the Builder. They keep their field defaults unless set on the object, and they travel in the
 * parcel body. getBitrate converts the stored megabits per second to bits per second. The Parcel
 * constructor reads version 1 and version 2 headers as well as headerless parcels, while
 * writeToParcel writes the version 2 layout.
 */
package com.dralatro.maker.api.manager;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EncoderConstants;
import unnamed.EncoderSettings;

/**
 * Export settings made by Builder. The parcel holds a tag, a version, header fields, then
 * body fields in a fixed order. Parcels without the tag are read as body only.
 */
public class ExportConfiguration implements Parcelable {


    /**
     * Public fields carry defaults, and only some setters validate, so assigning a field directly
     * skips the clamps.
     */
    public static class Builder {
        public int width = 640;
        public double bitrateMbps = 4;
        public int frameRate = 30;
        public String outputPath = null;
        public String musicPath = null;
        public float speed = 1.0f;
        public float fadeDuration = 0;
        public float quality = 0.5f;
        public String watermarkPath = null;
        public boolean useHardwareEncoder = false;
        public String description = "";
        public int keyframeInterval = 10;
        public int rotation = 0;
        public int threads = 0;
        public RectF cropRect = null;
        public RectF overlayRect = null;
        public RectF previewRect = null;
        /**
         * The Builder's profile starts at 0, and the configuration constructor copies it over the
         * EncoderConstants.DEFAULT_PROFILE initializer, so a built object carries 0 unless
         * setProfile is called.
         */
        public int profile;
        public float volume = 0;
        public boolean fastStart = false;
        public boolean hdr = false;

        public Builder() {
        }

        /**
         * Each static getter reads one field of the given Builder, and the ExportConfiguration
         * constructor reads every Builder field through them.
         */
        public static String getOutputPath(Builder builder) {
            return builder.outputPath;
        }

        public static String getMusicPath(Builder builder) {
            return builder.musicPath;
        }

        public static int getThreads(Builder builder) {
            return builder.threads;
        }

        public static RectF getCropRect(Builder builder) {
            return builder.cropRect;
        }

        public static RectF getPreviewRect(Builder builder) {
            return builder.previewRect;
        }

        public static RectF getOverlayRect(Builder builder) {
            return builder.overlayRect;
        }

        public static int getProfile(Builder builder) {
            return builder.profile;
        }

        public static double getBitrate(Builder builder) {
            return builder.bitrateMbps;
        }

        public static float getFadeDuration(Builder builder) {
            return builder.fadeDuration;
        }

        public static int getFrameRate(Builder builder) {
            return builder.frameRate;
        }

        public static float getVolume(Builder builder) {
            return builder.volume;
        }

        public static boolean getFastStart(Builder builder) {
            return builder.fastStart;
        }

        public static float getSpeed(Builder builder) {
            return builder.speed;
        }

        public static boolean getHdr(Builder builder) {
            return builder.hdr;
        }

        public static float getQuality(Builder builder) {
            return builder.quality;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static String getWatermarkPath(Builder builder) {
            return builder.watermarkPath;
        }

        public static boolean getUseHardwareEncoder(Builder builder) {
            return builder.useHardwareEncoder;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static int getKeyframeInterval(Builder builder) {
            return builder.keyframeInterval;
        }

        public static int getRotation(Builder builder) {
            return builder.rotation;
        }

        public Builder setFrameRate(int frameRate) {
            // Clamps to 10..30 fps: 60 becomes 30 and 5 becomes 10.
            this.frameRate = Math.max(10, Math.min(30, frameRate));
            return this;
        }

        public Builder setWidth(int width) {
            // Clamps to 176..3840 pixels, so 100 becomes 176 and 4000 becomes 3840.
            this.width = Math.max(176, Math.min(width, 3840));
            return this;
        }

        public Builder setWatermarkPath(String watermarkPath) {
            this.watermarkPath = watermarkPath;
            return this;
        }

        public Builder setCropRect(RectF rect){
            // A null rect is ignored. Otherwise the caller's RectF is changed in place: left and
            // top are clamped to 0..1, and a right or bottom of exactly 0 becomes 1.0, so (0.2,
            // 0.1, 0, 0) becomes (0.2, 0.1, 1, 1). Right and bottom are not clamped.
            if(rect!=null){
                rect.left = Math.max(0, Math.min(1.0f, rect.left));
                rect.top = Math.max(0, Math.min(1.0f, rect.top));
                if(rect.right==0) rect.right = 1.0f;
                if(rect.bottom==0) rect.bottom = 1.0f;
                this.cropRect = rect;
                // Setting a crop clears the overlay and preview rects, so setWatermarkParam or
                // setRegion must be called after setCropRect for a region to remain.
                this.overlayRect = null;
                this.previewRect = null;
            }
            return this;
        }

        /** The watermark's region in the frame, normalized (0..1). */
        public Builder setWatermarkParam(RectF region) {
            this.overlayRect = region;
            return this;
        }

        /** The watermark's region in the frame, normalized (0..1), like setWatermarkParam. */
        public Builder setRegion(RectF region) {
            return setWatermarkParam(region);
        }

        /** 设置配置文件 */
        public Builder setProfile(int profile){
            this.profile = profile;
            return this;
        }

        public ExportConfiguration build() {
            return new ExportConfiguration(this);
        }

        public Builder setVolume(float persent) {
            volume = persent;
            // Zero or negative input is stored as 0; there is no upper limit.
            if (persent<=0) {
                volume = 0;
            }
            return this;
        }

        public Builder setOutputPath(String path) {
            this.outputPath = path;
            return this;
        }

        public Builder setSpeed(float speed){
            // 最小为0.5
            speed = Math.max(0.5f, speed);
            this.speed = speed;
            return this;
        }

        public Builder setBitrate(double bitrateMbps){
            this.bitrateMbps = bitrateMbps;
            // Besides storing the value, this passes it to EncoderSettings' static setter, so the
            // call has an effect outside this Builder even if build() is never called.
            EncoderSettings.setBitrate(bitrateMbps);
            return this;
        }


    }

    public final String musicPath;
    public double bitrateMbps;
    public final int exportVideoFrameRate;
    /** Exports are published to the device's video collection (the album). */
    public boolean saveToAlbum = true;
    /** Folder of the exported file when it is not published to the album; null for the default. */
    public String saveDir;
    /** Artist written to the album entry of an export. */
    public String artist = "";
    /** Album folder (MediaStore relative path) of exports. */
    public String relative_path = "Movies";
    /** Whether an export waits for the custom export guide's "msg_export" broadcast. */
    public boolean useCustomExportGuide = false;
    public final float fadeDuration;
    public final float speed;
    public final float quality;
    public int width;
    public final String outputPath;
    public String watermarkPath;
    public boolean useHardwareEncoder;
    public String description;
    public int keyframeInterval;
    public int rotation;
    public final RectF cropRect;
    public int threads;
    /**
     * Field initializers run before any constructor body, so a headerless parcel leaves profile at
     * this default.
     */
    public int profile = EncoderConstants.DEFAULT_PROFILE;
    public float volume = 0;
    public RectF overlayRect;
    public RectF previewRect;
    public boolean fastStart = false;
    public boolean hdr = false;
    public ExportConfiguration(Builder builder) {
        // These three assignments are replaced by the builder values copied below, so the
        // builder's values are the ones that take effect.
        this.width = 640;
        this.useHardwareEncoder = false;
        this.description = null;
        this.outputPath = Builder.getOutputPath(builder);
        this.musicPath = Builder.getMusicPath(builder);
        this.speed = Builder.getSpeed(builder);
        this.quality = Builder.getQuality(builder);
        this.width = Builder.getWidth(builder);
        this.watermarkPath = Builder.getWatermarkPath(builder);
        this.useHardwareEncoder = Builder.getUseHardwareEncoder(builder);
        this.description = Builder.getDescription(builder);
        this.keyframeInterval = Builder.getKeyframeInterval(builder);
        this.rotation = Builder.getRotation(builder);
        this.threads = Builder.getThreads(builder);
        this.cropRect = Builder.getCropRect(builder);
        this.previewRect = Builder.getPreviewRect(builder);
        this.overlayRect = Builder.getOverlayRect(builder);
        this.profile = Builder.getProfile(builder);
        this.bitrateMbps = Builder.getBitrate(builder);
        this.fadeDuration = Builder.getFadeDuration(builder);
        this.exportVideoFrameRate = Builder.getFrameRate(builder);
        this.volume = Builder.getVolume(builder);
        this.fastStart = Builder.getFastStart(builder);
        this.hdr = Builder.getHdr(builder);
    }


    /** A configuration from the builder; flags is not read. */
    public ExportConfiguration(Builder builder, int flags) {
        this(builder);
    }

    /** The shorter side of the exported video, in pixels. */
    public int getVideoMinSide() {
        return width;
    }

    public void setVideoMinSide(int minSide) {
        // Applies the same 176..3840 clamp as Builder.setWidth.
        this.width = Math.max(176, Math.min(minSide, 3840));
    }

    /** The encoding bit rate in bits per second. */
    public int getVideoBitratebps() {
        return getBitrate();
    }

    public String getArtist() {
        return artist;
    }

    public String getRelative_path() {
        return relative_path;
    }

    public int getClampedWidth(){
        // Caps only the upper end; width is public and can be assigned directly, so a value below
        // 176 comes back unchanged.
        return Math.min(3840, width);
    }
    public int getBitrate() {
        // Multiplies megabits by 1,000,000 and truncates, so 4 Mbps gives 4,000,000 and 2.5 gives
        // 2,500,000. Java's double-to-int cast saturates, so anything above about 2147.48 Mbps
        // returns Integer.MAX_VALUE.
        return (int)(bitrateMbps * 1000 * 1000);
    }

    public static final String PARCEL_TAG = "190108ExportConfig";
    public static final int VERSION_NUM = 2;
    public void writeToParcel(Parcel out, int flags) {
        // The header (tag, version, profile, fastStart, hdr, overlayRect, previewRect) comes
        // first. Everything from outputPath on is the body that headerless parcels also contain,
        // and its order must match the Parcel constructor.
        out.writeString(PARCEL_TAG);
        out.writeInt(VERSION_NUM);
        out.writeInt(profile);
        out.writeByte((byte)(fastStart?1:0));
        out.writeByte((byte)(hdr?1:0));
        out.writeParcelable(overlayRect, flags);
        out.writeParcelable(previewRect, flags);
        out.writeString(outputPath);
        out.writeFloat(quality);
        out.writeString(musicPath);
        out.writeFloat(speed);
        out.writeFloat(fadeDuration);
        out.writeString(watermarkPath);
        out.writeByte((byte)(useHardwareEncoder?1:0));
        out.writeString(description);
        out.writeInt(keyframeInterval);
        out.writeInt(rotation);
        out.writeInt(threads);
        out.writeParcelable(cropRect, flags);
        out.writeInt(exportVideoFrameRate);
        out.writeDouble(bitrateMbps);
        out.writeInt(width);
        out.writeFloat(volume);
        // These five trailing fields are not on the Builder, but they still round-trip through the
        // parcel.
        out.writeByte((byte)(saveToAlbum?1:0));
        out.writeString(saveDir);
        out.writeString(artist);
        out.writeString(relative_path);
        out.writeByte((byte)(useCustomExportGuide?1:0));
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<ExportConfiguration> CREATOR = new Parcelable.Creator<ExportConfiguration>() {
        @Override
        public ExportConfiguration createFromParcel(Parcel in) {
            return new ExportConfiguration(in);
        }

        @Override
        public ExportConfiguration[] newArray(int size) {
            return new ExportConfiguration[size];
        }
    };
    public ExportConfiguration(Parcel in) {
        // Both flags are reset explicitly so that a headerless parcel leaves them false.
        fastStart = false;
        hdr = false;
        // Saves the start position so that, when the first string is not PARCEL_TAG, the reader
        // can rewind and read the data as body only.
        int pos = in.dataPosition();
        String tag = in.readString();
        if(PARCEL_TAG.equals(tag)){
            int version = in.readInt();
            profile = in.readInt();
            fastStart = in.readByte()!=0;
            hdr = in.readByte()!=0;
            // A version 1 header ends after hdr, so overlayRect and previewRect stay null for it;
            // only version 2 or later carries the two rects.
            if(version>=2){
                overlayRect = in.readParcelable(RectF.class.getClassLoader());
                previewRect = in.readParcelable(RectF.class.getClassLoader());
            }
        } else {
            //reset
            in.setDataPosition(pos);
        }
        // The body is read in the same order that writeToParcel writes it, whichever header path
        // was taken.
        this.outputPath = in.readString();
        this.quality = in.readFloat();
        this.musicPath = in.readString();
        this.speed = in.readFloat();
        this.fadeDuration = in.readFloat();
        this.watermarkPath = in.readString();
        this.useHardwareEncoder = in.readByte()!=0;
        this.description = in.readString();
        this.keyframeInterval = in.readInt();
        this.rotation = in.readInt();
        this.threads = in.readInt();

        this.cropRect = in.readParcelable(RectF.class.getClassLoader());
        this.exportVideoFrameRate = in.readInt();
        this.bitrateMbps = in.readDouble();
        this.width = in.readInt();
        this.volume = in.readFloat();
        // The parcel values replace the field initializers, such as saveToAlbum's default of true
        // and relative_path's "Movies".
        this.saveToAlbum = in.readByte()!=0;
        this.saveDir = in.readString();
        this.artist = in.readString();
        this.relative_path = in.readString();
        this.useCustomExportGuide = in.readByte()!=0;
    }

}
