/*
 * Checks the launch path and the main screen under AppTestRunner: the splash, its crash alert, the
 * config-driven custom splash, tabs, drawer, toolbar, video banners and categories, the story
 * popup, notification extras and update prompts. Each test builds its activities with Robolectric
 * and advances the main looper in virtual time with idle. next reads the start that follows, from
 * the activity or else from the application. await mixes virtual idling with real sleeps, because
 * some answers arrive on other threads. updatePrompt writes a changed config into a temporary
 * folder and points the app's API client at its own ContentServer for that one case.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ui.screen.extra.BrowserActivity;
import com.dralatro.ui.screen.extra.ContactUsActivity;
import com.dralatro.ui.screen.extra.UpdateActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.video.CategoryTemplateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import app.home.category.HVideoFragment;
import app.settings3.StoryPopupDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;
import app.media3.MediaUtils;
import app.ui.binding.MainActivityBinding;
import contentapi.ContentServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The start and the main screen, as a user meets them. */
@RunWith(AppTestRunner.class)
public class StartHomeJobsTest {

  /**
   * Advances the main looper's virtual clock and runs every task due within the span; no real time
   * passes.
   */
  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Idles the main looper until the condition holds (network answers come from loopj's threads). */
  static void await(BooleanSupplier done) throws InterruptedException {
    // The deadline is sixty seconds of wall time. Each round idles 50 ms of virtual time, then
    // sleeps 25 ms of real time so other threads can post their results.
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      idle(50);
      Thread.sleep(25);
    }
    // The condition is checked once more after the loop, so it passes if it became true at the
    // deadline; otherwise the test fails with timed out.
    assertTrue("timed out", done.getAsBoolean());
  }

  static Intent next(Activity a) {
    // getNextStartedActivity takes the intent off the queue, so each call returns a later start or
    // null. Starts made through the application context are found on the application's shadow
    // instead.
    Intent i = shadowOf(a).getNextStartedActivity();
    return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static String target(Intent i) {
    // Returns null for a null intent and for an implicit one, so the tests can compare the result
    // with a class name without a null check.
    return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
  }

  static MainActivity main(Intent intent) {
    // setup creates, starts and resumes the activity and makes it visible; the short idle then
    // runs tasks posted during setup.
    MainActivity m = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    idle(100);
    return m;
  }

  /** Draws the screen a number of times: Robolectric draws no frames itself, and the drawer slides on frames. */
  static void frames(Activity a) {
    View root = a.getWindow().getDecorView();
    // Math.max keeps the bitmap at least 1x1, because a view that has not been laid out has zero
    // size.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    // Thirty rounds of 50 ms give the drawer 1.5 seconds of virtual time, with a draw in each
    // round to drive its slide.
    for (int i = 0; i < 30; i++) {
      idle(50);
      root.draw(new Canvas(bitmap));
    }
  }

  /** The custom splash that the served config asks for (action: search "love"). */
  static CustomSplashActivity customSplash(int seconds) {
    App app = (App) RuntimeEnvironment.getApplication();
    // customSplashData is itself a JSON string inside the config, hence the double escaping. Its
    // cta, with data love, is the action that customSplashButtonRunsItsAction expects to become a
    // search for love.
    MediaUtils.getPreferences(app).setAppConfigData("{\"customSplash\":true,\"customSplashData\":"
        + "\"{\\\"skip_time\\\":" + seconds + ",\\\"cta\\\":{\\\"type\\\":3,\\\"data\\\":\\\"love\\\"}}\"}");
    // Called after the stored config is written and before the splash is built, so the splash sees
    // the custom splash setting.
    app.loadRemoteConfig(false);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // 3.5 seconds of virtual time lets the splash's delayed start fire; every splash test waits
    // the same span.
    idle(3500);
    Intent custom = next(splash);
    assertEquals(CustomSplashActivity.class.getName(), target(custom));
    // The custom splash is built from the very intent the splash started, so that intent's extras
    // reach it.
    return Robolectric.buildActivity(CustomSplashActivity.class, custom).setup().get();
  }

  @Test public void appStartsAndSplashOpensMainScreen() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idle(3500);
    assertEquals(MainActivity.class.getName(), target(next(splash)));
    assertTrue(splash.isFinishing());
  }

