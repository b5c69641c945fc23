package download;

import java.io.File;

/**
 * One file for the download queue (app.ads4.VideoDownloadQueue): the address it is fetched from,
 * the file it is written to, and the caller's own tag (the item it belongs to), handed back with it.
 */
public final class DownloadTarget {
    public final String url;
    public final File file;
    public final Object tag;

    public DownloadTarget(String url, File file, Object tag) {
        this.url = url;
        this.file = file;
        this.tag = tag;
    }

    public final File getFile() {
        return this.file;
    }
}
