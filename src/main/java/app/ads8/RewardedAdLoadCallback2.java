/*
 * Receives the success flag and RewardedAd from one rewarded-ad load attempt and either publishes
 * the ad or retries with the next index of the unit list.
 */
package app.ads8;

import CommonValues.UnitResult;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

import app.ads.ActionCallback;
import app.callback2.FunctionProvider;

public final class RewardedAdLoadCallback2 implements FunctionProvider.TwoArgFunction {
    
    public final ActionCallback callback;
    
    public final ArrayList adUnitIds;
    
    public final BaseActivity  activity;
    
    public final int attempt;

    public RewardedAdLoadCallback2(
       int i, ActionCallback action, BaseActivity context, ArrayList list
    ) {
        this.callback = action;
        this.adUnitIds = list;
        this.activity = context;
        this.attempt = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean bool = ((Boolean) obj).booleanValue();
        RewardedAd rewardedAd = (RewardedAd) obj2;

        ActionCallback action = this.callback;
        if (bool) {
            // The ad is stored in AdManager's static field before the action runs, so the action
            // can find it there.
            AdManager.rewardedAd = rewardedAd;
            action.invoke();
        } else {
            // On failure the stored ad is left as is; attempt 2 failing asks loadRewardAd for
            // index 3 with the same action, activity and list.
            int i = attempt + 1;
            AdManager adManager = AdManager.instance;
            adManager.getClass();
            adManager.loadRewardAd(i, action, activity, this.adUnitIds);
        }
        return UnitResult.INSTANCE;
    }

}
