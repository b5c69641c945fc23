/*
 * Handles the ad-quality SDK's init outcome for a SdkInitializer2. A failure passes the error and
 * message to the owner's state init listeners, and success schedules a SdkReadyTask on the main
 * thread.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

public final class SdkInitCallback implements ISAdQualityInitListener {
    public final SdkInitializer2 owner;

    public SdkInitCallback(SdkInitializer2 sdkInitializer) {
        this.owner = sdkInitializer;
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError iSAdQualityInitError, String str) {
        AdQualityImpl.notifyInitListeners(this.owner.state.initListeners, iSAdQualityInitError, str);
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        AdQualityImpl adQualityImpl = this.owner.state;
        String str = AdQualityImpl.TAG;
        adQualityImpl.getClass();
        // runOnMain runs the task inline when already on the main thread and otherwise posts it.
        ThreadPoster.runOnMain(new SdkReadyTask(adQualityImpl));
    }
}
