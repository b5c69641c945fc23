/*
 * Groups four listener classes that carry UI events from the video edit fragments back into their
 * host fragment and the VideoEditActivity. Each listener keeps a final reference to its host and
 * reads and writes the host's fields directly (binding views, handler, scenes, animation values),
 * so it only works while those fields are set. The track action listener either restores a scene
 * and resets the animation duration to 1.0, or copies the selected clip's animation to other clips
 * and refreshes the activity. The filter listener throttles live progress through the host's
 * Handler and applies the final value on release, the watermark listener maps a range bar to a
 * size, and the last closes the current fragment.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.EditActivityHolder;
import app.ui.binding.EditorModules;
import app.ui.helper.CoverConstants;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.MediaAnimParam;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.ui.DragView;
import com.dralatro.maker.publik.ui.VFilterSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for small helper/listener classes used as callbacks across the
 * video edit fragments.
 */
public final class VideoEditCallbacks {
    /**
     * Private so the holder is never instantiated; only its nested listener classes are used.
     */
    private VideoEditCallbacks() {
    }

    public static final class TrackActionClickListener implements View.OnClickListener {

        /**
         * Selects the branch in onClick: 0 runs the scene restore and duration reset, and any
         * other value runs the apply branch.
         */
        public final int actionType;

        public final AnimationFragment host;

        public TrackActionClickListener(AnimationFragment host, int actionType) {
            this.actionType = actionType;
            this.host = host;
        }

