/*
 * Saves a file into a fixed status folder on external storage and checks whether a file name
 * already exists there. getStatusDirectory resolves and creates that folder, and both
 * isStatusRecord and CopyTask depend on it. CopyTask copies the file on a background thread, then
 * on the main thread runs a media scan of the copy and shows a toast with the outcome.
 */
package app.status;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;


import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.media3.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.runner.PathBuilder;

import org.apache.commons.io.FileUtils;

public class StatusStorage {

    /**
     * Any exception thrown while resolving the folder or checking the file yields false instead of
     * propagating.
     */
    public static boolean isStatusRecord(final String fileName) {
        try {
            File statusDir = getStatusDirectory();
            File file = new File(statusDir + File.separator + fileName);
            file.getAbsolutePath();

            return file.exists();
        } catch (Exception ex) {
            return false;
        }
    }

    public static File getStatusDirectory() {
        File statusDir = new File(PathBuilder.join(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "StatusMaker" , File.separator, "Whatsapp Status"));
        // Returns null only when the folder is missing and mkdirs fails; otherwise it returns the
        // existing or newly created folder.
        if (!statusDir.exists() && !statusDir.isDirectory() && !statusDir.mkdirs())
            return null;

        return statusDir;
    }

    public static class CopyTask extends AsyncTask<Void, Void, Boolean> {

        public final String path;

        private CopyTask(String path) {

            this.path = path;
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            try {
                // If the folder is null or the copy fails, the exception is caught and the task
                // reports false.
                FileUtils.copyFileToDirectory(new File(path), getStatusDirectory());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public final void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                try {
                    // Rebuilds the copied file's path from the folder and the source's base name,
                    // e.g. a source /a/clip.mp4 maps to clip.mp4 inside the status folder.
                    File[] savedFiles = {new File(StatusStorage.getStatusDirectory(), new File(path).getName())};
                    App app = App.getInstance();
                    ArrayList fileList = new ArrayList<>(Arrays.asList(savedFiles));
                    ArrayList scanList = new ArrayList<>();
                    Iterator iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Each entry is expanded through collectFiles, and all the results are
                        // gathered into one list for the scan.
                        scanList.addAll(MediaUtils.collectFiles((File) next));
                    }
                    MediaUtils.scanFiles(app, scanList);
                } catch (Exception ignored) {

                }
                // Scan errors are swallowed above, so the success toast still appears whenever the
                // copy itself worked.
                Toast.makeText(App.getInstance(), "Saved successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(App.getInstance(), "Save failed", Toast.LENGTH_SHORT).show();
            }
        }

        // Marker parameter only; delegates to the private constructor.
        public CopyTask(String path, StatusBase unused) {
            this(path);
        }
    }
}
