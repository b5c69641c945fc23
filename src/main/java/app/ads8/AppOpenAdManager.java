/*
 * Shows an AdMob app-open ad when the app process comes back to the foreground, unless the current
 * activity is the splash screen. Per-activity lifecycle callbacks keep a reference to the latest
 * started or resumed activity, and the process ON_START event calls showAdIfAvailable. tryShowAd
 * is the gate: it returns true only when an ad is already held, and otherwise may start a load
 * that walks a list of ad unit ids through loadAdAt. The callbacks built in loadAdAt receive this
 * instance, so the appOpenAd, isLoading and activity fields are shared with them.
 */
package app.ads8;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.SplashActivity;

import java.util.ArrayList;

import analytics.ShareAnalytics;
import app.ads.AdConfig2;
import app.callback2.NoArgFunction;
import app.dispatch3.DispatchTask;
import app.search.result.SplashAction;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final App app;
    /**
     * The latest activity reported as started or resumed. It is set to null whenever any activity
     * is destroyed, and it hosts the ad when it is shown.
     */
    public Activity activity;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowingAd;
    public NoArgFunction onComplete;

    public AppOpenAdManager(App application) {
        // Throws NullPointerException at once on a null application.
        application.getClass();
        this.app = application;
        application.registerActivityLifecycleCallbacks(this);
        // This is a process-wide observer, so onStart fires when the whole app comes to the
        // foreground, not on each activity change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean tryShowAd(AppOpenAdManager manager, SplashAction splashAction, int i) {
        // Default-argument mask: bit 2 set means no action was passed
        if ((i & 2) != 0) splashAction = null;
        AppOpenAd ad;
        // Goes on only with AdMob enabled and either an ad already held or no load in flight.
        // While a load is running, the call returns false without starting another.
        if (AdConfig2.admobEnabled && ((ad = manager.appOpenAd) != null || !manager.isLoading)) {
            // Holding an ad means one can be shown now, and this is the only path that returns
            // true.
            if (ad != null) return true;
            // Caps how many loads start, since exportCount rises by one for each load. Starting
            // from 0 with a cap of 2, loads begin at counts 0, 1 and 2, three in all.
            if (AdConfig2.exportCount <= AdConfig2.appOpenLps) {
                // Elapsed milliseconds are divided by 1000 and compared in whole seconds. For
                // example, 45,500 ms gives 45, which passes when ird is 45 or less. A zero
                // projectHomeDelay skips the check.
                if (AdConfig2.projectHomeDelay == 0 || (System.currentTimeMillis() - AdConfig2.imagePickerDelay) / 1000 >= AdConfig2.ird) {
                    // Same test with a strict comparison, skipped while videoEditPlusDelay is
                    // zero. Below, that field is set to the time of this load.
                    if (AdConfig2.videoEditPlusDelay == 0 || (System.currentTimeMillis() - AdConfig2.templateDetailDelay) / 1000 > AdConfig2.appOpenRd) {
                        // Set before the asynchronous load, so a second call made in the meantime
                        // fails the check above.
                        manager.isLoading = true;
                        manager.loadAdAt(manager.app.getAdIdStore().getAppOpenSplashIds(), 0, new DispatchTask(22, splashAction, manager));
                        AdConfig2.videoEditPlusDelay = System.currentTimeMillis();
                        AdConfig2.exportCount++;
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public final void loadAdAt(ArrayList<String> arrayList, int i, DispatchTask dispatchTask) {
        // An index at or past the end, including any index into an empty list, leaves no id to
        // try, so the final task runs instead.
        if (i < arrayList.size()) {
            FirebasePerformance.getInstance();
            Trace trace = Trace.create("app_open_ad");
            trace.start();
            String adId = arrayList.get(i);
            adId.getClass();
            // Bundles the trace, final task, this manager, the list and the index for the load
            // callback below.
            AdLoadRetry adLoadRetry = new AdLoadRetry(trace, dispatchTask, this, arrayList, i);
            AdRequestFactory.instance.getClass();
            AdRequest request = AdRequestFactory.buildRequest();
            ShareAnalytics.Singleton1.INSTANCE.getClass();
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_APP_OPEN_ADMOB_LOAD_START, adId, null, null, null, null, null, null, null, 508);
            AppOpenAd.load(this.app, adId, request, new AppOpenLoadCallback(adId, this, adLoadRetry));
            return;
        }
        dispatchTask.invoke();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        this.activity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.activity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
        this.activity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Activity activity = this.activity;
        // No ad is shown over SplashActivity, and none is shown with no activity to host it.
        if (activity != null && !(activity instanceof SplashActivity)) {
            showAdIfAvailable();
        }
    }

    public final void showAdIfAvailable() {
        // Mask 3 has bit 2 set, so tryShowAd drops the action. The ad shows only if it is ready
        // and no other ad manager reports one showing or enabled.
        if (tryShowAd(this, null, 3) && !AdManager.isShowing && !AdManager.isEnabled && !ads.unity.AdManager.isShowing) {
            AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(this);
            AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd != null) {
                // The content callback is attached before show, so it receives this ad's
                // full-screen events.
                appOpenAd.setFullScreenContentCallback(appOpenAdCallback);
            }
            Activity activity = this.activity;
            if (activity != null) {
                AppOpenAd appOpenAd2 = this.appOpenAd;
                if (appOpenAd2 != null) {
                    appOpenAd2.show(activity);
                }
            }
        }
    }
}
