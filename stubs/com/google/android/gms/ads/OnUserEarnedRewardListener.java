/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of the Google Mobile Ads SDK.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzcdk;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(zzcdk reward);
}
