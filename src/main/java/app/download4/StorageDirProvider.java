/*
 * Supplies objects and paths tied to a base activity, or clears its stored data, with a
 * constructor index picking the action. The lookup cases only build File objects and create
 * nothing on disk, so callers must check for or create the folders. The clearing case walks three
 * folders in order: the template folder, the cache folder, and the crop folder under the cache
 * directory.
 */
package app.download4;

import kotlin.Unit;
import android.app.Application;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.FunctionProvider;

import app.util.ListUtils;

import java.io.File;

import kotlin.io.FilesKt;

public final class StorageDirProvider implements FunctionProvider.NoArgFunction {
    public final BaseActivity activity;
    public final int index;
    public StorageDirProvider(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    // Indexes 0-3 provide the app and its storage folders; any other index clears templates and caches.
    @Override
    public final Object invoke() {
        switch(index){
            case 0:{
                int defaultState = BaseActivity.DEFAULT_STATE;
                // getClass throws on a null application before the cast. The cast assumes the
                // application is the App subclass and throws if it is not.
                Application application = this.activity.getApplication();
                application.getClass();
                return(App)application;
            }
            case 1:{
                int defaultState = BaseActivity.DEFAULT_STATE;

                BaseActivity host = this.activity;
                // The folder sits under internal files storage, so it is private to the app and is
                // removed along with the app's data.
                return new File(ListUtils.joinPath(host.getFilesDir().getAbsolutePath(), "/TData"));
            }
            case 2:{
                int defaultState = BaseActivity.DEFAULT_STATE;
                BaseActivity host = this.activity;
                return new File(ListUtils.joinPath(host.getFilesDir().getAbsolutePath(), "/Font"));
            }
            case 3:{
                int defaultState = BaseActivity.DEFAULT_STATE;
                BaseActivity host = this.activity;
                // Unlike the other cases, this path sits under external app-specific storage and
                // is built by string concatenation rather than the path-join helper.
                File file = new File(host.getExternalFilesDir(null) + "/Vido/.cache");
                return file;
            }
            default:{
            int defaultState = BaseActivity.DEFAULT_STATE;

                // Any failure while deleting is swallowed, so the call always returns Unit
                // and may leave some folders only partly cleared.
                try {
                    if (activity.getTemplateFolder().exists()) {
                        // Only subdirectories of the template folder are removed; plain files at
                        // its top level are kept.
                        File[] templateFiles = activity.getTemplateFolder().listFiles();
                        // listFiles returns null when the folder cannot be read or is not a
                        // directory, so each loop is guarded.
                        if (templateFiles != null) {
                            for (File file : templateFiles) {
                                if (file != null && file.isDirectory()) {
                                    FilesKt.deleteRecursively(file);
                                }
                            }
                        }
                    }

                    if (activity.getCacheFolder().exists()) {
                        File[] cacheFiles = activity.getCacheFolder().listFiles();
                        if (cacheFiles != null) {
                            for (File file : cacheFiles) {
                                if (file != null) {
                                    if (file.isDirectory()) {
                                        FilesKt.deleteRecursively(file);
                                    } else {
                                        // Loose files are deleted here as well, so the cache
                                        // folder ends up empty if every delete succeeds. A failed
                                        // delete just returns false and the loop continues.
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }

                    // The crop folder is inside the activity's internal cache directory, separate
                    // from the cache folder cleared above.
                    File cropDir = new File(activity.getCacheDir(), "crop");
                    if (cropDir.exists()) {
                        File[] cropFiles = cropDir.listFiles();
                        if (cropFiles != null) {
                            for (File file : cropFiles) {
                                if (file != null) {
                                    if (file.isDirectory()) {
                                        FilesKt.deleteRecursively(file);
                                    } else {
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
        }

    }
}
