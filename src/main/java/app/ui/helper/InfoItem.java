/*
 * Holds one item's name, id, cover, update time, file and two icon strings, read from JSON through
 * the Gson key names, with value equality over all seven fields. A constructor taking a bit mask
 * fills omitted arguments with defaults, and the no-argument constructor sets every bit.
 */
package app.ui.helper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import app.hash.ArrayUtils;

import app.internal.KotlinIntrinsics;

import app.text.Joiner;

import app.util.ListUtils;

public final class InfoItem {

    @SerializedName("name")
    private final String name;

    @SerializedName("file")
    private final String file;

    @SerializedName("id")
    private final String id;

    @SerializedName("cover")
    private final String cover;

    @SerializedName("updatetime")
    private final String updateTime;

    @SerializedName("iconChecked")
    private final String iconChecked;

    @SerializedName("iconUnchecked")
    private final String iconUnchecked;

    /**
     * Argument order differs from field order: file comes fifth, after updateTime, and id second.
     */
    public InfoItem(String name, String id, String cover, String updateTime, String file, String iconChecked, String iconUnchecked) {
        this.name = name;
        this.file = file;
        this.id = id;
        this.cover = cover;
        this.updateTime = updateTime;
        this.iconChecked = iconChecked;
        this.iconUnchecked = iconUnchecked;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public InfoItem(String name, String id, String cover, String updateTime, String file, String iconChecked,
            String iconUnchecked, int defaultsMask, DefaultConstructorMarker marker) {
        // Set bits give name, cover, updateTime and file the empty string, id the text "0", and
        // both icons null; for example mask 3 (bits 1 and 2) yields name "" and id "0" and keeps
        // the other five arguments.
        this((defaultsMask & 1) != 0 ? "" : name, (defaultsMask & 2) != 0 ? "0" : id,
                (defaultsMask & 4) != 0 ? "" : cover, (defaultsMask & 8) != 0 ? "" : updateTime,
                (defaultsMask & 0x10) != 0 ? "" : file, (defaultsMask & 0x20) != 0 ? null : iconChecked,
                (defaultsMask & 0x40) != 0 ? null : iconUnchecked);
    }

    /**
     * Mask 127 (0x7F) sets all seven bits, so every field takes its default; since Gson can use a
     * no-argument constructor, JSON keys that are missing keep these values.
     */
    public InfoItem() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InfoItem)) return false;

        InfoItem that = (InfoItem) other;
        return KotlinIntrinsics.equal(name, that.name) &&
                KotlinIntrinsics.equal(file, that.file) &&
                KotlinIntrinsics.equal(id, that.id) &&
                KotlinIntrinsics.equal(cover, that.cover) &&
                KotlinIntrinsics.equal(updateTime, that.updateTime) &&
                KotlinIntrinsics.equal(iconChecked, that.iconChecked) &&
                KotlinIntrinsics.equal(iconUnchecked, that.iconUnchecked);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order name, id, cover, updateTime, file, iconChecked,
        // iconUnchecked, and a null field adds 0 at its step.
        int result = (name != null ? name.hashCode() : 0);

        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        result = ArrayUtils.hashStep(31 * result, 31, updateTime);
        // Here the multiplication wraps the sum rather than preceding it as in the earlier steps,
        // so rewriting the form changes every hash value.
        result = 31 * (result + (file != null ? file.hashCode() : 0));
        result = 31 * (result + (iconChecked != null ? iconChecked.hashCode() : 0));

        return result + (iconUnchecked != null ? iconUnchecked.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels are appended in the order name, id, cover, updatetime, file, iconChecked,
        // iconUnchecked, using the JSON key spelling for the update time.
        StringBuilder builder = Joiner.joinStart("InfoItem(name=", name, ", id=", id, ", cover=");
        ListUtils.appendPairs(builder, cover, ", updatetime=", updateTime, ", file=");
        ListUtils.appendPairs(builder, file, ", iconChecked=", iconChecked, ", iconUnchecked=");
        return Joiner.joinEnd(iconUnchecked, ")", builder);
    }
}
