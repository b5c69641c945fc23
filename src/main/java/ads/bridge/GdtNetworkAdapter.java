/*
 * Ad quality adapter tied to the GDTAdSdk class. Its name, its placement id and its
 * LiteAdDataSource adapter each come from StringFog-decrypted strings.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtNetworkAdapter extends AdQualityAdapterBase {
   @Override
   public final Class getSdkClass() {
      return GDTAdSdk.class;
   }

   @Override
   public final String getSdkName() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final String getPlacementId() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final AdInstance createAdapter() {
      // Each call builds a new data source.
      return new LiteAdDataSource(StringFog.decrypt("", ""));
   }
}
