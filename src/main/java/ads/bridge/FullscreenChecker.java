/*
 * Action handler that reports whether the ad content of the InneractiveAdSpot passed as the first
 * argument is a fullscreen ad.
 */
package ads.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class FullscreenChecker implements ActionHandler {
   public final AdvertiserHost fullscreenSource;

   public FullscreenChecker(AdvertiserHost source) {
      this.fullscreenSource = source;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      // Throws if args is empty or its first element is another type.
      InneractiveAdSpot spot = (InneractiveAdSpot)args.get(0);
      this.fullscreenSource.getClass();
      return spot.getAdContent().isFullscreenAd();
   }
}
