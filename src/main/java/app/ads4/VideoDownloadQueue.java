/*
 * Downloads queued files one at a time through a lazily created async HTTP client and notifies
 * registered listeners as items finish. processNext takes the head of the queue and skips the
 * request when that file already exists; otherwise it hands the file to a FileDownloadHandler.
 * cancelAll stops the running request and empties the queue.
 */
package app.ads4;

import kotlin.Lazy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import app.inject.ServiceFactory;

import common.LazyFactory;

import download.DownloadTarget;

import java.io.File;
import java.util.ArrayList;

public final class VideoDownloadQueue {
    public boolean busy;
    public RequestHandle currentRequest;
    public final ArrayList<DownloadTarget> queue = new ArrayList<>();
    public final ArrayList<DownloadListener> listeners = new ArrayList<>();

    public final Lazy httpClient = LazyFactory.create(new ServiceFactory(24));

    /**
     * Does not loop: after a cached item it returns with busy still true, and the next item starts
     * only when processNext is called again.
     */
    public void processNext() {
        if (queue.isEmpty()) { busy = false; return; }
        busy = true;
        DownloadTarget dl = queue.get(0);
        File dest = dl.file;
        // Already in cache — skip, move to next
        if (dest.exists()) { 
            try { queue.remove(0); } catch (Exception e) { }
            // With two queued items and the first one cached, that item is removed and listeners
            // get next=true.
            for (DownloadListener l : listeners) l.onCompleted(dl, !queue.isEmpty());
            return; 
        }
        currentRequest = ((AsyncHttpClient)httpClient.getValue()).get(dl.url, new FileDownloadHandler(this, dl, dest));
    }

    public void cancelCurrent() {
        if (currentRequest != null && !currentRequest.isFinished()) currentRequest.cancel(true);
    }

    /** Stops the running download and drops the files still queued. */
    public void cancelAll() {
        cancelCurrent();
        queue.clear();
        busy = false;
    }

}
