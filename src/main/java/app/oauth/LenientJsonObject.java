/*
 * Builds a JSONObject from text that may carry a prefix, by cutting everything before the first
 * brace or bracket and parsing the rest.
 */
package app.oauth;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON after skipping any characters that come before the first '{' or '['.
 */
public final class LenientJsonObject extends JSONObject {
    public LenientJsonObject(String jsonObjectString) throws JSONException {
        super(trimLeadingGarbage(jsonObjectString));
    }

    private static String trimLeadingGarbage(final String s) {
        if (!TextUtils.isEmpty(s)) {
            int start = 0;
            // For input xy{"a":1} the scan stops at index 2 and the parser gets {"a":1}; null or
            // empty input is returned unchanged.
            while (start < s.length() && s.charAt(start) != '{' && s.charAt(start) != '[') {
                start++;
            }
            if (start > 0) return s.substring(start);
        }
        return s;
    }
}
