/*
 * Ad instance that keeps only a name. It resolves no class, returns a StringFog-decrypted tag and
 * gives a new empty params map on each call.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class NamedConfig extends AdInstance {
   public NamedConfig(String name) {
      super(name);
   }

   @Override
   public final Class resolveClass(String name) {
      return null;
   }

   @Override
   public final String getTag() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final HashMap getParams() {
      return new HashMap();
   }
}
