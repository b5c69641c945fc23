/*
 * Forwards selection events to the SubtitleEditFragment host: onData counts delivered batches and
 * queues a refresh, while onItemClick pauses playback, records the clicked position for its sort
 * group and applies that style.
 */
package app.subtitle.edit;

import android.os.Handler;

import com.dralatro.maker.publik.fragment.DataSelectionFragment;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.WordInfo;

import java.util.ArrayList;

public class DataSelectionHandler implements DataSelectionFragment.OnSelectionListener {
    public final SubtitleEditFragment host;
    public final ArrayList items;

    public DataSelectionHandler(SubtitleEditFragment host, ArrayList items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onData(int type, ArrayList data) {
        SubtitleEditFragment host = this.host;
        host.seekPosition++;
        SubtitleEditFragment.touchTag(host);
        Handler handler = host.handler;
        // Removing before sending leaves at most one 5693 message queued, so a burst of onData
        // calls collapses into one refresh.
        handler.removeMessages(5693);
        handler.sendEmptyMessage(5693);
        // Sends 201 once, when the counter reaches the item count (e.g. the third batch of three)
        // while loadFailed is set; clearing the flag stops a repeat.
        if (host.seekPosition == this.items.size() && host.loadFailed) {
            handler.sendMessage(handler.obtainMessage(201, null));
            host.loadFailed = false;
        }
    }

    @Override
    public final void onItemClick(int position, Object item, ISortApi sortItem) {
        SubtitleEditFragment host = this.host;
        host.pausePlayback();
        host.dataPageAdapter.setPosition(sortItem.getId(), position);
        host.currentSortId = sortItem.getId();
        host.applyStyleItem(position, (WordInfo) host.selectedFont);
    }
}
