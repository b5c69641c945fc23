/*
 * Returns the Reelio folder used for app output, placed under the app's private files directory
 * when isAndroidR is true and under the shared DCIM directory otherwise.
 */
package app.media3;

import android.content.Context;
import android.os.Environment;

import app.connectivity.UiHelpersKt;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.io.File;

public abstract class StorageDirs {

    public static final File getAppDirectory() {
        File externalDir;
        try {
            if (UiHelpersKt.isAndroidR()) {
                Context appContext = App.Companion.getApp();
                externalDir = appContext.getFilesDir();
            } else {
                File sharedDcim = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
                // The getClass call throws NullPointerException for a null directory, and the
                // catch below handles that.
                sharedDcim.getClass();
                externalDir = sharedDcim;
            }
            return new File(externalDir, "Reelio");
        } catch (Exception ex) {
            // Any exception is swallowed here, and the caller gets a File with an empty path
            // instead.
            return new File("");
        }
    }
}
