/*
 * Checks the app's data paths against the content server that AppTestRunner starts: config fetch
 * and apply, home lists, template zip download and unpack, the quotes feed, the Room databases,
 * preferences and config fetch failures. Most tests build the main screen through readyMain and
 * wait on its isReady flag, then look at models, files or the server's request log through
 * requested. The server and its request log are static and shared by every test in the JVM, so a
 * request check can also match a request that an earlier test sent.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static com.dralatro.particle.ly.lyrical.status.maker.StartHomeJobsTest.await;
import static com.dralatro.particle.ly.lyrical.status.maker.StartHomeJobsTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import adapter.CategoryAdapter;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.room.util.DBUtil;
import app.ads.grid.MediaListAdapter;
import com.core.models.MediaObject;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataMediaType;
import com.dralatro.ve.ip.model.AssetDataModel;
import app.ads4.AppPreferences;
import app.db.dao.ProjectDaoImpl;
import app.db.dao.ProjectLoader;
import app.db.dao.TemplateDaoImpl;
import app.dispatch2.AdRequestCallback;
import app.draft.DraftVideoRecord;
import app.draft.NamedCode;
import app.home.MainActionHandler;
import app.home.status.HomeStatusFragment;
import app.ui.binding.ToolMenuBinding;
import app.home.category.HVideoFragment;
import app.media3.MediaUtils;
import app.poster.editor.UiActionLambda;
import app.search.result.TemplateListFragment;
import app.settings.AppSettings;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.sun.net.httpserver.HttpServer;
import contentapi.ContentServer;
import dao.PosterDao;
import items.AdItem;
import jobs.JobException;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import styles.StyleSelection;
import video.api.MediaItem;
import zip.ZipArchive;

/** The app's data: config, lists, template downloads, databases and preferences. */
@RunWith(AppTestRunner.class)
public class DataNetworkJobsTest {
  /**
   * The server that AppTestRunner started once for the JVM; its request log grows across tests and
   * is never cleared here.
   */
  static final ContentServer SERVER = AppTestRunner.SERVER;

  static App app() {
    return (App) RuntimeEnvironment.getApplication();
  }

  /** The main screen, once it has fetched and applied the app config. */
  static MainActivity readyMain() throws InterruptedException {
    // setup runs the activity up to resumed, and await (from StartHomeJobsTest) then waits until
    // the fetched config has been applied and isReady is set.
    MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    await(() -> m.isReady);
    return m;
  }

  /**
   * Each logged entry begins with the method and path; for POSTs the predicates also look for body
   * fields in the same string, so startsWith matches the route and contains matches a field.
   */
  static boolean requested(Predicate<String> p) {
    return SERVER.requests().stream().anyMatch(p);
  }

  @Test public void appConfigIsFetchedDecryptedParsedAndApplied() throws Exception {
    readyMain();
    App app = app();
    // The config request is a POST whose JSON body asks for type ALL.
    assertTrue(requested(r -> r.startsWith("POST /v10/app_config ") && r.contains("\"type\":\"ALL\"")));
    assertEquals("lyrical-zip", app.getConfig().getDeeplink());
    assertTrue(app.getConfig().getAppData().isWatermarkEnabled());
    // After the config is applied, the API client's base is the content server's v10 path, which
    // is why later list and quotes requests reach the same server.
    assertEquals(SERVER.baseUrl() + "v10/", app.getApiClient().baseUrl);
    AppPreferences prefs = MediaUtils.getPreferences(app);
    assertTrue(prefs.getAppConfigData().contains("lyrical-zip"));
    assertEquals(3600L, prefs.getFirebaseRemoteConfigInterval());
  }

  @Test public void templateAndCategoryListsLoadIntoTheirModels() throws Exception {
    MainActivity m = readyMain();
    // Page 0 of the home pager is the video tab; its banner list fills asynchronously, so the test
    // waits for the two served categories before reading item 0.
    HVideoFragment video = (HVideoFragment) ((CategoryAdapter) m.pagerAdapter.getValue()).fragmentAt(0);
    await(() -> video.getBannerAdapter() != null && video.getBannerAdapter().getItemCount() == 2);
    CategoryDataItem love = (CategoryDataItem) ((AdItem) video.getBannerAdapter().getItem(0)).data;
    assertEquals("Love", love.getName());
    // templateList returns null until a list has items, which lets await poll it.
    await(() -> templateList(video) != null);
    MediaItem first = (MediaItem) ((AdItem) templateList(video).getItem(0)).data;
    assertEquals("201", first.getId());
    // A template's zip path is built from the server base, the files/vtemplates folder and the
    // template id.
    assertEquals(SERVER.baseUrl() + "files/vtemplates/201/file.zip", first.getZipPath());
  }

