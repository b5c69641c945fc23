/*
 * Builds the app's folder layout on disk and keeps each path in a static field. initDirs picks a
 * root folder, creates log, temp, asset, mv and ae subfolders under it, and creates two
 * app-private folders outside it. Every folder except corelog goes through ensureDir, which also
 * adds a .nomedia file so the Android media scanner skips it. The static paths stay null until
 * initDirs runs, so deleteMatching, which reads tempDir, must be called after it.
 */
package app.media4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class CacheDirectories {
    /**
     * These static paths are shared by the whole process; each holds null until initDirs assigns
     * it, and a later initDirs call overwrites all of them.
     */
    public static String rootDir;
    public static String logDir;
    public static String tempDir;
    public static String assetDir;
    public static String mvDir;
    public static String aeDir;
    public static String pluginDir;

    /**
     * Failures of mkdirs and createNewFile are not reported, so callers still record the path of a
     * folder that could not be made.
     */
    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File nomedia = new File(dir, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    public static void deleteMatching(final String suffix) {
        File temp = new File(tempDir);
        // listFiles returns null when tempDir is not a readable directory, hence the null check;
        // PrefixFilter decides which names match.
        File[] files = temp.listFiles(new PrefixFilter(suffix));
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static void initDirs(Context context, File rootOverride) {
        if (rootOverride != null) {
            boolean writeGranted = false;
            File external = context.getExternalFilesDir(null);
            // An override under the parent of the app's external or internal files folder needs no
            // storage permission. For example, external files at /sdcard/Android/data/pkg/files
            // give the parent /sdcard/Android/data/pkg, so the override
            // /sdcard/Android/data/pkg/media passes.
            if (external != null && rootOverride.getAbsolutePath().startsWith(external.getParent())) {
                writeGranted = true;
            }
            if (!writeGranted) {
                File internal = context.getFilesDir();
                if (internal != null && rootOverride.getAbsolutePath().startsWith(internal.getParent())) {
                    writeGranted = true;
                }
            }
            // Any other override needs WRITE_EXTERNAL_STORAGE; without it initDirs throws before
            // creating or recording any folder.
            if (!writeGranted &&
                    context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalAccessError("Can`t get WRITE_EXTERNAL_STORAGE permission. " + rootOverride.getAbsolutePath());
            }
        }
        File root = rootOverride;
        if (rootOverride == null) {
            // Without an override, the external app folder is used only when storage is mounted
            // and that folder exists; otherwise root stays null and falls back to a subfolder of
            // the cache dir.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File media = context.getExternalFilesDir("Vido");
                if (media != null && media.isDirectory()) {
                    root = media;
                }
            }
        }
        if (root == null) {
            root = new File(context.getCacheDir(), "Vido");
        }

        ensureDir(root);
        rootDir = root.toString();

        File log = new File(rootDir, "log/");
        ensureDir(log);
        logDir = log.toString();

        File temp = new File(rootDir, "temp/");
        ensureDir(temp);
        tempDir = temp.toString();

        File asset = new File(rootDir, "asset/");
        ensureDir(asset);
        assetDir = asset.toString();

        // corelog and the plugin folder come from getDir in app-private storage, not from rootDir,
        // so an override does not move them.
        File corelog = context.getDir("corelog", Context.MODE_PRIVATE);
        if (!corelog.exists()) {
            corelog.mkdirs();
        }
        corelog.toString();

        File mv = new File(rootDir, "mv/");
        ensureDir(mv);
        mvDir = mv.toString();

        File ae = new File(rootDir, "ae/");
        ensureDir(ae);
        aeDir = ae.toString();

        File plugin = context.getDir("AlvaZaPlugin", Context.MODE_PRIVATE);
        ensureDir(plugin);
        pluginDir = plugin.toString();
    }

}
