/*
 * Carries the trim screen's events for one scene back into the video editor; the scene and its
 * index are fixed at construction. Cancel and confirm both clear isFreezeLimited and work out
 * where on the main timeline the player now stands. They then restore playback, move the progress
 * display there and reset the editor views. Confirm first writes the new range into the scene's
 * first media.
 */
package app.editor;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.fragment.MediaTrimFragment;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Trim listener that forwards seek, pause and trim-range results from MediaTrimFragment to VideoEditActivity.
 */
public final class VideoTrimListener implements MediaTrimFragment.OnTrimListener {
    public final VideoEditActivity activity;
    public final int index;
    public final Scene scene;

    public VideoTrimListener(VideoEditActivity activity, int index, Scene scene) {
        this.activity = activity;
        this.index = index;
        this.scene = scene;
    }

    @Override
    public final void onCancel() {
        VideoEditActivity activity = this.activity;
        activity.isFreezeLimited = false;
        float currentPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
        MediaObject firstMedia = (MediaObject) this.scene.getAllMedia().get(0);
        // The preview position is taken relative to the trim start and placed after the scene's
        // start: scene start 10, position 12.5 and trim start 2 give 10 + 12.5 - 2 = 20.5. get(0)
        // needs the scene to hold at least one media.
        activity.lastPosition = (activity.getSceneStartTime(this.index) + currentPosition) - firstMedia.getTrimStart();
        activity.restorePlayback();
        activity.updateProgress(Utils.s2ms(activity.lastPosition), true); // the label and the main timeline to the player's place
        activity.initEditorViews();
    }

    @Override
    public final void onPause() {
        this.activity.pause();
    }

    @Override
    public final void onPlayMax(float max, float frameRate) {
        VideoEditActivity activity = this.activity;
        activity.frameRate = frameRate;
        // The maximum reported by the trim screen is stored as clipStartTime, together with the
        // frame rate.
        activity.clipStartTime = max;
    }

    @Override
    public final void onSeek(int ms) {
        // The trim screen reports milliseconds, and seekMusic is given seconds.
        float s = Utils.ms2s(ms);
        VideoEditActivity.ActivityStarter starter = VideoEditActivity.starter;
        this.activity.seekMusic(s);
    }

    @Override
    public final void onSure(float startTime, float endTime) {
        VideoEditActivity activity = this.activity;
        activity.isFreezeLimited = false;
        MediaObject firstMedia = (MediaObject) this.scene.getAllMedia().get(0);
        // The new range is written before the position is computed. startTime, now the trim start,
        // then takes the place of getTrimStart in the same formula that onCancel uses.
        firstMedia.setTimeRange(startTime, endTime);
        float currentPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
        activity.lastPosition = (activity.getSceneStartTime(this.index) + currentPosition) - startTime;
        activity.restorePlayback();
        activity.updateProgress(Utils.s2ms(activity.lastPosition), true); // the label and the main timeline to the player's place
        activity.initEditorViews();
    }
}
