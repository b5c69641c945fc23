/*
 * Shows a dialog that offers a rewarded video ad in exchange for removing a watermark. It also
 * enforces a cooldown between rewards. The constructor fills the view binding and decides from a
 * stored elapsed-realtime stamp whether to enable the watch button or start a countdown to the
 * next allowed ad. loadRewardAd either shows a rewarded ad already held in AdManager's static
 * fields or starts a load, showing a loading animation meanwhile. When a full-screen ad is
 * dismissed, showCompleteState records the reward time and swaps the texts to the success message.
 * resultCallback receives true or false, and dismiss stops the countdown and animation before
 * closing.
 */
package app.editor.dialogs;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.zzcdk;
import com.dralatro.particle.ly.lyrical.status.maker.lib.countdownview.CountdownView;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

import app.ads8.AdManager;
import app.ads8.FullScreenCallbackWrapper;
import app.ads.ActionCallback;
import app.ads.AdConfig2;
import app.ads4.AppPreferences;
import app.ads7.MultiCallback;
import app.callback2.OneArgFunction;
import app.callback2.TwoArgFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import app.media3.MediaUtils;
import app.preferences.delegates.LongPref;
import commonvalues.LazyFactory;
import kotlin.Lazy;
import app.timer.CountdownTimer;
import app.timer.ViewCountdownTimer;
import app.ui.binding.RewardDialogBinding;

public final class WatermarkRemoveDialog extends BaseDialog {
    public final BaseActivity activity;
    public final String subtitle;
    public final TwoArgFunction rewardController;
    public final String title;
    public final String description;
    public final String buttonText;
    public final String headerText;
    public final OneArgFunction resultCallback;
    public final boolean rewardEnabled;
    /**
     * Minimum gap in milliseconds between two rewards; the default constructor uses 7200000, that
     * is two hours.
     */
    public final long cooldownMillis;
    public final boolean useCoinsList;
    /**
     * When true, show() taps the watch button at once, and a completed ad closes the dialog
     * instead of showing the success texts.
     */
    public final boolean autoCloseOnResume;
    /**
     * The binding is inflated on the first getBinding call, which the constructor triggers when it
     * reads the root view.
     */
    public final Lazy bindingLazy;
    public String adNetwork;
    /**
     * Gates the Unity fallback in loadRewardAd; the constructor copies
     * AdConfig2.rewardUnityEnabled into it.
     */
    public boolean adsEnabled;
    public boolean showAds;
    public final RewardListener rewardCallback;
    public final FullScreenContentCallback fullScreenCallback;
    public zzcdk rewardedAd;
    public final RewardAdCallback loadListener;

