/*
 * Binds ad rows in a list to native ads. Each row of one of the two handled ad types shows a
 * running shimmer placeholder while the public nativeAds list is empty. Otherwise it takes the
 * next ad from that list, which this class only reads, inflates it into the row's frame and loads
 * a rounded preview image into it with Glide. Grid rows use a 4:3 ratio. Card rows use 9:16, keep
 * the headline to one line and take border and call-to-action colors from remote config. An
 * exception while showing an ad puts the row back to the placeholder and logs the error.
 */
package app.ads.grid;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.config.AdsConfig;
import ads.config.NativeAdStyle;
import analytics.Analytics;
import app.ads.config.AdPlacement;
import app.ads.config.ViewConfig;
import app.config4.AppConfig;
import app.search.adapter.BaseAdapter;
import app.search.adapter.ItemViewHolder;
import app.ui.binding.ShimmerCardBinding;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import items.AdItem;

/**
 * Ads are handed out in bind order rather than by position, so binding the same row again after
 * scrolling can show a different ad.
 */
public class NativeAdAdapter extends BaseAdapter<AdItem> {

    public final BaseActivity activity;
    /**
     * Entries are typed as Object, and only NativeAd entries are rendered. For any other entry the
     * shimmer is still hidden, but the frame keeps whatever children it already had.
     */
    public final ArrayList<Object> nativeAds = new ArrayList<>();
    /**
     * Starts at -1 so the first increment selects index 0. Both item types share this counter, so
     * grid and card rows draw from one sequence: with 3 ads, successive binds get 0, 1, 2, 0, 1
     * and so on.
     */
    public int currentAdIndex = -1;

    public NativeAdAdapter(BaseActivity baseActivity, int numColumns, List<AdItem> items) {
        super(baseActivity, items);
        // Kept for the Glide requests and the remote config lookup in the card branch.
        this.activity = baseActivity;
        new HashMap<>();
    }

