/*
 * Rebuilds the caller's status list from files on disk and posts it to a callback on the UI
 * thread. Mode 0 gathers the files of every folder in folderPaths. Any other mode gathers one
 * folder, built from external storage, the app name and the dir_wa_folder string resource. The
 * files are sorted newest first and kept only if ButtonStyler accepts them as status media. Each
 * kept file is wrapped as a ModelWhatsAppStatus inside a status AdItem. On both the normal and the
 * exception path, the callback gets this same list object and false.
 */
package app.statussaver;

import kotlin.Unit;
import android.os.Environment;

import app.callback.ButtonStyler;

import app.callback2.NoArgFunction;
import app.callback2.TwoArgFunction;
import items.AdItem;
import java.util.Collections;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus;
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;






import java.io.File;
import java.util.ArrayList;

public final class StatusLoadTask implements NoArgFunction {
    /**
     * Owned by the caller and filled in place, so it is also the object handed to the callback.
     */
    public final ArrayList statusItems;
    /**
     * 0 reads folderPaths; any other value ignores them and reads the app's save folder.
     */
    public final int sourceMode;
    public final ArrayList folderPaths;
    public final BaseStatusSaverActivity activity;
    public final TwoArgFunction callback;

    public StatusLoadTask(ArrayList statusItems, int sourceMode, ArrayList folderPaths,
            BaseStatusSaverActivity activity, TwoArgFunction callback) {
        this.statusItems = statusItems;
        this.sourceMode = sourceMode;
        this.folderPaths = folderPaths;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ArrayList folderPaths = this.folderPaths;
        TwoArgFunction callback = this.callback;
        ArrayList statusItems = this.statusItems;
        // Emptied before anything can fail, so an early exception leaves no stale entries from a
        // previous load.
        statusItems.clear();
        ArrayList arrayList = new ArrayList<>();
        int sourceMode = this.sourceMode;
        BaseStatusSaverActivity activity = this.activity;
        int i = 0;
        try {
            if (sourceMode == 0) {
                // Collect the files of every given folder
                int size = folderPaths.size();
                int i1 = 0;
                while (i1 < size) {
                    Object o = folderPaths.get(i1);
                    i1++;
                    String str = (String) o;
                    File[] listFiles = new File(str).listFiles();
                    // File.listFiles gives null for a missing path or a non-directory, so such
                    // folders add nothing instead of throwing.
                    if (listFiles != null) {
                        Collections.addAll(arrayList, listFiles);
                    }
                }
            } else {
                // Collect the files of the app's own save folder
                String str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getString(R.string.app_name) + File.separator + activity.getString(R.string.dir_wa_folder);
                File[] listFiles = new File(str).listFiles();
                if (listFiles != null) {
                    Collections.addAll(arrayList, listFiles);
                }
            }
            // With no files at all the list stays empty, and the callback below still runs.
            if (arrayList.size() > 0) {
                // Newest first.
                arrayList.sort((a, b) -> Long.compare(((File) b).lastModified(), ((File) a).lastModified()));
                statusItems.clear();
                int size = arrayList.size();
                while (i < size) {
                    Object o = arrayList.get(i);
                    i++;
                    File file = (File) o;
                    String absolutePath = file.getAbsolutePath();
                    // Other files are skipped; mediaTypeOf classifies the same path for the model.
                    if (ButtonStyler.isStatusMedia(absolutePath)) {
                        String absolutePath2 = file.getAbsolutePath();
                        String absolutePath3 = file.getAbsolutePath();
                        ModelWhatsAppStatus thumbnail_file = new ModelWhatsAppStatus(absolutePath2, ButtonStyler.mediaTypeOf(absolutePath3));
                        statusItems.add(new AdItem(AdItem.TYPE_STATUS, 1, thumbnail_file));
                    }
                }
            }
            // Reached only when nothing above threw; after an exception the trace is printed and
            // the callback is still posted with the items collected so far.
            activity.runOnUiThread(() -> callback.invoke(statusItems, false));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> callback.invoke(statusItems, false));
        }
        return Unit.INSTANCE;
    }
}
