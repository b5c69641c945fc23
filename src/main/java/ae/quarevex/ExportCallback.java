/*
 * Adapts editor progress events to an ExportListener. The listener can stop an export by returning
 * false from onExporting, which makes this callback cancel the editor and ignore later progress.
 * On finish, the editor is released, the listener gets a status, and every model in the supplied
 * list is released.
 */
package ae.quarevex;

import java.util.ArrayList;

import app.media4.VideoRenderHelper;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.M;
import app.export.ExportListener;

public class ExportCallback implements EnhanceVideoEditor.ProgressListener
{
    public final ExportListener listener;
    /**
     * Set once the listener returns false from onExporting, and never cleared.
     */
    public boolean cancelled;
    /**
     * Raw list whose entries are cast to M in onFinish, so it must hold only M instances.
     */
    public final ArrayList modals;
    public final EnhanceVideoEditor editor;


    @Override
    public final void onFinish(EnhanceVideoEditor editor, int retCode)
    {
        M nativeModel;
        // release() runs before the listener is told, even when there is no listener.
        this.editor.release();
        ExportListener exportListener = this.listener;
        if (exportListener != null)
        {
            // On success the listener gets (retCode, 0); on failure it gets -101 as the first code
            // and the editor's own code as the second.
            if (VideoRenderHelper.isSuccessCode(retCode))
            {
                exportListener.onExportEnd(retCode, 0, null);
            }
            else
            {
                exportListener.onExportEnd(-101, retCode, null);
            }
        }
        // Models are released only after the listener has been told the result.
        for (Object obj : this.modals)
        {
            nativeModel = (M) obj;
            nativeModel.release();
        }
    }


    @Override
    public final void onProgress(EnhanceVideoEditor enhanceVideoEditor, int current, int duration)
    {
        // Once the listener has declined, later progress is dropped, so cancelExport() is called at most
        // once.
        if (this.cancelled)
        {
            return;
        }
        ExportListener exportListener = this.listener;
        if (exportListener != null)
        {
            if (!exportListener.onExporting(current, duration))
            {
                this.cancelled = true;
                this.editor.cancelExport();
            }
        }
    }


    @Override
    public final void onStart(EnhanceVideoEditor editor)
    {
        ExportListener exportListener = this.listener;
        if (exportListener != null)
        {
            exportListener.onExportStart();
        }
    }


    public ExportCallback(ExportListener exportListener, EnhanceVideoEditor enhanceVideoEditor, ArrayList arrayList)
    {
        this.listener = exportListener;
        this.editor = enhanceVideoEditor;
        this.modals = arrayList;
    }
}
