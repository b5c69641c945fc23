/*
 * Handles ad results for the watermark removal dialog: each call receives a Boolean and returns
 * Unit, and the action code picks the branch. Code 0 shows the rewarded ad when one is loaded;
 * otherwise, if adsEnabled is set and AdManager reports an ad ready, it shows that ad, and in
 * every other case it dismisses with a toast. Codes 1, 3 and any other value show the complete
 * state on true and call onAdFailed on false. Code 2 shows the complete state on true, and on
 * false it reloads when showAds is set or else dismisses with a toast.
 */
package app.editor.dialogs;

import kotlin.Unit;
import android.widget.Toast;

import ads.unity.AdManager;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.OneArgFunction;

public final class RewardAdCallback implements OneArgFunction {

    /**
     * Selects the branch in invoke; there is no check on the range, so unknown codes take the
     * default branch.
     */
    public final int action;
    public final WatermarkRemoveDialog dialog;

    public RewardAdCallback(WatermarkRemoveDialog watermarkRemoveDialog, int i) {
        this.action = i;
        this.dialog = watermarkRemoveDialog;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (action) {

            case 0:

                // The argument must be a non-null Boolean; the cast unboxes it and throws for null
                // or any other type.
                boolean isLoaded = (boolean) p1;

                if(isLoaded) {
                    dialog.showRewardedAd();
                } else {

                    BaseActivity activity = dialog.activity;

                    if (dialog.adsEnabled) {

                        if(AdManager.isReady(activity,true)) {
                            // Code 3 falls into the default branch, so this ad's result is handled
                            // the same way as code 1.
                            AdManager.showAd(activity, true, new RewardAdCallback(dialog,3));
                        } else {
                            Toast.makeText(activity, "Sorry, We haven't found any video ads.\nPlease try again later.", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                    } else {

                        Toast.makeText(activity, "Sorry, We haven't found any video ads.\nPlease try again later.", Toast.LENGTH_LONG).show();
                        dialog.dismiss();

                    }
                }
                return Unit.INSTANCE;

            case 1:

                boolean isLoaded2 = (boolean) p1;
                if (isLoaded2) {
                    dialog.showCompleteState();
                } else {
                    dialog.onAdFailed();
                }
                return Unit.INSTANCE;

            case 2:

                boolean isLoaded3 = (boolean) p1;
                if (isLoaded3) {
                    dialog.showCompleteState();
                } else if (!isLoaded3) {
                    // With showAds set, a failed load starts another load instead of closing the
                    // dialog.
                    if (dialog.showAds) {
                        dialog.loadRewardAd();
                    } else {
                        Toast.makeText(dialog.activity, "Sorry, We are unable to load Reward Ad.\nPlease try again later.", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                }
                return Unit.INSTANCE;

            default:

                boolean isLoaded5 = (boolean) p1;
                if (isLoaded5) {
                    dialog.showCompleteState();
                } else {
                    dialog.onAdFailed();
                }
                return Unit.INSTANCE;
        }
    }
}
