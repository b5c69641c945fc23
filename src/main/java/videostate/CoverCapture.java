package videostate;

import android.content.Context;

import com.core.VirtualVideo;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.Utils;

import java.io.IOException;

/**
 * Writes a draft's cover: the first frame of its scenes, at the export's size, as a JPEG at the
 * given path, which then becomes the draft's cover. The video built for it is freed after.
 */
public final class CoverCapture implements Runnable {
    public final Context context;
    public final VirtualVideo video;
    public final int width;
    public final int height;
    public final ExportConfiguration exportConfig;
    public final String path;
    public final ShortVideoInfoImp info;

    public CoverCapture(Context context, VirtualVideo video, int width, int height,
                        ExportConfiguration exportConfig, String path, ShortVideoInfoImp info) {
        this.context = context;
        this.video = video;
        this.width = width;
        this.height = height;
        this.exportConfig = exportConfig;
        this.path = path;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            Utils.getCover(context, video, width, height, exportConfig.getVideoMinSide(), path);
            info.setCover(path);
        } catch (IOException e) {
            // Without a cover file the draft keeps showing its old cover (or none).
            e.printStackTrace();
        } finally {
            video.reset();
        }
    }
}
