/*
 * Marks whether a DownloadHandler download ended in success or failure.
 */
package app.download6;

public enum DownloadStatus {
    SUCCESS,
    FAIL
}
