/*
 * Runs when an AE fragment becomes available: it attaches the fragment, if any, to the video, then
 * exports the video using the output path, config and listener given at construction.
 */
package app.audio;

import com.core.VirtualVideo;
import com.core.models.VideoConfig;
import com.core.models.internal.AEFragmentInfoImpl;
import app.export.ExportListener;
import app.media4.ItemCallback;

public class ClipPrepareTask implements ItemCallback {
    public final VirtualVideo video;
    public final String outputPath;
    public final VideoConfig config;
    public final ExportListener callback;

    public ClipPrepareTask(VirtualVideo clip, String collageVideo, VideoConfig collageConfig, ExportListener videoExporter) {
        this.video = clip;
        this.outputPath = collageVideo;
        this.config = collageConfig;
        this.callback = videoExporter;
    }

    @Override
    public final void accept(AEFragmentInfoImpl fragmentInfo) {
        // A null fragment skips the attachment, but the export below still runs.
        if (fragmentInfo != null) {
            fragmentInfo.setUseAllScene(true);
            fragmentInfo.setTrimEnd(0.0F);
            this.video.addAEFragment(fragmentInfo, 0.0F, true);
        }

        // Export starts in both cases, after the fragment, if any, has been added.
        this.video.doExport(this.outputPath, this.config, this.callback);
    }
}
