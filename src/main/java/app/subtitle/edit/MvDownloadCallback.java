package app.subtitle.edit;

import app.download5.DownloadCallback;

import android.os.Message;

import app.audio.EngineManager;
import com.core.models.MVInfo;
import com.dralatro.maker.publik.database.MVData;
import com.dralatro.maker.publik.model.MVWebInfo;
import com.dralatro.maker.publik.utils.Utils;

import java.io.IOException;

import org.json.JSONException;

/**
 * Download listener for one MV entry. It tracks progress in the fragment's downloadingUrls under
 * mvKey and stores the finished package in MVData.
 */
public final class MvDownloadCallback
implements DownloadCallback {

    public final MvFragment owner;
    public final String mvKey;
    public final MVWebInfo webInfo;

    public MvDownloadCallback(MvFragment owner, String mvKey, MVWebInfo webInfo) {
        this.owner = owner;
        this.mvKey = mvKey;
        this.webInfo = webInfo;
    }

    @Override
    public void onProgress(final long mediaIndex, final int progress) {
        // Progress is dropped once the fragment is not running or has lost its handler, so nothing
        // is written after teardown.
        if (!owner.isRunning || owner.handler == null) return;
        owner.downloadingUrls.put(mvKey, progress);
        if (owner.mvAdapter != null) {
            int index = (int) mediaIndex;
            // Passing a payload makes the adapter rebind only row mediaIndex, not all rows.
            owner.mvAdapter.notifyItemRangeChanged(index, 1, String.valueOf(index));
        }
    }

    @Override
    public void Finished(final long mediaIndex, final String result) {
        // This runs before the running check, so the fragment is notified even after it stops.
        MvFragment.onDownloadEnd(owner);
        // The entry is removed and the MV stored even when the fragment has stopped or lost its
        // handler; only the messages below wait for a running fragment.
        owner.downloadingUrls.remove(mvKey);
        try {
            // If parsing throws, the entry is still removed from downloadingUrls and nothing is
            // stored; the row is refreshed as for a cancel. A null result keeps the old id and
            // durations, and only the local path changes.
            MVInfo json = EngineManager.loadPackagedMedia(result);
            if (json != null) {
                webInfo.setId(json.getId(), json.getAspectRatio());
                webInfo.setHeadDuration(Utils.s2ms(json.getHeadDuration()));
                webInfo.setLastDuration(Utils.s2ms(json.getLastDuration()));
            }
            webInfo.setLocalPath(result);

            MVData.getInstance().replace(webInfo);

            if (owner.isRunning && owner.handler != null) {
                // arg1 carries mediaIndex narrowed to int, the same row index used for progress.
                Message msg = owner.handler.obtainMessage(owner.MSG_SELECT_ITEM, (int) mediaIndex, 0);
                if (msg != null) {
                    msg.sendToTarget();
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (owner.isRunning && owner.handler != null) {
                Message msg = owner.handler.obtainMessage(owner.MSG_NOTIFY_CHANGED, (int) mediaIndex, 0);
                if (msg != null) {
                    msg.sendToTarget();
                }
            }
        }
    }

    @Override
    public void Canceled(final long mediaIndex) {
        MvFragment.onDownloadEnd(owner);
        if (!owner.isRunning || owner.handler == null) return;
        owner.downloadingUrls.remove(mvKey);
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage(owner.MSG_NOTIFY_CHANGED, (int) mediaIndex, 0);
            if (msg != null) {
                msg.sendToTarget();
            }
        }
    }
}
