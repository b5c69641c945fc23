package app.layers;

import java.io.File;

/**
 * Holds a path string together with its File.
 */
public final class FileSource {
    public final String path;
    public final File file;

    public FileSource(String path, String fileName, File file) {
        this.path = path;
        this.file = file;
    }
}
