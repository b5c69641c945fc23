/*
 * Routes gestures from a thumbnail timeline strip to the video editing activity, which holds all
 * the state these callbacks read and write: the scene list, the selected scene index, crop and
 * dialog flags, the preview player and the transition picker. Tapping a scene selects it and pulls
 * the playhead inside its bounds. Releasing a trim handle jumps to just inside that edge. A long
 * press replaces the playback model with a one-scene preview of the selected media. Tapping a
 * transition saves every scene's transition before the picker opens.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.connectivity.UiHelpersKt;
import exceptions.VideoException;
import app.accessibility.DispatchRunnable;
import transition.DubbingFragment;
import app.ui.helper.CoverConstants;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.Transition;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own beyond the activity reference, so every callback acts directly on the
 * activity's fields.
 */
public final class TimelineListener implements ThumbNailLineGrop.OnThumbNailListener {

    public final VideoEditActivity activity;

    public TimelineListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Scene> getSceneList() {
        return activity.getSceneList2();
    }

    @Override
    public TimelineHorizontalScrollView getScroll() {
        return activity.getPreviewHolder().hsvTimeline;
    }

    @Override
    public void onSeek(int position) {
        VideoEditActivity activity = this.activity;
        if (activity.getPreviewHolder().epvPreview != null) {
            // Positions arrive in milliseconds and are converted to seconds before seeking.
            // Nothing happens while the preview view is absent.
            activity.getPreviewHolder().epvPreview.seekTo(Utils.ms2s(position), 5);
        }
    }

