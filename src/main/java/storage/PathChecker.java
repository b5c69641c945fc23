package storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Whether a media path names something that can be read: a file, or an asset:// path.
 */
public final class PathChecker {
    private PathChecker() {
    }

    public static boolean isExist(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("asset:/")) {
            if (context == null) {
                return false;
            }
            try (InputStream in = context.getAssets().open(path.replaceFirst("asset:///", "")
                    .replaceFirst("asset://", ""))) {
                return in != null;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(path).exists();
    }
}
