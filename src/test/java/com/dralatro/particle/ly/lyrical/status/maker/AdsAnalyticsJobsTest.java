package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import analytics.EventParamsFiller;
import analytics.ShareAnalytics;
import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.ads8.AdManager;
import app.ads4.AppPreferences;
import app.ads8.ConsentHelper;
import app.callback2.OneArgFunction;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media3.MediaUtils;
import video.api.MediaItem;

/**
 * Ads, consent and analytics: every ad path meets no fill and the app goes on as its code says.
 * The ad settings come the way the app takes them: the config that the content server serves (its adsDataV2 turns
 * the placements on), fetched by the main screen and applied by App.loadRemoteConfig.
 */
@RunWith(AppTestRunner.class)
public class AdsAnalyticsJobsTest {
  App app;

  @Before
  public void setUp() {
    app = (App) RuntimeEnvironment.getApplication();
    // ad state of the process (static), as a fresh start has it
    AdManager.interstitialAd = null;
    AdManager.rewardedAd = null;
    AdManager.isLoading = false;
    AdManager.lastShowTime = false;
    AdManager.isShowing = false;
    AdManager.isEnabled = false;
    AdConfig2.admobEnabled = true;
    AdConfig2.resultOpenCount = 0;
    AdConfig2.exportCount = 0;
    AdConfig2.projectHomeDelay = 0;
    AdConfig2.imagePickerDelay = 0;
    AdConfig2.videoEditPlusDelay = 0;
    AdConfig2.templateDetailDelay = 0;
  }

  /** The main screen once it has fetched the served config and applied its ad settings. */
  static MainActivity servedConfig() throws Exception {
    MainActivity main = DataNetworkJobsTest.readyMain();
    idle(2);
    return main;
  }