        @Override
        public final void onClick(View v) {
            switch (actionType) {
                case 0:
                    // Pick the scene matching the current selection and reset the duration to its default.
                    if (host.editor != null) {
                        BaseRVAdapter adapter = host.animAdapter;
                        Scene targetScene;
                        // The animated scene is chosen only when the adapter's checked position
                        // equals host.checkedIndex; a null adapter falls back to originalScene.
                        if (adapter != null && host.checkedIndex == adapter.getChecked()) {
                            targetScene = host.animatedScene;
                        } else {
                            targetScene = host.originalScene;
                        }
                        host.editor.setCurrentScene(targetScene);

                        // The field and seek bar are touched only when the duration differs from
                        // 1.0, so an unchanged value causes no redundant progress update.
                        if (host.animationDuration != 1.0F) {
                            host.animationDuration = 1.0F;
                            app.ui.binding.AnimFragmentBinding binding = host.binding;
                            if (binding != null) {
                                RangeSeekBar seekBar = binding.animSeekBar;
                                if (seekBar != null) {
                                    // Maps 1.0 onto the bar's scale, e.g. maxDuration 5.0 and max
                                    // 100 give (1/5)*100 = 20.
                                    seekBar.setProgress((int) ((1.0f / host.maxDuration) * seekBar.getMax()));
                                }
                            }
                        }
                    }
                    break;
                default:
                    if (host.editor != null) {
                        // "Apply to all" - propagate the selected animation to all other clips.
                        boolean applyToAll = false;
                        app.ui.binding.AnimFragmentBinding binding = host.binding;
                        if (binding != null) {
                            CompoundButton applyAllView = binding.applyAllCheckBox;
                            if (applyAllView != null) {
                                applyToAll = applyAllView.isChecked();
                            }
                        }

                        MediaObject selectedMedia = host.mediaObject;
                        VideoEditActivity activity = host.editor.activity;
                        // Playback is paused in both cases, but only the apply-to-all path later
                        // calls restorePlayback and seeks back to lastPosition.
                        activity.pause();
                        if (applyToAll) {
                            if (selectedMedia != null) {
                                CoverConstants sceneUtils = activity.sceneUtils;
                                ArrayList<Scene> allScenes = activity.getSceneList2();
                                // These getClass calls act as null checks: a null sceneUtils or
                                // scene list throws NullPointerException before any clip is
                                // changed.
                                sceneUtils.getClass();
                                allScenes.getClass();

                                Object selectedTag = selectedMedia.getTag();
                                // The selected clip's tag must be non-null and a VideoOb,
                                // otherwise this throws NullPointerException or
                                // ClassCastException.
                                selectedTag.getClass();
                                VideoOb selectedOb = (VideoOb) selectedTag;

                                AnimInfo animInfo = selectedOb.getAnimInfo();
                                MediaAnimParam animParam = selectedOb.getAnimParam();
                                int allScenesCount = allScenes.size();

                                // Visits every media object of every scene and skips the selected
                                // clip by reference identity, so an equal but distinct object is
                                // still overwritten.
                                for (int sceneIndex = 0; sceneIndex < allScenesCount; sceneIndex++) {
                                    Scene scene = allScenes.get(sceneIndex);
                                    List<MediaObject> mediaObjects = scene.getAllMedia();
                                    for (MediaObject mediaObject : mediaObjects) {
                                        if (mediaObject != selectedMedia) {
                                            Object tagObj = mediaObject.getTag();
                                            VideoOb videoOb;
                                            // A clip without a VideoOb tag gets a new one built
                                            // from its media path and stored as its tag, so the
                                            // animation values below have a holder.
                                            if (tagObj instanceof VideoOb) {
                                                videoOb = (VideoOb) tagObj;
                                            } else {
                                                videoOb = VideoOb.createVideoOb(mediaObject.getMediaPath());
                                                videoOb.getClass();
                                                mediaObject.setTag(videoOb);
                                            }

                                            // This call runs for every other clip even when the
                                            // selected clip has no AnimInfo, in which case it is
                                            // the only animation call those clips receive.
                                            mediaObject.setAnimation(2, 0, false, 0.0F);

                                            if (animInfo != null) {
                                                // The selected clip's own param duration wins;
                                                // host.animationDuration is used only when that clip
                                                // has no MediaAnimParam.
                                                mediaObject.setAnimation(1, animInfo.getAnimId(), animInfo.isApplyScreen(), animParam != null ? animParam.getAnimationDuration() : host.animationDuration);
                                            }

                                            if (animParam != null) {
                                                // copy() is called once per target clip, so each
                                                // clip is given the result of its own call.
                                                videoOb.setAnimParam(animParam.copy());
                                            }

                                            if (animInfo != null) {
                                                videoOb.setAnimInfo(animInfo.copy());
                                            }
                                        }
                                    }
                                }
                            }

                            activity.restorePlayback();
                            activity.seekMusic(activity.lastPosition);
                        }

                        // Reads filterIndex before it is reset to -1 at the end, so this order
                        // must be kept.
                        activity.getPreviewHolder().thumbnail.setIndex(activity.filterIndex);

                        VideoEditMenuFragment menuFragment = activity.currentPanel;
                        if (menuFragment != null) {
                            // Menu state is updated only when a panel is currently shown.
                            menuFragment.updateState(4);
                        }

                        activity.initEditorViews();
                        activity.filterIndex = -1;
                    }
                    break;
            }
        }
    }



    public static final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public final FilterConfigFragment host;
        /**
         * Set only in onStopTrackingTouch; onStartTrackingTouch displays it without recomputing,
         * so it shows the value from the last release (0 before the first).
         */
        public float progressValue;
        /**
         * Starts as the brightness title and is replaced by whatever applyValueAndGetTitle
         * returns.
         */
        public int textResId;

