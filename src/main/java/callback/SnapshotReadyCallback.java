package callback;

import com.core.VirtualVideo;
import com.core.models.internal.AEFragmentInfoImpl;

import app.media4.ItemCallback;

/**
 * Finishes the snapshot setup of a VirtualVideo (see VirtualVideo.initEditor): the fragment, when
 * there is one, covers all scenes from time 0, and the thread waiting on readyLock goes on.
 */
public class SnapshotReadyCallback implements ItemCallback {
    public final VirtualVideo video;

    public SnapshotReadyCallback(VirtualVideo video) {
        this.video = video;
    }

    @Override
    public final void accept(AEFragmentInfoImpl fragment) {
        if (fragment != null) {
            fragment.setUseAllScene(true);
            fragment.setTrimEnd(0.0f);
            video.addAEFragment(fragment, 0.0f, true);
        }
        synchronized (video.readyLock) {
            video.snapshotReady = true;
            video.readyLock.notifyAll();
        }
    }
}
