/*
 * Handles a tap on one banner row. It wraps the stored position to an index, reads the
 * HomeBannerDataItem at that index from the host's list and branches on its CTA string. A CTA
 * starting with "http" opens a VIEW intent. One starting with "search_" opens search with that
 * prefix removed. Any other CTA goes to CoroutineBuilders.show. Every branch then logs a
 * HOME_VBANNER_CLICK event whose label joins the branch kind and the target.
 */
package app.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core2.CoroutineBuilders;
import app.home.category.HVideoFragment;
import p000.config.banner.HomeBannerDataItem;
import app.poster.editor.BannerHost;
import app.text2.StringUtils2;

import analytics.ShareAnalytics;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.search.SearchActivity;

import java.util.ArrayList;

import util.PositionWrap;

public class BannerClickListener implements View.OnClickListener {

    public final BannerAdapter adapter;
    public final int position;

    public BannerClickListener(BannerAdapter bannerAdapter, int i) {
        this.adapter = bannerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter bannerAdapter = this.adapter;
        BannerHost bannerHost = bannerAdapter.host;
        // Without a host there is no item list or fragment, so the click is ignored.
        if (bannerHost != null) {
            int size = bannerAdapter.items.size();
            // The index is wrapped by the adapter's item count but used on the host's list, so
            // both lists must hold the same banners in the same order.
            int index = PositionWrap.wrap(this.position, size);
            ArrayList arrayList = (ArrayList) bannerHost.items;
            HVideoFragment fragment = (HVideoFragment) bannerHost.fragment;
            Object o = arrayList.get(index);
            HomeBannerDataItem item = (HomeBannerDataItem) o;
            String cta = item.getCta();
            String target;
            String str;
            if (StringUtils2.startsWith(cta, "http", true)) {
                target = item.getCta();
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
                str = "Url";
            } else {
                String ctaText = item.getCta();
                if (StringUtils2.startsWith(ctaText, "search_", true)) {
                    String query = item.getCta();
                    // For a CTA of "search_songs", the target becomes "songs" and is passed to the
                    // search screen.
                    target = StringUtils2.replace(query, "search_", "");
                    MainActivity mainActivity = fragment.getMainActivity();
                    SearchActivity.Launcher.start(mainActivity, target, 0, false);
                    str = "Search";
                } else {
                    target = item.getCta();
                    FragmentActivity activity = fragment.requireActivity();
                    String link = item.getCta();
                    CoroutineBuilders.show(activity, link);
                    str = "App";
                }
            }
            // For example, "Search_songs" in the search branch, or "App_" followed by the full CTA
            // otherwise.
            String label = new StringBuilder(str).append("_").append(target).toString();
            // 382 marks the arguments that take their default values
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.HOME_VBANNER_CLICK, null, null, null, null, null, null, label, null, 382);
        }
    }
}
