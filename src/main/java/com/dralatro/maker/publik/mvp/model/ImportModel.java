package com.dralatro.maker.publik.mvp.model;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.core.models.MediaObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports picked media into the editor: off the main thread it checks that every media's file can
 * be read, then reports the list (or the failure) on the main thread.
 */
public class ImportModel extends BaseModel {

    /** The outcome of an import, on the main thread. */
    public interface CallBack {
        void onResult(List list);

        void onFailed();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImportModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onImport(List medias, CallBack callBack) {
        ArrayList list = new ArrayList(medias);
        new Thread(() -> {
            boolean readable = !list.isEmpty();
            for (Object o : list) {
                if (!(o instanceof MediaObject) || !canRead(((MediaObject) o).getMediaPath())) {
                    readable = false;
                    break;
                }
            }
            boolean ok = readable;
            mainHandler.post(() -> {
                if (ok) {
                    callBack.onResult(list);
                } else {
                    callBack.onFailed();
                }
            });
        }, "media-import").start();
    }

    private boolean canRead(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        return path != null && new File(path).canRead();
    }
}
