/*
 * Describes a video file on disk with its width, height and aspect ratio, any of which may be
 * null. Instances are immutable, and every other constructor delegates to the four-argument one.
 * File, width and height have getters, while ratio is only stored.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.downloaded;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import java.io.File;


public final class DownloadedVideo {

    @SerializedName(value = "file")
    private final File file;

    @SerializedName(value = "width")
    private final Integer width;

    @SerializedName(value = "height")
    private final Integer height;

    @SerializedName(value = "ratio")
    private final Double ratio;

    /**
     * Leaves every field null.
     */
    public DownloadedVideo() {
        this(null, null, null, null);
    }

    public DownloadedVideo(File file, Integer width, Integer height, Double ratio) {
        this.file = file;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    public final File getFile() {
        return this.file;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final Integer getWidth() {
        return this.width;
    }

    // Each set bit in mask replaces the matching argument with null.
    public DownloadedVideo(File file, Integer width, Integer height, Double ratio, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) keeps file and ratio but nulls width and height,
        // whatever values were passed for them.
        this(
                (mask & 1) != 0 ? null : file,
                (mask & 2) != 0 ? null : width,
                (mask & 4) != 0 ? null : height,
                (mask & 8) != 0 ? null : ratio);
    }
}
