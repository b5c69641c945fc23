/*
 * Represents one catalog entry with seven string fields mapped by Gson: name, id, cover, update
 * time, file and two icon values. The masked constructor picks defaults for the arguments whose
 * bits are set and passes them to the seven-argument constructor, and equals and hashCode compare
 * all seven fields. Getters exist only for cover, file, id, name and updatetime, so the two icon
 * fields are read only by equals, hashCode and toString.
 */
package com.dralatro.ve.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectChecks;

public final class InfoItem {

    @SerializedName("id")
    private final String id;

    @SerializedName("iconUnchecked")
    private final String iconUnchecked;

    @SerializedName("name")
    private final String name;

    @SerializedName("updatetime")
    private final String updatetime;

    @SerializedName("iconChecked")
    private final String iconChecked;

    @SerializedName("cover")
    private final String cover;

    @SerializedName("file")
    private final String file;

    /**
     * Mask 127 sets all seven bits, giving name, cover, updatetime and file the empty string, id
     * the string "0", and both icon fields null.
     */
    public InfoItem() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getFile() {
        return this.file;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdatetime() {
        return this.updatetime;
    }

    /**
     * Only updatetime goes through ObjectChecks.checkNotNull; the other six are stored without a
     * check, and hashCode depends on updatetime being non-null.
     */
    public InfoItem(String name, String id, String cover, String updatetime, String file, String iconChecked, String iconUnchecked) {
        ObjectChecks.checkNotNull(updatetime, "updatetime");
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.updatetime = updatetime;
        this.file = file;
        this.iconChecked = iconChecked;
        this.iconUnchecked = iconUnchecked;
    }

    public InfoItem(String name, String id, String cover, String updatetime, String file, String iconChecked, String iconUnchecked, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 16 is tested with == 0 and the branches swapped, which still means a set bit gives
        // file the empty string; for example i = 2 keeps every argument except id, which becomes
        // "0".
        this((i & 1) != 0 ? "" : name, (i & 2) != 0 ? "0" : id, (i & 4) != 0 ? "" : cover, (i & 8) != 0 ? "" : updatetime, (i & 16) == 0 ? file : "", (i & 32) != 0 ? null : iconChecked, (i & 64) != 0 ? null : iconUnchecked);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoItem)) {
            return false;
        }
        InfoItem infoItem = (InfoItem) other;
        if (!ObjectChecks.areEqual(this.name, infoItem.name)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.id, infoItem.id)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.cover, infoItem.cover)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.updatetime, infoItem.updatetime)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.file, infoItem.file)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.iconChecked, infoItem.iconChecked)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.iconUnchecked, infoItem.iconUnchecked)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        String id = this.id;
        String cover = this.cover;
        String updatetime = this.updatetime;
        String file = this.file;
        int result = name == null ? 0 : name.hashCode();

        result = (((result * 31) + (id == null ? 0 : id.hashCode())) * 31) + (cover == null ? 0 : cover.hashCode());
        // updatetime is hashed directly with no null guard, while every other field counts as 0
        // when null.
        result = (((result * 31) + updatetime.hashCode()) * 31) + (file == null ? 0 : file.hashCode());
        String iconChecked = this.iconChecked;
        String iconUnchecked = this.iconUnchecked;
        result = (((result * 31) + (iconChecked == null ? 0 : iconChecked.hashCode())) * 31) + (iconUnchecked != null ? iconUnchecked.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InfoItem(name=" + this.name + ", id=" + this.id + ", cover=" + this.cover + ", updatetime=" + this.updatetime + ", file=" + this.file + ", iconChecked=" + this.iconChecked + ", iconUnchecked=" + this.iconUnchecked + ')';
    }
}
