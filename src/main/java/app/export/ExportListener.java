package app.export;

/**
 * Told how an export of a VirtualVideo goes (see VirtualVideo.exportVideo).
 */
public interface ExportListener {
    void onExportStart();

    /**
     * @return false to stop the export
     */
    boolean onExporting(int progress, int max);

    /**
     * @param result 0 or more on success, else the engine's error code
     * @param extra  further detail of the result
     * @param info   a message, or the output path
     */
    void onExportEnd(int result, int extra, String info);
}
