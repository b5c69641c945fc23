package app.core2;

import android.content.Context;

import java.io.File;

public final class FileSizeCalculator {

    public final Context context;

    public FileSizeCalculator(final Context context) {
        this.context = context;
    }

    // Returns the file's length, or the summed size of all files below a directory.
    public static long getSubDirectorySize(final File directory) {
        // Anything that is not a directory, including a missing path, is counted by its own
        // length.
        if (!directory.isDirectory()) {
            return directory.length();
        }

        final File[] files = directory.listFiles();
        long size = 0;
        // listFiles returns null when the directory cannot be listed; such a directory adds zero.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                size += getSubDirectorySize(files[i]);
            }
        }
        return size;
    }

}
