/*
 * An action handler that returns the extra-info object of the LiteAbstractAD passed as params[0].
 * A first argument that is not such an ad fails the cast.
 */
package ads.bridge;

import com.qq.e.ads.LiteAbstractAD;

import java.util.ArrayList;

public final class LiteAdExtraInfoReader implements ActionHandler {
  public final LiteAdDataSource source;

  public LiteAdExtraInfoReader(LiteAdDataSource source) {
    this.source = source;
  }

  @Override
  public final Object invoke(ArrayList params, CallContext ctx) {
    LiteAbstractAD ad = (LiteAbstractAD) params.get(0);
    // Throws NullPointerException if source is null.
    source.getClass();
    return ad.getExtraInfo();
  }
}