  static void idle(long seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  @Test
  public void splashAppOpenAdNoFillGoesOnToMain() throws Exception {
    // The first launch has no config yet: its splash goes straight on, and the main screen fetches the config.
    SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idle(5);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    StartHomeJobsTest.await(() -> main.isReady);
    idle(2);
    assertEquals("appopen", AdConfig2.splashAdType);
    int loads = AdConfig2.exportCount;
    // The next launch: the splash asks for its app-open ad.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idle(8);
    // the app-open load was asked for (each id in turn) and found no ad
    assertEquals(loads + 1, AdConfig2.exportCount);
    assertNull(app.appOpenAdManager.appOpenAd);
    assertFalse(app.appOpenAdManager.isLoading);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertNotNull("the splash went on to the main screen", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void splashAdTypeThatOnlyContainsAppOpenStillGoesOnToMain() throws Exception {
    SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idle(5);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    StartHomeJobsTest.await(() -> main.isReady);
    idle(2);
    // a served type that names app-open but is not exactly "appopen": the splash asks for the ad all the same
    AdConfig2.splashAdType = "appopen_splash";
    try {
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      assertTrue("this launch asks for a splash ad", splash.canShowAd());
      idle(8);
      Intent next = shadowOf(splash).getNextStartedActivity();
      assertNotNull("the splash went on to the main screen", next);
      assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    } finally {
      AdConfig2.splashAdType = "appopen";
    }
  }

  @Test
  public void interstitialNoFillStillOpensTemplateDetail() throws Exception {
    MainActivity main = servedConfig();
    assertTrue(AdConfig2.tDetailOpen);
    MediaItem template = app.getGson().fromJson("{\"id\":\"201\",\"title\":\"Lyrical love\"}", MediaItem.class);
    shadowOf(main).clearNextStartedActivities();
    int loads = AdConfig2.resultOpenCount;
    TemplateDetailsActivity.Companion.open(main, template, FromSource.HOME, false);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertNotNull("the template screen opens without an ad", next);
    assertEquals(TemplateDetailsActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getStringExtra("data").contains("Lyrical love"));
    // the interstitial load that the tap started ran through its ids to no fill
    assertEquals(loads + 1, AdConfig2.resultOpenCount);
    idle(2);
    assertFalse(AdManager.isLoading);
    assertNull(AdManager.interstitialAd);
  }

  @Test
  public void homeBannerNoFillLeavesNoAdView() throws Exception {
    MainActivity main = servedConfig();
    assertTrue(AdConfig2.bannerHomeNew);
    idle(3);
    assertEquals(View.GONE, main.getBinding().frameLayout.getVisibility());
    android.view.ViewGroup card = main.getBinding().frameLayout.findViewById(R.id.cardAdview);
    // the banner's failure (the stand-in's no fill) hid its card and took the banner view out
    assertEquals(View.GONE, card.getVisibility());
    assertEquals("the failed banner view was taken out", 0, card.getChildCount());
    assertEquals(View.GONE, main.getBinding().mShimmerViewContainer.getVisibility());
    assertEquals(View.GONE, main.getBinding().divider.getVisibility());
  }

  @Test
  public void editorAddButtonInterstitialNoFillStillOpensThePicker() throws Exception {
    servedConfig();
    assertTrue(AdConfig2.vePlusBtn);
    new VideoEditorJobsTest().startSdk();
    VideoEditActivity editor = VideoEditorJobsTest.openEditor(1);
    int loads = AdConfig2.resultOpenCount;
    editor.getPreviewHolder().ivParteditAdd.performClick();
    // the interstitial was asked for, and the picker opens for the media to add without waiting on it
    assertEquals(loads + 1, AdConfig2.resultOpenCount);
    Intent next = shadowOf(editor).getNextStartedActivity();
    assertEquals(SelectMediaActivity.class.getName(), next.getComponent().getClassName());
    idle(2);
    assertFalse(AdManager.isLoading);
    assertNull(AdManager.interstitialAd);
  }

  @Test
  public void rewardedWatermarkRemovalNoFillSaysNoAd() throws Exception {
    servedConfig();
    QuoteCreateActivity quotes = Robolectric.buildActivity(QuoteCreateActivity.class).setup().get();
    idle(1);
    quotes.getBinding().ivClose.performClick();
    idle(1);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue("the watermark dialog shows", dialog.isShowing());
    quotes.adLoader.getBinding().mbtnWatch.performClick();
    idle(3);
    assertEquals("Sorry, We haven't found any video ads.\nPlease try again later.", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    assertNull(AdManager.rewardedAd);
    assertFalse(AdManager.lastShowTime);
  }

  @Test
  public void consentCheckAtStartLetsAdsStart() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(1);
    assertNotNull(ConsentHelper.instance);
    assertTrue(main.consentManager.consentInfo.canRequestAds());
    assertTrue("Mobile Ads started after the consent check", main.mobileAdsInitialized.get());
    assertFalse(main.isFinishing());
  }

  @Test
  public void linkErrorStartLogsEventAndShowsReinstallAlert() {
    Intent crash = new Intent(app, SplashActivity.class)
        .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.UnsatisfiedLinkError: no lib");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, crash).setup().get();
    idle(5);
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    assertNull("no way on to main from a broken install", shadowOf(splash).getNextStartedActivity());
  }

  // --- rules the jobs rest on ---

  @Test
  public void splashAdIsAskedOnlyOnQualifyingLaunches() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
    AdConfig2.splashAdType = "appopen";
    AdConfig2.splashFirstLoad = 2;
    AdConfig2.splashAdUnit = 3;
    boolean[] expected = {false, false, false, true, false, false, true};
    for (int count = 0; count < expected.length; count++) {
      MediaUtils.getPreferences(splash).appStartCountStore.setValue(MediaUtils.getPreferences(splash),
          AppPreferences.properties[0], count);
      assertEquals("launch " + count, expected[count], splash.canShowAd());
    }
    AdConfig2.splashAdUnit = 0; // no interval: never (and no division by zero)
    assertFalse(splash.canShowAd());
    // an interstitial splash is not asked for while the interstitial cools down
    AdConfig2.splashAdUnit = 3;
    AdConfig2.splashAdType = "interstitial";
    AdConfig2.projectHomeDelay = System.currentTimeMillis();
    AdConfig2.templateDetailDelay = System.currentTimeMillis();
    assertEquals(AdManager.AdState.COLD_DOWN, AdManager.getState());
    assertFalse(splash.canShowAd());
    AdConfig2.splashAdType = "appopen";
  }

  @Test
  public void interstitialGatesHandControlBack() throws Exception {
    MainActivity main = servedConfig();
    int loads = AdConfig2.resultOpenCount;
    List<Object> results = new ArrayList<>();
    OneArgFunction callback = r -> { results.add(r); return null; };
    // not allowed by the config: answered at once, no load
    AdLauncher.showAds(main, ScreenType.TEMPLATE_DETAIL, false, callback);
    assertEquals(loads, AdConfig2.resultOpenCount);
    // a screen whose list names no network: no ad, the action goes on
    AdLauncher.showAds(main, ScreenType.CAT_OPEN, true, callback);
    assertEquals(loads, AdConfig2.resultOpenCount);
    // past the per-session load limit no load starts
    AdConfig2.resultOpenCount = AdConfig2.ilps + 1;
    AdLauncher.showAds(main, ScreenType.TEMPLATE_DETAIL, true, callback);
    assertFalse(AdManager.isLoading);
    assertEquals(List.of(false, false, false), results);
    assertEquals(AdManager.AdState.IDLE, AdManager.getState());
  }

  @Test
  public void analyticsParamsKeepOnlyGivenValues() {
    ShareAnalytics.EventParams params = new ShareAnalytics.EventParams(AnalyticsEvent.AD_REWARD_ADMOB_LOAD_START);
    new EventParamsFiller("r1", FromSource.HOME, null, null, null, Boolean.TRUE, null, 3).invoke(params);
    Map<?, ?> map = params.params;
    assertEquals(4, map.size());
    assertTrue(map.containsValue("r1"));
    assertTrue(map.containsValue(FromSource.HOME.getLabel()));
    assertFalse(map.containsValue(null));
    // logging with every value type the helper takes goes through without failing
    ShareAnalytics.logEvent(AnalyticsEvent.AD_REWARD_ADMOB_LOAD_START, map);
    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.WATERMARK_REMOVE, null, null, null, null, null, null, "Quotes", null, 382);
  }
}