  static MediaListAdapter templateList(HVideoFragment video) {
    for (Fragment f : video.getChildFragmentManager().getFragments()) {
      if (f instanceof TemplateListFragment) {
        MediaListAdapter a = ((TemplateListFragment) f).adapter;
        if (a != null && a.getItemCount() > 0) return a;
      }
    }
    return null;
  }

  @Test public void templateZipDownloadsUnpacksAndIsRecorded() throws Exception {
    readyMain();
    // The JSON has the same fields as a served template; its width and height reappear in the
    // preview frame checked below.
    String json = "{\"id\":\"201\",\"title\":\"Lyrical love\",\"temp_path\":\"" + SERVER.baseUrl()
        + "files/vtemplates/201/\",\"total_img\":\"1\",\"width\":\"720\",\"height\":\"1280\"}";
    TemplateDetailsActivity details = Robolectric.buildActivity(TemplateDetailsActivity.class,
        new Intent().putExtra("data", json)).setup().get();
    // loadAssetData starts the download in the background, so the zip file and the unpacked config
    // are only checked after the downloading flag turns true.
    details.loadAssetData(details.template);
    File unpacked = new File(details.getTemplateFolder(), "201/file/config.json");
    await(() -> details.downloading);
    assertTrue(new File(details.getTemplateFolder(), "201.zip").isFile());
    // A byte-for-byte match with the server's source file shows that the encrypted entries were
    // opened with the config's password and written intact.
    assertArrayEquals(Files.readAllBytes(new File(ContentServer.DEFAULT_DATA, "files/vtemplates/201/file/file/config.json").toPath()),
        Files.readAllBytes(unpacked.toPath()));
    // The download is reported to the server with a temp_download POST, which can arrive after
    // unpacking, so it is awaited.
    await(() -> requested(r -> r.startsWith("POST /v10/temp_download ") && r.contains("\"temp_id\":\"201\"")));
    // The unpacked template opens in the preview: its composition (the data.json its config names) gives the
    // frame and the edit layers, one for the picked picture and one for the template's text.
    AssetDataModel picked = new AssetDataModel();
    AssetDataItem slot = new AssetDataItem(1, AssetDataMediaType.IMAGE, 540, 960, false);
    slot.media = new MediaObject(VideoEditorJobsTest.picture("pick.jpg"));
    picked.items.add(slot);
    details.openPreview(details.currentTemplate, picked);
    // Robolectric records the started-for-result intent without launching anything, so the preview
    // is built by hand from that intent.
    VidoPreviewActivity preview = Robolectric.buildActivity(VidoPreviewActivity.class,
        shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
    await(() -> preview.fragmentInfo != null);
    assertEquals(720, preview.fragmentInfo.getWidth());
    assertEquals(1280, preview.fragmentInfo.getHeight());
    assertEquals(2, preview.aeMediaInfos.size());
    assertFalse(preview.isFinishing());
  }

  /** The quotes' config (its categories) and feed are asked for under the API base that the served config sets. */
  @Test public void quotesAreReadUnderTheServedBase() throws Exception {
    MainActivity main = readyMain();
    // The quotes button starts QuotesHomeActivity; next(main) takes the intent that the click
    // queued.
    main.getBinding().toolbar.toolbarBinding.btnQuotes.performClick();
    QuotesHomeActivity quotes = TemplatesContentJobsTest.start(QuotesHomeActivity.class, StartHomeJobsTest.next(main));
    TemplatesContentJobsTest.waitUntil(quotes, "the quotes", () -> TemplatesContentJobsTest.shows(quotes, "A quote for the test."));
    assertTrue("a tab a category", TemplatesContentJobsTest.shows(quotes, "English") && TemplatesContentJobsTest.shows(quotes, "Hindi"));
    // Exact equality means a GET with no body and no query string.
    assertTrue(requested(r -> r.equals("GET /v10/config.json")));
    assertTrue(requested(r -> r.equals("GET /v10/english.json")));
    // The feed is kept in the app's cache folder as it arrives.
    assertTrue(new File(quotes.getCacheFolder(), "english.json").isFile());
  }

  /** The served appData switches: the Tools tab shows its three video tools (image crop off), the drawer its Status Saver. */
  @Test public void servedSwitchesShowTheToolCardsAndStatusSaver() throws Exception {
    MainActivity main = readyMain();
    assertEquals(View.VISIBLE, main.actionItemView.getVisibility());
    // Child 2 of the bottom navigation opens the tools fragment, which is attached and inflated
    // later.
    main.getBinding3().bNavigation.getChildAt(2).performClick();
    HomeStatusFragment tools = null;
    // Up to 100 rounds, idling between them, until the fragment exists and its tool binding is
    // set; if it never appears, tools stays null and the next line fails with a
    // NullPointerException.
    for (int i = 0; i < 100 && (tools == null || tools.toolMenuBinding == null); i++) {
      idle(50);
      for (Fragment f : main.getSupportFragmentManager().getFragments()) {
        if (f instanceof HomeStatusFragment) tools = (HomeStatusFragment) f;
      }
    }
    ToolMenuBinding cards = tools.toolMenuBinding;
    for (View card : new View[] {cards.mcCropVideo, cards.mcTrimVideo, cards.mcCompressVideo}) {
      assertEquals(View.VISIBLE, card.getVisibility());
    }
    assertEquals(View.GONE, cards.mcCropImage.getVisibility());
  }

  /** The zip decryptor opens the served (ZipCrypto) entries with the config's password only. */
  @Test public void encryptedTemplateEntriesNeedTheConfigPassword() throws Exception {
    File dir = Files.createTempDirectory("zip").toFile();
    File zip = new File(dir, "t.zip");
    // ContentServer.zip builds the same kind of encrypted archive the server serves, from the
    // template folder, with the config's password.
    Files.write(zip.toPath(), ContentServer.zip(new File(ContentServer.DEFAULT_DATA, "files/vtemplates/201/file"), "lyrical-zip"));
    // The header's check byte lets about one wrong password in 128 through: the entries' CRC stops those.
    for (int i = 0; i < 1000; i++) {
      ZipArchive wrong = new ZipArchive(zip);
      wrong.password = ("other" + i).toCharArray();
      // fail throws an AssertionError, which the JobException catch does not swallow, so a wrong
      // password that gets through fails the test at once.
      try {
        wrong.extractAll(new File(dir, "bad").getPath());
        fail("wrong password opened the entries: other" + i);
      } catch (JobException expected) {
      }
    }
    // After 1000 rejected passwords, no config.json was left behind by any partial extraction.
    assertFalse(new File(dir, "bad/file/config.json").isFile());
    ZipArchive right = new ZipArchive(zip);
    right.password = "lyrical-zip".toCharArray();
    right.extractAll(new File(dir, "ok").getPath());
    assertTrue(new String(Files.readAllBytes(new File(dir, "ok/file/config.json").toPath())).length() > 0);
  }

  /**
   * A downloaded pack (stickers, effects, an MV) unpacks to the folder that all its files share: here the target
   * itself, for sibling folders with a long inner folder in common and for folders whose names start alike.
   */
  @Test public void unpackedPackGivesTheFolderItsFilesShare() throws Exception {
    File dir = Files.createTempDirectory("pack").toFile();
    String frames = "frames_exported_at_full_resolution_for_large_screens";
    String[][] packs = {{"heart/" + frames + "/0.png", "star/" + frames + "/0.png"}, {"images/0.png", "images_hd/0.png"}};
    // In the first pack the two files share only a long inner folder name under different parents;
    // in the second the folder names share a prefix but are different folders, so in both cases
    // the common folder is the target itself.
    for (int i = 0; i < packs.length; i++) {
      File zip = new File(dir, i + ".zip");
      try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
        for (String name : packs[i]) {
          out.putNextEntry(new java.util.zip.ZipEntry(name));
          out.write(new byte[] {1, 2, 3});
          out.closeEntry();
        }
      }
      File target = new File(dir, "out" + i);
      // unzip returns a path string; comparing it to the absolute target checks that the longest
      // common folder is not shortened to a shared name prefix.
      assertEquals(target.getAbsoluteFile(), new File(app.download.FileUtils2.unzip(zip.getPath(), target.getPath())));
      // The second entry sits at its full relative path under the target, so no leading folder was
      // stripped.
      assertTrue(new File(target, packs[i][1]).isFile());
    }
  }

