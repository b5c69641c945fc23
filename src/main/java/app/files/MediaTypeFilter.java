package app.files;

import java.io.File;
import java.io.FileFilter;

import app.callback.ViewUtils;

/**
 * Accepts the files of a folder listing that are pictures or videos.
 */
public final class MediaTypeFilter implements FileFilter {
    public final int kind;

    public MediaTypeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && ViewUtils.isMediaFile(file.getAbsolutePath());
    }
}
