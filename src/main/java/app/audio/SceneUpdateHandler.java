/*
 * Adds a received effect fragment to the video from time zero, with all scenes and no end trim,
 * then wakes any threads waiting on the video's ready lock.
 */
package app.audio;

import app.media4.ItemCallback;
import com.core.VirtualVideo;
import com.core.models.internal.AEFragmentInfoImpl;

public class SceneUpdateHandler implements ItemCallback {
    public final VirtualVideo video;

    public SceneUpdateHandler(VirtualVideo video) {
        this.video = video;
    }

    @Override
    public final void accept(AEFragmentInfoImpl fragmentInfo) {
        if (fragmentInfo != null) {
            fragmentInfo.setUseAllScene(true);
            fragmentInfo.setTrimEnd(0.0f);
            video.addAEFragment(fragmentInfo, 0.0f, true);
        }
        // The notify runs even when the fragment is null, so threads waiting on readyLock are
        // released whether or not a fragment arrived.
        synchronized (video.readyLock) {
            video.readyLock.notifyAll();
        }
    }
}