    @Override
    public void onLeft(int margin) {
        VideoEditActivity activity = this.activity;
        // Only a positive margin also scrolls the timeline. The target is the current scroll plus
        // the margin, so scrollX 200 with margin 30 posts 230. It is posted so that it runs after
        // the new margin has been laid out. A zero or negative margin only sets the left margin.
        if (margin > 0) {
            int moveX = activity.getPreviewHolder().hsvTimeline.getScrollX() + margin;
            ViewGroup.LayoutParams params = activity.getPreviewHolder().frameLayout3.getLayoutParams();
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) params;
            params1.leftMargin = margin;
            activity.getPreviewHolder().frameLayout3.setLayoutParams(params1);
            activity.getPreviewHolder().frameLayout3.post(new DispatchRunnable(activity, moveX, 5));
        } else {
            ViewGroup.LayoutParams params = activity.getPreviewHolder().frameLayout3.getLayoutParams();
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) params;
            params1.leftMargin = margin;
            activity.getPreviewHolder().frameLayout3.setLayoutParams(params1);
        }
    }

    @Override
    public void onScene(int sceneIndex) {
        VideoEditActivity activity = this.activity;
        activity.pause();
        // Caps the index at the last scene. The value -1 passes through unchanged and marks the
        // deselect branch below.
        activity.selectedSceneIndex = Math.min(sceneIndex, activity.getSceneList2().size() - 1);
        activity.isShowingDialog = false;

        if (sceneIndex != -1) {
            activity.lastPositionTime = System.currentTimeMillis();
            activity.currentScene = activity.getSceneList2().get(activity.selectedSceneIndex);
            for (Scene scene : activity.getSceneList2()) {
                // Reads the first media of each scene, so a scene without media would throw here.
                CoverConstants.initVideoOb(scene.getAllMedia().get(0), 0, null);
            }
            activity.attachMusic(activity.virtualVideo);
            if (activity.currentPanel != null)
                activity.currentPanel.updateState(4);

            activity.refreshSceneMenu();
            activity.getPreviewHolder().thumbnail.setMoveLong(true);
            activity.getPreviewHolder().llAdd.setVisibility(View.GONE);

            // keep the playback position inside the selected scene
            int[] range = activity.getSceneBounds(activity.selectedSceneIndex);
            int lastPlayTime = activity.getCurrentPosition();
            int start = range[0];
            if (lastPlayTime < start) {
                activity.scrollTimeline(start + ((int) (EditValueUtils.getItemTime() * 50f)));
            } else if (activity.getCurrentPosition() > range[1]) {
                activity.scrollTimeline(range[1] - ((int) (EditValueUtils.getItemTime() * 50f)));
            }

            // cropLeft records the selected scene, the same field onTransition sets to the tapped
            // boundary.
            activity.cropLeft = activity.selectedSceneIndex;
        } else {
            // With no selection, any open panel is closed and the add control is shown again. A
            // failure while showing it is ignored.
            if (activity.currentPanel != null)
                activity.currentPanel.onBackPressed();
            View playhead = activity.getPreviewHolder().llAdd;
            try {
                playhead.setVisibility(View.VISIBLE);
            } catch (Exception e) {}
        }
    }

    @Override
    public void onUp(boolean isLeft, int sceneIndex) {
        VideoEditActivity activity = this.activity;
        activity.isCropping = true;
        activity.selectedSceneIndex = sceneIndex;
        int[] range = activity.getSceneBounds(sceneIndex);
        // Lands 50 units inside the released edge. For bounds [1000, 4000], a left handle gives
        // 1050 and a right handle gives 3950.
        int position = isLeft ? range[0] + 50 : range[1] - 50;

        activity.pause();
        // Pauses and reloads the preview before scrolling, so the seek acts on the rebuilt
        // playback.
        activity.reload(false);
        activity.scrollTimeline(position);
        if (sceneIndex != -1) {
            activity.isShowingDialog = true;
        }
        activity.getPreviewHolder().thumbnail.setIndex(sceneIndex);
        activity.selectedSceneIndex = sceneIndex;
    }

    @Override
    public boolean isShowMenu() {
        // The strip never shows its menu through this listener.
        return false;
    }

    @Override
    public void onLong() {
        VideoEditActivity activity = this.activity;
        // A long press with nothing selected does nothing.
        if (activity.selectedSceneIndex != -1) {
            activity.currentScene = activity.getSceneList2().get(activity.selectedSceneIndex);
            // Empties the shared playback model; the single scene built below becomes the only
            // content.
            activity.virtualVideo.clearAll();

            activity.isCropping = false;
            Scene beforeScene = activity.currentScene;
            MediaObject src = beforeScene.getAllMedia().get(0).copy();

            // preview the selected media over its full length
            src.setTimeRange(0f, src.getIntrinsicDuration());

            Scene scene = new Scene();
            scene.setBackground(activity.currentScene.getBackgroundColor());
            scene.setBackground(activity.currentScene.getBackground());
            scene.addMedia(src);

            activity.virtualVideo.addScene(scene);
            try {
                // keeps the catch clause below legal
                if (false) {
                    throw (VideoException) null;
                }
                // The preview view is bound only after the scene has been added.
                activity.virtualVideo.setPlaybackView(activity.getPreviewHolder().epvPreview);
            } catch (VideoException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTransition(int position) {
        VideoEditActivity activity = this.activity;
        activity.pause();
        // Saves the player position before the picker opens.
        activity.lastPosition = activity.getPreviewHolder().epvPreview.getCurrentPosition();
        activity.cropLeft = position;
        // The position marks the boundary between scene position and scene position + 1, and both
        // must last at least 0.5 seconds. Otherwise a toast appears and nothing opens, though the
        // paused state, lastPosition and cropLeft are already set.
        if (activity.getSceneList2().get(position).getDuration() < 0.5f || activity.getSceneList2().get(position + 1).getDuration() < 0.5f) {
            UiHelpersKt.showToastOnUi(activity, activity.getString(R.string.video_duration_too_short_to_transition, 0.5f));
            return;
        }

        if (activity.transitionFragment == null) {
            // Created on first use and reused on later taps.
            activity.transitionFragment = new DubbingFragment();
        }
        if (activity.mediaList == null) {
            activity.mediaList = new ArrayList<>();
        } else {
            activity.mediaList.clear();
        }
        // Every scene adds an entry (null where it has no transition), so that back restores
        // mediaList by scene index.
        for (Scene scene : activity.getSceneList2()) {
            Transition transition = scene.getTransition();
            if (transition != null) {
                Transition transition1 = transition.copy();
                if (transition1 != null && activity.mediaList != null)
                    activity.mediaList.add(transition1);
            } else activity.mediaList.add(null);
        }

        if (activity.transitionFragment != null) {
            // randomCount receives the scene count.
            activity.transitionFragment.randomCount = activity.getSceneList2().size();
        }
        if (activity.transitionFragment != null) {
            Transition transition = activity.getSceneList2().get(position).getTransition();
            // Preselects the tapped boundary's current transition, which may be null.
            activity.transitionFragment.initialIndex = position;
            activity.transitionFragment.selectedTransition = transition;
        }

        // Other views are hidden before the picker fragment is shown.
        activity.hideViews();
        activity.showFragment(activity.transitionFragment);
    }
}
