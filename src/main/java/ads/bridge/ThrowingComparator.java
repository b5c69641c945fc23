/*
 * Comparison base whose two equivalence checks are final and always throw a RuntimeException whose
 * message includes both compared values.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ThrowingComparator extends AbstractComparison {
    public ThrowingComparator(Operand operand, Operand operand2) {
        super(operand, operand2);
    }

    @Override
    public final boolean isEquivalent(Object obj, Object obj2) {
        throw new RuntimeException(StringFog.decrypt("", "") + obj + StringFog.decrypt("", "") + obj2);
    }

    @Override
    public final boolean isStringEquivalent(String str, String str2) {
        StringBuilder sb2 = new StringBuilder();
        ActionClickListener.llSbar("", "", str, sb2);
        // The message is built by ActionClickListener helpers around both strings.
        throw new RuntimeException(ActionClickListener.videoCropView("", "", str2, sb2));
    }
}
