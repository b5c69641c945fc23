/*
 * Provides two listeners for the video preview screen, each holding the activity and reaching its
 * layout through getBinding() cast to ActivityVidoPreviewBinding. PreviewClickListener picks its
 * action from an id fixed at construction: it resets music, toggles playback, goes back, opens the
 * edit choice dialog, or starts the music picker. PreviewPlaybackListener turns player callbacks
 * into activity.updateProgress calls, passing times through Utils.s2ms so the progress bar's max
 * and value share one unit.
 */
package app.preview;

import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ve.activity.MusicPickActivity;

import analytics.ShareAnalytics;
import app.audio.PlaybackListener;
import app.editor.dialogs.EditChoiceDialog;
import app.tasks.TaskRunnable;
import app.ui.binding.ActivityVidoPreviewBinding;

public final class UnzipTasks {
    
    /** Click listener for buttons on the preview screen. */
    public static final class PreviewClickListener implements View.OnClickListener {
        public final int actionId;
        public final VidoPreviewActivity activity;

        public PreviewClickListener(VidoPreviewActivity activity, int actionId) {
            this.actionId = actionId;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (actionId) {
                case 0: // reset the music to the default
                    // Playback is paused first, then selectedMusic is cleared, then refreshPreview
                    // runs, so the preview is rebuilt with no chosen track while the label shows
                    // the default music.
                    activity.pausePlayback();
                    ((ActivityVidoPreviewBinding) activity.getBinding()).tvMusicName.setText(R.string.default_music);
                    activity.selectedMusic = null;
                    activity.refreshPreview();
                    ShareAnalytics analytics = ShareAnalytics.INSTANCE;
                    String templateId = activity.getTemplateId();
                    // The event records the template id, and the remaining optional arguments are
                    // passed as null.
                    ShareAnalytics.trackEvent$default(analytics, AnalyticsEvent.VIDEO_TEMPLATE_MUSIC_RESET, templateId, null, null, null, null, null, null, null, 508);
                    break;
                case 1: // toggle playback, ignoring repeated clicks for a short while

                    // delayPending works as a click guard: it is set before the toggle, and a
                    // TaskRunnable is posted on the player 500 ms later; clicks that arrive while
                    // the flag is still true do nothing.
                    if (!activity.delayPending) {
                        activity.delayPending = true;
                        ((ActivityVidoPreviewBinding) activity.getBinding()).player.postDelayed(new TaskRunnable(activity, 16), 500L);
                        if (((ActivityVidoPreviewBinding) activity.getBinding()).player.isPlaying()) {
                            activity.pausePlayback();
                        } else {
                            activity.resumePlayback();
                        }
                    }
                    break;
                case 2: // back
                    activity.onBackPressed();
                    break;
                case 3: // pause and show the edit choice dialog
                    // The player is paused only if it is running, so the preview stays still while
                    // the dialog is open.
                    if (((ActivityVidoPreviewBinding) activity.getBinding()).player.isPlaying()) {
                        activity.pausePlayback();
                    }
                    SuspendLambda actionSet = new SuspendLambda(activity, 2);
                    new EditChoiceDialog(activity, actionSet).show();
                    break;
                default: // pick music
                    VidoPreviewActivity previewActivity = activity;
                    // requestMusic is used as the request code, so the picker's result can be
                    // matched by that value when it comes back.
                    int containerLayout = previewActivity.requestMusic;
                    Intent intent = new Intent(previewActivity, MusicPickActivity.class);
                    previewActivity.startActivityForResult(intent, containerLayout);
                    break;
            }
        }
    }

    /** Playback listener for the preview player. */
    public static final class PreviewPlaybackListener extends PlaybackListener {
        public final VirtualVideoView videoView;
        public final VidoPreviewActivity activity;

        public PreviewPlaybackListener(VirtualVideoView videoView, VidoPreviewActivity activity) {
            this.videoView = videoView;
            this.activity = activity;
        }

        @Override
        public final void release() {
            // Rewinds to time 0, zeroes the progress and makes ivPlayerState visible (0 is
            // View.VISIBLE).
            videoView.getDuration();
            videoView.seekToTime(0.0f, 5);
            activity.updateProgress(0);
            View ivPlayerState = ((ActivityVidoPreviewBinding) activity.getBinding()).ivPlayerState;
            try {
                ivPlayerState.setVisibility(0);
            } catch (Exception e) {
            }
        }

        @Override
        public final boolean isCancelled() {
            activity.updateProgress(0);
            return false;
        }

        @Override
        public final void setProgress2(float progress) {
            // This goes through the same s2ms conversion that reset applies to the duration, so
            // each value falls within the bar's max.
            int progressMs = Utils.s2ms(progress);
            activity.updateProgress(progressMs);
        }

        @Override
        public final void reset() {
            // The bar's max is set from the converted duration before progress is zeroed.
            int durationMs = Utils.s2ms(videoView.getDuration());
            videoView.getDuration();
            ((ActivityVidoPreviewBinding) activity.getBinding()).ahProgressBar.setMax(durationMs);
            activity.updateProgress(0);
            LottieAnimationView lottieView = ((ActivityVidoPreviewBinding) activity.getBinding()).lottieAnimation;
            // The loading animation is hidden only after the bar's max and progress are set.
            lottieView.getClass();
            activity.setProgressVisible(false);
        }
    }
}
