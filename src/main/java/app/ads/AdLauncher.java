/*
 * Decides whether an interstitial may be shown and routes it to AdMob or Unity, so that each call
 * ends in one outcome for the caller's callback: either false straight away, or the callback
 * handed to the chosen network's show call inside an adapter. showAds reads an ordered list of
 * network names from the remote ad config for the given screen type, then tries each name until
 * one network reports it is ready. showAdmob skips that config and checks only the AdMob network
 * name setting and AdManager's readiness.
 */
package app.ads;

import app.callback2.OneArgFunction;

import app.text2.StringUtils2;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.config.AdNetworksConfig;
import app.ads.config.AdPlacement;
import app.ads.config2.RemoteAdConfig;
import app.ads8.AdManager;

import app.common.CommonValues;

public abstract class AdLauncher {

    /**
     * canShow false short-circuits with false before any config is read.
     */
    public static final void showAds(BaseActivity activity, ScreenType type, boolean canShow, OneArgFunction callback) {
        BaseActivity activity2 = activity;
        ScreenType type2 = type;
        if (!canShow) {
            callback.invoke(false);
            return;
        }
        List<String> networks = new ArrayList<>();
        // Any exception while reading the config is swallowed, including a null getShow2 result or
        // the UnmatchedBranchException for an unlisted screen type; nothing was added in those
        // cases, so the empty list leads to false below.
        try {
            app.config4.AppConfig retrofitWrap = activity.getApp().remoteConfig;
            // A missing level (remote config, parsed placement, network config or interstitial
            // section) leaves the list empty.
            if (retrofitWrap != null) {
                AdPlacement parseAdsData = retrofitWrap.parseAdsData(activity.getApp());
                if (parseAdsData != null) {
                    AdNetworksConfig config = parseAdsData.getConfig();
                    if (config != null) {
                        RemoteAdConfig interstitial = config.getInterstitial();
                        if (interstitial != null) {
                            switch (type2) {
                                case POST_OPEN:
                                    networks.addAll(interstitial.getShow2().getPostOpenKeys());
                                    break;
                                case TEMPLATE_DETAIL:
                                    networks.addAll(interstitial.getShow2().getTDetailOpenKeys());
                                    break;
                                case CAT_OPEN:
                                    networks.addAll(interstitial.getShow2().getCatOpenKeys());
                                    break;
                                case CREATE_BTN:
                                    networks.addAll(interstitial.getShow2().getCreateBtnKeys());
                                    break;
                                case IMAGE_PICKER:
                                    networks.addAll(interstitial.getShow2().getImagePickerKeys());
                                    break;
                                case RESULT_OPEN:
                                    networks.addAll(interstitial.getShow2().getResultOpenKeys());
                                    break;
                                case PROFILE_OPEN:
                                    networks.addAll(interstitial.getShow2().getProfileOpenKeys());
                                    break;
                                case EXPORT_BTN:
                                    networks.addAll(interstitial.getShow2().getExportBtnKeys());
                                    break;
                                case VIDEO_EDIT_PLUS_BTN:
                                    networks.addAll(interstitial.getShow2().getVePlusBtnKeys());
                                    break;
                                case HOME_PROJECT_BUTTON:
                                    networks.addAll(interstitial.getShow2().getHomeProjectBtnKeys());
                                    break;
                                // Splash and photo template detail ignore the configured keys and
                                // use AdMob only.
                                case SPLASH:
                                    networks.add("admob");
                                    break;
                                case PHOTO_TEMPLATE_DETAIL:
                                    networks.add("admob");
                                    break;
                                default:
                                    throw new CommonValues.UnmatchedBranchException();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        if (networks.isEmpty()) {
            callback.invoke(false);
            return;
        }
        // Try the configured networks in order; the first one that can show an ad handles the callback.
        for (String name : networks) {
            // Names match case-insensitively, and an unrecognised name is skipped. Example: keys
            // ["unity","admob"] with Unity not ready fall through to AdMob, and if AdMob's check
            // also fails the loop ends and false is reported.
            if (name.equalsIgnoreCase("admob")) {
                AdManager instance = AdManager.instance;
                if (!AdManager.shouldShowInterstitial(activity2, false, null)) {
                    continue;
                } else {
                    // The mode 1 wrapper reports true to the caller when it is invoked.
                    AdManager.showInterstitial(instance, activity2, new ActionCallback(1, callback));
                    return;
                }
            } else if (name.equalsIgnoreCase("unity")) {
                if (!ads.unity.AdManager.isReady(activity, false)) {
                    continue;
                } else {
                    // Mode 0 of ForwardingCallback passes Unity's boolean result on unchanged.
                    ads.unity.AdManager.showAd(activity, false, new ForwardingCallback(0, callback));
                    return;
                }
            } else {
                continue;
            }
        }
        // Reached only when no listed network was ready.
        callback.invoke(false);
    }

    /**
     * Unlike showAds, this ignores screen type and remote keys, and its mode 0 wrapper reports
     * true when invoked.
     */
    public static final void showAdmob(BaseActivity activity, boolean canShow, OneArgFunction callback) {
        if (canShow) {
            // Any configured name other than "admob" turns this path off.
            if (!StringUtils2.isEqual(AppConfig.admobNetworkName, "admob")) {
                callback.invoke(false);
            } else if (!AdManager.shouldShowInterstitial(activity, false, null)) {
                callback.invoke(false);
            } else {
                AdManager.showInterstitial(AdManager.instance, activity, new ActionCallback(0, callback));
            }
        } else {
            callback.invoke(false);
        }
    }
}
