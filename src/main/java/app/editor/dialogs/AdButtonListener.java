/*
 * Handles clicks for a WatermarkRemoveDialog, choosing what to do from the integer actionId fixed
 * at construction, so one listener class can serve several buttons. Id 0 dismisses and reports
 * true through resultCallback, id 1 passes the dialog and false to rewardController, and id 2
 * starts a rewarded ad on the network named by adNetwork. Any other id only dismisses the dialog.
 */
package app.editor.dialogs;

import android.view.View;

import ads.unity.AdManager;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import app.text2.StringUtils2;

public final class AdButtonListener implements View.OnClickListener {
    public final WatermarkRemoveDialog host;
    public final int actionId;

    public AdButtonListener(WatermarkRemoveDialog host, int i) {
        this.actionId = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        WatermarkRemoveDialog watermarkRemoveDialog = host;
        // Both id 0 and the default case dismiss, but only id 0 invokes resultCallback.
        switch (actionId) {
            case 0:
            watermarkRemoveDialog.dismiss();
            watermarkRemoveDialog.resultCallback.invoke(true);
                return;
            case 1:
            watermarkRemoveDialog.rewardController.invoke(watermarkRemoveDialog, false);
                return;
            case 2: {
                // Disable the button and show a rewarded ad from the configured network
                WatermarkRemoveDialog watermarkRemoveDialog2 = host;
                // If adNetwork matches neither name, the click only disables the button and
                // returns.
                watermarkRemoveDialog2.getBinding().mbtnWatch
                    .setEnabled(false);
                String adNetwork = watermarkRemoveDialog2.adNetwork;
                if (StringUtils2.isNetwork(adNetwork, "admob")) {
                    watermarkRemoveDialog2.loadRewardAd();
                    return;
                } else if (StringUtils2.isNetwork(adNetwork, "unity")) {
                    AdManager adManager = AdManager.instance;
                    BaseActivity baseActivity = watermarkRemoveDialog2.activity;
                            RewardAdCallback callback = new RewardAdCallback(
                                    watermarkRemoveDialog2,2);
                    AdManager adManager2 = adManager;
                    // Neither result is used; these calls throw NullPointerException if instance
                    // or activity is null, before showAd runs.
                    adManager2.getClass();
                    baseActivity.getClass();
                    AdManager.showAd(baseActivity,true,callback);
                    return;
                } else {
                    return;
                }
            }
            default:
                watermarkRemoveDialog.dismiss();
                return;
        }
    }
}
