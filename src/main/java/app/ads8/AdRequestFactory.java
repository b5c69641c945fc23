/*
 * Prepares the Mobile Ads request configuration and hands out ad requests. Loading the class
 * registers a fixed list of test devices globally. Each buildRequest call then rebuilds the global
 * configuration from its current values, forces the maximum content rating to "MA", writes it
 * back, and returns an empty AdRequest. The rating lives in the global configuration, not in the
 * request, so buildRequest has to run before its request reaches a loader.
 */
package app.ads8;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public final class AdRequestFactory {

    public static final AdRequestFactory instance = new AdRequestFactory();

    // Registers the test devices once for all ad requests.
    static {
        List<String> testDeviceIds = Arrays.asList("6DAF25C5730AAEDBEA046B35E5A2BA38", "873B75EE9D34A0A14D634811D3977954", "729F69DDEA1A14D1BEC5664C195E9357");
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(builder.build());
    }

    private AdRequestFactory() {
    }

    // Copies the current global configuration, caps ad content at "MA" and builds a plain request.
    public static AdRequest buildRequest() {
        // Every field of the current settings is copied into a fresh builder, so only the content
        // rating changes when the configuration is written back.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration();
        RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
        requestConfigurationBuilder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = requestConfiguration.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
        requestConfigurationBuilder.setTagForChildDirectedTreatment(requestConfiguration.getTagForChildDirectedTreatment());
        requestConfigurationBuilder.setTagForUnderAgeOfConsent(requestConfiguration.getTagForUnderAgeOfConsent());
        requestConfigurationBuilder.setMaxAdContentRating(requestConfiguration.getMaxAdContentRating());

        requestConfigurationBuilder.setTestDeviceIds(requestConfiguration.getTestDeviceIds());
        requestConfigurationBuilder.emgkhbshigxhpbslivlfkznurdhiqcow = requestConfiguration.emgkhbshigxhpbslivlfkznurdhiqcow;

        // This is set after the copy, so it overrides whatever rating was read from the current
        // configuration.
        requestConfigurationBuilder.setMaxAdContentRating("MA");

        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        return adRequest;

    }

}
