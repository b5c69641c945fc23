package app.editor.dialogs;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzcdk;

import rewards.RewardCallback;

/**
 * Stores the earned reward on the holder dialog, replacing any earlier one.
 */
public final class RewardListener implements RewardCallback, OnUserEarnedRewardListener {
    public final WatermarkRemoveDialog holder;

    public RewardListener(WatermarkRemoveDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onRewardEarned(zzcdk reward) {
        holder.rewardedAd = reward;
    }

}
