/*
 * Returns the vastMediaFileScenario field of the VastScenario passed as argument 0; host is only
 * dereferenced through getClass, which throws NullPointerException if it is null.
 */
package ads.bridge;

import com.smaato.sdk.video.vast.model.VastScenario;

import java.util.ArrayList;

public final class VastMediaFileHandler implements ActionHandler {
  public final AdInstanceImpl host;

  public VastMediaFileHandler(AdInstanceImpl h) {
    host = h;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final AdInstanceImpl host = this.host;
    final VastScenario scenario = (VastScenario) args.get(0);
    host.getClass();
    return scenario.vastMediaFileScenario;
  }
}
