/*
 * Turns editor export callbacks into CompressListener calls for one output file. Start is passed
 * straight through and progress is filtered so only rising values arrive. On finish, the shared
 * ExportHelper.editor is released and cleared first, then either success is reported with the
 * output path or the file is deleted and the error code reported.
 */
package ae.quarevex;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.io.File;

public class CompressTaskListener implements EnhanceVideoEditor.ProgressListener {
    public final CompressListener listener;
    /**
     * Starting at -1 lets a first progress value of 0 through.
     */
    public int lastProgress = -1;
    public final String outputPath;

    public CompressTaskListener(CompressListener compressListener, String str) {
        this.listener = compressListener;
        this.outputPath = str;
    }

    // Export started
    @Override
    public final void onStart(EnhanceVideoEditor enhanceVideoEditor) {
        this.listener.onCompressStart();
    }

    // Export progress; only increases are forwarded
    @Override
    public final void onProgress(EnhanceVideoEditor enhanceVideoEditor, int current, int duration) {
        // Repeats and drops are skipped: values 10, 10, 8, 12 forward only 10 and 12.
        if (this.lastProgress < current) {
            this.lastProgress = current;
            this.listener.onProgress(current, duration);
        }
    }

    // Export finished; a negative result is a failure and the partial output is deleted
    @Override
    public final void onFinish(EnhanceVideoEditor enhanceVideoEditor, int i) {
        if (ExportHelper.editor != null) {
            ExportHelper.editor.release();
            ExportHelper.editor = null;
        }
        String str = this.outputPath;
        CompressListener compressListener = this.listener;
        if (i >= 0) {
            compressListener.onCompressComplete(str);
            return;
        }
        new File(str).delete();
        // Code -8 still deletes the output but reports nothing.
        if (i != -8) {
            compressListener.onCompressError(i);
        }
    }
}
