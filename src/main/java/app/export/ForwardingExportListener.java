/*
 * Delegates all three export callbacks, with arguments and return value unchanged, to the listener
 * given at construction; the constructor keeps only that listener.
 */
package app.export;


public class ForwardingExportListener implements ExportListener {
    public final ExportListener listener;

    public ForwardingExportListener(VideoExporter exporter, ExportListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onExportEnd(int success, int reason, String path) {
        listener.onExportEnd(success, reason, path);
    }

    @Override
    public final void onExportStart() {
        listener.onExportStart();
    }

    @Override
    public final boolean onExporting(int progress, int total) {
        return listener.onExporting(progress, total);
    }
}
