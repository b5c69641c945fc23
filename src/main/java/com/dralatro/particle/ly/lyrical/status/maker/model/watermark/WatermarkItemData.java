/*
 * Describes one watermark: a version number, an image path and a list of RightItem size-value
 * pairs, read by Gson from ver, file and right. getWatermarkFile turns the path into a File, first
 * filling in the default asset path if none is set. The mask constructor supplies defaults for any
 * of the three fields.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.watermark;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

import unnamed.Checks;
import unnamed.DefaultsMarker;
import unnamed.FileNames;
import unnamed.Lists;
import unnamed.PathStrings;

public final class WatermarkItemData {
    @SerializedName("ver")
    private Integer ver;

    @SerializedName("file")
    private String file;

    @SerializedName("right")
    private List<RightItem> right;

    public WatermarkItemData() {
        this((Integer)null, (String)null, (List)null, 7, (DefaultsMarker)null);
    }

    public final String getFile() {
        return file;
    }

    public final List getRight() {
        return this.right;
    }

    public final File getWatermarkFile() {
        // Because the default is written back into file, later getFile, equals and hashCode calls
        // see the asset path instead of null.
        if (this.file == null) {
            this.file = "assets/watermark20.png";
        }

        // The File name is the PathStrings.baseName result, then a dot, then the
        // FileNames.extension result, both taken from the same path.
        String base = PathStrings.baseName(file);
        String fullName = file;
        Checks.checkNotNull(fullName);
        fullName = base + "." + FileNames.extension(fullName);
        return new File(fullName);
    }

    public WatermarkItemData(Integer ver, String file, List<RightItem> right) {
        this.ver = ver;
        this.file = file;
        this.right = right;
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public WatermarkItemData(Integer ver, String file, List right, int defaults, DefaultsMarker marker) {
        // Bit 1 gives ver 0, bit 2 gives the assets/watermark20.png path, and bit 4 gives a list
        // mapping 1440 to 1.0, 1080 to 0.7, 720 to 0.5 and 480 to 0.35; mask 7 applies all three.
        this((defaults & 1) != 0 ? Integer.valueOf(0) : ver,
                (defaults & 2) != 0 ? "assets/watermark20.png" : file,
                (defaults & 4) != 0
                        ? Lists.listOf(new RightItem[]{new RightItem(1440, 1.0F), new RightItem(1080, 0.7F), new RightItem(720, 0.5F), new RightItem(480, 0.35F)})
                        : right);
    }

    @Override
    public String toString() {
        return "WatermarkItemData(ver=" + this.ver + ", file=" + this.file + ", right=" + this.right + ")";
    }

    @Override
    public int hashCode() {
        int result = this.ver == null ? 0 : this.ver.hashCode();
        result = result * 31 + (this.file == null ? 0 : this.file.hashCode());
        result = result * 31 + (this.right == null ? 0 : this.right.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WatermarkItemData)) {
            return false;
        } else {
            WatermarkItemData data = (WatermarkItemData)other;
            if (!Checks.areEqual(this.ver, data.ver)) {
                return false;
            } else if (!Checks.areEqual(this.file, data.file)) {
                return false;
            } else {
                return Checks.areEqual(this.right, data.right);
            }
        }
    }
}
