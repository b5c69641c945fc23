/*
 * Holds fixed ad unit ID strings and named keys, with one final list per ad format, and a static
 * helper that filters a list down to its non-empty strings. Each field is built by
 * CollectionUtils.listOf from a string array when an instance is created. The static helper does
 * not read these fields.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

public final class AdUnitIds {


    /**
     * The banner list and the native list below hold the same single ID string.
     */
    public final ArrayList bannerIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000001"});


    public final ArrayList nativeIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000001"});


    public final ArrayList rewardedIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000002"});


    public final ArrayList interstitialIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000003"});


    public final ArrayList splashIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000004"});


    public final ArrayList videoIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000005"});

    public final ArrayList mediaIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000006"});


    public final ArrayList adMobIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000007"});


    public final ArrayList fullScreenIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000008"});


    /**
     * Unlike the other ID lists, this one has three entries, and the last two use a slash-led,
     * comma-separated form instead of the ca-app-pub prefix.
     */
    public final ArrayList appOpenIds = CollectionUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000009", "/0000000000,0000000000/APP_OPEN_AD_UNIT_0", "/0000000000,0000000000/APP_OPEN_AD_UNIT_1"});


    /**
     * These are plain names rather than ad unit IDs, kept in a fixed order of three.
     */
    public final ArrayList rewardVideoKeys = CollectionUtils.listOf(new String[]{"Reward_Video_High_CPM", "Reward_Video_High_Back_Fill", "Reward_Video_Last"});


    public final ArrayList interstitialKeys = CollectionUtils.listOf(new String[]{"InterstitialAd"});

    // Copies the non-null, non-empty strings of the given list.
    public static ArrayList toList(List elements) {
        ArrayList destination = new ArrayList<>();
        // A null input yields an empty list rather than an exception, and input order is kept, so
        // ["a", "", null, "b"] gives ["a", "b"].
        if (elements != null) {
            // Each element is cast to String, so a list holding any other type throws
            // ClassCastException here.
            for (String it : (List<String>) elements) {
                if (it != null && it.length() != 0) {
                    destination.add(it);
                }
            }
        }
        return destination;

    }

}
