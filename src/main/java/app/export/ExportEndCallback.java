/*
 * Wraps a caller's export listener so that the end of a video export also finalises the output and
 * frees exporter state. VideoExporter builds one per export with the trace, the target (a
 * MediaStore content URI or a file path), the pending ContentValues and the configuration.
 * onExportStart starts the trace before forwarding, and onExporting forwards progress unchanged.
 * onExportEnd stops the trace, drops the exporter's VirtualVideo, publishes or removes the output
 * by error code, deletes the exporter's outputPath, and only then notifies the wrapped listener.
 */
package app.export;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import app.download.FileUtils2;
import exceptions.MediaException;

import com.core.models.MediaObject;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.utils.ExportUtils;
import com.dralatro.maker.publik.utils.Utils;

public class ExportEndCallback implements ExportListener {
    public final VideoExporter exporter;
    public final Trace trace;
    public final ExportListener listener;
    public final boolean updateExisting;
    public final String outputUri;
    public final ContentValues values;
    public final ExportConfiguration config;

    public ExportEndCallback(VideoExporter exporter, Trace trace, ExportListener listener, boolean updateExisting, String outputUri, ContentValues values, ExportConfiguration config) {
        this.exporter = exporter;
        this.trace = trace;
        this.listener = listener;
        this.updateExisting = updateExisting;
        this.outputUri = outputUri;
        this.values = values;
        this.config = config;
    }

    @Override
    public final void onExportEnd(int errorCode, int exporting, String message) {
        String exportUri = this.outputUri;
        ContentValues contentValues = this.values;
        trace.stop();
        // Clears and drops the exporter's video reference; the null check skips this when none is
        // held.
        if (exporter.video != null) {
            exporter.video.clearAll();
            exporter.video = null;
        }
        // On success publish the MediaStore item or register the file in the album; on failure remove the output
        if (errorCode >= 0) {
            // On the MediaStore path the row was inserted with IS_PENDING 1. Setting it to 0 in
            // the same update as the measured duration publishes the item. If reading the media
            // throws, the duration is left out but the row is still published.
            if (updateExisting) {
                try {
                    MediaObject mediaObject = new MediaObject(exporter.context, exportUri);
                    contentValues.put(MediaStore.Video.Media.DURATION, Utils.s2ms(mediaObject.getDuration()));
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                exporter.context.getContentResolver().update(Uri.parse(exportUri), contentValues, null, null);
            } else if (config.saveToAlbum) {
                try {
                    MediaObject mediaObject = new MediaObject(exporter.context, exportUri);
                    ExportUtils.insertToAlbumP(exporter.context, exportUri, mediaObject.getWidth(), mediaObject.getHeight(), 0, config.getArtist(), Utils.s2ms(mediaObject.getDuration()));
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
        } else if (updateExisting) {
            exporter.context.getContentResolver().delete(Uri.parse(exportUri), null, null);
        } else {
            FileUtils2.deleteAll(exportUri);
        }
        // Runs whatever the outcome: the path stored by the watermark step is deleted and cleared
        // before the caller hears the result.
        FileUtils2.deleteAll(exporter.outputPath);
        exporter.outputPath = null;
        listener.onExportEnd(errorCode, exporting, message);
    }

    @Override
    public final void onExportStart() {
        // Starts the trace that onExportEnd stops, so the measured span runs from export start to
        // finalisation.
        trace.start();
        listener.onExportStart();
    }

    @Override
    public final boolean onExporting(int numRendered, int totalFrames) {
        // Progress passes through untouched, and the wrapped listener's boolean is returned as is.
        return listener.onExporting(numRendered, totalFrames);
    }
}
