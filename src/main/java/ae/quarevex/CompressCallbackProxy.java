/*
 * Passes compression callbacks on to a delegate listener and records the latest progress value. On
 * one error code it retries the export once with audio turned off, reusing the stored context,
 * paths and params. The retry's callbacks go through a CompressCallbackProxy2 built around this
 * proxy.
 */
package ae.quarevex;

import android.content.Context;

import java.util.Objects;

import app.audio.EngineManager;

public class CompressCallbackProxy implements CompressListener
{
    public final Context context;
    public final String inputPath;
    public final String outputPath;
    public final CompressListener delegate;
    public final ExportHelper.ExportParams params;
    /**
     * Holds -1 from construction until onCompressStart sets 0, then the last value given to
     * onProgress.
     */
    public int progress;


    @Override
    public final void onCompressComplete(String path)
    {
        CompressListener compressListener = this.delegate;
        if (compressListener != null)
        {
            compressListener.onCompressComplete(path);
        }
    }


    @Override
    public final void onCompressError(int code)
    {
        // Error -8 is swallowed here and never reaches the delegate.
        if (code == -8)
        {
            return;
        }
        Objects.toString(params);
        // The retry clears params.keepAudio, so a second -264 on the same params fails this test
        // and goes to the delegate.
        if (code == -264 && params.keepAudio && !EngineManager.keepCache)
        {
            // retry the export once with keepAudio turned off
            params.keepAudio = false;
            ExportHelper.startExport(new CompressCallbackProxy2(this), params, this.context, this.inputPath, this.outputPath);
            return;
        }
        this.delegate.onCompressError(code);
    }


    @Override
    public final void onCompressStart()
    {
        this.progress = 0;
        CompressListener compressListener = this.delegate;
        if (compressListener != null)
        {
            compressListener.onCompressStart();
        }
    }


    @Override
    public final void onProgress(int progress, int total)
    {
        this.progress = progress;
        CompressListener compressListener = this.delegate;
        if (compressListener != null)
        {
            compressListener.onProgress(progress, total);
        }
    }


    public CompressCallbackProxy(CompressListener listener, ExportHelper.ExportParams params, Context context, String str, String str2)
    {
        this.delegate = listener;
        this.params = params;
        this.context = context;
        this.inputPath = str;
        this.outputPath = str2;
        // -1 marks that no compression has started yet.
        this.progress = -1;
    }
}
