/*
 * Action handler that attaches the second argument, a VideoEventListener, to the VideoController
 * given as the first argument, and returns null.
 */
package ads.bridge;

import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;

import java.util.ArrayList;

public final class SeekBarListener implements ActionHandler {
    public final RewardHost videoHolder;

    public SeekBarListener(RewardHost videoHolder) {
        this.videoHolder = videoHolder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        VideoController controller = (VideoController) args.get(0);
        VideoEventListener listener = (VideoEventListener) args.get(1);
        // Throws NullPointerException when the holder is null, before the listener is attached.
        videoHolder.getClass();
        controller.setVideoEventListener(listener);
        return null;
    }
}
