/*
 * Process-wide static state shared between export setup and the compression callbacks; fields stay
 * null or default until assigned.
 */
package app.video.compress;

import android.content.ContentValues;

import app.compress.CompressErrorReporter;

public class ExportState {
    public static CompressErrorReporter compressSession;
    public static ContentValues contentValues;
    public static String defaultPath = "";
    public static String mediaUri;
    public static boolean useContentResolver;
}
