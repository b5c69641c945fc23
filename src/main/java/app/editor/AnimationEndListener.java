package app.editor;

import android.view.View;

import app.audio.PlaybackListener;
import app.sticker.layer.UndoRedoCommands.TaskDispatcher;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.CropRotateMirrorActivity;

public final class AnimationEndListener
        extends PlaybackListener {
    public final CropRotateMirrorActivity activity;

    public AnimationEndListener(CropRotateMirrorActivity activity) {
        this.activity = activity;
        super();
    }

    @Override
    public final void release() {
        CropRotateMirrorActivity.PicKey fromPicKey = CropRotateMirrorActivity.fromPicKey;
        CropRotateMirrorActivity activity = this.activity;
        activity.taskCode();
        // Rewinds position, time label, player and bar together so all four agree at zero.
        activity.position = 0.0F;
        activity.binding().timeText.setText(activity.getTime(0));
        activity.binding().player.seekTo(0.0F, 5);
        activity.binding().progressBar.setProgress(0);
    }

    @Override
    public final boolean isCancelled() {
        CropRotateMirrorActivity.PicKey fromPicKey = CropRotateMirrorActivity.fromPicKey;
        this.activity.onToast(R.string.preview_error);
        return true;
    }

    @Override
    public final void setProgress2(float newProgress) {
        CropRotateMirrorActivity activity = this.activity;
        activity.position = newProgress;
        // Maps seconds onto the bar's scale: 3 s of a 12 s clip with max 100 gives 25.
        activity.binding().progressBar.setProgress(
                (int) (newProgress / activity.duration * activity.binding().progressBar.getMax()));
        activity.binding().timeText.setText(activity.getTime((int) (newProgress * 1000.0f)));
    }

    @Override
    public final void reset() {
        CropRotateMirrorActivity activity = this.activity;
        activity.binding().playButton.setClickable(true);
        View view = activity.binding().view;
        TaskDispatcher fragmentInfo = activity.fragmentInfo;
        view.removeCallbacks(fragmentInfo);
        activity.playing = false;
        activity.applyPreviewState(activity.previewState);
        activity.setPlaying(true);
        // The callback was removed above, so posting it again leaves one pending copy; zero delay
        // runs it on the next looper pass, after the preview state and playing flag are set.
        activity.binding().view.postDelayed(fragmentInfo, 0L);
        activity.duration = activity.binding().player.getDuration();
        // Duration is in seconds while getTime takes milliseconds, so 12.5 s becomes 12500.
        int millis = (int) (activity.duration * 1000.0f);
        activity.binding().durationText.setText(activity.getTime(millis));
    }
}
