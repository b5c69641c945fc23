/*
 * Displays an image through Glide, taken either from a path inside the app's asset folder or from
 * a drawable resource ID. A non-empty asset path always takes precedence over the resource. The
 * path can come from a constructor argument, the XML attribute or setIcon, and each of these
 * routes ends in loadImage, which picks the source and starts the load. The plain setters only
 * store values, so a caller using them must call loadImage afterwards for the picture to change.
 * In the layout editor a fixed app icon is shown and nothing is loaded.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.ListUtils;

import app.common.AdTraceNames;



import analytics.Analytics;

import logging.Logger2;


public final class AssetImageView extends AppCompatImageView {
    /**
     * A relative asset path. Null or empty means loadImage falls back to drawableRes.
     */
    public String assetImagePath;
    public final String assetPath = "file:///android_asset/";
    /**
     * Used only when assetImagePath is null or empty. If this is also null, loadImage starts no
     * load.
     */
    public Integer drawableRes;

    public AssetImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AssetImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public AssetImageView(Context context, String str) {
        super(context);
        this.assetImagePath = str;
        loadImage();
    }

    public AssetImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // Index 0 of the assetImageView styleable array holds the asset path. The recycle call
        // must follow reading it.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.assetImageView);
        this.assetImagePath = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
        loadImage();
    }

    public final String getAssetImagePath() {
        return this.assetImagePath;
    }

    public final String getAssetPath() {
        return this.assetPath;
    }

    public final Integer getDrawableRes() {
        return this.drawableRes;
    }

    public final void loadImage() {
        // Glide loads are not started in the layout preview, so a static icon is shown there.
        if (isInEditMode()) {
            setImageResource(R.drawable.ic_app_icon);
            return;
        }
        String assetImagePath = this.assetImagePath;
        int i = 0;
        // An empty string counts as absent. This is why setIcon(int) stores "" to force the
        // drawable branch.
        if (assetImagePath != null && assetImagePath.length() != 0) {
            String path = ListUtils.resolvePath(assetPath, this.assetImagePath);
            try {
                // with(this) ties the request to this view. An exception thrown while starting the
                // load is logged to Logger2 and reported to Analytics instead of propagating.
                Glide.with(this).load(Uri.parse(path)).into(this);
            } catch (Exception e) {
                Logger2.forTag(AdTraceNames.tag).log(e);
                Analytics.logError(Analytics.instance, e);
                e.getMessage();
                StackTraceElement[] stackTrace = e.getStackTrace();
                int length = stackTrace.length;
                for (; i < length; i++) {
                    String.valueOf(stackTrace[i]);
                }
            }
        } else if (this.drawableRes != null) {
            try {
                // Resource loads carry the context's theme and a signature derived from the context
                Glide.with(this).load(this.drawableRes).into(this);
            } catch (Exception e) {
                Logger2.forTag(AdTraceNames.tag).log(e);
                Analytics.logError(Analytics.instance, e);
                e.getMessage();
                StackTraceElement[] stackTrace = e.getStackTrace();
                int length = stackTrace.length;
                for (; i < length; i++) {
                    String.valueOf(stackTrace[i]);
                }
            }
        }
    }

    public final void setAssetImagePath(String str) {
        this.assetImagePath = str;
    }

    public final void setDrawableRes(Integer num) {
        this.drawableRes = num;
    }

    /**
     * The asset path is cleared first because a non-empty path would otherwise win over the
     * resource in loadImage.
     */
    public final void setIcon(int i) {
        this.assetImagePath = "";
        this.drawableRes = Integer.valueOf(i);
        loadImage();
    }

    /**
     * For example, setIcon("icons/a.png") loads that file from the asset folder. Passing null or
     * "" shows whatever drawableRes was set earlier, if any.
     */
    public final void setIcon(String str) {
        this.assetImagePath = str;
        loadImage();
    }
}
