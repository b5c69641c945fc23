/*
 * Turns the newest saved list of time ranges on an intercept screen into scenes of a virtual
 * video. When a video is attached and pushHistory returns true, the last history entry is read,
 * and each start/end pair with unequal values adds one scene holding a fresh media object opened
 * from the activity's media path. Cancelling undoes the last range instead.
 */
package app.compress;

import exceptions.MediaException;
import app.video.compress.CompressCancelListener;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ui.screen.tool.InterceptActivity;

import java.util.ArrayList;

public final class PreviewSceneListener implements CompressCancelListener {

    public final InterceptActivity activity;

    public PreviewSceneListener(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.undoLastRange();
    }

    @Override
    public void onVideoAttached(VirtualVideo virtualVideo) {
        InterceptActivity ctx = this.activity;
        // pushHistory runs first, and the size check keeps the read of the last entry from running
        // on an empty history.
        if (ctx.pushHistory() && ctx.history.size() > 0) {
            Object obj = ctx.history.get(ctx.history.size() - 1);
            ArrayList list = (ArrayList) obj;
            // The list holds consecutive start/end pairs
            for (int i = 0; i < list.size(); i++) {
                // The loop moves two places for each pair, once here and once at the second read,
                // so the list needs an even length.
                Scene scene = new Scene();
                MediaObject mo = null;
                try {
                    MediaObject mediaObject;
                    mediaObject = ctx.media;
                    String mediaPath = mediaObject.getMediaPath();
                    // Each pair gets its own MediaObject so that its time range is independent; if
                    // opening fails, the stack trace is printed and no scene is added on this
                    // pass.
                    mo = new MediaObject(mediaPath);
                } catch (MediaException e2) {
                    e2.printStackTrace();
                }
                if (mo != null) {
                    Object obj2 = list.get(i);
                    float floatValue = ((Number) obj2).floatValue();
                    i++;
                    Object obj3 = list.get(i);
                    float floatValue2 = ((Number) obj3).floatValue();
                    // Equal values, such as 2.0 and 2.0, make a zero-length range and add no
                    // scene, while 1.5 and 4.0 become one scene over that span.
                    if (floatValue != floatValue2) {
                        mo.setTimeRange(floatValue, floatValue2);
                        scene.addMedia(mo);
                        virtualVideo.addScene(scene);
                    }
                }
            }
        }
    }
}