  @Test public void splashWithNativeCrashShowsReinstallAlertAndStays() {
    // The key is the extra under which the crash handler passes the stack trace. A dlopen
    // UnsatisfiedLinkError in it is the case in which the splash must alert and stay put.
    Intent crash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.UnsatisfiedLinkError: dlopen failed");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, crash).setup().get();
    idle(3500);
    Dialog alert = ShadowDialog.getLatestDialog();
    assertNotNull(alert);
    assertTrue(alert.isShowing());
    assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("Re-install"));
    assertNull(next(splash));
    assertFalse(splash.isFinishing());
  }

  @Test public void customSplashFromConfigOpensThenMainScreen() {
    // A two-second skip time, so the 2.5 seconds idled next is past it.
    CustomSplashActivity cs = customSplash(2);
    idle(2500);
    assertEquals(MainActivity.class.getName(), target(next(cs)));
    assertTrue(cs.isFinishing());
  }

  /** The button the custom splash shows carries the action's word and runs it: the search it names. */
  @Test public void customSplashButtonRunsItsAction() {
    // Twenty seconds keeps the timer from opening the main screen while the button or Skip is
    // being tested.
    CustomSplashActivity cs = customSplash(20);
    TextView button = cs.findViewById(R.id.mbtnCreate);
    assertEquals(cs.getString(R.string.splash_open), button.getText().toString());
    button.performClick();
    Intent search = next(cs);
    assertEquals(MainActivity.class.getName(), target(search));
    assertTrue(search.getBooleanExtra("is_search", false));
    assertEquals("love", search.getStringExtra("data"));
    assertTrue(cs.isFinishing());
  }

  @Test public void customSplashSkipOpensMainScreen() {
    CustomSplashActivity cs = customSplash(20);
    cs.findViewById(R.id.txtSkipAds).performClick();
    assertEquals(MainActivity.class.getName(), target(next(cs)));
  }

  @Test public void bottomNavigationSwitchesTheFourTabs() {
    MainActivity m = main(new Intent());
    MainActivityBinding b = m.getBinding3();
    assertEquals(4, b.bNavigation.getChildCount());
    assertEquals(4, b.viewPager.getAdapter().getItemCount());
    // The tabs are visited out of order so that each click is a real change. The checks require
    // the search row on tabs 0 and 1 and the status button on tab 0 only.
    int[] order = {2, 3, 1, 0};
    for (int tab : order) {
      b.bNavigation.getChildAt(tab).performClick();
      idle(100);
      assertEquals(tab, b.viewPager.getCurrentItem());
      assertEquals(tab, b.bNavigation.getCurrentItem());
      assertEquals(tab <= 1 ? View.VISIBLE : View.GONE, b.toolbar.toolbarBinding.contentLayout.getVisibility());
      assertEquals(tab == 0 ? View.VISIBLE : View.GONE, b.toolbar.toolbarBinding.btnStatus.getVisibility());
    }
  }

  @Test public void drawerItemsStartTheirScreens() {
    MainActivity m = main(new Intent());
    ViewGroup drawer = m.getBinding3().incDrawerData.llDrawer;
    // Seven rows. Index 1, My Creation, is checked in drawerButtonOpensAndMyCreationShowsSavedTab.
    assertEquals(7, drawer.getChildCount());
    drawer.getChildAt(0).performClick();
    assertEquals(StatusSaverHomeActivity.class.getName(), target(next(m)));
    drawer.getChildAt(2).performClick();
    assertEquals(ContactUsActivity.class.getName(), target(next(m)));
    drawer.getChildAt(3).performClick();
    Intent terms = next(m);
    assertEquals(BrowserActivity.class.getName(), target(terms));
    assertTrue(terms.getStringExtra("u").endsWith("terms_and_condition.html"));
    drawer.getChildAt(4).performClick();
    assertTrue(next(m).getStringExtra("u").endsWith("privacy_policy.html"));
    drawer.getChildAt(5).performClick();
    assertEquals("market://details?id=" + m.getPackageName(), next(m).getData().toString());
    drawer.getChildAt(6).performClick();
    Intent share = next(m);
    // Share goes through a chooser that wraps the send intent, so the text is read from
    // EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(m.getPackageName()));
  }

  /** The toolbar's button opens the drawer; "My Creation" closes it and shows the Saved tab. */
  @Test public void drawerButtonOpensAndMyCreationShowsSavedTab() {
    MainActivity m = main(new Intent());
    MainActivityBinding b = m.getBinding3();
    b.toolbar.toolbarBinding.btnDrawer.performClick();
    // The drawer slides only as frames are drawn, so isOpen is checked only after frames has run.
    frames(m);
    assertTrue(b.drawerLayout.isOpen());
    b.incDrawerData.llDrawer.getChildAt(1).performClick();
    frames(m);
    assertFalse(b.drawerLayout.isOpen());
    assertEquals(3, b.viewPager.getCurrentItem());
    assertEquals(3, b.bNavigation.getCurrentItem());
  }

  /** On the Video tab a category of the row opens its screen and a template card its details. */
  @Test public void videoTabCategoryAndTemplateOpenTheirScreens() throws InterruptedException {
    MainActivity m = main(new Intent());
    HVideoFragment video = null;
    // The fragment is found by type among the activity's fragments; if there are several, the last
    // match wins.
    for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof HVideoFragment) video = (HVideoFragment) f;
    View tab = video.binding.getRoot();
    ViewGroup categories = video.binding.recyclerViewCategories;
    // Waits for more than one category row and for a template card, both of which come from
    // network answers.
    await(() -> categories.getChildCount() > 1 && tab.findViewById(R.id.pViewCC) != null);
    View category = categories.getChildAt(1);
    // The second category must have a width and must end inside the tab, not be clipped past its
    // right edge.
    assertTrue(category.getWidth() > 0 && category.getRight() <= tab.getWidth());
    category.performClick();
    Intent open = next(m);
    assertEquals(CategoryTemplateActivity.class.getName(), target(open));
    // The category travels as JSON text in data; the one tapped must name Birthday.
    assertTrue(open.getStringExtra("data").contains("Birthday"));
    View card = tab.findViewById(R.id.pViewCC);
    assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
    card.performClick();
    assertEquals(TemplateDetailsActivity.class.getName(), target(next(m)));
  }

  /** The colour of each indicator dot shown on the banner, in order, or none when the indicator is not shown. */
  static java.util.List<Integer> dots(View banner) {
    java.util.List<Integer> colours = new java.util.ArrayList<>();
    dots(banner, colours);
    return colours;
  }

  static void dots(View v, java.util.List<Integer> colours) {
    // Hidden views and whole RecyclerView subtrees are skipped, so the pager's own pages add
    // nothing to the list.
    if (!v.isShown() || v instanceof RecyclerView) return;
    // A dot is any laid-out view whose background is a GradientDrawable; its colour is that
    // drawable's default colour.
    if (v.getBackground() instanceof android.graphics.drawable.GradientDrawable && v.getWidth() > 0 && v.getHeight() > 0) {
      colours.add(((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor());
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dots(((ViewGroup) v).getChildAt(i), colours);
  }

  /**
   * The Video tab shows the served banners above the categories, with a dot a page, the current page's in the served
   * selected colour as the page turns by itself and is swiped; a tap on each page opens its target.
   */
  @Test public void videoTabBannersOpenTheirTargets() throws InterruptedException {
    MainActivity m = main(new Intent());
    HVideoFragment video = null;
    for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof HVideoFragment) video = (HVideoFragment) f;
    androidx.viewpager2.widget.ViewPager2 pager = video.binding.bannerView.pager;
    View banner = video.binding.bannerView;
    int selected = android.graphics.Color.parseColor("#F57C00"), unselected = android.graphics.Color.parseColor("#BDBDBD");
    // Two dots mean both served banners are shown, along with their indicator.
    await(() -> pager.isShown() && dots(banner).size() == 2);
    int turned = pager.getCurrentItem();
    // The page is compared with the one read earlier, so this waits for the auto-turn and not for
    // the first page.
    await(() -> pager.getCurrentItem() != turned); // the banner turns by itself
    // With two pages, an even current page means the first dot is selected: page 0 gives selected
    // then unselected, and page 1 the reverse.
    assertEquals(pager.getCurrentItem() % 2 == 0 ? java.util.Arrays.asList(selected, unselected)
        : java.util.Arrays.asList(unselected, selected), dots(banner));
    int swiped = pager.getCurrentItem();
    long t = android.os.SystemClock.uptimeMillis();
    // The finger goes from 80% to 10% of the width at mid-height, a leftward drag across 70% of
    // the page.
    float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.8f, to = pager.getWidth() * 0.1f;
    pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
    // Ten moves 10 ms apart, each a tenth of the way; the fifth, for example, is at from + (to -
    // from) / 2, half the width.
    for (int i = 1; i <= 10; i++) {
      idle(10);
      pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
    }
    // The up comes at 110 ms, after the last move, and the 500 ms idle lets the page settle.
    pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
    idle(500);
    // Only the change of page is checked: with two pages and the auto-turn, the direction is not.
    assertTrue(pager.getCurrentItem() != swiped);
    assertEquals(pager.getCurrentItem() % 2 == 0 ? java.util.Arrays.asList(selected, unselected)
        : java.util.Arrays.asList(unselected, selected), dots(banner));
    // Page 0's target is a search whose word travels in data; page 1's is a URL in the intent's
    // data.
    String[] targets = {"search love", "https://example.com/"};
    for (int page = 0; page < 2; page++) {
      int shown = page;
      View[] tapped = {null};
      // The user swipes to the page (the banner also turns by itself every three seconds).
      await(() -> {
        // The page is set again in every round because the auto-turn can move it away between
        // checks.
        if (pager.getCurrentItem() != shown) pager.setCurrentItem(shown, false);
        tapped[0] = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(shown);
        // The page must be fully in place, with its left at 0, and its image loaded rather than
        // still the ColorDrawable placeholder, before it is tapped.
        return pager.isShown() && tapped[0] != null && tapped[0].getLeft() == 0
            && !(((ImageView) tapped[0].findViewById(R.id.banner_image)).getDrawable() instanceof ColorDrawable);
      });
      assertEquals(page == 0 ? java.util.Arrays.asList(selected, unselected) : java.util.Arrays.asList(unselected, selected), dots(banner));
      assertTrue(tapped[0].performClick());
      Intent open = next(m);
      assertEquals(targets[page], page == 0 ? "search " + open.getStringExtra("data") : open.getDataString());
    }
  }

  static StoryPopupDialog story(MainActivity m) {
    // The popup is held by the fragment manager under the tag stories; this returns null once it
    // is dismissed or if it never showed.
    return (StoryPopupDialog) m.getSupportFragmentManager().findFragmentByTag("stories");
  }

  /** The served story pops up over the main screen once; its button opens the template's details. */
  @Test public void storyPopupShowsOnceAndItsButtonOpensTheTemplate() throws InterruptedException {
    ShadowChoreographer.setPaused(true); // frames come as time passes, so the story stays its five seconds
    MainActivity m = main(new Intent());
    await(() -> story(m) != null && story(m).getDialog() != null && story(m).getDialog().isShowing());
    TextView action = story(m).getBinding().btnAction;
    assertEquals("Use template", action.getText().toString());
    action.performClick();
    Intent[] open = {null};
    // Keeps the first non-null intent, because next takes it off the queue and a later call would
    // return null.
    await(() -> (open[0] = open[0] != null ? open[0] : next(m)) != null);
    assertEquals(TemplateDetailsActivity.class.getName(), target(open[0]));
    assertTrue(open[0].getStringExtra("data").contains("\"id\":\"201\""));
    // Opening the template removes the popup's fragment.
    assertNull(story(m));
    // A second main screen, once ready, shows no story, so the shown-once state outlives the first
    // activity.
    MainActivity again = main(new Intent());
    await(() -> again.isReady);
    idle(500);
    assertNull(story(again));
  }

  /** The main screen turned while the story shows comes back with the story still showing. */
  @Test public void storyPopupStaysOverTheMainScreenWhenItIsTurned() throws InterruptedException {
    ShadowChoreographer.setPaused(true); // frames come as time passes, so the story stays its five seconds
    org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
    await(() -> story(controller.get()) != null && story(controller.get()).getDialog() != null && story(controller.get()).getDialog().isShowing());
    android.os.Bundle state = new android.os.Bundle(); // turned as the system does it: the state saved after stop
    // The first instance is destroyed and a new one is built from the bundle alone, so the story
    // must come back from the saved state.
    controller.pause().stop().saveInstanceState(state).destroy();
    MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent()).setup(state).get();
    await(() -> story(m) != null && story(m).getDialog() != null && story(m).getDialog().isShowing());
    assertEquals("Use template", story(m).getBinding().btnAction.getText().toString());
  }

  @Test public void toolbarButtonsAndSearchBlockOpenTheirScreens() {
    MainActivity m = main(new Intent());
    MainActivityBinding b = m.getBinding3();
    b.toolbar.toolbarBinding.btnStatus.performClick();
    assertEquals(StatusSaverHomeActivity.class.getName(), target(next(m)));
    b.toolbar.toolbarBinding.btnQuotes.performClick();
    assertEquals(QuotesHomeActivity.class.getName(), target(next(m)));
    // The word is set before the click so that the search block passes it on as data.
    m.getSearchEditText().setText("love");
    b.searchBlockView.performClick();
    Intent search = next(m);
    assertEquals(SearchActivity.class.getName(), target(search));
    assertEquals("love", search.getStringExtra("data"));
  }

  @Test public void notificationExtrasPassTheSplashAndOpenWhatTheyName() {
    Intent n = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra("nType", "url").putExtra("nData", "https://example.com/news");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, n).setup().get();
    idle(3500);
    Intent toMain = next(splash);
    assertEquals("url", toMain.getStringExtra("nType"));
    MainActivity m = main(toMain);
    Intent browser = next(m);
    assertEquals(BrowserActivity.class.getName(), target(browser));
    assertEquals("https://example.com/news", browser.getStringExtra("u"));
    // appopen with nData 2 opens the screen on tab index 2.
    MainActivity m2 = main(new Intent().putExtra("nType", "appopen").putExtra("nData", "2"));
    assertEquals(2, m2.getBinding3().viewPager.getCurrentItem());
  }

  /** A served config whose version is above the app's (52): a forced update opens UpdateActivity, else the dialog. */
  @Test public void servedNewerVersionPromptsForUpdate() throws Exception {
    // Against version 52: a minimumVer of 55 is above it and forces the update screen. At 50 the
    // minimum is below it, but currentVer 60 is above it, so the dialog offers the update.
    assertTrue(updatePrompt(55) instanceof Intent);
    Dialog dialog = (Dialog) updatePrompt(50);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_dialog_title),
        ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
  }

  private Object updatePrompt(int minimumVer) throws Exception {
    // A fresh temporary folder for each call, so the two cases never share a config.
    File data = Files.createTempDirectory("api").toFile();
    File api = new File(data, "api");
    api.mkdirs();
    // The config embeds its data as an escaped JSON string, so the replaced text carries escaped
    // quotes. It sets minimumVer to the argument and currentVer to 60.
    String config = new String(Files.readAllBytes(new File(ContentServer.DEFAULT_DATA, "api/app_config.json").toPath()), StandardCharsets.UTF_8)
        .replace("\\\"minimumVer\\\":52,\\\"currentVer\\\":52", "\\\"minimumVer\\\":" + minimumVer + ",\\\"currentVer\\\":60");
    Files.write(new File(api, "app_config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
    ContentServer server = new ContentServer(data, "", "");
    // Port 0 lets the server pick a free port, which baseUrl reports afterwards.
    server.start(0);
    try {
      App app = (App) RuntimeEnvironment.getApplication();
      app.getApiClient().baseUrl = server.baseUrl() + "v10/";
      MainActivity m = main(new Intent());
      await(() -> m.isReady);
      // Drains every started intent and returns the update screen's if it is among them.
      for (Intent started = next(m); started != null; started = next(m)) {
        if (UpdateActivity.class.getName().equals(target(started))) return started;
      }
      Dialog d = ShadowDialog.getLatestDialog();
      // Otherwise returns the latest dialog if it is showing, else null, which makes the caller's
      // checks fail.
      return d != null && d.isShowing() ? d : null;
    } finally {
      // Stopped in finally, so the server closes both after a return and when an assertion throws.
      server.stop();
    }
  }
}
