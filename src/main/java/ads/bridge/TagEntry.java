/*
 * Holds an immutable label, value and MainThread source, and builds a descriptive message from the
 * value.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TagEntry {

    public final String label;
    public final String value;
    public final MainThread source;

    static {
        // Runs once when the class is loaded, and its result is discarded.
        StringFog.decrypt("", "");
    }

    public TagEntry(MainThread source, String value, String label) {
        this.label = label;
        this.value = value;
        this.source = source;
    }

    public static String describe(TagEntry entry) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        builder.append(entry.value);
        // Only the value goes into the message; the label and source are not used.
        return ErrorLogger.buildMessage("", "", builder);
    }
}
