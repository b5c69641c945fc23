/*
 * Value holder for a key byte array and an IV byte array. It is compared, hashed and printed by
 * array contents rather than by array identity.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class SessionKeys {
   public final byte[] keyBytes;
   public final byte[] ivBytes;

   public SessionKeys(byte[] keyBytes, byte[] ivBytes) {
      this.keyBytes = keyBytes;
      this.ivBytes = ivBytes;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionKeys)) {
         return false;
      } else {
         SessionKeys keys = (SessionKeys)other;
         return Arrays.equals(this.keyBytes, keys.keyBytes) && Arrays.equals(this.ivBytes, keys.ivBytes);
      }
   }

   @Override
   public final int hashCode() {
      // Equal contents give equal array hashes, so hashCode agrees with equals, and null arrays
      // hash to 0.
      return Arrays.hashCode(this.keyBytes) * 31 + Arrays.hashCode(this.ivBytes);
   }

   @Override
   public final String toString() {
      return StringFog.decrypt("", "") + Arrays.toString(this.keyBytes) + StringFog.decrypt("", "") + Arrays.toString(this.ivBytes) + '}';
   }
}
