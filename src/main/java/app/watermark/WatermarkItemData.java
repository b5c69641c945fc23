/*
 * Describes a watermark as a version, an image path and a list of RightItem size/value pairs, read
 * from the JSON keys "ver", "file" and "right". The defaulting constructor supplies the preset
 * values, which the no-arg constructor takes in full. getWatermarkFile turns the stored path into
 * a File, and first stores the default path in the field if it is null, so later getFile calls see
 * it too.
 */
package app.watermark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.callback.ViewUtils;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import com.dralatro.maker.publik.utils.PathUtils;

import java.io.File;
import java.util.List;

import app.runner.PathBuilder;

import ConstructorHelper.StringUtils2;

public final class WatermarkItemData {

    @SerializedName("ver")
    private Integer version;

    @SerializedName("file")
    private String file;

    @SerializedName("right")
    private List<RightItem> rights;

    public WatermarkItemData(Integer version, String file, List<RightItem> rights) {
        this.version = version;
        this.file = file;
        this.rights = rights;
    }

    // Each set bit of i replaces the matching argument with its default value.
    public WatermarkItemData(Integer num, String str, List list, int i, DefaultConstructorMarker constructorMarker) {
        // Bits 1, 2 and 4 cover version, file and rights. The default rights list runs from 1440
        // with 1.0f down to 480 with 0.35f.
        this((i & 1) != 0 ? Integer.valueOf(0) : num, (i & 2) != 0 ? "assets/watermark20.png" : str, (i & 4) != 0 ? CollectionsKt.listOf(new RightItem[]{new RightItem(Integer.valueOf(1440), Float.valueOf(1.0f)), new RightItem(Integer.valueOf(1080), Float.valueOf(0.7f)), new RightItem(Integer.valueOf(720), Float.valueOf(0.5f)), new RightItem(Integer.valueOf(480), Float.valueOf(0.35f))}) : list);
    }

    public WatermarkItemData() {
        // Mask 7 sets all three bits, giving version 0, the default image path and the four-entry
        // rights list.
        this(null, null, null, 7, null);
    }

    @Override
    public final String toString() {
        return "WatermarkItemData(ver=" + this.version + ", file=" + this.file + ", right=" + this.rights + ")";
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier scheme with nulls as 0: ((versionHash * 31) + fileHash) * 31
        // + rightsHash.
        int score = (((this.version == null ? 0 : this.version.hashCode()) * 31) + (this.file == null ? 0 : this.file.hashCode())) * 31;
        List<RightItem> that = this.rights;
        return score + (that == null ? 0 : that.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatermarkItemData)) {
            return false;
        }
        WatermarkItemData foo = (WatermarkItemData) other;
        return StringUtils2.areEqual(this.version, foo.version) && StringUtils2.areEqual(this.file, foo.file) && StringUtils2.areEqual(this.rights, foo.rights);
    }

    public final File getWatermarkFile() {
        String str = this.file;
        if (str == null) {
            str = "assets/watermark20.png";
            // Writing the default back also keeps the extension lookup below from receiving null.
            this.file = "assets/watermark20.png";
        }
        String watermarkPath = PathUtils.getWatermarkPath(str);
        String newObj = this.file;
        // The path is PathUtils.getWatermarkPath of the file, then a dot, then
        // ViewUtils.getExtension of the same file string, joined in that order.
        String path = PathBuilder.concat(watermarkPath, ".", ViewUtils.getExtension(newObj));
        return new File(path);
    }

    public final List<RightItem> getRights() {
        // Returns the field itself, which may be null if the object was built or deserialized
        // without it.
        return this.rights;
    }

    public final String getFile() {
        return this.file;
    }
}
