/*
 * Receives a fetched list for one StickerEditFragment page and hands it to the fragment's handler,
 * while loading, error and no-internet callbacks only switch its animation. A result is dropped
 * unless the fragment is visible. Its messages go out only when the fragment also has a handler
 * and isRunning is set. They are queued in a fixed order: remove any pending list message, send
 * the new list, then the play request, then the seek.
 */
package app.subtitle.edit;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import app.data.DataCallback;

public final class FetchCallback implements DataCallback {
    public final StickerEditFragment owner;
    public final String pageTag;

    public FetchCallback(StickerEditFragment owner, String pageTag) {
        this.owner = owner;
        this.pageTag = pageTag;
    }

    @Override
    public final void dataFetch(Object v) {
        // The result must be an ArrayList; any other type throws ClassCastException here.
        ArrayList list = (ArrayList) v;
        StickerEditFragment owner = this.owner;
        // If the fragment is not visible, nothing happens at all, and the loading animation is not
        // stopped.
        boolean visible = owner.isVisible();
        int listMessageId = owner.MSG_SET_DATA;
        if (visible) {
            owner.setAnimationPlaying(false);
            // currentTitle is recorded even when nothing is posted; filterValue changes only when
            // the list is sent.
            String tag = owner.currentTitle = pageTag;
            if (owner.handler != null && owner.isRunning) {
                owner.filterValue = tag;
                // Drop any queued list update before posting the freshly fetched items.
                Handler handler = owner.handler;
                if (handler != null) {
                    handler.removeMessages(listMessageId);
                }
                Handler handler1 = owner.handler;
                if (handler1 != null) {
                    Message message = handler1.obtainMessage(listMessageId, list);
                    if (message != null) {
                        message.sendToTarget();
                    }
                }
                // Messages sent with no delay are handled in the order they were sent, so the
                // handler sees the new list before the play and seek requests.
                Handler handler2 = owner.handler;
                if (handler2 != null) {
                    handler2.sendEmptyMessage(owner.playRequestCode);
                }
                Handler handler3 = owner.handler;
                if (handler3 != null) {
                    Message message = handler3.obtainMessage(owner.MSG_SEEK_TO_CURRENT);
                    if (message != null) {
                        message.sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public final void showError() {
        owner.setAnimationPlaying(false);
    }

    @Override
    public final void showLoading() {
        owner.setAnimationPlaying(true);
    }

    /**
     * Errors and a missing connection only stop the animation; no list is delivered.
     */
    @Override
    public final void showNoInternet() {
        owner.setAnimationPlaying(false);
    }
}
