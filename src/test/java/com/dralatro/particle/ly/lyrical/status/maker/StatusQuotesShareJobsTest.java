/*
 * Walks the status saver, quotes, the Saved tab and the share screen, each from the screen a user
 * starts on. It uses helpers shared with TemplatesContentJobsTest (start, intent, listed,
 * clickRow, waitUntil, views) and AdsAnalyticsJobsTest.servedConfig. FolderMediaStore answers for
 * the media authority: a test installs it first, the app's saves arrive as inserts whose bytes go
 * to cache files, and the test then waits on its rows or seeds them with addVideo. tapText finds a
 * text by its exact words, clicks its nearest clickable ancestor and then runs pending main-thread
 * tasks.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.clickRow;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.intent;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.listed;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.start;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.views;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.saved.SavedMedia;
import app.statussaver.StatusSaverFragment;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the status saver, quotes, the Saved tab and the share screen, each from where a user reaches it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatusQuotesShareJobsTest {

  /**
   * A MediaStore that answers as the device's does: every row has the standard columns, a query keeps the rows of the
   * folders its selection names (relative_path= '...'), an insert keeps its bytes in a file.
   */
  public static class FolderMediaStore extends android.content.ContentProvider {
    /**
     * Columns returned when a query passes no projection; a column a row lacks comes back as null.
     */
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "mime_type", "relative_path", "width", "height",
        "datetaken", "date_added", "date_modified", "duration", "_size", "bucket_id", "bucket_display_name"};
    /**
     * Rows in insertion order; tests read the list to see what the app saved.
     */
    public final List<ContentValues> rows = new ArrayList<>();
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    /**
     * Deletes by the id at the end of the uri; an unknown id finds no row, so nothing is removed
     * and 0 is returned.
     */
    @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(row(uri)) ? 1 : 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    ContentValues row(Uri uri) {
      long id = android.content.ContentUris.parseId(uri);
      // Linear scan by _id; every row has one because insert sets it.
      for (ContentValues r : rows) if (r.getAsLong("_id") == id) return r;
      return null;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      List<String> folders = new ArrayList<>();
      // Collects each relative_path = '...' literal from the selection. Selection args are not
      // substituted, so only quoted literals count. A null selection, or one with no such terms,
      // leaves folders empty, and then rows from every folder are kept.
      Matcher m = Pattern.compile("relative_path\\s*=\\s*'([^']*)'").matcher(selection == null ? "" : selection);
      while (m.find()) folders.add(m.group(1));
      String[] columns = projection != null ? projection : COLUMNS;
      MatrixCursor cursor = new MatrixCursor(columns);
      String path = uri.getPath();
      for (ContentValues r : rows) {
        String mime = r.getAsString("mime_type");
        // The uri's path filters by mime type: image collections keep image rows and video
        // collections keep video rows, while other paths keep all rows.
        if (path.contains("/images/") && !mime.startsWith("image") || path.contains("/video/") && !mime.startsWith("video")) continue;
        // Folder names must match exactly, trailing slash included, e.g. DCIM/Vido/ as addVideo
        // stores it.
        if (!folders.isEmpty() && !folders.contains(r.getAsString("relative_path"))) continue;
        Object[] values = new Object[columns.length];
        // Only the requested columns are copied, in the projection's order.
        for (int i = 0; i < columns.length; i++) values[i] = r.get(columns[i]);
        cursor.addRow(values);
      }
      return cursor;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      ContentValues r = new ContentValues(values);
      // Ids start at 1 and follow the row count: the first insert gets 1, the second 2.
      long id = rows.size() + 1;
      r.put("_id", id);
      // A row inserted without _data gets a cache file named after its id, e.g. media-1.
      if (!r.containsKey("_data")) r.put("_data", new File(getContext().getCacheDir(), "media-" + id).getPath());
      rows.add(r);
      Uri item = android.content.ContentUris.withAppendedId(uri, id);
      File file = new File(r.getAsString("_data"));
      // An output stream opened on the new uri through the resolver writes into the row's file.
      shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
        // The supplier cannot throw a checked exception, so a failure to open the file is rethrown
        // as IllegalStateException.
        try { return new java.io.FileOutputStream(file); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
      });
      return item;
    }

    @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // Reads go to the row's file; an unknown id makes row return null, and this line then throws
      // NullPointerException.
      return android.os.ParcelFileDescriptor.open(new File(row(uri).getAsString("_data")), android.os.ParcelFileDescriptor.parseMode(mode));
    }

    /** A video the app saved (in DCIM/Vido, as its exports are). */
    public Uri addVideo(String folder) throws Exception {
      // The file is named by the current row count, e.g. saved-0.mp4 for the first, so each video
      // gets its own file.
      File file = new File(getContext().getCacheDir(), "saved-" + rows.size() + ".mp4");
      // Sixteen zero bytes give the file content to list and share.
      java.nio.file.Files.write(file.toPath(), new byte[16]);
      ContentValues r = new ContentValues();
      r.put("_data", file.getPath());
      r.put("_display_name", file.getName());
      r.put("mime_type", "video/mp4");
      r.put("relative_path", folder);
      r.put("width", 720);
      r.put("height", 1280);
      // Going through insert gives the row an _id and a uri in the video collection with that id
      // appended.
      return insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, r);
    }

    public static FolderMediaStore install() {
      // The media read and write permissions are granted first so the app's permission checks pass
      // before it queries.
      shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
          android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
          android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
      android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
      // Registered under the authority media, which MediaStore uris use, so the app's resolver
      // calls reach this provider.
      info.authority = "media";
      return Robolectric.buildContentProvider(FolderMediaStore.class).create(info).get();
    }
  }

  /** Taps the view showing the words (or its clickable parent), as a finger does. */
  static void tapText(Activity a, String words) {
    // Searches every TextView under the decor view, hidden ones included; the first whose text
    // equals the words exactly is used.
    for (TextView t : views(a.getWindow().getDecorView(), TextView.class)) {
      if (!words.equals(String.valueOf(t.getText()))) continue;
      View v = t;
      while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
      assertTrue(v.performClick());
      // Runs what the click posted before the test looks for its effects.
      ShadowLooper.idleMainLooper();
      return;
    }
    throw new AssertionError("no " + words + " shown");
  }

  @Test
  public void statusSaverListsASavedStatusInItsSavedTab() throws Exception {
    FolderMediaStore store = FolderMediaStore.install();
    android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
    android.content.pm.PackageInfo messenger = new android.content.pm.PackageInfo();
    messenger.packageName = "com.whatsapp";
    messenger.applicationInfo = new android.content.pm.ApplicationInfo();
    messenger.applicationInfo.packageName = "com.whatsapp";
    // Installs the package whose statuses the saver reads, so the saver has a source to list.
    shadowOf(application.getPackageManager()).installPackage(messenger);
    // The status photo's bytes sit in the cache, and the documents provider registered next serves
    // the status folder.
    java.nio.file.Files.write(new File(application.getCacheDir(), "s1.jpg").toPath(), "a status photo".getBytes());
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = "com.android.externalstorage.documents";
    Robolectric.buildContentProvider(TemplatesContentJobsTest.FakeStatusFolder.class).create(info);
    Uri tree = android.provider.DocumentsContract.buildTreeDocumentUri(info.authority, "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    // Takes a persistable read grant on the folder tree and stores it under WS_ plus the package
    // name, in the preferences the saver reads.
    application.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    app.media3.MediaUtils.getPreferences(application).getPreferences().edit().putString("WS_com.whatsapp", tree.toString()).commit();

    // Save the first status from the viewer, then come back to the home's Saved tab.
    StatusSaverHomeActivity home = start(StatusSaverHomeActivity.class, intent(StatusSaverHomeActivity.class));
    // The folder must yield two statuses.
    waitUntil(home, "the statuses", () -> listed(home, ModelWhatsAppStatus12.class) == 2);
    clickRow(home, ModelWhatsAppStatus12.class, R.id.rcLayout);
    StatusSaverViewActivity viewer = start(StatusSaverViewActivity.class, shadowOf(home).getNextStartedActivity());
    waitUntil(viewer, "the status shown", () -> viewer.getBinding().viewPager.getAdapter() != null);
    viewer.getBinding().clDownload.performClick();
    // The save shows up as an insert into the store.
    waitUntil(viewer, "the saved copy", () -> !store.rows.isEmpty());
    viewer.finish();
    // Tab 1 is Saved; the fragment with statusSourceId 1 must list exactly the one saved copy.
    home.getBinding().tabLayout.getTabAt(1).view.performClick();
    waitUntil(home, "the saved status listed", () -> home.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof StatusSaverFragment && ((StatusSaverFragment) f).statusSourceId == 1 && ((StatusSaverFragment) f).items.size() == 1));
  }

  @Test
  public void savedTabOpensASavedVideoInTheShareScreenAndSharesIt() throws Exception {
    FolderMediaStore store = FolderMediaStore.install();
    // DCIM/Vido/, with its trailing slash, is the folder whose saves the Saved tab must list.
    Uri video = store.addVideo("DCIM/Vido/");
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    tapText(main, "Saved");
    waitUntil(main, "the saved video", () -> listed(main, SavedMedia.class) == 1);
    clickRow(main, SavedMedia.class, R.id.flMain);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
    ShareActivity share = start(ShareActivity.class, open);
    // The player gets the store's uri for the row, not a file path.
    assertEquals(video, share.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    assertTrue(share.getPlayer().getPlayWhenReady());
    ((app.ui.binding.ShareBinding) share.getBinding()).shareImage.performClick();
    Intent chooser = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(video, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
  }

  /**
   * A poster saved from the Photo tab: the export dialog shows the served app, whose button opens its link; on the share
   * screen the rate prompt shows at the served save count (this is the third save), and Share offers a picture.
   */
  @Test
  public void aSavedPosterShowsTheServedAppThenTheRatePromptAndSharesAPicture() throws Exception {
    app.ads4.AppPreferences prefs = app.media3.MediaUtils.getPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    // Sets the photo save count to 2, so the save in this test is the third, the count at which
    // the served config shows the rate prompt.
    prefs.appPhotoSaveCountStore.setValue(prefs, app.ads4.AppPreferences.properties[2], 2);
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    tapText(main, "Photo");
    waitUntil(main, "the photo templates", () -> listed(main, app.photo.PhotoTemplateInfoItem.class) > 0);
    clickRow(main, app.photo.PhotoTemplateInfoItem.class, R.id.pViewCC);
    PhotoTemplateDetailActivity detail = start(PhotoTemplateDetailActivity.class, shadowOf(main).getNextStartedActivity());
    detail.getBinding().ibCreate.binding.button.performClick();
    // peek leaves the intent queued so the next line can take it.
    waitUntil(detail, "the editor", () -> shadowOf(detail).peekNextStartedActivity() != null);
    PosterEditorActivity editor = start(PosterEditorActivity.class, shadowOf(detail).getNextStartedActivity());
    waitUntil(editor, "the poster's layers", () -> editor.getElementContainer().getChildCount() > 0);
    editor.getBinding().imgSave.performClick();
    ShadowLooper.idleMainLooper();
    // The save dialog's export button; the dialog it opens becomes the latest one.
    ShadowDialog.getLatestDialog().findViewById(R.id.mbtnExport).performClick();
    Dialog export = ShadowDialog.getLatestDialog();
    assertTrue(export.isShowing());
    assertEquals("Photo Frames", ((TextView) export.findViewById(R.id.ad_headline)).getText().toString());
    assertTrue(export.findViewById(R.id.ad_call_to_action).performClick());
    List<Intent> opened = new ArrayList<>();
    // Both the served app's link and the share screen are started; the loop drains them into
    // opened until there are two.
    waitUntil(editor, "the app's link and the share screen", () -> {
      for (Intent i; (i = shadowOf(editor).getNextStartedActivity()) != null; ) opened.add(i);
      return opened.size() == 2;
    });
    assertTrue(opened.stream().anyMatch(i -> "https://example.com/photoframes".equals(i.getDataString())));
    // The share screen's intent is the one with a component; the link's intent is implicit.
    ShareActivity share = start(ShareActivity.class, opened.stream().filter(i -> i.getComponent() != null).findFirst().get());
    // Waits for a dialog other than the export one, because the latest dialog may still be that
    // one.
    waitUntil(share, "the rate prompt", () -> ShadowDialog.getLatestDialog() != export && ShadowDialog.getLatestDialog().isShowing());
    Dialog rate = ShadowDialog.getLatestDialog();
    assertEquals("Rate now", ((TextView) rate.findViewById(R.id.mbtnRateNow)).getText().toString());
    assertTrue(rate.findViewById(R.id.mbtnExit).performClick());
    assertFalse(rate.isShowing());
    ((app.ui.binding.ShareBinding) share.getBinding()).shareImage.performClick();
    assertEquals("image/*", ((Intent) shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
  }

  @Test
  public void shareScreenPlayButtonPlaysThePreviewAgainAfterAPause() throws Exception {
    File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
    java.nio.file.Files.write(file.toPath(), new byte[16]);
    // The same file serves as both fu and pu.
    String uri = Uri.fromFile(file).toString();
    // As the compress tool opens it.
    ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent(ShareActivity.class)
        .putExtra("fu", uri).putExtra("pu", uri).putExtra("st", 1).putExtra("sf1", 5).putExtra("fw", 720).putExtra("fh", 1280)).setup();
    ShareActivity share = controller.get();
    View play = ((app.ui.binding.ShareBinding) share.getBinding()).playImage;
    // A pause followed by a resume must leave the preview paused, with the play button shown.
    controller.pause().resume();
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, play.getVisibility());
    assertFalse(share.getPlayer().getPlayWhenReady());
    assertTrue(play.performClick());
    assertTrue(share.getPlayer().getPlayWhenReady());
    assertEquals(View.GONE, play.getVisibility());
  }

  @Test
  public void aQuoteSavedFromTheListIsListedInSaved() {
    FolderMediaStore store = FolderMediaStore.install();
    QuotesHomeActivity quotes = start(QuotesHomeActivity.class, intent(QuotesHomeActivity.class));
    waitUntil(quotes, "the quotes", () -> listed(quotes, app.quotes.Quote.class) > 0);
    clickRow(quotes, app.quotes.Quote.class, R.id.saveQ);
    waitUntil(quotes, "the saved quote", () -> !store.rows.isEmpty());
    tapText(quotes, "Saved");
    waitUntil(quotes, "the saved quote listed", () -> listed(quotes, SavedMedia.class) == 1);
  }
  @Test
  public void aQuoteTypedOnTheCreateScreenIsSavedAndListedInTheOpenSavedList() throws Exception {
    FolderMediaStore store = FolderMediaStore.install();
    AdsAnalyticsJobsTest.servedConfig();
    QuotesHomeActivity quotes = start(QuotesHomeActivity.class, intent(QuotesHomeActivity.class));
    tapText(quotes, "Saved");
    // The Saved list is open before the create screen starts, so the save made later must reach a
    // list that is already showing.
    waitUntil(quotes, "the empty saved list", () -> quotes.getQuotesListFragment().adapter != null);
    assertTrue(quotes.getBinding().fab.performClick());
    QuoteCreateActivity create = start(QuoteCreateActivity.class, shadowOf(quotes).getNextStartedActivity());
    // The served config's watermark sits small in its corner, clear of the quote field.
    android.graphics.Rect mark = new android.graphics.Rect();
    assertTrue(create.getBinding().ivWatermark.getGlobalVisibleRect(mark));
    android.graphics.Rect field = new android.graphics.Rect();
    create.getBinding().quotes.getGlobalVisibleRect(field);
    // The field's centre must lie outside the watermark's on-screen rectangle.
    assertFalse(mark.contains(field.centerX(), field.centerY()));
    create.getBinding().quotes.setText("Dreams grow where you water them");
    tapText(create, "Save");
    waitUntil(create, "the saved quote", () -> !store.rows.isEmpty());
    // Finishing the create screen returns to the quotes screen, whose open list must then show the
    // new save.
    create.finish();
    waitUntil(quotes, "the saved quote listed", () -> listed(quotes, SavedMedia.class) == 1);
  }

  @Test
  public void changeFontGivesTheQuoteEachOfItsSixFontsInTurn() throws Exception {
    AdsAnalyticsJobsTest.servedConfig();
    QuoteCreateActivity create = start(QuoteCreateActivity.class, intent(QuoteCreateActivity.class));
    assertTrue(create.getBinding().changeFontQ.isShown());
    // Six clicks must yield six distinct typefaces; any repeat leaves the set smaller than six.
    java.util.Set<android.graphics.Typeface> seen = new java.util.HashSet<>();
    for (int i = 0; i < 6; i++) {
      assertTrue(create.getBinding().changeFontQ.performClick());
      seen.add(create.getBinding().quotes.getTypeface());
    }
    assertEquals(6, seen.size());
  }

  @Test
  public void theWatermarksCloseOpensTheRewardDialogWithItsWatchWordAndCancelClosesIt() throws Exception {
    AdsAnalyticsJobsTest.servedConfig();
    QuoteCreateActivity create = start(QuoteCreateActivity.class, intent(QuoteCreateActivity.class));
    assertTrue(create.getBinding().ivClose.isShown());
    assertTrue(create.getBinding().ivClose.performClick());
    // adLoader holds the reward dialog and its binding.
    app.ui.binding.RewardDialogBinding dialog = create.adLoader.getBinding();
    assertTrue(create.adLoader.getDialog().isShowing());
    assertEquals("Watch", dialog.mbtnWatch.getText().toString());
    assertTrue(dialog.mbtnExit.performClick());
    assertFalse(create.adLoader.getDialog().isShowing());
  }

  @Test
  public void shareScreenAdNoFillGivesWayToTheServedOwnBannerWhichOpensItsLink() throws Exception {
    FolderMediaStore.install().addVideo("DCIM/Vido/");
    MainActivity main = AdsAnalyticsJobsTest.servedConfig();
    // Waits until the own banner list is stored under oad_BANNER, so it is there before the share
    // screen loads its banner.
    waitUntil(main, "the own banner list", () -> app.media3.MediaUtils.getPreferences(main).getPreferences().contains("oad_BANNER"));
    tapText(main, "Saved");
    waitUntil(main, "the saved video", () -> listed(main, SavedMedia.class) == 1);
    clickRow(main, SavedMedia.class, R.id.flMain);
    ShareActivity share = start(ShareActivity.class, shadowOf(main).getNextStartedActivity());
    app.ui.binding.ShareBinding b = (app.ui.binding.ShareBinding) share.getBinding();
    waitUntil(share, "the own banner's picture", () -> b.bannerAdImage.getDrawable() != null);
    // With no ad fill, both the loading shimmer and the ad frame are gone and the own banner shows
    // in their place.
    assertEquals(View.GONE, b.shimmerContainer.getVisibility());
    assertEquals(View.GONE, b.contentFrame.getVisibility());
    assertTrue(b.bannerAdImage.isShown());
    assertTrue(b.bannerAdImage.performClick());
    assertEquals("https://example.com/", shadowOf(share).getNextStartedActivity().getDataString());
  }

  @Test
  public void aQuoteSavedFromTheCreateScreenGetsItsWatermarkCloseBackAndSavesAgain() throws Exception {
    FolderMediaStore store = FolderMediaStore.install();
    AdsAnalyticsJobsTest.servedConfig();
    QuoteCreateActivity create = start(QuoteCreateActivity.class, intent(QuoteCreateActivity.class));
    create.getBinding().quotes.setText("Dreams grow where you water them");
    tapText(create, "Save");
    // Exactly one row after the first save, then two after the second.
    waitUntil(create, "the saved quote", () -> store.rows.size() == 1);
    assertTrue(create.getBinding().ivClose.isShown() && create.getBinding().ivWatermark.isShown());
    // After the save the field shows its cursor again, so it is ready for more typing.
    assertTrue(create.getBinding().quotes.isCursorVisible());
    tapText(create, "Save");
    waitUntil(create, "the second saved quote", () -> store.rows.size() == 2);
  }

  @Test
  public void drawerTermsAndPrivacyLoadTheirServedPages() throws Exception {
    MainActivity main = AdsAnalyticsJobsTest.servedConfig();
    main.getBinding3().toolbar.toolbarBinding.btnDrawer.performClick();
    // Draws frames so the drawer is open before its items are tapped.
    StartHomeJobsTest.frames(main);
    for (String item : new String[] {"Terms and conditions", "Privacy policy"}) {
      tapText(main, item);
      com.dralatro.ui.screen.extra.BrowserActivity page = start(com.dralatro.ui.screen.extra.BrowserActivity.class, shadowOf(main).getNextStartedActivity());
      // Fetches the URL the WebView last loaded, over HTTP, to check what was served.
      java.net.URLConnection served = new java.net.URL(shadowOf(page.getBinding().webView).getLastLoadedUrl()).openConnection();
      assertEquals("text/html; charset=UTF-8", served.getContentType());
      String html = new String(served.getInputStream().readAllBytes());
      // The served page's title must match the screen's title text.
      assertTrue(html.contains("<title>" + page.getBinding().titleText.getText() + "</title>"));
    }
  }
}
