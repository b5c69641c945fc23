/*
 * A Gson-mapped value holding a photo category's name and id, either of which may be null, with
 * equality, hashing and text output based on both fields.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import app.internal.ObjectUtils;
import app.strings.StringConcat;

public final class PhotoCategoryDataItem {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;

    public PhotoCategoryDataItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * This is the default-argument constructor: bit 1 of i forces name to null and bit 2 forces id
     * to null, and the marker is ignored. For example, i = 3 nulls both, which is what the
     * no-argument constructor passes.
     */
    public PhotoCategoryDataItem(String name, String id, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : name, (i & 2) != 0 ? null : id);
    }

    public PhotoCategoryDataItem() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhotoCategoryDataItem) {
                PhotoCategoryDataItem photoCategoryDataItem = (PhotoCategoryDataItem) obj;
                if (ObjectUtils.areEqual(this.name, photoCategoryDataItem.name) && ObjectUtils.areEqual(this.id, photoCategoryDataItem.id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int i = 0;
        // A null name hashes as 0. The name hash is multiplied by 31 and the id hash is added, so
        // name "a" (hash 97) with a null id gives 97 * 31 = 3007.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.id;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return StringConcat.concat("PhotoCategoryDataItem(name=", this.name, ", id=", this.id, ")");
    }
}
