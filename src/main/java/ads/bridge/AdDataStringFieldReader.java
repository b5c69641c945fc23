/*
 * Reads one named string field from an AdData object passed in as action arguments. params[0] must
 * be the AdData and params[1] the field name, or the casts throw ClassCastException.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdDataStringFieldReader implements ActionHandler {
  public final AdDataSource source;

  public AdDataStringFieldReader(AdDataSource source) {
    this.source = source;
  }

  @Override
  public final Object invoke(ArrayList params, CallContext ctx) {
    AdData data = (AdData) params.get(0);
    String fieldName = (String) params.get(1);
    // Throws NullPointerException when source is null, before the field is read.
    source.getClass();
    return data.getStringField(fieldName);
  }
}
