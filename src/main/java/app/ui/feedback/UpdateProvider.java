/*
 * Supplies one of three objects for the update screen, chosen by index: 0 inflates a new
 * UpdateBinding, 1 returns the application cast to App, and any other index builds the path of an
 * APK file.
 */
package app.ui.feedback;

import android.os.Environment;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.extra.UpdateActivity;

import java.io.File;

import app.callback2.NoArgFunction;
import app.ui.binding.UpdateBinding;

public final class UpdateProvider implements NoArgFunction {
    public final UpdateActivity activity;
    public final int index;


    public UpdateProvider(UpdateActivity activity, int index) { 
    	this.index = index; 
    	this.activity = activity; 
    }


    @Override
    public final Object invoke() {
        switch (index) {
            case 0: { // ~ viewBinding
                int flags = UpdateActivity.defaultFlags;
                return UpdateBinding.inflate(activity.getLayoutInflater());
            }
            case 1: { // ~ app
                int flags = UpdateActivity.defaultFlags;
                return (App)activity.getApplication();
            }
            default: { // ~ apkFile
                int flags = UpdateActivity.defaultFlags;
                // The file sits in the external storage root and is named after the current
                // version, so version 42 gives "42.apk"; with no update info the name falls back
                // to "1.apk".
                return new File(
                    Environment.getExternalStorageDirectory(),
                    String.valueOf((activity.getUpdateInfo() != null ? activity.getUpdateInfo().getCurrentVer() : 1)) + ".apk");
            }
        }
    }
}
