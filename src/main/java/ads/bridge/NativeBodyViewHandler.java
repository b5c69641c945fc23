/*
 * Returns the body view of a NativeContentAdView passed as argument 0, read through ArgumentReader
 * with the expected class.
 */
package ads.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class NativeBodyViewHandler implements ActionHandler {
  public final AdViewHolder2 provider;

  public NativeBodyViewHandler(AdViewHolder2 p) {
    provider = p;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final Class<NativeContentAdView> type = NativeContentAdView.class;
    // Throws NullPointerException if provider is null, before the argument is read.
    provider.getClass();
    return ((NativeContentAdView) ArgumentReader.getArg(args, 0, type)).getBodyView();
  }
}
