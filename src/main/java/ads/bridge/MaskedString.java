/*
 * Wraps a string, interned before it reaches LongValueBase, and renders it through toString with a
 * prefix and two text replacements.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MaskedString extends LongValueBase {
    public MaskedString(String s) {
        super(StringInterner.intern(s));
    }

    @Override
    public final String toString() {
        String prefix = StringFog.decrypt("", "");
        String text = super.toString();
        String firstTarget = StringFog.decrypt("", "");
        String firstReplacement = StringFog.decrypt("", "");
        // The replacements run in order, so text produced by the first replacement can still be
        // matched by the second target.
        String replaced = text.replace(firstTarget, firstReplacement);
        String secondTarget = StringFog.decrypt("", "");
        String secondReplacement = StringFog.decrypt("", "");
        String masked = replaced.replace(secondTarget, secondReplacement);
        // The prefix goes in front of the already-replaced text, and the builder is passed to
        // ErrorLogger.buildString to form the result.
        return ErrorLogger.buildString("", "", new StringBuilder().append(prefix).append(masked));
    }
}
