/*
 * Holds photo export settings: image format, quality, an enabled flag, a maximum size and an
 * output directory, stored under short JSON keys. The main constructor builds both directory paths
 * from the device's public DCIM and Documents folders plus a fixed suffix. The masked constructor
 * fills in defaults (PNG, 80, false, -1) for the arguments whose mask bits are set, and the
 * no-argument constructor uses it with every bit set.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Environment;

import com.google.gson.annotations.SerializedName;

import util.ListUtils;


public final class ExportConfig {
    /**
     * Gson reads and writes these fields under the short keys given here, not under the field
     * names.
     */
    @SerializedName("qu")
    private int quality;

    @SerializedName("sf")
    private String photoDirectory;
    @SerializedName("tb")
    private boolean enabled;
    @SerializedName("et")
    private ImageFormat format;
    @SerializedName("bc")
    private int maxSize;

    public final String documentsDirectory;

    public ExportConfig(ImageFormat format, int quality, boolean enabled, int maxSize) {
        // Calling getClass on a null format throws NullPointerException, so a null format is
        // rejected before anything is assigned.
        format.getClass();
        this.format = format;
        this.quality = quality;
        this.enabled = enabled;
        this.maxSize = maxSize;
        // photoDirectory can later be replaced through setPhotoDirectory, while documentsDirectory
        // is final and keeps the path built here.
        this.photoDirectory = ListUtils.concat(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
                "/Vido/Photo/"
        );
        this.documentsDirectory = ListUtils.concat(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(),
                "/Vido/Photo/"
        );
    }

    // Each set bit of i3 replaces the matching argument with its default value.
    public /* synthetic */ ExportConfig(ImageFormat imageFormat, int i, boolean z, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 sets bits 1 and 4, so format becomes PNG and enabled becomes false,
        // while quality and maxSize keep the passed values.
        this(
                (i3 & 1) != 0 ? ImageFormat.PNG : imageFormat,
                (i3 & 2) != 0 ? 80 : i,
                (i3 & 4) != 0 ? false : z,
                (i3 & 8) != 0 ? -1 : i2);
    }

    public ExportConfig() {
        // Mask 15 sets all four bits, so the null format is swapped for PNG before the main
        // constructor's null check would throw.
        this(null, 0, false, 0, 15, null);
    }

    public final ImageFormat getFormat() {
        return this.format;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Enum constants are singletons, so reference comparison is enough here and in isWebp.
     */
    public final boolean isJpg() {
        return this.format == ImageFormat.JPG;
    }

    public final boolean isWebp() {
        return this.format == ImageFormat.WEBP;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike setFormat, this setter does no null check before storing the value.
     */
    public final void setPhotoDirectory(String photoDirectory) {
        this.photoDirectory = photoDirectory;
    }

    public final String getPhotoDirectory() {
        return this.photoDirectory;
    }

    public final void setFormat(ImageFormat imageFormat) {
        // As in the constructor, a null format throws here before the field changes.
        imageFormat.getClass();
        this.format = imageFormat;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }


}
