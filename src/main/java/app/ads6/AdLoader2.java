/*
 * Loads ads into a screen's container. loadAds turns a placement tag and the remote configuration
 * into a banner flag, a native-banner flag and a list of banner unit IDs. It then hands off either
 * to the inherited loadBanners or to a native-ad chain that walks a list of unit IDs one index at
 * a time. loadFromIndex is the step of that chain: it can answer from the shared cached ad in
 * AdHolder instead of requesting a new one. The lazily built screenNames and preloadNames lists
 * feed the chain, and retryFromIndex reruns it over preloadNames while the reloading flag is set.
 */
package app.ads6;

import kotlin.Lazy;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import adcache.CachedAd;
import app.ads.AdConfig2;
import app.ads.AdHolder;
import app.ads2.AdMobConfig;
import app.ads2.AdUnit;
import app.ads2.AdsConfig;
import app.ads.config.AdPlacement;
import animation.AnimationHelper;
import androidx.lifecycle.MutableLiveData;
import app.callback2.OneArgFunction;
import listeners.toolbarClickListener;
import app.ads8.NativeAdLoader;
import app.ads.loader.ProviderFactory;
import kotlin.jvm.internal.Ref;
import app.config4.AppConfig;
import app.settings2.AppData;
import values.LazyValues;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdLoader2 extends BannerAdLoader {
    /**
     * Starts null; loadFromIndex sets it to the cached ad's native ad when it reuses that ad
     * instead of requesting a new one.
     */
    public final MutableLiveData cache = new MutableLiveData(null);
    public final MutableLiveData pending = new MutableLiveData(new ArrayList<>());
    /**
     * Set to true when retryFromIndex starts a pass over preloadNames, and back to false once the
     * index it is given reaches the count.
     */
    public boolean reloading;

    /**
     * Unit ID list that loadAllScreens walks from index 0; it is built on the first getValue call,
     * not in the constructor.
     */
    public final Lazy screenNames;
    /**
     * Unit ID list that retryFromIndex walks; it is also built only on first access.
     */
    public final Lazy preloadNames;

    public AdLoader2(@NonNull App app) {
        super(app);
        LazyValues.lazy(new ProviderFactory(app, 7));
        screenNames = LazyValues.lazy(new ProviderFactory(app, 8));
        preloadNames = LazyValues.lazy(new ProviderFactory(app, 9));
    }

    /**
     * Tries the unit ID at position i and reports through onResult. An index at or past the end,
     * including any index on an empty list, reports false at once. The flag z allows reuse of the
     * shared cached ad and is passed on to the load callback and the click listener.
     */
    public final void loadFromIndex(@NonNull ArrayList<String> id, @NonNull BaseActivity baseActivity, int i, boolean z, OneArgFunction onResult) {
        if (i < id.size()) {
            // Built before the cache check so that both the cached path and the network path
            // complete through the same step, which holds the list, the index and the flag.
            RetryStep onComplete = new RetryStep(onResult, this, id, baseActivity, i, z);
            String adsum = id.get(i);
            CachedAd cachedAd = AdHolder.cachedAd;
            // Reuse the cached ad while it is still fresh and has not been shown
            if (z && cachedAd != null) {
                int cacheExpirySeconds = AdConfig2.cacheExpirySeconds;
                // Age is whole seconds after integer division. With an expiry of 3600, an ad
                // loaded 3600999 ms ago counts as 3600 s and is still reused, while one loaded
                // 3601000 ms ago is requested again. An ad already marked shown is never reused.
                if ((System.currentTimeMillis() - cachedAd.loadedAt) / 1000L <= cacheExpirySeconds
                        && !cachedAd.shown) {
                    cache.setValue(cachedAd.nativeAd);
                    onComplete.invoke(Boolean.TRUE);
                    return;
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The start time is captured just before the request and handed to the callback along
            // with z and the completion step.
            NativeAdLoader.loadNativeAd(new NativeAdLoader(baseActivity), adsum, null, false,
                    new NativeAdCallback(this, z, currentTimeMillis, onComplete),
                    new toolbarClickListener(z, cachedAd), 2);
            return;
        }
        // Reached only when i is not below the list size, so the chain ends with a false result.
        onResult.invoke(false);
    }

    public static void loadAllScreens(AdLoader2 adLoader, @NonNull BaseActivity baseActivity, OneArgFunction onComplete) {
        ArrayList<String> arrayList = (ArrayList) adLoader.screenNames.getValue();
        // Passes true so the first step may take the cached ad instead of loading.
        adLoader.loadFromIndex(arrayList, baseActivity, 0, true, onComplete);
    }

    // Bit 0x20 of the mask drops the callback
    public static void loadScreen$default(AdLoader2 adLoader, BaseActivity baseActivity, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout, String str, OneArgFunction onComplete, int i) {
        if ((i & 32) != 0) {
            onComplete = null;
        }
        // Always loads with isScreen set to true.
        adLoader.loadAds(baseActivity, frameLayout, shimmerFrameLayout, str, true, onComplete);
    }

    /**
     * Chooses between banner and native ads for one placement, then fills adContainer or clears
     * it. tag must be non-null because equalsIgnoreCase is called on it. onComplete may be null;
     * it is only invoked here after a null check.
     */
    public final void loadAds(BaseActivity activity, FrameLayout adContainer,
                        ShimmerFrameLayout shimmerFrameLayout, String tag, boolean isScreen, OneArgFunction onComplete) {
        // Mutable boxes so the callbacks can see the flags: state holds the banner choice and
        // state2 the native-banner choice. Both stay false for an unrecognised tag.
        Ref.BooleanRef state = new Ref.BooleanRef();
        Ref.BooleanRef state2 = new Ref.BooleanRef();
        ArrayList<String> ids = new ArrayList<>();

        App app = this.app;
        AppConfig remoteConfig = app.remoteConfig;
        boolean isNativeEnabled = true;
        AppData appData;
        boolean isBannerEnabled;
        // With no remote config or no app data, both display switches default to true.
        if (remoteConfig != null && (appData = remoteConfig.getAppData()) != null) {
            isBannerEnabled = appData.isShowBanner();
        } else {
            isBannerEnabled = true;
        }
        AppConfig remoteConfig1 = app.remoteConfig;
        if (remoteConfig1 != null) {
            AppData appData1 = remoteConfig1.getAppData();
            if (appData1 != null) {
                isNativeEnabled = appData1.isShowNative();
            }
        }
        // Tags match without regard to case, so "HOMENEW" selects this branch.
        if (tag.equalsIgnoreCase("homeNew")) {
            state.element = AdConfig2.bannerHomeNew;
            state2.element = AdConfig2.nativeBannerHomeNew;
            AppConfig activityConfig = activity.getApp().remoteConfig;
            if (activityConfig != null) {
                AdPlacement parseAdsData = activityConfig.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdsConfig adsConfig = parseAdsData.getId();
                    if (adsConfig != null) {
                        AdMobConfig admobConfig = adsConfig.getAdmob();
                        if (admobConfig != null) {
                            AdUnit bannerUnit = admobConfig.getHomeBanner();
                            if (bannerUnit != null) {
                                List<String> list = bannerUnit.getIds();
                                if (list != null) {
                                    // Unit IDs are only added when every link from the config to
                                    // the ID list is present; any null link leaves ids empty.
                                    ids.addAll(list);
                                }
                            }
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("pEditor")) {
            state.element = AdConfig2.bannerPEditor;
            state2.element = AdConfig2.nativeBannerPEditor;
            AppConfig activityConfig = activity.getApp().remoteConfig;
            if (activityConfig != null) {
                AdPlacement parseAdsData = activityConfig.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdsConfig adsConfig = parseAdsData.getId();
                    if (adsConfig != null) {
                        AdMobConfig admobConfig = adsConfig.getAdmob();
                        if (admobConfig != null) {
                            AdUnit bannerUnit = admobConfig.getPhotoEditorBanner();
                            if (bannerUnit != null) {
                                List<String> list = bannerUnit.getIds();
                                if (list != null) {
                                    ids.addAll(list);
                                }
                            }
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("vPreview")) {
            state.element = AdConfig2.bannerVPreview;
            state2.element = AdConfig2.nativeBannerVPreview;
            AppConfig activityConfig = activity.getApp().remoteConfig;
            if (activityConfig != null) {
                AdPlacement parseAdsData = activityConfig.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdsConfig adsConfig = parseAdsData.getId();
                    if (adsConfig != null) {
                        AdMobConfig admobConfig = adsConfig.getAdmob();
                        if (admobConfig != null) {
                            AdUnit bannerUnit = admobConfig.getVidoPreviewBanner();
                            if (bannerUnit != null) {
                                List<String> list = bannerUnit.getIds();
                                if (list != null) {
                                    ids.addAll(list);
                                }
                            }
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("td")) {
            // The td, cat and quotes placements set only the flags and collect no unit IDs, so ids
            // stays empty for them.
            state.element = AdConfig2.bannerTDetail;
            state2.element = AdConfig2.nativeBannerTDetail;
        } else if (tag.equalsIgnoreCase("cat")) {
            state.element = AdConfig2.bannerCat;
            state2.element = AdConfig2.nativeBannerCat;
        } else if (tag.equalsIgnoreCase("quotes")) {
            state.element = AdConfig2.bannerQuotes;
            state2.element = AdConfig2.nativeBannerQuotes;
        } else if (tag.equalsIgnoreCase("share")) {
            state.element = AdConfig2.bannerShare;
            state2.element = AdConfig2.nativeBannerShare;
            AppConfig activityConfig = activity.getApp().remoteConfig;
            if (activityConfig != null) {
                AdPlacement parseAdsData = activityConfig.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdsConfig adsConfig = parseAdsData.getId();
                    if (adsConfig != null) {
                        AdMobConfig admobConfig = adsConfig.getAdmob();
                        if (admobConfig != null) {
                            AdUnit bannerUnit = admobConfig.getShareBanner();
                            if (bannerUnit != null) {
                                List<String> list = bannerUnit.getIds();
                                if (list != null) {
                                    ids.addAll(list);
                                }
                            }
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("ptDetail")) {
            state.element = AdConfig2.bannerPtDetail;
            state2.element = AdConfig2.nativeBannerPtDetail;
            AppConfig activityConfig = activity.getApp().remoteConfig;
            if (activityConfig != null) {
                AdPlacement parseAdsData = activityConfig.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdsConfig adsConfig = parseAdsData.getId();
                    if (adsConfig != null) {
                        AdMobConfig admobConfig = adsConfig.getAdmob();
                        if (admobConfig != null) {
                            AdUnit bannerUnit = admobConfig.getPtDetailBanner();
                            if (bannerUnit != null) {
                                List<String> list = bannerUnit.getIds();
                                if (list != null) {
                                    ids.addAll(list);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The global AdMob switch overrides the per-placement flags, which sends the call down the
        // clearing path below.
        if (!AdConfig2.admobEnabled) {
            state.element = false;
            state2.element = false;
        }

        if (state.element || state2.element) {
            Ref.ObjectRef cardAdview = new Ref.ObjectRef();
            // Prefers a child view with the cardAdview id and falls back to the container itself,
            // so layouts without that child still receive the ad.
            cardAdview.element = adContainer.findViewById(R.id.cardAdview);
            if (cardAdview.element == null) {
                cardAdview.element = adContainer;
            }
            // When both flags are on, the banner path runs and the native flag travels in the
            // callback. The native chain runs only when the banner flag is off.
            if (state.element) {
                loadBanners(activity, ids, (ViewGroup) cardAdview.element, new AdLoadResultCallback(
                        isBannerEnabled, isScreen, activity, cardAdview, shimmerFrameLayout, onComplete, state2,
                        this, isNativeEnabled));

            } else {
                loadAllScreens(this, activity, new AdLoadResultCallback(state, this, activity, ids,
                        cardAdview, onComplete, isNativeEnabled, isScreen, isBannerEnabled));

            }
            return;
        }
        // No ad type is enabled: animations are cleared and the container emptied before reporting
        // false.
        AnimationHelper.clearAnimations(adContainer);
        adContainer.removeAllViews();
        if (onComplete != null) {
            onComplete.invoke(false);
        }
    }

    /**
     * Runs another pass over preloadNames while index is below count, passing count and index to
     * the completion action. For example, count 3 and index 1 starts a pass, and count 3 and index
     * 3 only clears reloading.
     */
    public final void retryFromIndex(@NonNull BaseActivity activity, int count, int index) {
        if (index < count) {
            reloading = true;
            ArrayList<String> adsum = (ArrayList<String>) this.preloadNames.getValue();
            // Passes false so this pass always requests a fresh ad instead of reusing the cached
            // one.
            loadFromIndex(adsum, activity, 0, false, new LoadMoreAction(this, activity, count, index));
            return;
        }
        reloading = false;
    }
}
