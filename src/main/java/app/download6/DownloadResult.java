/*
 * Outcome of one file download: its status plus the file, which may be null.
 */
package app.download6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class DownloadResult {
    @NonNull public final DownloadStatus status;
    @Nullable public final File file;

    public DownloadResult(@NonNull DownloadStatus status, @Nullable File file) {
        this.status = status;
        this.file = file;
    }
}