  @Test public void draftsTemplatesAndPostersAreSavedAndReadBack() throws Exception {
    App app = app();
    AppSettings.MvpView repo = app.getRepository();
    ProjectDaoImpl drafts = (ProjectDaoImpl) repo.projectDao;
    DraftVideoRecord draft = new DraftVideoRecord(1000L, 2000L, "My draft", 3, 1, "{\"scenes\":[]}");
    // Room's performBlocking with read-only false and transaction true runs the insert as a write
    // transaction; the reads below pass read-only true without a transaction.
    DBUtil.performBlocking(drafts.database, false, true, new UiActionLambda(10, drafts, new DraftVideoRecord[] {draft}));
    // Earlier tests of this JVM may have stored drafts in the same database: read back the newest row.
    long draftId = DBUtil.performBlocking(drafts.database, true, false, (kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, Long>) c -> {
      androidx.sqlite.SQLiteStatement st = c.prepare("SELECT max(id) FROM Project");
      try { st.step(); return st.getLong(0); } finally { st.close(); }
    });
    // ProjectLoader takes an int id, so the long from max(id) is narrowed.
    DraftVideoRecord back = (DraftVideoRecord) DBUtil.performBlocking(drafts.database, true, false, new ProjectLoader((int) draftId));
    assertEquals("My draft", back.draftPath);
    assertEquals("{\"scenes\":[]}", back.draftJson);

    repo.templateDao.selectEntity(new NamedCode[] {new NamedCode("201", 1)});
    TemplateDaoImpl templates = (TemplateDaoImpl) repo.templateDao;
    // Template 201 was stored just above and reads back true; 202 was never stored and reads back
    // false.
    assertEquals(true, DBUtil.performBlocking(templates.__db, true, false, new AdRequestCallback("201", 1)));
    assertEquals(false, DBUtil.performBlocking(templates.__db, true, false, new AdRequestCallback("202", 1)));

    // The poster dao blocks, so the app calls it off the main thread.
    PosterDao posters = app.getDatabase().posterDao();
    // A single worker thread runs each poster call; each get() blocks the test until that call
    // ends, and shutdown in finally lets the thread end even when an assertion fails.
    ExecutorService io = Executors.newSingleThreadExecutor();
    try {
      long id = io.submit(() -> posters.insert(new StyleSelection("/p/1", "/p/1.png", "Poster", 720, 1280, 1L, 2L))).get();
      assertEquals(1, io.submit(() -> posters.getAll()).get().size());
      assertEquals("Poster", io.submit(() -> posters.getById(id)).get().title);
    } finally {
      io.shutdown();
    }
  }

