/*
 * Once an AE fragment arrives, sets the preview frame rate and aspect ratio, adds the fragment to
 * the video and binds the playback view.
 */
package app.audio;

import app.media4.ItemCallback;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.effect.MediaProject;
import com.core.models.internal.AEFragmentInfoImpl;

/**
 * 描 述 : 预览的回调
 */
public class PreviewReadyCallback implements ItemCallback {

    public final VirtualVideo video;
    public final VirtualVideoView view;

    public PreviewReadyCallback(VirtualVideo video, VirtualVideoView view) {
        this.video = video;
        this.view = view;
    }

    @Override
    public final void accept(AEFragmentInfoImpl fragment) {
        MediaProject project = video.mediaBuilder.currentConfig;
        // 无工程时默认 30 帧
        video.videoView.setPreviewFrameRate(project != null ? project.getFrameRate() : 30);
        // A null fragment skips only the fragment setup; the view is still bound below.
        if (fragment != null) {
            view.setPreviewAspectRatio(fragment.getAspectRatio());
            // All scenes are used and trim end is zero before the fragment is added at position 0.
            fragment.setUseAllScene(true);
            fragment.setTrimEnd(0.0f);
            video.addAEFragment(fragment, 0.0f, true);
        }
        video.bindPlaybackView(view);
    }
}
