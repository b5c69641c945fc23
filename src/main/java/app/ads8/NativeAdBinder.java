/*
 * Puts a loaded AdMob native ad into a MaterialCardView styled from the app's remote ad config.
 * bind accepts an untyped object and keeps it in nativeAd. It reads colours, border and button
 * radius from the config's native banner AdMob section, or falls back to empty values. It copies
 * them onto a NativeAdStyle that inflates the item_bottom_native layout, then swaps that view into
 * the card. Any exception during styling or inflation is swallowed, so a bad config leaves the
 * card as far as it got.
 */
package app.ads8;

import android.graphics.Color;
import android.view.View;

import app.ads.config.AdPlacement;
import app.ads.config.ViewConfig;
import app.config.NativeBannerConfig;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

public final class NativeAdBinder {
    /**
     * The last object bind accepted as a NativeAd; it stays set even if inflation later fails.
     */
    public NativeAd nativeAd;
    public final BaseActivity activity;

    public NativeAdBinder(BaseActivity activity) {
        activity.getClass();
        this.activity = activity;
    }

    public final void bind(Object obj, MaterialCardView materialCardView) {
        AdPlacement parseAdsData;
        ViewConfig view;
        NativeBannerConfig nativeBanner;
        app.config.NativeAdStyle admob;
        materialCardView.getClass();
        BaseActivity baseActivity = this.activity;
        // A destroyed activity or a null or non-NativeAd input returns without touching the card
        // or nativeAd.
        if (baseActivity.isDestroyed() || obj == null || !(obj instanceof NativeAd)) {
            return;
        }
        this.nativeAd = (NativeAd) obj;
        try {
            // Styling from the app's ad config; empty values when it is not configured
            String borderColor;
            int borderSize;
            String titleColor;
            String bodyColor;
            String ctaBackground;
            String ctaTextColor;
            float ctaRadius;
            String backgroundColor;
            app.config4.AppConfig appConfig = baseActivity.getApp().remoteConfig;
            // Every link in the chain must be non-null; a single null in the config, parsed data,
            // view, banner or AdMob style falls to the empty defaults.
            if (appConfig != null && (parseAdsData = appConfig.parseAdsData(baseActivity.getApp())) != null && (view = parseAdsData.getView()) != null && (nativeBanner = view.getNativeBanner()) != null && (admob = nativeBanner.getAdmob()) != null) {
                borderColor = admob.getBorderColor();
                borderColor.getClass();
                borderSize = admob.getBorderSize();
                titleColor = admob.getTitleColor();
                titleColor.getClass();
                bodyColor = admob.getBodyColor();
                bodyColor.getClass();
                ctaBackground = admob.getCtaBackground();
                ctaBackground.getClass();
                ctaTextColor = admob.getCtaTextColor();
                ctaTextColor.getClass();
                ctaRadius = admob.getCtaRadius();
                backgroundColor = admob.getBackground();
                backgroundColor.getClass();
            } else {
                // Empty strings and zero make the card-level checks below skip background, stroke
                // colour and stroke width.
                borderColor = "";
                ctaRadius = 0.0f;
                borderSize = 0;
                backgroundColor = "";
                titleColor = "";
                bodyColor = "";
                ctaBackground = "";
                ctaTextColor = "";
            }

            NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                NativeAdStyle adStyle = new NativeAdStyle(R.id.ad_headline, R.id.ad_body,
                        R.id.ad_advertiser, R.id.ad_stars, R.id.ad_price, R.id.ad_store,
                        R.id.ad_app_icon, null, R.id.ad_call_to_action, null, 512, null);
                adStyle.headlineTextColor = titleColor;
                adStyle.textColor = bodyColor;
                adStyle.buttonBackgroundColor = ctaBackground;
                adStyle.buttonTextColor = ctaTextColor;
                adStyle.cornerRadius = ctaRadius;
                adStyle.backgroundColor = backgroundColor;

                NativeAdView view2 = adStyle.inflateAdView(baseActivity, R.layout.item_bottom_native, nativeAd);
                // Clearing first means a repeated bind replaces the earlier ad view rather than
                // stacking a second one.
                materialCardView.removeAllViews();
                materialCardView.addView(view2);
                try {
                    materialCardView.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                // Color.parseColor throws IllegalArgumentException on an unparseable string; the
                // outer catch then stops here with the ad view already added and visible.
                if (backgroundColor.length() > 0) {
                    materialCardView.setCardBackgroundColor(Color.parseColor(backgroundColor));
                }
                if (borderColor.length() > 0) {
                    materialCardView.setStrokeColor(Color.parseColor(borderColor));
                }
                // The width is passed as a raw int, so for example 2 from the config gives a
                // stroke width of 2 pixels.
                if (borderSize > 0) {
                    materialCardView.setStrokeWidth(borderSize);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
