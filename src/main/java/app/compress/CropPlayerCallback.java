/*
 * Carries player events from the crop screen's media player into the activity's shared fields and
 * into the binding's seek bar and time labels. reset stores the total duration in pendingAspect,
 * and setProgress2 divides by that value to place the seek bar, so progress is scaled against
 * whatever pendingAspect holds at the time. release rewinds the saved position and the on-screen
 * time to zero, and isCancelled shows a preview error toast and returns true.
 */
package app.compress;

import android.widget.TextView;

import app.ui.binding.CropLayoutBinding;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.tool.CropVideoActivity;

public final class CropPlayerCallback extends app.audio.PlaybackListener {

    public final CropVideoActivity activity;

    public CropPlayerCallback(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        CropVideoActivity.Launcher launcher = CropVideoActivity.Launcher;
        CropVideoActivity ctx = this.activity;
        ctx.pausePlayback();
        // Zeroing seekValue means the play button's next resume seeks to the start.
        ctx.seekValue = 0.0f;
        ctx.updateTime(0);
        ((CropLayoutBinding) ctx.getBinding()).timeSeekBar.setProgress(0);
    }

    @Override
    public boolean isCancelled() {
        CropVideoActivity.Launcher launcher = CropVideoActivity.Launcher;
        CropVideoActivity ctx = this.activity;
        ctx.onToast(ctx.getString(R.string.preview_error));
        return true;
    }

    @Override
    public void setProgress2(float f) {
        CropVideoActivity ctx = this.activity;
        ctx.seekValue = f;
        // Scales the position to the seek bar range: f = 3 with pendingAspect = 12 and a max of
        // 1000 gives 3 / 12 * 1000 = 250, and the floor below never rounds it upward.
        float progress = f / ctx.pendingAspect * ((CropLayoutBinding) ctx.getBinding()).timeSeekBar.getMax();
        TextView textview = ((CropLayoutBinding) ctx.getBinding()).playTimeText;
        // f is in seconds, so it is multiplied by 1000 to get the milliseconds the formatter
        // takes.
        String str = DateTimeUtils.stringForMillisecondTime((int) (f * 1000.0f), true, true);
        textview.setText(str);
        ((CropLayoutBinding) ctx.getBinding()).timeSeekBar.setProgress((int) Math.floor((double) progress));
    }

    @Override
    public void reset() {
        SysAlertDialog.cancelLoadingDialog();
        // Removing the handler Runnable before reposting it after seekMax milliseconds leaves only
        // one pending run of it on this view's queue from here.
        CropVideoActivity ctx = this.activity;
        ((CropLayoutBinding) ctx.getBinding()).cropFramePreview.removeCallbacks(ctx.handler);
        ctx.setCropMode(ctx.rotateMode);
        // The rotated flag is cleared once the crop mode from rotateMode has been applied.
        if (ctx.rotated) {
            ctx.rotated = false;
        }
        ((CropLayoutBinding) ctx.getBinding()).cropFramePreview.postDelayed(ctx.handler, ctx.seekMax);
        // The duration is kept in seconds, which is why the label below multiplies it by 1000.
        ctx.pendingAspect = ((CropLayoutBinding) ctx.getBinding()).mediaPlayer.getDuration();
        TextView textview = ((CropLayoutBinding) ctx.getBinding()).totalTimeText;
        String str = DateTimeUtils.stringForMillisecondTime((int) (ctx.pendingAspect * 1000.0f), true, true);
        textview.setText(str);
    }
}
