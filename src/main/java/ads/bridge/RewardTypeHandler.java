/*
 * Returns the type of the Yandex rewarded Reward passed as argument 0; host is only checked
 * through getClass, which throws if it is null.
 */
package ads.bridge;

import com.yandex.mobile.ads.rewarded.Reward;

import java.util.ArrayList;

public final class RewardTypeHandler implements ActionHandler {
  public final RewardHost host;

  public RewardTypeHandler(RewardHost h) {
    host = h;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final Reward reward = (Reward) args.get(0);
    host.getClass();
    return reward.getType();
  }
}