  @Test public void preferencesKeepWhatTheAppStores() throws Exception {
    readyMain();
    // A second main screen counts as a second start; the long idle lets its startup work finish
    // before the counts are read.
    Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
    idle(100);
    AppPreferences prefs = MediaUtils.getPreferences(app());
    // With two main screens created in this test, the count is 2 both through the accessor and
    // under the raw app_run_count key.
    assertEquals(2, prefs.getAppStartCount());
    assertEquals(2, prefs.getPreferences().getInt("app_run_count", 0));
    assertTrue(prefs.getAppConfigData().length() > 0);
  }

  /** Only one config request runs at a time: a call while one is out is dropped, the first one answers. */
  @Test public void oneConfigRequestRunsAtATime() throws Exception {
    App app = app();
    // Only create() runs, so neither screen starts its own fetch through start or resume; the two
    // explicit calls below are the only config requests.
    MainActivity first = Robolectric.buildActivity(MainActivity.class, new Intent()).create().get();
    MainActivity second = Robolectric.buildActivity(MainActivity.class, new Intent()).create().get();
    app.fetchAppConfig(new MainActionHandler(first, 8), 0);
    // This call comes while the first request is still out and is dropped, so only the first
    // handler's screen is answered.
    app.fetchAppConfig(new MainActionHandler(second, 8), 0);
    await(() -> first.isReady || second.isReady);
    // The long idle leaves time for any late answer to the second call before isReady is checked
    // on both.
    idle(200);
    assertTrue(first.isReady);
    assertFalse(second.isReady);
  }

  /**
   * Fetch failures: no answer (502) retries against the setting's address and then applies the
   * config; an answer that is not the API's clears the stored config and leaves the screen unready.
   */
  @Test public void configFetchFailuresRetryOrClear() throws Exception {
    // A local server on a free port: the normal config path answers 502 and the /404 prefix
    // answers 404, both with no body (length -1).
    HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    bad.createContext("/v10/app_config", ex -> { ex.sendResponseHeaders(502, -1); ex.close(); });
    bad.createContext("/404/v10/app_config", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
    bad.start();
    try {
      String badUrl = "http://127.0.0.1:" + bad.getAddress().getPort() + "/";
      // With the base on the bad server, the 502 makes the app retry against the address in
      // lyrical.api.url, which is the content server, so the served deeplink is applied.
      app().getApiClient().baseUrl = badUrl + "v10/";
      readyMain();
      assertEquals("lyrical-zip", app().getConfig().getDeeplink());

      App app = app();
      app.getApiClient().baseUrl = badUrl + "404/v10/";
      // A stored config is seeded first so that the 404 answer's clearing can be seen as an empty
      // value.
      MediaUtils.getPreferences(app).setAppConfigData("{\"deeplink\":\"old\"}");
      MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
      await(() -> MediaUtils.getPreferences(app).getAppConfigData().isEmpty());
      idle(100);
      // The 404 path clears the stored config and never applies one, so the screen stays unready.
      assertFalse(m.isReady);
    } finally {
      // stop(0) closes the bad server at once, even after a failed assertion.
      bad.stop(0);
    }
  }
}