        public FilterSeekBarListener(FilterConfigFragment host) {
            this.host = host;
            this.textResId = R.string.filter_config_brightness;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            seekBar.getClass();
            if (fromUser) {
                Handler handler = host.progressHandler;
                // Removing pending messages first keeps at most one queued progress update, so
                // quick drags collapse into the latest value.
                handler.removeMessages(host.progressMessage);
                // arg1 carries the raw progress and arg2 the bar maximum, leaving the host handler
                // to normalise them.
                Message message = handler.obtainMessage(host.progressMessage, progress, seekBar.getMax());

                // Progress more than 8 away from zero is sent at once, e.g. 20; values from -8 to
                // 8, e.g. 5, wait 100 ms and are dropped if another change arrives first.
                if (8 < Math.abs(0 - progress)) {
                    message.sendToTarget();
                } else {
                    handler.sendMessageDelayed(message, 100L);
                }
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            seekBar.getClass();
            VFilterSeekBar seekBarView = host.seekBar;
            if (seekBarView != null) {
                seekBarView.setChangedByHand(true);
            }
            // Cancels a queued update so a stale value cannot land after a new touch begins.
            host.progressHandler.removeMessages(host.progressMessage);
            // Normalises progress to 0..1, e.g. 30 of 100 gives 0.3, and applies it to get the
            // title resource.
            textResId = host.applyValueAndGetTitle((1.0f * seekBar.getProgress()) / seekBar.getMax());
            host.mediaFilter.getClass();
            host.mediaFilter.onStartTrackingTouch(textResId, progressValue);
            TextView progressText = host.progressText;
            if (progressText != null) {
                // 0 is View.VISIBLE; on release the label is set to 4, View.INVISIBLE, which keeps
                // its layout space.
                progressText.setVisibility(0);
            }
            TextView progressText2 = host.progressText;
            if (progressText2 != null) {
                StringBuilder sb = new StringBuilder();
                CharSequence text = host.getText(textResId);
                String format = host.decimalFormat.format(progressValue);
                // Produces text in the form "<title> <formatted value>".
                progressText2.setText(sb.append(text).append(" ").append(format).toString());
            }
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            seekBar.getClass();
            // Cancels any throttled message so it cannot override the final value set below.
            host.progressHandler.removeMessages(host.progressMessage);
            progressValue = (1.0f * seekBar.getProgress()) / seekBar.getMax();
            textResId = host.applyValueAndGetTitle(progressValue);
            // Parameters are pushed only after applyValueAndGetTitle has applied the final value.
            host.pushParamsToFilter();
            host.mediaFilter.getClass();
            host.mediaFilter.onStopTrackingTouch();
            TextView progressText = host.progressText;
            if (progressText != null) {
                progressText.setVisibility(4);
            }
        }
    }



    public static final class RangeSeekListener2 implements OnRangeChangedListener {

        public final WatermarkFragment host;

        public RangeSeekListener2(WatermarkFragment host) {
            this.host = host;
        }

        @Override
        public final void onRangeChanged(RangeSeekBar rangeSeekBar, float selectedMinValue, float selectedMaxValue, boolean isFromUser) {
            WatermarkFragment target = host;
            // Only the lower thumb is used; adding 0.0F forces floating-point division.
            float ratio = selectedMinValue / (rangeSeekBar.getMax() + 0.0F);
            // Linear mapping, e.g. minDisf 0.5, disfRange 1.5 and thumb 50 of 100 give 0.5 +
            // 0.5*1.5 = 1.25.
            float newDisf = target.minDisf + ratio * target.disfRange;
            target.disf = newDisf;

            // disf follows programmatic changes too, but the drag view is resized only for user
            // changes.
            if (isFromUser) {
                DragView dragView = target.dragView;
                if (dragView != null) {
                    dragView.setSize(newDisf);
                }
            }
        }

        /**
         * Touch start and stop need no handling; all work happens in onRangeChanged.
         */
        @Override
        public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean fromUser) {
        }

        @Override
        public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean fromUser) {
        }
    }


    public static class ActivityClickListener implements View.OnClickListener {

        public final MixedModeFragment host;

        public ActivityClickListener(MixedModeFragment host) {
            this.host = host;
        }

        @Override
        public final void onClick(View v) {
            EditActivityHolder holder = host.editorHost;
            // Does nothing when the host has no editor holder.
            if (holder != null) {
                VideoEditActivity activity = holder.activity;
                VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
                activity.closeFragment();
            }
        }
    }



}
