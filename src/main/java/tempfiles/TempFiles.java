package tempfiles;

import java.io.File;

/**
 * The folder that temporary files go to: SdkServiceSupplier 12 sets it to "temp" under the app
 * directory.
 */
public final class TempFiles {
    public static File tempDirectory;

    public static void setTempDirectory(File directory) {
        tempDirectory = directory;
    }
}
