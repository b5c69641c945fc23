/*
 * Loads native ads for an activity. Constructing a loader replaces the global Mobile Ads
 * configuration with a fixed list of test devices. loadNativeAd times each load with a trace, logs
 * a start event, builds an AdLoader whose ad handler and listener get that trace and result
 * callback, and sends a request from AdRequestFactory. When preload is set, the listener calls
 * loadNativeAd again after each ad closes.
 */
package app.ads8;

import app.callback2.NoArgFunction;
import app.callback2.TwoArgFunction;
import app.callback3.CallbackHandler;
import kotlin.collections.CollectionsKt;

import analytics.ShareAnalytics;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoader {

   public final BaseActivity activity;

    public NativeAdLoader(BaseActivity activity) {
        // Throws NullPointerException for a null activity, so construction fails early.
        activity.getClass();
        this.activity = activity;

        List testDevices = CollectionsKt.listOf(new String[]{"6DAF25C5730AAEDBEA046B35E5A2BA38", "873B75EE9D34A0A14D634811D3977954", "729F69DDEA1A14D1BEC5664C195E9357"});

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        ArrayList arrayList = builder.testDeviceIds;
        arrayList.clear();
        if (testDevices != null) {
            arrayList.addAll(testDevices);
        }
        // The builder is fresh, so a rating set earlier by AdRequestFactory is dropped until its
        // next buildRequest call.
        MobileAds.setRequestConfiguration(builder.build());

    }


    public static void loadNativeAd(
            NativeAdLoader nativeLoader2, String adUnitId,
            NativeAdOptions adOptions, boolean flag, TwoArgFunction function, NoArgFunction loadFailureCallback, int fl
    ) {
        // Bit 2 of fl replaces the passed options with default NativeAdOptions.
        // NativeAdLoadListener passes 16, so its stored options are kept.
        if ((fl & 2) != 0) {
            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            adOptions = new NativeAdOptions(builder, null);
        }

        // Bit 16 discards the sixth argument, which would otherwise become the listener's close
        // callback.
        if ((fl & 16) != 0) {
            loadFailureCallback = null;
        }

        // These throw NullPointerException for a null loader, unit id or options, checked after
        // bit 2 is applied.
        nativeLoader2.getClass();
        adUnitId.getClass();
        adOptions.getClass();
        FirebasePerformance.getInstance();
        Trace newTrace = Trace.create("native_ad");
        newTrace.start();
        ShareAnalytics.Singleton1.INSTANCE.getClass();
        ShareAnalytics.trackEvent$default(
                ShareAnalytics.INSTANCE, AnalyticsEvent.AD_NATIVE_ADMOB_LOAD_START, adUnitId,
                null, null, null, null, null, null, null, 508
        );

        AdLoader.Builder builder = new AdLoader.Builder(nativeLoader2.activity, adUnitId);
        CallbackHandler callbackHandler = new CallbackHandler(8, newTrace, function);
        builder.forNativeAd(callbackHandler);

        NativeAdLoadListener nativeLoader = new NativeAdLoadListener(
                adUnitId, newTrace, function, flag, nativeLoader2, adOptions, loadFailureCallback
        );
        builder.withAdListener(nativeLoader);
        builder.withNativeAdOptions(adOptions);
        AdLoader loader = builder.build();

        AdRequestFactory adRequestFactory = AdRequestFactory.instance;
        adRequestFactory.getClass();
        // buildRequest also rewrites the global configuration, so the content rating cap is in
        // place before this load is sent.
        loader.loadAd(AdRequestFactory.buildRequest());
    }

}
