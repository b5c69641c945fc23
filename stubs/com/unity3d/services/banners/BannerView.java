/*
 * Stand-in for com.unity3d.services.banners.BannerView of the Unity Ads SDK (called by the ironSource Ad Quality
 * SDK code of ads/bridge); no registry serves it here. A banner view that never loads an ad.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private final String placementId;

    public BannerView(Activity activity, String placementId) {
        super(activity);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
