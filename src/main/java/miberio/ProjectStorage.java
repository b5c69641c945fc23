package miberio;

import android.content.Context;

import java.io.File;

/**
 * The poster editor's storage root (the app's files folder) and the folders under it:
 * PME/Project/&lt;id&gt; for downloaded templates, PME/Project/Draft/&lt;name&gt; for drafts and
 * PME/Image for saved template images.
 */
public final class ProjectStorage {
    public final File rootDir;

    public ProjectStorage(Context context) {
        this.rootDir = context.getFilesDir();
    }

    /** The folder name under parent; with create set it is made, with its parents, when missing. */
    public static File childDir(File parent, String name, boolean create) {
        File dir = new File(parent, name);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
