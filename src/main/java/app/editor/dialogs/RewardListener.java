package app.editor.dialogs;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzcdk;

import com.dralatro.particle.ly.lyrical.status.maker.lib.countdownview.CountdownView;

/**
 * Stores the earned reward on the holder dialog, replacing any earlier one; at the end of the
 * cooldown countdown the dialog offers the video again.
 */
public final class RewardListener implements OnUserEarnedRewardListener, CountdownView.OnCountdownEndListener {
    public final WatermarkRemoveDialog holder;

    public RewardListener(WatermarkRemoveDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onUserEarnedReward(zzcdk reward) {
        holder.rewardedAd = reward;
    }

    @Override
    public void onEnd(CountdownView view) {
        holder.resetLayout();
    }

}
