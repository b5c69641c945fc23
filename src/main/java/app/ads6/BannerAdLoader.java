/*
 * Loads a banner ad into a container view by trying a list of ad unit ids one at a time, in list
 * order. loadBanners picks the ids and starts at index 0. loadBanner builds an AdView for the id
 * at that index and sizes it as an anchored adaptive banner. It also starts a "banner_ad" trace,
 * logs a load-start event and hands the outcome to a BannerAdListener that wraps a
 * BannerLoadCallback. That callback passes true on to the caller, or on false calls loadBanner
 * again with the next index. Once the index reaches the list size, the caller's callback receives
 * false.
 */
package app.ads6;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.internal.ads.zzgbp;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.ads8.AdRequestFactory;
import analytics.ShareAnalytics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.callback2.OneArgFunction;
import app.callback.ViewUtils;

import java.util.ArrayList;

public class BannerAdLoader extends ViewModel {

    public final App app;

    public BannerAdLoader(App app) {
        app.getClass();
        this.app = app;
        new MutableLiveData(null);
    }

    /**
     * Every list entry must be a String ad unit id, because the entry is cast directly; index is
     * the position of the id to try now.
     */
    public final void loadBanner(ArrayList arrayList, BaseActivity baseActivity, int index, ViewGroup viewGroup, OneArgFunction actionCallback) {

        // The chain stops here: an empty list, or one whose ids have all been tried, reports false
        // without creating an AdView.
        if (index < arrayList.size()) {
            Object obj = arrayList.get(index);
            obj.getClass();
            String adUnitId = (String) obj;

            BannerLoadCallback loadCallback =
                    new BannerLoadCallback(actionCallback, this, arrayList, baseActivity, index, viewGroup);

            FirebasePerformance.getInstance();
            Trace trace = Trace.create("banner_ad");
            trace.start();

            AdView mAdView = new AdView(baseActivity);
            mAdView.setAdUnitId(adUnitId);

            // This is the container's laid-out width in pixels, which is 0 if the container has
            // not been measured yet.
            float adWidthPixels = viewGroup.getWidth();

            float density;
            int adWidth;
            // On API 30 and up, the container width is kept unless it is 0, in which case the
            // window bounds width is used. Below API 30, the full display width always replaces
            // the container width.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = baseActivity.getWindowManager().getCurrentWindowMetrics();
                currentWindowMetrics.getClass();
                Rect bounds = currentWindowMetrics.getBounds();
                bounds.getClass();
                DisplayMetrics displayMetrics = baseActivity.getResources().getDisplayMetrics();
                density = displayMetrics.density;

                if (adWidthPixels == 0) {
                    adWidthPixels = bounds.width();
                }
            } else {
                Display display = baseActivity.getWindowManager().getDefaultDisplay();
                display.getClass();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                adWidthPixels = outMetrics.widthPixels;
                density = outMetrics.density;
            }
            // Converts pixels to dp, for example 1080 px at density 2.625 gives 411 dp.
            adWidth = (int) (adWidthPixels / density);

            // Anchored adaptive banner size: height follows the width, capped at 15% of the screen height
            AdSize adSize = AdSize.INVALID;
            zzgbp clientHelper = zzf.msjuzgtnxqwanvhjknvsanleiztmdmpb;
            Resources resources;
            DisplayMetrics screenMetrics;
            int heightInDp;
            // Screen height in dp is read from the application context's resources when present;
            // -1 marks unavailable metrics and selects the fixed BANNER size.
            if (baseActivity != null && (resources = (baseActivity.getApplicationContext() != null
                    ? baseActivity.getApplicationContext() : baseActivity).getResources()) != null
                    && (screenMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                heightInDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                heightInDp = -1;
            }
            if (heightInDp == -1) {
                adSize = AdSize.BANNER;
            } else {
                // The height cap is 15% of the screen height but never above 90 dp; for a 780 dp
                // screen, 117 is reduced to 90.
                int min = Math.min(90, Math.round(((float) heightInDp) * 0.15f));
                int adHeight;
                // Height scales with the width in bands. For example, a width of 411 dp falls into
                // the last branch, and 411 / 320 * 50 = 64.2 rounds to 64, giving a 411 x 64
                // banner.
                if (adWidth > 655) {
                    adHeight = Math.round(((float) adWidth) / 728.0f * 90.0f);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(((float) adWidth) / 468.0f * 60.0f);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(((float) adWidth) / 320.0f * 50.0f);
                }
                // The height never goes below 50 dp, even when the cap is lower; a 300 dp screen
                // caps at 45, so the height becomes 50.
                adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, min), 50));
            }
            adSize.isAnchoredAdaptive = true;
            mAdView.setAdSize(adSize);
            System.currentTimeMillis();
            ShareAnalytics.Singleton1.INSTANCE.getClass();
            // Logs the load-start event with the ad unit id before the request is sent.
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_BANNER_ADMOB_LOAD_START, adUnitId, null, null, null, null, null, null, null, 508);
            AdView adView = mAdView;
            // The listener holds the trace and loadCallback, so the success or failure of this
            // request decides whether the next id is tried.
            adView.setAdListener(new BannerAdListener(adUnitId, trace, loadCallback, viewGroup, adView));
            AdRequestFactory.instance.getClass();
            adView.loadAd(AdRequestFactory.buildRequest());
        } else {
            actionCallback.invoke(false);
        }
    }

    /**
     * Throws if activity or parent is null. An empty list means the stored banner ids are used
     * instead, and the ids are copied into a fresh list before loading starts at index 0.
     */
    public final void loadBanners(BaseActivity activity, ArrayList list, ViewGroup parent,
                                  OneArgFunction actionCallback) {
        activity.getClass();
        parent.getClass();

        ArrayList adUnitIds = new ArrayList();

        if(list.isEmpty()){
            adUnitIds.addAll(app.getAdIdStore().getBannerIds());
        } else {
            adUnitIds.addAll(list);
        }

        loadBanner(adUnitIds, activity, 0, parent, actionCallback);
    }
}
