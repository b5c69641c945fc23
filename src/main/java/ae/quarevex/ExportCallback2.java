package ae.quarevex;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.VideoObject;

import listener.ExportListener;
import app.media4.VideoRenderHelper;

public class ExportCallback2 implements EnhanceVideoEditor.Cnew {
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
     * second. V() runs before the listener is told, and thing() runs after.
     */
    @Override
    public final void This(EnhanceVideoEditor editor, int newState) {
        // The editor held by this callback is used, not the one passed in.
        this.editor.V();
        if (fragmentListener != null) {
            if (VideoRenderHelper.isSuccessCode(newState)) {
                fragmentListener.onExportEnd(newState, 0, null);
            } else {
                fragmentListener.onExportEnd(-101, newState, null);
            }
        }
        videoObject.thing();
    }

    /**
     * When the listener returns false, be() is called once. The cancelled flag then stops further
     * progress from being forwarded and be() from being called again.
     */
    @Override
    public final void This(EnhanceVideoEditor editor, int pointAt, int frames) {
        if (!cancelled && fragmentListener != null) {
            if (!fragmentListener.onExporting(pointAt, frames)) {
                cancelled = true;
                this.editor.be();
            }
        }
    }

    @Override
    public final void This(EnhanceVideoEditor editor) {
        if (fragmentListener != null) {
            fragmentListener.onExportStart();
        }
    }
}
