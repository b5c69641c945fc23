/*
 * Immutable pairing of a name with a File, both fixed when constructed.
 */
package app.layers;

import java.io.File;

public final class FileSource {
    public final String name;
    public final File file;

    public FileSource(String name, String fileName, File file) {
        this.name = name;
        this.file = file;
    }
}
