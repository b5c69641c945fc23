package ae.quarevex;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.VideoObject;

import app.export.ExportListener;
import app.media4.VideoRenderHelper;

public class ExportCallback2 implements EnhanceVideoEditor.ProgressListener {
    public final ExportListener fragmentListener;
    public final EnhanceVideoEditor editor;
    public final VideoObject videoObject;
    public boolean cancelled;

    public ExportCallback2(ExportListener fragmentListener, EnhanceVideoEditor editor, VideoObject videoObject) {
        this.fragmentListener = fragmentListener;
        this.editor = editor;
        this.videoObject = videoObject;
        cancelled = false;
    }

    /**
     * Success passes the state as the first argument; otherwise -101 is passed, with the raw state
     * second. release() runs before the listener is told, and release() of the video object runs after.
     */
    @Override
    public final void onFinish(EnhanceVideoEditor editor, int newState) {
        // The editor held by this callback is used, not the one passed in.
        this.editor.release();
        if (fragmentListener != null) {
            if (VideoRenderHelper.isSuccessCode(newState)) {
                fragmentListener.onExportEnd(newState, 0, null);
            } else {
                fragmentListener.onExportEnd(-101, newState, null);
            }
        }
        videoObject.release();
    }

    /**
     * When the listener returns false, cancelExport() is called once. The cancelled flag then stops further
     * progress from being forwarded and cancelExport() from being called again.
     */
    @Override
    public final void onProgress(EnhanceVideoEditor editor, int pointAt, int frames) {
        if (!cancelled && fragmentListener != null) {
            if (!fragmentListener.onExporting(pointAt, frames)) {
                cancelled = true;
                this.editor.cancelExport();
            }
        }
    }

    @Override
    public final void onStart(EnhanceVideoEditor editor) {
        if (fragmentListener != null) {
            fragmentListener.onExportStart();
        }
    }
}
