/*
 * Drives a repeating banner rotation on the share screen: each run bumps the activity's
 * bannerIndex, rotates banners using the held ad response, and reposts itself on the activity's
 * handler.
 */
package app.vido.dispatch;

import android.os.Handler;

import ads.response.OwnAdsResponse;

import com.dralatro.ui.screen.share.ShareActivity;

public final class RefreshTask implements Runnable {
    public final ShareActivity activity;
    public final OwnAdsResponse shareItem;

    public RefreshTask(ShareActivity activity, OwnAdsResponse shareItem) {
        this.activity = activity;
        this.shareItem = shareItem;
    }

    @Override
    public final void run() {
        ShareActivity activity = this.activity;
        activity.bannerIndex++;
        OwnAdsResponse shareItem = this.shareItem;
        // A null shareItem throws NullPointerException here, before rotateBanners runs, though
        // bannerIndex is already incremented.
        shareItem.getClass();
        activity.rotateBanners(shareItem);
        Handler handler = activity.handler;
        // Reschedules itself while the activity still holds a handler
        if (handler != null)
            handler.postDelayed(this, activity.bannerDelayMillis);
    }
}
