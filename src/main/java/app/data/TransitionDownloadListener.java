/*
 * Reacts to the outcome of one transition download. Every outcome removes the download id from the
 * model's pending map and is reported to the down callback, with the id narrowed to int. A
 * finished zip archive is unpacked first, and the extracted location becomes the item's local
 * path; any other file keeps the downloaded path.
 */
package app.data;

import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.mvp.model.ITransitionModel;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.FileUtils2;
import app.download5.ErrorListener;
import app.text2.LayerNameMatcher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public final class TransitionDownloadListener implements ErrorListener {

    public final TransitionModel2 model;
    public final ITransitionModel.IDownCallBack callback;
    public final TransitionInfo info;

    public TransitionDownloadListener(TransitionModel2 model, ITransitionModel.IDownCallBack callback, TransitionInfo info) {
        this.model = model;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void Finished(long id, String path) {
        TransitionModel2 m = model;
        m.pendingDownloads.remove(id);
        TransitionInfo item = info;
        String file = item.getFile();
        String lowerCase = file.toLowerCase(Locale.getDefault());
        // The file name and the suffix are lowercased with the same locale, so a name such as
        // "Fade.ZIP" is compared as "fade.zip".
        String lowerCase2 = "zip".toLowerCase(Locale.getDefault());
        // Zip packages are extracted into a folder under the filter path
        if (LayerNameMatcher.endsWith(lowerCase, lowerCase2, false)) {
            try {
                // The archive is extracted to a folder named by the hash of the download path. If
                // unzip throws, the download is reported as failed.
                String infoUnzip = FileUtils2.unzip(path, new File(PathUtils.getFilterPath(), String.valueOf(path.hashCode())).getAbsolutePath());
                path = infoUnzip;
            } catch (IOException iOException) {
                iOException.printStackTrace();
                callback.downFailed((int) id, R.string.download_failed);
                return;
            }
        }
        // The path is set on the shared TransitionInfo before the success call, so the receiver
        // can read it from the item.
        item.setLocalPath(path);
        callback.downSuccessed((int) id, item);
    }

    @Override
    public final void onFailed(long id, int errorCode) {
        TransitionModel2 m = model;
        m.pendingDownloads.remove(id);
        callback.downFailed((int) id, R.string.download_failed);
    }

    @Override
    public final void Canceled(long id) {
        TransitionModel2 m = model;
        HashMap pendingDownloads = m.pendingDownloads;
        if (pendingDownloads != null) {
            pendingDownloads.remove(id);
        }
        // A cancel reaches the callback exactly like a failure, with the generic download-failed
        // message.
        callback.downFailed((int) id, R.string.download_failed);
    }

    @Override
    public final void onProgress(long id, int progress) {
    }
}
