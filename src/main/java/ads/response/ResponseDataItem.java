/*
 * Holds one ad entry from JSON with image, width, height, id and url strings, bound to the keys
 * img, w, h, id and url. All fields are final and set only in the five-argument constructor; the
 * mask and no-argument constructors delegate there, and the no-argument form leaves image, id and
 * url null with width and height "1080". equals and hashCode use all five fields.
 */
package ads.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import text.StringBuilders;
import utils.ListUtils;

import ConstructorHelper.StringUtils2;

public final class ResponseDataItem {

    @SerializedName("img") private final String image;

    /**
     * Kept as a string, not a number, so callers must parse it themselves; its default is the text
     * "1080".
     */
    @SerializedName("w") private final String width;

    @SerializedName("h") private final String height;

    @SerializedName("id") private final String itemId;

    @SerializedName("url") private final String url;

    // Falls back to a default for every argument whose bit is set in defaultsMask.
    public ResponseDataItem(String image, String width, String height, String itemId, String url, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Bits 1, 8 and 16 null out image, id and url, while bits 2 and 4 set width and height to
        // "1080"; mask 6 keeps image, id and url and sets only the two dimensions.
        this((defaultsMask & 1) != 0 ? null : image, (defaultsMask & 2) != 0 ? "1080" : width, (defaultsMask & 4) != 0 ? "1080" : height, (defaultsMask & 8) != 0 ? null : itemId, (defaultsMask & 16) != 0 ? null : url);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ResponseDataItem)) {
            return false;
        }
        final ResponseDataItem another = (ResponseDataItem) object;
        // Checks run field by field in declaration order and stop at the first mismatch.
        if (!StringUtils2.areEqual(image, another.image)) {
            return false;
        }
        if (!StringUtils2.areEqual(width, another.width)) {
            return false;
        }
        if (!StringUtils2.areEqual(height, another.height)) {
            return false;
        }
        if (!StringUtils2.areEqual(itemId, another.itemId)) {
            return false;
        }
        if (!StringUtils2.areEqual(url, another.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with a multiplier of 31, and a null field contributes 0.
        int result = image == null ? 0 : image.hashCode();
        result = 31 * result + (width == null ? 0 : width.hashCode());
        result = 31 * result + (height == null ? 0 : height.hashCode());
        result = 31 * result + (itemId == null ? 0 : itemId.hashCode());
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public final String getImage() {
        return image;
    }

    public final String getWidth() {
        return width;
    }

    public final String getHeight() {
        return height;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        // The output text is spread over three calls in field order, so a new field must go into
        // the right call to keep that order; its labels W and H do not match the JSON keys w and
        // h.
        StringBuilder builder = StringBuilders.start("ResponseDataItem(img=", image, ", W=", width, ", H=");
        ListUtils.append(builder, height, ", id=", itemId, ", url=");
        return util.ListUtils.finishToString(url, ")", builder);
    }

    public ResponseDataItem(String image, String width, String height, String itemId, String url) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.itemId = itemId;
        this.url = url;
    }

    public ResponseDataItem() {
        // Mask 31 sets all five default bits, so only width and height get a non-null value,
        // "1080".
        this((String)null, (String)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
    }
}
