/*
 * Routes taps on the video editor's controls to the activity. The action code fixed at
 * construction picks a branch in onClick. That branch calls the activity's back, export, playback,
 * panel, mask or timeline-jump methods, and reads or flips the activity's flags. Several branches
 * pause playback before they act.
 */
package app.editor;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.subtitle.edit.VideoEditMenuFragment;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Click listener for the controls of VideoEditActivity; the action code selects which handler runs.
 */
public final class VideoEditClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public final int action;

    public VideoEditClickListener(VideoEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VideoEditActivity activity = this.activity;
        // Codes 2 and 4 do the same thing. Code 7 and the default jump to opposite ends of the
        // selected scene, or of the whole timeline when no scene is selected.
        switch (action) {
            case 0:
                VideoEditActivity.ActivityStarter starter = VideoEditActivity.starter;
                activity.onBackPressed();
                return;
            case 1:
                VideoEditActivity.ActivityStarter starter1 = VideoEditActivity.starter;
                // Both branches export and then launch the export screen. They differ only in
                // whether the editor views are reset first or playback is paused first.
                if (!activity.isUndoEnabled) {
                    activity.initEditorViews();
                    activity.onExportVideo(); // a freshly opened editor: no panel has closed yet
                } else {
                    activity.pause();
                    activity.onExportVideo();
                }
                VideoEditActivity.launchExport(activity);
                return;
            case 2:
                VideoEditActivity.ActivityStarter starter2 = VideoEditActivity.starter;
                activity.togglePlayback();
                return;
            case 3:
                VideoEditMenuFragment currentPanel = activity.currentPanel;
                Integer panelState = currentPanel != null ? currentPanel.getPendingState() : null;
                // Playback is toggled only when the open panel reports a pending state of -1 or
                // the rb_music id. With no panel or no state, the tap is ignored.
                if ((panelState != null && panelState.intValue() == -1) || (panelState != null && panelState.intValue() == R.id.rb_music)) {
                    activity.togglePlayback();
                    return;
                }
                return;
            case 4:
                VideoEditActivity.ActivityStarter starter4 = VideoEditActivity.starter;
                activity.togglePlayback();
                return;
            case 5:
                Fragment fragment = activity.currentPanel;
                // A missing or hidden panel makes the tap do nothing.
                if (fragment != null && fragment.isVisible()) {
                    activity.pause();
                    if (!activity.isMuted) {
                        ScreenType screenType = ScreenType.VIDEO_EDIT_PLUS_BTN;
                        AdConfig2.instance.getClass();
                        // A VideoEditAction with code 2 is passed to the ad launcher together with
                        // the plus-button ad setting. When isMuted is set, the tap only pauses.
                        AdLauncher.showAds(activity, screenType, AdConfig2.vePlusBtn, new VideoEditAction(activity, 2));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Flips isLoadingMedia and keeps the mask button's selected state equal to the new
                // value.
                if (!activity.isLoadingMedia) {
                    activity.isLoadingMedia = true;
                    activity.getPreviewHolder().rbMask.setSelected(true);
                    return;
                }
                activity.getPreviewHolder().rbMask.setSelected(false);
                activity.isLoadingMedia = false;
                return;
            case 7:
                VideoEditActivity.ActivityStarter starter7 = VideoEditActivity.starter;
                // Playback is paused and the play icon restored before the timeline jumps.
                if (activity.isPlaying()) {
                    activity.getPreviewHolder().epvPreview.pause();
                    activity.getPreviewHolder().player.setImageResource(R.drawable.edit_music_play);
                }
                if (activity.selectedSceneIndex != -1) {
                    // Jumps 50 past the selected scene's start bound, so bounds [1000, 4000] give
                    // 1000 + 50 = 1050. With no scene selected (-1), the timeline goes to 0.
                    activity.scrollTimeline(activity.getSceneBounds(activity.getPreviewHolder().thumbnail.getIndex())[0] + 50);
                    return;
                } else {
                    activity.scrollTimeline(0);
                    return;
                }
            default:
                VideoEditActivity.ActivityStarter starterDefault = VideoEditActivity.starter;
                if (activity.isPlaying()) {
                    activity.getPreviewHolder().epvPreview.pause();
                    activity.getPreviewHolder().player.setImageResource(R.drawable.edit_music_play);
                }
                if (activity.selectedSceneIndex != -1) {
                    // The mirror of code 7: 50 before the scene's end bound, so bounds [1000,
                    // 4000] give 4000 - 50 = 3950. With no selection, it goes to totalDuration.
                    activity.scrollTimeline(activity.getSceneBounds(activity.getPreviewHolder().thumbnail.getIndex())[1] - 50);
                    return;
                } else {
                    activity.scrollTimeline(activity.totalDuration);
                    return;
                }
        }
    }
}