    /**
     * A null holder or item does nothing. An item whose type matches neither branch leaves the
     * view exactly as it was.
     */
    public void bindItemView(ItemViewHolder viewHolder, AdItem adItem, int position) {
        if (viewHolder != null && adItem != null) {

            if (adItem.type == AdItem.nativeGridType) {
                ShimmerCardBinding binding = ShimmerCardBinding.bind(viewHolder.itemView);
                FrameLayout frame = binding.frame;
                ShimmerFrameLayout shimmerLayout = binding.shimmer;
                // Set on every bind, so the ratio does not depend on earlier state of the bound
                // view.
                binding.ratioLayout.setAspectRatio(4.0f, 3.0f);
                // With no ads the frame is hidden and the counter is not advanced, so the first ad
                // to arrive is still shown from index 0.
                if (this.nativeAds.size() <= 0) {
                    frame.setVisibility(View.GONE);
                    try {
                        shimmerLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {}
                    shimmerLayout.startShimmer();
                } else {
                    try {
                        frame.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {}
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    try {
                        // Rotate through the loaded ads, one per bound slot.
                        currentAdIndex++;
                        // Wraps past the end, and also covers a list that shrank since the last
                        // bind. Example: with 2 ads and the counter at 1, it becomes 2 and resets
                        // to 0; with the counter at 5 and 3 ads, it also resets to 0.
                        if (currentAdIndex >= nativeAds.size()) {
                            currentAdIndex = 0;
                        }
                        // The list is known to be non-empty on this branch, so after the wrap
                        // get() stays in range.
                        Object adObj = nativeAds.size() <= 0 ? null : nativeAds.get(currentAdIndex);
                        if (adObj instanceof NativeAd) {

                            app.ads8.NativeAdStyle nativeBinder = new app.ads8.NativeAdStyle(
                                    R.id.ad_headline, null, R.id.ad_advertiser,
                                    R.id.ad_stars, R.id.ad_price, R.id.ad_store,
                                    R.id.ad_app_icon, R.id.ad_media, R.id.ad_call_to_action,
                                    null, 512, null
                            );

                            View adView = nativeBinder.inflateAdView((BaseActivity) context, R.layout.item_am_native_ad_grid, ((NativeAd) adObj));
                            // Clearing first means a recycled row never holds the previous ad's
                            // view next to the new one.
                            frame.removeAllViews();
                            frame.addView(adView);
                            try {
                                // Prefer the content drawable, then the first image, then the fallback media, then gray.
                                Object media = null;
                                if (!((NativeAd) adObj).getImages().isEmpty()) {
                                    media = ((NativeAd) adObj).getImages().get(0).getDrawable();
                                }
                                // Reached when there is no first image or its drawable is null.
                                // Example: no images and no media content, but an extra image
                                // present, gives the extra image's drawable; with none of the
                                // three, gray is used.
                                if (media == null) {
                                    media = ((NativeAd) adObj).getMediaContent() != null ? ((NativeAd) adObj).getMediaContent().getMainImage() : null;
                                    if (media == null) {
                                        media = ((NativeAd) adObj).getExtraImage() != null ? ((NativeAd) adObj).getExtraImage().drawable : null;
                                        if (media == null)
                                            media = new ColorDrawable(Color.GRAY);
                                    }
                                } else {
                                    // Only here does the media content's main image replace a
                                    // non-null first image; when it is null the first image stays.
                                    Drawable contentDrawable = ((NativeAd) adObj).getMediaContent() != null ? ((NativeAd) adObj).getMediaContent().getMainImage() : null;
                                    if (contentDrawable != null)
                                        media = contentDrawable;
                                }
                                if (media != null) {
                                    ImageView mediaView = adView.findViewById(R.id.ad_media_extra);
                                    // Loads into ad_media_extra with 25-pixel rounded corners.
                                    // Exceptions in this block are swallowed, so the ad view stays
                                    // shown without the preview.
                                    Glide.with(activity).load(media).apply(new RequestOptions())
                                            .transform(new RoundedCorners(25)).into(mediaView);
                                }
                            } catch (Exception ignored) {}
                            // A zero width leaves the card with no visible border.
                            binding.card.setStrokeWidth(0);
                        }
                    } catch (Exception e) {
                        // The counter was already advanced before the failure, so the next bind
                        // moves on to the following ad instead of retrying this one.
                        frame.setVisibility(View.GONE);
                        try {
                            shimmerLayout.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {}
                        shimmerLayout.startShimmer();
                        // Logged through the shared analytics instance; nothing is rethrown, so
                        // one failing ad does not stop the rest of the list from binding.
                        Analytics.logError(Analytics.instance, e);
                    }
                }
            } else if (adItem.type == AdItem.nativeCardType) {
                ShimmerCardBinding binding = ShimmerCardBinding.bind(viewHolder.itemView);
                MaterialCardView card = binding.card;
                FrameLayout frame = binding.frame;
                ShimmerFrameLayout shimmerLayout = binding.shimmer;
                // Portrait ratio, against the landscape grid rows.
                binding.ratioLayout.setAspectRatio(9, 16);
                if (this.nativeAds.size() <= 0) {
                    frame.setVisibility(View.GONE);
                    try {
                        shimmerLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {}
                    shimmerLayout.startShimmer();
                } else {
                    try {
                        frame.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {}
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    try {
                        currentAdIndex++;
                        if (currentAdIndex >= nativeAds.size()) {
                            currentAdIndex = 0;
                        }
                        Object adObj = nativeAds.size() <= 0 ? null : nativeAds.get(currentAdIndex);
                        if (adObj instanceof NativeAd) {
                            View adView;
                            app.ads8.NativeAdStyle nativeBinder = new app.ads8.NativeAdStyle(
                                R.id.ad_headline, null, R.id.ad_advertiser,
                                R.id.ad_stars, R.id.ad_price, R.id.ad_store,
                                R.id.ad_app_icon, R.id.ad_media, R.id.ad_call_to_action,
                                null, 512, null
                            );
                            adView = nativeBinder.inflateAdView((BaseActivity) context, R.layout.item_am_native_ad_grid, ((NativeAd) adObj));
                            // If the inflated view has no headline view, the resulting exception
                            // reaches the outer catch and the row goes back to the placeholder.
                            TextView headline = adView.findViewById(R.id.ad_headline);
                            headline.setMaxLines(1);
                            frame.removeAllViews();
                            frame.addView(adView);
                            try {
                                Object media = null;
                                if (!((NativeAd) adObj).getImages().isEmpty()) {
                                    media = ((NativeAd) adObj).getImages().get(0).getDrawable();
                                }
                                if (media == null) {
                                    media = ((NativeAd) adObj).getMediaContent() != null ? ((NativeAd) adObj).getMediaContent().getMainImage() : null;
                                    if (media == null) {
                                        media = ((NativeAd) adObj).getExtraImage() != null ? ((NativeAd) adObj).getExtraImage().drawable : null;
                                        if (media == null)
                                            media = new ColorDrawable(Color.GRAY);
                                    }
                                } else {
                                    Drawable contentDrawable = ((NativeAd) adObj).getMediaContent() != null ? ((NativeAd) adObj).getMediaContent().getMainImage() : null;
                                    if (contentDrawable != null)
                                        media = contentDrawable;
                                }
                                if (media != null) {
                                    ImageView mediaView = adView.findViewById(R.id.ad_media_extra);
                                    Glide.with(activity).load(media).apply(new RequestOptions())
                                            .transform(new RoundedCorners(25)).into(mediaView);
                                }
                            } catch (Exception ignored) {}
                            // Empty defaults let the length checks below skip styling whenever any
                            // step of the config chain is null. A getter that returns null would
                            // instead fail at the length call and send the row to the outer catch.
                            String borderColor = "";
                            String ctaBackground = "";
                            String ctaTextColor = "";
                            // Walked one level at a time: parsed placement, then view, then
                            // native, then its Admob style. Each level is checked for null before
                            // the next call.
                            AppConfig app = activity.getApp().remoteConfig;
                            if (app != null) {
                                AdPlacement v = app.parseAdsData(activity.getApp());
                                if (v != null) {
                                    ViewConfig view = v.getView();
                                    if (view != null) {
                                        AdsConfig nativeAd = view.getNative();
                                        if (nativeAd != null) {
                                            NativeAdStyle nativeAdmob = nativeAd.getAdmob();
                                            if (nativeAdmob != null) {
                                                borderColor = nativeAdmob.getBorderColor();
                                                ctaBackground = nativeAdmob.getCtaBackground();
                                                ctaTextColor = nativeAdmob.getCtaTextColor();
                                            }
                                        }
                                    }
                                }
                            }
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A
                            // string it cannot parse throws IllegalArgumentException, which
                            // reaches the outer catch, so the row reverts to the shimmer even
                            // though the ad view was already added.
                            if (borderColor.length() > 0) {
                                card.setStrokeColor(Color.parseColor(borderColor));
                            }
                            card.setStrokeWidth(0);
                            if (ctaBackground.length() > 0) {
                                // A plain rectangle with a solid fill replaces the button's whole
                                // background, including any shape or states it had from the
                                // layout.
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setColor(Color.parseColor(ctaBackground));
                                AppCompatButton ctaButton = adView.findViewById(R.id.ad_call_to_action);
                                ctaButton.setBackgroundDrawable(gradientDrawable);
                            }
                            if (ctaTextColor.length() > 0) {
                                // Looked up again because the earlier lookup is scoped to the
                                // background block; both lookups find the same button.
                                AppCompatButton ctaButton = adView.findViewById(R.id.ad_call_to_action);
                                ctaButton.setTextColor(Color.parseColor(ctaTextColor));
                            }
                        }
                    } catch (Exception e) {
                        frame.setVisibility(View.GONE);
                        try {
                            shimmerLayout.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {}
                        shimmerLayout.startShimmer();
                        Analytics.logError(Analytics.instance, e);
                    }
                }
            }
        }
    }

    /**
     * Casts the model to AdItem, so any other model type throws ClassCastException here rather
     * than inside bindItemView.
     */
    @Override
    public void bindItem(ItemViewHolder item, Object model, int position) {
        bindItemView(item, (AdItem) model, position);
    }
}
