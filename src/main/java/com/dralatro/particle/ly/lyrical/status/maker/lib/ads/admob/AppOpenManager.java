/*
 * Loads at most one app-open ad at a time and shows it when the process returns to the foreground.
 * Activity lifecycle callbacks track currentActivity, and the process ON_START event runs onStart,
 * then showAdIfEligible, then checkAdAvailable, which either reports a held ad or starts
 * requestAppOpenAd. A request must pass AdPrefs limits and cooldowns; loadAdAt then walks the ad
 * unit ids one by one. AppOpenLoadCallback stores a loaded ad, LoadNextAdCallback moves on to the
 * next id after a failure, and DismissCallbackWrapper clears isLoadingAd when the walk ends. The
 * content callback built in showAdIfEligible clears the held ad after it is dismissed or fails to
 * show.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.ads.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.activity.MainActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.SplashActivity;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.ArrayList;

import unnamed.AdEventLogger;
import unnamed.AdPrefs;
import unnamed.AdRequestProvider;
import unnamed.AdShowError;
import unnamed.AppLifecycleObserver;
import unnamed.FirebaseEntry;
import unnamed.FullScreenAdCallback;
import unnamed.FullScreenAdState;
import unnamed.NoArgCallback;
import unnamed.OpenScreenAd;
import unnamed.OverlayAdState;
import unnamed.PerformanceProvider;
import unnamed.SingleArgCallback;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, AppLifecycleObserver {
    /**
     * The single held ad, set by AppOpenLoadCallback on a successful load and set back to null
     * after dismissal or a failure to show.
     */
    public OpenScreenAd appOpenAd;
    /**
     * Host activity for show; it is set on start or resume and set to null when any activity is
     * destroyed.
     */
    public Activity currentActivity;
    /**
     * Run at most once per shown ad, on dismissal or failure to show, and then reset to null.
     */
    public NoArgCallback dismissCallback;
    /**
     * Run every time an ad reports it was shown; nothing in this class resets it.
     */
    public NoArgCallback showCallback;
    public boolean isShowingAd = false;
    /**
     * True from the start of a request until DismissCallbackWrapper runs at the end of the id
     * walk; while true, checkAdAvailable starts no second request.
     */
    public boolean isLoadingAd = false;
    public final App application;

    public AppOpenManager(App myApplication) {
        this.application = myApplication;
        // Registering here means the instance receives activity and process lifecycle events as
        // soon as it is built.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }

    /**
     * Static accessors through which the separate callback classes read and change this manager's
     * state.
     */
    public static final OpenScreenAd access$getAppOpenAd$p(AppOpenManager appOpenManager) {
        return appOpenManager.appOpenAd;
    }

    public static final void access$loadAdAt(AppOpenManager appOpenManager, ArrayList adUnitIds, int index, NoArgCallback onComplete) {
        appOpenManager.loadAdAt(adUnitIds, index, onComplete);
    }

    public static final void access$setAppOpenAd$p(AppOpenManager appOpenManager, OpenScreenAd ad) {
        appOpenManager.appOpenAd = ad;
    }

    public static final void access$setLoadingAd$p(AppOpenManager appOpenManager, boolean loading) {
        appOpenManager.isLoadingAd = loading;
    }

    /**
     * Fills in defaults: mask bit 1 sets useSecondaryIds to false and bit 2 drops onComplete. For
     * example, showAdIfEligible passes mask 3, giving primary ids and no completion callback.
     */
    public static boolean checkAdAvailable$default(AppOpenManager appOpenManager, boolean useSecondaryIds, NoArgCallback onComplete, int mask, Object unused) {
        if ((mask & 1) != 0) {
            useSecondaryIds = false;
        }
        if ((mask & 2) != 0) {
            onComplete = null;
        }
        return appOpenManager.checkAdAvailable(useSecondaryIds, onComplete);
    }

    /**
     * Mask bit 2 forces index 0 and bit 4 drops onComplete. requestAppOpenAd passes mask 2, so the
     * walk starts at the first id but keeps its wrapper callback.
     */
    public static void loadAdAt$default(AppOpenManager appOpenManager, ArrayList adUnitIds, int index, NoArgCallback onComplete, int mask, Object unused) {
        if ((mask & 2) != 0) {
            index = 0;
        }
        if ((mask & 4) != 0) {
            onComplete = null;
        }
        appOpenManager.loadAdAt(adUnitIds, index, onComplete);
    }

    public final NoArgCallback getDismissCallback() {
        return this.dismissCallback;
    }

    public final NoArgCallback getShowCallback() {
        return this.showCallback;
    }

    public final boolean isShowingAd() {
        return this.isShowingAd;
    }

    /**
     * Returns true only when an ad is already held. With no ad and no load running, it starts a
     * request and still returns false, so that ad can only be shown on a later call.
     */
    public final boolean checkAdAvailable(boolean useSecondaryIds, NoArgCallback onComplete) {
        if (!AdPrefs.INSTANCE.isAppOpenEnabled()) {
            return false;
        }
        if (this.appOpenAd == null && !this.isLoadingAd) {
            requestAppOpenAd(useSecondaryIds, onComplete);
            return false;
        }
        return this.appOpenAd != null;
    }

    public final void loadAd(String adUnitId, SingleArgCallback onResult) {
        // Each attempt gets a fresh request from AdRequestProvider, and its result reaches
        // onResult through AppOpenLoadCallback.
        OpenScreenAd.load(this.application, adUnitId, AdRequestProvider.INSTANCE.createRequest(), 1, new AppOpenLoadCallback(adUnitId, this, onResult));
    }

    public final void requestAppOpenAd(boolean useSecondaryIds, NoArgCallback onComplete) {
        AdPrefs prefs = AdPrefs.INSTANCE;
        // First gate: the count must not exceed the maximum, since equal still passes. Unless the
        // cooldown marker is 0, the whole seconds since the last dismissal must reach the
        // cooldown. With a 60 s cooldown, 90 s passes, but 59.9 s truncates to 59 and fails.
        if (prefs.getAppOpenRequestCount() <= prefs.getMaxAppOpenRequests() && (prefs.getAppOpenCooldownMarker() == 0 || (System.currentTimeMillis() - prefs.getLastAppOpenDismissTime()) / 1000 >= prefs.getAppOpenCooldownSeconds())) {
            // Second gate: unless the throttle marker is 0, strictly more than the interval must
            // have passed since the last request. With an interval of 30, an elapsed 30.9 s
            // truncates to 30 and fails, while 31 s passes.
            if (prefs.getRequestThrottleMarker() == 0 || (System.currentTimeMillis() - prefs.getLastAppOpenRequestTime()) / 1000 > prefs.getAppOpenRequestIntervalSeconds()) {
                // Set before loading, so a check that arrives during the walk does not start a
                // second one.
                this.isLoadingAd = true;
                loadAdAt$default(this, useSecondaryIds ? this.application.getAdUnitConfig().getSecondaryAppOpenIds() : this.application.getAdUnitConfig().getAppOpenIds(), 0, new DismissCallbackWrapper(onComplete, this), 2, null);
                // The time and count are updated whatever the outcome, so failed requests also
                // count toward the limit.
                prefs.setLastAppOpenRequestTime(System.currentTimeMillis());
                prefs.setAppOpenRequestCount(prefs.getAppOpenRequestCount() + 1);
            }
        }
    }

    /** Tries the ad unit ids in order, starting at {@code index}, until one loads. */
    public final void loadAdAt(ArrayList adUnitIds, int index, NoArgCallback onComplete) {
        // Once index reaches the list size the walk is over and onComplete runs; for an empty list
        // that happens at once, with no load.
        if (index < adUnitIds.size()) {
            // A new trace is started for each attempt, and LoadNextAdCallback stops it when this
            // id's result arrives.
            Trace trace = PerformanceProvider.getPerformance(FirebaseEntry.INSTANCE).newTrace("app_open_ad");
            trace.start();
            Object adUnitId = adUnitIds.get(index);
            // The cast assumes the list holds strings. The callback ends the walk on success, or
            // re-enters here with index + 1 on failure.
            loadAd((String) adUnitId, new LoadNextAdCallback(trace, onComplete, this, adUnitIds, index));
            return;
        }
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    /**
     * Fires for the whole process coming to the foreground, not once per activity. Nothing happens
     * when no activity is tracked, on the splash screen, or when MainActivity asks to skip.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            if (activity instanceof SplashActivity) {
                return;
            }
            if (activity instanceof MainActivity) {
                if (((MainActivity) activity).shouldSkipAppOpenAd()) {
                    return;
                }
            }
            // Both branches call showAdIfEligible, so the flag does not change what happens here.
            if (!App.Companion.getInstance().isAppOpenCheckEnabled()) {
                showAdIfEligible();
            } else {
                showAdIfEligible();
            }
        }
    }

    public final void setDismissCallback(NoArgCallback callback) {
        this.dismissCallback = callback;
    }

    public final void setShowingAd(boolean showing) {
        this.isShowingAd = showing;
    }

    public final void showAdIfEligible() {
        // When this returns false it may just have started a load, and the ad then waits for the
        // next foreground start.
        if (checkAdAvailable$default(this, false, null, 3, null)) {
            FullScreenAdState adState = FullScreenAdState.INSTANCE;
            // If another full-screen or overlay ad is up, the held ad is kept for a later start.
            if (adState.isShowingFullScreenAd() || adState.isShowingOtherAd() || OverlayAdState.INSTANCE.isShowing()) {
                return;
            }
            FullScreenAdCallback contentCallback = new FullScreenAdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    // This time feeds the cooldown gate in requestAppOpenAd.
                    AdPrefs.INSTANCE.setLastAppOpenDismissTime(System.currentTimeMillis());
                    NoArgCallback dismissCallback = AppOpenManager.this.getDismissCallback();
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                    AppOpenManager.this.setDismissCallback(null);
                    AdEventLogger logger = AdEventLogger.INSTANCE;
                    // The ad id is read before the ad is set to null below; reversing that order
                    // would leave nothing to read the id from.
                    OpenScreenAd shownAd = AppOpenManager.access$getAppOpenAd$p(AppOpenManager.this);
                    String adUnitId = shownAd.getAdUnitId();
                    AdEventLogger.logShowEvent$default(logger, adUnitId, "Dismissed", AdEventLogger.AdNetwork.ADMOB, null, 8, null);
                    // Clearing the ad lets the next checkAdAvailable start a fresh request.
                    AppOpenManager.access$setAppOpenAd$p(AppOpenManager.this, null);
                    AppOpenManager.this.setShowingAd(false);
                }

                @Override
                public void onAdFailedToShow(AdShowError error) {
                    // Unlike dismissal, this path records no dismiss time and leaves isShowingAd
                    // as it is, so no cooldown starts.
                    AdEventLogger logger = AdEventLogger.INSTANCE;
                    OpenScreenAd shownAd = AppOpenManager.access$getAppOpenAd$p(AppOpenManager.this);
                    String adUnitId = shownAd.getAdUnitId();
                    AdEventLogger.logShowEvent$default(logger, adUnitId, "FailedToShow", AdEventLogger.AdNetwork.ADMOB, null, 8, null);
                    super.onAdFailedToShow(error);
                    NoArgCallback dismissCallback = AppOpenManager.this.getDismissCallback();
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                    AppOpenManager.this.setDismissCallback(null);
                    AppOpenManager.access$setAppOpenAd$p(AppOpenManager.this, null);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdEventLogger logger = AdEventLogger.INSTANCE;
                    OpenScreenAd shownAd = AppOpenManager.access$getAppOpenAd$p(AppOpenManager.this);
                    String adUnitId = shownAd.getAdUnitId();
                    AdEventLogger.logShowEvent$default(logger, adUnitId, "Impression", AdEventLogger.AdNetwork.ADMOB, null, 8, null);
                }

                @Override
                public void onAdShowed() {
                    NoArgCallback showCallback = AppOpenManager.this.getShowCallback();
                    if (showCallback != null) {
                        showCallback.invoke();
                    }
                    AdEventLogger logger = AdEventLogger.INSTANCE;
                    OpenScreenAd shownAd = AppOpenManager.access$getAppOpenAd$p(AppOpenManager.this);
                    String adUnitId = shownAd.getAdUnitId();
                    AdEventLogger.logShowEvent$default(logger, adUnitId, "Showed", AdEventLogger.AdNetwork.ADMOB, null, 8, null);
                    super.onAdShowed();
                    // The flag stays true until onAdDismissed sets it back to false.
                    AdPrefs.INSTANCE.setLastAppOpenShowTime(System.currentTimeMillis());
                    AppOpenManager.this.setShowingAd(true);
                }
            };
            OpenScreenAd ad = this.appOpenAd;
            if (ad != null) {
                // The callback is attached before show so the shown and dismissed events reach it.
                ad.setContentCallback(contentCallback);
            }
            Activity activity = this.currentActivity;
            // Without a tracked activity nothing is shown, and the ad stays held.
            if (activity != null) {
                OpenScreenAd adToShow = this.appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, not only the tracked one; the next start or resume
        // sets it again.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
