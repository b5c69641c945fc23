/*
 * Holds one photo template as mapped by Gson from ten serialized keys, plus two public fields that
 * callers set after construction. The resolve methods join the mutable buffer prefix onto the
 * stored path, thumb or original image value, so callers should assign buffer before resolving.
 * All three constructors funnel into the ten-argument one, which also resets buffer. Premium is
 * the only serialized field that can change after construction, through clearPremium.
 */
package app.photo;

import com.google.gson.annotations.SerializedName;

import styles.StyleSelection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import ConstructorHelper.StringUtils2;
import hashing.HashCombiner;
import numbers.IntHelper;
import text.StringBuilders;
import util.ListUtils;

/**
 * Gson-mapped item whose equality and hash cover the ten serialized fields only; buffer and
 * tag take no part in either.
 */
public final class PhotoTemplateInfoItem {
    /**
     * No constructor assigns tag, so it stays null until a caller sets it.
     */
    public StyleSelection tag;

    @SerializedName("id")
    private final String id;

    @SerializedName("uid")
    private final String uid;

    @SerializedName("name")
    private final String name;

    @SerializedName("path")
    private final String path;

    @SerializedName("thumb")
    private final String thumb;

    @SerializedName("oimg")
    private final String oimg;

    @SerializedName("width")
    private final int width;

    @SerializedName("height")
    private final int height;

    @SerializedName("updated_at")
    private final String updatedAt;

    /**
     * Not final because clearPremium rewrites it; since hashCode and equals both read premium,
     * clearing it on an item already stored in a hash-based collection changes its hash there.
     */
    @SerializedName("premium")
    private int premium;

    // Prefix joined to path, thumb and oimg by the resolve methods.
    public String buffer;

    public PhotoTemplateInfoItem(String id, String uid, String name, String path, String thumb, String oimg, int width, int height, String updatedAt, int premium) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.path = path;
        this.thumb = thumb;
        this.oimg = oimg;
        this.width = width;
        this.height = height;
        this.updatedAt = updatedAt;
        this.premium = premium;
        // Buffer starts as an empty string rather than null, so the resolve methods always receive
        // a non-null prefix until a caller assigns one.
        buffer = "";
    }

    /**
     * Delegates with premium fixed at 0.
     */
    public PhotoTemplateInfoItem(String id, String uid, String name, String path, String thumb, String oimg, int width, int height, String updatedAt) {
        this(id, uid, name, path, thumb, oimg, width, height, updatedAt, 0);
    }

    public final String getUid() {
        return uid;
    }

    public final String getPath() {
        return path;
    }

    public final String resolvePath() {
        return ListUtils.concat(buffer, path);
    }

    public final String getThumb() {
        return thumb;
    }

    public final String resolveThumb() {
        return ListUtils.concat(buffer, thumb);
    }

    public final int getPremium() {
        return premium;
    }

    public final void clearPremium() {
        premium = 0;
    }

    public final String resolveOimg() {
        // A null oimg throws on the length check below rather than returning.
        String oimg = this.oimg;
        // An empty oimg yields an empty result instead of the bare prefix; with buffer "a/" and
        // oimg "", this returns "" rather than "a/".
        if (oimg.length() == 0) {
            return "";
        }
        return ListUtils.concat(buffer, oimg);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final String getId() {
        return id;
    }

    /**
     * Buffer and tag are left out of the output.
     */
    public final String toString() {
        String id = this.id;
        String uid = this.uid;
        String name = this.name;
        String path = this.path;
        String thumb = this.thumb;
        String oimg = this.oimg;
        int width = this.width;
        int height = this.height;
        String updatedAt = this.updatedAt;
        int premium = this.premium;
        // Appends the fields in declaration order, matching the order equals compares them.
        StringBuilder builder = StringBuilders.start("PhotoTemplateInfoItem(id=", id, ", uid=", uid, ", name=");
        ListUtils.appendAll(builder, name, ", path=", path, ", thumb=");
        ListUtils.appendAll(builder, thumb, ", oimg=", oimg, ", width=");
        IntHelper.appendInts(builder, width, ", height=", height, ", updatedAt=");
        builder.append(updatedAt);
        builder.append(", premium=");
        builder.append(premium);
        builder.append(")");
        return builder.toString();
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from id times 31 and
        // adding the premium hash last without further multiplication; id is dereferenced
        // directly, so a null id throws here while equals would tolerate it.
        return Integer.hashCode(this.premium) + HashCombiner.addHash(IntHelper.combine(this.height, IntHelper.combine(this.width, HashCombiner.addHash(HashCombiner.addHash(HashCombiner.addHash(HashCombiner.addHash(HashCombiner.addHash(this.id.hashCode() * 31, 31, this.uid), 31, this.name), 31, this.path), 31, this.thumb), 31, this.oimg), 31), 31), 31, this.updatedAt);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotoTemplateInfoItem)) {
            return false;
        }
        PhotoTemplateInfoItem other2 = (PhotoTemplateInfoItem) other;
        // Stops at the first differing field; strings go through StringUtils2.areEqual and ints
        // through ==.
        return StringUtils2.areEqual(this.id, other2.id)
                && StringUtils2.areEqual(this.uid, other2.uid)
                && StringUtils2.areEqual(this.name, other2.name)
                && StringUtils2.areEqual(this.path, other2.path)
                && StringUtils2.areEqual(this.thumb, other2.thumb)
                && StringUtils2.areEqual(this.oimg, other2.oimg)
                && this.width == other2.width
                && this.height == other2.height
                && StringUtils2.areEqual(this.updatedAt, other2.updatedAt)
                && this.premium == other2.premium;
    }

    // Mask bits select defaults: 0x2 for uid, 0x20 for oimg, 0x200 for premium.
    public PhotoTemplateInfoItem(String id, String uid, String name, String path, String thumb, String oimg, int width, int height, String updatedAt, int premium, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x2, 0x20 and 0x200 are tested and other bits are ignored; for example, mask
        // 0x22 replaces uid and oimg with "" but keeps the premium passed in, while mask 0x200
        // forces premium to 0.
        this(id, (mask & 2) != 0 ? "" : uid, name, path, thumb, (mask & 0x20) != 0 ? "" : oimg, width, height, updatedAt, (mask & 0x200) != 0 ? 0 : premium);
    }
}
