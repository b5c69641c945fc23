/*
 * Drives playback and scene bookkeeping through the activity's fields. scheduleHide resumes
 * playback at the scene at filterIndex and queues a delayed message. setCurrentScene writes a
 * chosen scene into that slot and then clears filterIndex.
 */
package app.editor;

import android.os.Handler;

import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Playback state and scene selection controller.
 */
public final class PlaybackController {

    public final VideoEditActivity activity;

    public PlaybackController(VideoEditActivity activity) {
        this.activity = activity;
    }

    public final void scheduleHide(int delayMs) {
        activity.restorePlayback();
        activity.seekToScene(activity.filterIndex);
        activity.updateMusicPauseIcon();
        Handler handler = activity.uiHandler;
        // Removing any pending message first keeps only one queued; with delayMs 1000 it fires
        // after 1500 ms.
        handler.removeMessages(activity.requestCodeExport);
        handler.sendEmptyMessageDelayed(activity.requestCodeExport, delayMs + 500);
    }

    public final void setCurrentScene(Scene item) {
        activity.pause();

        // The slot is replaced only for an index inside the list and a non-null item.
        if (activity.filterIndex >= 0 && activity.getSceneList2().size() > activity.filterIndex && item != null) {
            activity.getSceneList2().set(activity.filterIndex, item);
        }

        activity.currentScene = item;
        activity.restorePlayback();
        // Milliseconds are turned into seconds, so 2500 ms seeks to 2.5.
        activity.seekMusic(activity.currentPositionMs / 1000f);
        activity.initEditorViews();

        if (activity.currentPanel != null) {
            activity.currentPanel.setPendingState(-1);
        }

        activity.filterIndex = -1;
    }
}
