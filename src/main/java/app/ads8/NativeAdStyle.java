/*
 * Binds a native ad's assets into an inflated layout and can recolor them. The style holds a
 * nullable view id for each asset slot, plus color strings and a corner radius, which are public
 * mutable fields set before use. inflateAdView inflates the layout, then for each non-null id
 * registers that view on the NativeAdView, hides it when the asset is absent, fills it and applies
 * any non-empty color. The ad is attached last and the populated view returned.
 */
package app.ads8;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatButton;

import app.callback.ViewUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NativeAdStyle {

    /**
     * Each id field names a view inside the inflated layout; a null id leaves that asset slot
     * unregistered and untouched.
     */
    public final Integer headlineViewId;

    public final Integer bodyViewId;

    public final Integer advertiserViewId;

    public final Integer starRatingViewId;

    public final Integer priceViewId;

    public final Integer storeViewId;

    public final Integer iconViewId;

    public final Integer mediaViewId;

    public final Integer callToActionViewId;
    /**
     * Used only for the call-to-action background, and only when buttonBackgroundColor is set; it
     * defaults to 0.
     */
    public float cornerRadius;
    /**
     * Each color is a string passed to Color.parseColor, which throws IllegalArgumentException on
     * an unrecognized value; an empty string leaves the color as the layout defines it. textColor
     * covers the body, advertiser, price and store text.
     */
    public String headlineTextColor;
    public String textColor;
    public String buttonBackgroundColor;
    public String buttonTextColor;
    public String backgroundColor;

    // The last argument is accepted but not stored.
    public NativeAdStyle(Integer num, Integer num2, Integer num3, Integer num4, Integer num5, Integer num6, Integer num7, Integer num8, Integer num9, Integer num10) {
        this.headlineViewId = num;
        this.bodyViewId = num2;
        this.advertiserViewId = num3;
        this.starRatingViewId = num4;
        this.priceViewId = num5;
        this.storeViewId = num6;
        this.iconViewId = num7;
        this.mediaViewId = num8;
        this.callToActionViewId = num9;
        // Colors start empty, so every length check in inflateAdView skips them until a caller
        // assigns a value.
        this.headlineTextColor = "";
        this.textColor = "";
        this.buttonBackgroundColor = "";
        this.buttonTextColor = "";
        this.backgroundColor = "";
    }

    // Each set bit of the mask replaces the matching argument with null.
    public NativeAdStyle(Integer num, Integer num2, Integer num3, Integer num4, Integer num5, Integer num6, Integer num7,  Integer num8, Integer num9, Integer num10, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 5 sets bits 1 and 4, so the headline and advertiser ids become null and
        // the other arguments pass through unchanged.
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : num2, (i & 4) != 0 ? null : num3, (i & 8) != 0 ? null : num4, (i & 16) != 0 ? null : num5, (i & 32) != 0 ? null : num6, (i & 64) != 0 ? null : num7, (128 & i) != 0 ? null : num8, (i & 256) != 0 ? null : num9, (i & 512) != 0 ? null : num10);
    }

    public final NativeAdView inflateAdView(Activity activity, int i, NativeAd nativeAd) {
        // The root of the layout resource must be a NativeAdView, or the cast below throws
        // ClassCastException; because the parent is null, the root's layout params are not applied
        // here.
        View inflate = activity.getLayoutInflater().inflate(i, null);
        NativeAdView nativeAdView = (NativeAdView) inflate;
        if (this.backgroundColor.length() > 0) {
            nativeAdView.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }
        // A non-null id must match a view in this layout of the type it is cast to (TextView here,
        // then RatingBar, ImageView, MediaView or AppCompatButton below), or the cast or the call
        // after it fails.
        if (this.headlineViewId != null) {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(this.headlineViewId.intValue()));
            TextView textView = (TextView) nativeAdView.getHeadlineView();
            textView.setText(nativeAd.getHeadline());
            if (this.headlineTextColor.length() > 0) {
                textView.setTextColor(Color.parseColor(this.headlineTextColor));
            }
        }
        if (this.bodyViewId != null) {
            nativeAdView.setBodyView(nativeAdView.findViewById(this.bodyViewId.intValue()));
            View bodyView = nativeAdView.getBodyView();
            // A missing or empty body hides the view; setText still runs afterwards, so the hidden
            // view holds the null or empty text.
            if (bodyView != null) {
                String body = nativeAd.getBody();
                ViewUtils.setGone(bodyView, body == null || body.length() == 0);
            }
            TextView textView2 = (TextView) nativeAdView.getBodyView();
            textView2.setText(nativeAd.getBody());
            if (this.textColor.length() > 0) {
                textView2.setTextColor(Color.parseColor(this.textColor));
            }
        }
        if (this.advertiserViewId != null) {
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(this.advertiserViewId.intValue()));
            View advertiserView = nativeAdView.getAdvertiserView();
            if (advertiserView != null) {
                String advertiser = nativeAd.getAdvertiser();
                ViewUtils.setGone(advertiserView, advertiser == null || advertiser.length() == 0);
            }
            TextView textView3 = (TextView) nativeAdView.getAdvertiserView();
            textView3.setText(nativeAd.getAdvertiser());
            if (this.textColor.length() > 0) {
                textView3.setTextColor(Color.parseColor(this.textColor));
            }
        }
        if (this.starRatingViewId != null) {
            nativeAdView.setStarRatingView(nativeAdView.findViewById(this.starRatingViewId.intValue()));
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                Double starRating = nativeAd.getStarRating();
                // A rating counts as present only when it is above zero: null or 0.0 hides the
                // view, while 4.5 keeps it visible.
                ViewUtils.setGone(starRatingView, (starRating != null ? starRating.doubleValue() : 0.0d) <= 0.0d);
            }
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating() != null ? (float) nativeAd.getStarRating().doubleValue() : 5.0f);
        }
        if (this.priceViewId != null) {
            nativeAdView.setPriceView(nativeAdView.findViewById(this.priceViewId.intValue()));
            View priceView = nativeAdView.getPriceView();
            if (priceView != null) {
                String price = nativeAd.getPrice();
                ViewUtils.setGone(priceView, price == null || price.length() == 0);
            }
            TextView textView4 = (TextView) nativeAdView.getPriceView();
            String price2 = nativeAd.getPrice();
            // Unlike body and advertiser, a null price is replaced by an empty string before
            // setText; the view is already hidden in that case.
            if (price2 == null) {
                price2 = "";
            }
            textView4.setText(price2);
            if (this.textColor.length() > 0) {
                ((TextView) nativeAdView.getPriceView()).setTextColor(Color.parseColor(this.textColor));
            }
        }
        if (this.storeViewId != null) {
            nativeAdView.setStoreView(nativeAdView.findViewById(this.storeViewId.intValue()));
            View storeView = nativeAdView.getStoreView();
            if (storeView != null) {
                String store = nativeAd.getStore();
                ViewUtils.setGone(storeView, store == null || store.length() == 0);
            }
            TextView textView5 = (TextView) nativeAdView.getStoreView();
            String store2 = nativeAd.getStore();
            if (store2 == null) {
                store2 = "";
            }
            textView5.setText(store2);
            if (this.textColor.length() > 0) {
                ((TextView) nativeAdView.getStoreView()).setTextColor(Color.parseColor(this.textColor));
            }
        }
        if (this.iconViewId != null) {
            nativeAdView.setIconView(nativeAdView.findViewById(this.iconViewId.intValue()));
            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                // Only a missing icon object hides the view; an icon whose drawable is null stays
                // visible and shows the fallback below.
                ViewUtils.setGone(iconView, nativeAd.getIcon() == null);
            }
            ImageView imageView = (ImageView) nativeAdView.getIconView();
            zzbzc zzbzc2 = nativeAd.getIcon();
            Drawable drawable = zzbzc2 != null ? zzbzc2.drawable : null;
            // A placeholder ColorDrawable of a fixed color fills the image whenever the icon or
            // its drawable is missing.
            if (drawable == null) {
                drawable = new ColorDrawable(-7829368);
            }
            imageView.setImageDrawable(drawable);
        }
        if (this.mediaViewId != null) {
            // The media view is only registered; it is never hidden or filled here.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(this.mediaViewId.intValue()));
        }
        if (this.callToActionViewId != null) {
            nativeAdView.setCallToActionView(nativeAdView.findViewById(this.callToActionViewId.intValue()));
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView != null) {
                String callToAction = nativeAd.getCallToAction();
                ViewUtils.setGone(callToActionView, callToAction == null || callToAction.length() == 0);
            }
            // The call-to-action view must be an AppCompatButton, and that includes
            // MaterialButton, the case the background styling below checks for.
            AppCompatButton appCompatButton = (AppCompatButton) nativeAdView.getCallToActionView();
            String callToAction2 = nativeAd.getCallToAction();
            if (callToAction2 == null) {
                callToAction2 = "";
            }
            appCompatButton.setText(callToAction2);
            // Text color and background are applied independently, so either can be set without
            // the other.
            if (this.buttonTextColor.length() > 0) {
                ((AppCompatButton) nativeAdView.getCallToActionView()).setTextColor(Color.parseColor(this.buttonTextColor));
            }
            if (this.buttonBackgroundColor.length() > 0) {
                AppCompatButton appCompatButton2 = (AppCompatButton) nativeAdView.getCallToActionView();
                // A MaterialButton with a positive radius gets its corners rounded and
                // buttonBackgroundColor as its background tint. Otherwise a rectangular
                // GradientDrawable with the color and radius replaces the background. The int cast
                // truncates, so 12.7 becomes 12.
                if ((appCompatButton2 instanceof MaterialButton) && this.cornerRadius > 0.0f) {
                    ((MaterialButton) appCompatButton2).setCornerRadius((int) this.cornerRadius);
                    ((MaterialButton) appCompatButton2).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.buttonBackgroundColor)));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(Color.parseColor(this.buttonBackgroundColor));
                    gradientDrawable.setCornerRadius(this.cornerRadius);
                    appCompatButton2.setBackgroundDrawable(gradientDrawable);
                }
            }
        }
        // The ad is attached only after every asset view has been registered and filled, so the
        // whole set is in place when the ad binds to the view.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;
    }

    public NativeAdStyle() {
        // Mask 1023 is 1+2+4+...+512, all ten bits, so every id is null; such a style registers no
        // asset views and can only apply backgroundColor before attaching the ad.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }
}
