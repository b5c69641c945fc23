/*
 * Builds a record of one ad from a JSON object, reading each field from its own key and interning
 * the string values through StringInterner. The ad type starts as UNKNOWN and changes only when
 * its key holds a non-empty string.
 */
package ads.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdInfo {

    public final String title;

    public ISAdQualityAdType adType;

    public final JSONObject extras;

    public final ArrayList items;

    public final String url;

    public final String clickUrl;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdInfo(final JSONObject object) {
        adType = ISAdQualityAdType.UNKNOWN;
        title = StringInterner.intern(object.optString(StringFog.decrypt("", "")));
        final String intern = StringInterner.intern(
                object.optString(StringFog.decrypt("", "")));
        if (!TextUtils.isEmpty(intern)) {
            // A non-numeric string makes Integer.parseInt throw NumberFormatException out of the
            // constructor.
            adType = ISAdQualityAdType.fromInt(Integer.parseInt(intern));
        }
        // optJSONObject returns null when the key is absent or not an object, so extras may be
        // null.
        extras = object.optJSONObject(StringFog.decrypt("", ""));
        final String decrypt3 = StringFog.decrypt("", "");
        final ArrayList empty = new ArrayList();
        final String tag = JsonUtils.tag;
        final JSONArray optJSONArray = object.optJSONArray(decrypt3);
        // A missing or non-array value yields an empty list, so items is never null.
        items = optJSONArray != null
                ? JsonUtils.toList(optJSONArray) : empty;
        url = StringInterner.intern(object.optString(StringFog.decrypt("", "")));
        clickUrl = StringInterner.intern(
                object.optString(StringFog.decrypt("", "")));
    }
}