    public WatermarkRemoveDialog(BaseActivity activity, String header, String subtitle, String cancelText,
            TwoArgFunction rewardController,
            String title, String description, String buttonText, String headerText,
            OneArgFunction resultCallback,
            boolean rewardEnabled, long cooldownMillis, String adNetwork,
            boolean useCoinsList, boolean autoCloseOnResume) {
        super(activity);
        // Each getClass call throws NullPointerException on a null argument, so every reference
        // argument must be non-null.
        activity.getClass();
        header.getClass();
        subtitle.getClass();
        cancelText.getClass();
        rewardController.getClass();
        title.getClass();
        description.getClass();
        buttonText.getClass();
        headerText.getClass();
        resultCallback.getClass();
        adNetwork.getClass();
        this.activity = activity;
        this.subtitle = subtitle;
        this.rewardController = rewardController;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.headerText = headerText;
        this.resultCallback = resultCallback;
        this.rewardEnabled = rewardEnabled;
        this.cooldownMillis = cooldownMillis;
        this.useCoinsList = useCoinsList;
        this.autoCloseOnResume = autoCloseOnResume;
        this.bindingLazy = LazyFactory.lazy(() -> RewardDialogBinding.inflate(getInflater()));
        this.adNetwork = "admob";
        this.adsEnabled = true;
        this.showAds = true;
        AdConfig2.instance.getClass();
        // The adNetwork argument is replaced by AdConfig2.rewardFirstLoad, and an empty value
        // falls back to "admob".
        adNetwork = AdConfig2.rewardFirstLoad;
        this.adNetwork = adNetwork;
        if (adNetwork.length() == 0) {
            this.adNetwork = "admob";
        }
        boolean fallbackEnabled = AdConfig2.rewardAdmobEnabled;
        this.showAds = fallbackEnabled;
        boolean timeoutEnabled = AdConfig2.rewardUnityEnabled;
        this.adsEnabled = timeoutEnabled;
        FrameLayout root = this.getBinding().root;
        root.getClass();
        this.setCustomView(root);
        // The dialog can only close through its own buttons, not by back press or outside touch.
        this.setCancelable(false);
        this.getBinding().tvTitle.setText(header);
        this.getBinding().tvMessage.setText(subtitle);
        this.getBinding().mbtnExit.setText(cancelText);
        // One listener class serves all three buttons, told apart by the integer mode; mode 0 is
        // attached later by showCompleteState.
        this.getBinding().mbtnExit.setOnClickListener(new AdButtonListener(this, 1));
        this.getBinding().mbtnWatch.setOnClickListener(new AdButtonListener(this, 2));
        this.getBinding().ivClose.setOnClickListener(new AdButtonListener(this, 3));
        if (rewardEnabled) {
            AppPreferences appPrefs = MediaUtils.getPreferences(activity);
            LongPref lastRewardAdsTimeStore = appPrefs.lastRewardAdsTimeStore;
            KProperty[] properties = AppPreferences.properties;
            // Index 13 of AppPreferences.properties is the property handle this delegate reads and
            // writes; the same index is used when the stamp is cleared and set.
            long lastRewardAdsTime = ((Number) lastRewardAdsTimeStore.getValue(appPrefs, properties[13])).longValue();
            long currentTime = SystemClock.elapsedRealtime();
            long diff = currentTime - lastRewardAdsTime;
            // elapsedRealtime counts from boot, so after a reboot a stored stamp can exceed the
            // current time; that case is treated like no stamp and the layout is reset.
            boolean isCooldownInFuture = lastRewardAdsTime > currentTime;

            // A stamp of 0 means no reward has been recorded yet.
            if (lastRewardAdsTime != 0L && !isCooldownInFuture) {
                // An expired cooldown clears the stamp to 0 so later dialogs skip the countdown.
                // If diff equals cooldownMillis exactly, neither branch runs and the layout stays
                // as inflated.
                if (diff > cooldownMillis) {
                    AppPreferences appPrefs2 = MediaUtils.getPreferences(activity);
                    appPrefs2.lastRewardAdsTimeStore.setValue(appPrefs2, properties[13], 0L);
                    this.resetLayout();
                } else if (diff < cooldownMillis) {
                    CountdownView countdownView = this.getBinding().countdownView;
                    countdownView.getClass();
                    try { countdownView.setVisibility(0); } catch (Exception ignored) {}
                    this.getBinding().mbtnWatch.setEnabled(false);
                    this.getBinding().mbtnWatch.setAlpha(0.5f);
                    this.getBinding().ivVideo.setAlpha(0.5f);
                    this.getBinding().tvMessage.setText(this.subtitle + " " + this.headerText);
                    long timeLeft = this.cooldownMillis - diff;
                    CountdownView countdown = this.getBinding().countdownView;
                    if (timeLeft > 0L) {
                        countdown.getClass();
                        // Replace any running timer with one counting down the remaining cooldown
                        CountdownTimer timer = countdown.countDownTimer;
                        if (timer != null) {
                            synchronized (timer) {
                                timer.cancelled = true;
                                timer.handler.removeMessages(1);
                            }
                            countdown.countDownTimer = null;
                        }
                        // With milliseconds shown, the view is updated at once and the timer's
                        // third argument is 10; otherwise it is 1000.
                        long initialDelay = 1000L;
                        if (countdown.timeConfig.showMillisecond) {
                            countdown.updateTime(timeLeft);
                            initialDelay = 10L;
                        }
                        ViewCountdownTimer newTimer = new ViewCountdownTimer(countdown, timeLeft, initialDelay);
                        countdown.countDownTimer = newTimer;
                        // Starting the timer clears its cancelled flag, fixes the stop time as now
                        // plus timeLeft, and posts message 1 to its handler; a non-positive length
                        // finishes at once.
                        synchronized (newTimer) {
                            long startTime = newTimer.millisInFuture;
                            synchronized (newTimer) {
                                newTimer.cancelled = false;
                                if (startTime <= 0L) {
                                    newTimer.onFinish();
                                } else {
                                    newTimer.stopTimeInFuture = SystemClock.elapsedRealtime() + startTime;
                                    Handler handler = newTimer.handler;
                                    handler.sendMessage(handler.obtainMessage(1));
                                }
                            }
                        }
                    }
                    // When the countdown ends, a RewardListener on this dialog is notified.
                    this.getBinding().countdownView.setOnCountdownEndListener(new RewardListener(this));
                }
            } else {
                this.resetLayout();
            }
        } else {
            this.resetLayout();
        }

        // This RewardListener is passed to the ad's show call, wrapped in a MultiCallback.
        this.rewardCallback = new RewardListener(this);
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                // Dismissal shows the success state only when the rewardedAd field is set;
                // otherwise it reports false and closes.
                if (rewardedAd != null) {
                    showCompleteState();
                } else {
                    resultCallback.invoke(false);
                    dismiss();
                }
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdFailed();
            }
        };
        // Mode 0 of RewardAdCallback is the load listener handed to AdManager.loadRewardAd; mode 1
        // is the Unity show callback.
        this.loadListener = new RewardAdCallback(this, 0);
    }

    // Applies the default value of each argument whose bit is set in defaultsMask
    public WatermarkRemoveDialog(BaseActivity activity, String header, String subtitle, String cancelText,
            TwoArgFunction rewardController,
            String title, String description, String buttonText, String headerText,
            OneArgFunction resultCallback,
            boolean rewardEnabled, long cooldownMillis, String adNetwork, boolean useCoinsList,
            boolean autoCloseOnResume, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultsMask replaces one argument with a default. For example, mask
        // 0x800 passes a cooldown of 7200000 ms, and 0x1000 passes "None" as the network.
        // activity, rewardController and resultCallback have no default.
        this(activity, (defaultsMask & 2) != 0 ? "Remove Watermark" : header,
                (defaultsMask & 4) != 0 ? "Watch a complete video to remove the watermark." : subtitle,
                (defaultsMask & 8) != 0 ? "Cancel" : cancelText,
                rewardController, (defaultsMask & 0x20) != 0 ? "Watermark Removed" : title,
                (defaultsMask & 0x40) != 0
                ? "You have successfully remove watermark from quotes. Now you can save quotes without watermark." : description,
                (defaultsMask & 0x80) != 0 ? "Ok" : buttonText,
                (defaultsMask & 0x100) != 0 ? "Next video ads available after" : headerText,
                resultCallback, (defaultsMask & 0x400) != 0 ? false : rewardEnabled,
                (defaultsMask & 0x800) != 0 ? 7200000L : cooldownMillis,
                (defaultsMask & 0x1000) != 0 ? "None" : adNetwork,
                (defaultsMask & 0x2000) != 0 ? false : useCoinsList,
                (defaultsMask & 0x4000) != 0 ? false : autoCloseOnResume);
    }

    public final RewardDialogBinding getBinding() {
        return (RewardDialogBinding) bindingLazy.getValue();
    }

    /**
     * Calls the base show first so that the watch button's click runs with the dialog already
     * visible.
     */
    @Override
    public final void show() {
        super.show();
        if (autoCloseOnResume) {
            getBinding().mbtnWatch.performClick();
        }
    }

    /**
     * Does nothing unless the dialog is showing. It uses AdManager's static rewardedAd and
     * installs this dialog's full-screen callback through a wrapper before showing the ad. The ad
     * is read again before show in case the field changed.
     */
    public final void showRewardedAd() {
        if (getDialog().isShowing()) {
            AdManager.instance.getClass();
            BaseActivity activity = this.activity;
            activity.getClass();
            RewardListener rewardCallback = this.rewardCallback;
            rewardCallback.getClass();
            RewardedAd currentAd = AdManager.rewardedAd;
            if (currentAd != null) {
                AdManager.isEnabled = true;
                currentAd.setFullScreenContentCallback(new FullScreenCallbackWrapper(this.fullScreenCallback));
                RewardedAd ad = AdManager.rewardedAd;
                if (ad != null) {
                    ad.show(activity, new MultiCallback(rewardCallback, 19));
                }
            }
        }
    }

    /**
     * AdManager.lastShowTime acts as a shared flag that is set before a load request. If no ad is
     * cached and the flag is clear, it sets the flag and requests a load. A cached ad is shown at
     * once and the method returns.
     */
    public final void loadRewardAd() {
        AdManager.instance.getClass();
        BaseActivity activity = this.activity;
        activity.getClass();
        RewardedAd currentAd = AdManager.rewardedAd;
        if (currentAd == null && !AdManager.lastShowTime) {
            AdManager.lastShowTime = true;
            ArrayList primaryNetworks;
            // useCoinsList picks the premium template id list instead of the reward id list.
            if (this.useCoinsList) {
                primaryNetworks = activity.getApp().getAdIdStore().getPremiumTemplateIds();
            } else {
                primaryNetworks = activity.getApp().getAdIdStore().getRewardIds();
            }
            AdManager.loadRewardAd(0, new ActionCallback(2, this.loadListener), activity, primaryNetworks);
        } else if (currentAd != null) {
            this.showRewardedAd();
            return;
        }

        // Whenever the flag is set after the load step, the loading view and animation appear. The
        // Unity fallback and the failure toast run only if the flag is clear at that point.
        if (AdManager.lastShowTime) {
            View lView = this.getBinding().lView;
            lView.getClass();
            try { lView.setVisibility(0); } catch (Exception ignored) {}
            this.getBinding().lottieAnimation.playAnimation();
        } else if (this.adsEnabled && ads.unity.AdManager.isReady(activity, false)) {
            ads.unity.AdManager.showAd(activity, true, new RewardAdCallback(this, 1));
        } else {
            // The toast length 1 is Toast.LENGTH_LONG, and the dialog closes right after it.
            Toast.makeText(activity, "Sorry, We are unable to load Reward Ad.\nPlease try again later.", 1).show();
            this.dismiss();
        }
    }

    /**
     * Removes any pending tick message from a countdown that is still running and stops the
     * loading animation before the base dismiss. This lets a closed dialog leave no active timer.
     */
    @Override
    public final void dismiss() {
        CountdownView countdown = getBinding().countdownView;
        CountdownTimer timer = countdown.countDownTimer;
        if (timer != null) {
            synchronized (timer) {
                // A cancelled timer already had its messages removed when it was cancelled, so
                // only a live one needs it here.
                if (!timer.cancelled) {
                    timer.handler.removeMessages(1);
                }
            }
        }
        if (getBinding().lottieAnimation.isAnimating()) {
            getBinding().lottieAnimation.cancelAnimation();
        }
        super.dismiss();
    }

    // The screens that open and close this dialog call show and dismiss by these names.
    public final void show3() { show(); }

    public final void dismiss2() { dismiss(); }

    /**
     * Reports false to the caller before showing the error toast and closing.
     */
    public final void onAdFailed() {
        resultCallback.invoke(false);
        Toast.makeText(activity, "Something went wrong. Please try again later.", 1).show();
        dismiss();
    }

    /**
     * Restores the ready state. The countdown is hidden, the watch button and video icon return to
     * full opacity, and the message drops the cooldown suffix.
     */
    public final void resetLayout() {
        CountdownView countdownView = this.getBinding().countdownView;
        countdownView.getClass();
        countdownView.setVisibility(8);
        this.getBinding().mbtnWatch.setEnabled(true);
        this.getBinding().mbtnWatch.setAlpha(1.0f);
        this.getBinding().ivVideo.setAlpha(1.0f);
        this.getBinding().tvMessage.setText(this.subtitle);
    }

    /**
     * With autoCloseOnResume, the dialog closes first and then reports true, skipping the success
     * texts and the cooldown stamp.
     */
    public final void showCompleteState() {
        if (autoCloseOnResume) {
            dismiss();
            resultCallback.invoke(true);
            return;
        }
        // The stamp is written only when cooldowns are enabled, so the next dialog built with
        // rewardEnabled starts its countdown from this moment.
        if (rewardEnabled) {
            AppPreferences appPrefs = MediaUtils.getPreferences(activity);
            long currentTime = SystemClock.elapsedRealtime();
            appPrefs.lastRewardAdsTimeStore.setValue(appPrefs, AppPreferences.properties[13], currentTime);
        }
        getBinding().lottieAnimation.cancelAnimation();
        View lView = getBinding().lView;
        lView.getClass();
        lView.setVisibility(8);
        View flRetry = getBinding().flRetry;
        flRetry.getClass();
        flRetry.setVisibility(8);
        getBinding().tvTitle.setText(title);
        getBinding().tvMessage.setText(description);
        getBinding().mbtnExit.setText(buttonText);
        // The exit button now shows the confirm text and gets listener mode 0 in place of its
        // cancel behavior.
        getBinding().mbtnExit.setOnClickListener(new AdButtonListener(this, 0));
    }
}
