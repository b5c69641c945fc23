/*
 * Renders a cover image for a video into the output path and, if a file then exists there, stores
 * that path as the cover on the short-video info object. The constructor fills every field once
 * and invoke reads them, passing the export configuration's minimum video side to the renderer
 * along with width and height.
 */
package app.ui.helper;

import kotlin.Unit;
import android.content.Context;

import com.core.VirtualVideo;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.Utils;

import java.io.File;

import app.common.AdTraceNames;
import app.callback2.NoArgFunction;


import logging.ErrorReporter;
import logging.Logger2;

public final class CoverGenerateTask implements NoArgFunction {
    public final Context context;

    public final VirtualVideo video;

    public final int width;

    public final int height;

    public final ExportConfiguration exportConfiguration;

    public final String out;

    /**
     * Info object whose cover is set; invoke's local variable of the same name hides it, hence the
     * explicit this.
     */
    public final ShortVideoInfoImp file;

    public CoverGenerateTask(Context context, VirtualVideo video, int width, int height, ExportConfiguration exportConfiguration, String out, ShortVideoInfoImp file) {
        this.context = context;
        this.video = video;
        this.width = width;
        this.height = height;
        this.exportConfiguration = exportConfiguration;
        this.out = out;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Failures are logged and reported but never rethrown, so the caller always receives
        // Unit.INSTANCE.
        try {
            Utils.getCover(context, video, width, height, exportConfiguration.getVideoMinSide(), out);
            File file = new File(out);
            // The cover is recorded only when the output file exists after rendering, so a run
            // that writes nothing leaves the info object unchanged.
            if (file.exists()) {
                this.file.setCover(out);
            }
        } catch (Exception e) {
            Logger2.getLogger(AdTraceNames.TAG).error(e);
            // String.valueOf turns a null message into the text "null", so the reporter always
            // receives a string.
            ErrorReporter.error(String.valueOf(e.getMessage()), e);
            e.getMessage();

            for (StackTraceElement element : e.getStackTrace()) {
                String.valueOf(element);
            }
        }
        return Unit.INSTANCE;
    }
}
