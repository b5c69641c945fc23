package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.media.picker.SelectMediaActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the templates-content part, each from where the program opens it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplatesContentJobsTest {

  /** Idles the main looper until the condition holds (the server answers on its own threads), up to 30 s of the machine's time. */
  static void waitUntil(Activity shown, String what, BooleanSupplier condition) {
    // The deadline is read from the wall clock. Each round first lets queued main-looper work run
    // for 100 ms of looper time, so callbacks posted from worker threads get delivered, and only
    // then checks the condition.
    for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      if (condition.getAsBoolean()) return;
      // The short real sleep gives the server's and the app's worker threads time to move on
      // between rounds; an interrupt becomes a test failure instead of being swallowed.
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    // The failure message carries every shown text and every request the server has recorded,
    // which shows how far the flow got before it stalled.
    throw new AssertionError("timed out waiting for " + what + "; on screen: " + texts(shown)
        + "; requests: " + AppTestRunner.SERVER.requests());
  }

  /**
   * Depth-first walk from root that collects each view of the given type that is shown, root first
   * and then each child's subtree in child order. isShown checks the whole ancestor chain, so
   * views under a hidden parent are still visited but never collected.
   */
  static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> out = new ArrayList<>();
    if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), type));
    }
    return out;
  }

  /**
   * Texts of all shown TextViews in the window, in tree order; used by shows and by the timeout
   * message of waitUntil.
   */
  static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    for (TextView t : views(a.getWindow().getDecorView(), TextView.class)) out.add(String.valueOf(t.getText()));
    return out;
  }

  static boolean shows(Activity a, String text) {
    // Matches a substring of the joined list's string form, case-sensitively, so a text is found
    // inside a longer view text as well as on its own.
    return texts(a).toString().contains(text);
  }

  /** The rows of the shown lists whose data is of the given type (templates, categories, media). */
  public static int listed(Activity a, Class<?> type) {
    // Counts over every shown RecyclerView whose adapter is a MediaListAdapter; rows that are not
    // AdItems, or whose data has another type, are skipped.
    int n = 0;
    for (RecyclerView list : views(a.getWindow().getDecorView(), RecyclerView.class)) {
      if (!(list.getAdapter() instanceof app.ads.grid.MediaListAdapter)) continue;
      for (Object row : ((app.ads.grid.MediaListAdapter) list.getAdapter()).items) {
        if (row instanceof items.AdItem && type.isInstance(((items.AdItem) row).data)) n++;
      }
    }
    return n;
  }

  /**
   * setup runs create, start, post-create, resume and makes the window visible; the extra idle
   * then runs what those steps posted to the main looper, so the screen is bound before the test
   * reads it.
   */
  static <T extends Activity> T start(Class<T> cls, Intent intent) {
    T a = Robolectric.buildActivity(cls, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return a;
  }

  /**
   * Explicit intent for cls, built on the test application as context.
   */
  static Intent intent(Class<?> cls) {
    return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
  }

  /** A small MediaStore: rows by kind, inserts with their bytes in files (the media picker, saved statuses, quotes). */
  public static class FakeMediaStore extends android.content.ContentProvider {
    /**
     * Rows in insert order; a row's _id is its index plus one, which openFile relies on to find it
     * again.
     */
    final List<android.content.ContentValues> rows = new ArrayList<>();
    @Override public boolean onCreate() { return true; }
    @Override public String getType(android.net.Uri uri) { return null; }
    @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }

    @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String sel, String[] args, String sort) {
      // The URI's path chooses the rows: an images URI keeps rows with an image MIME type, a video
      // URI keeps video rows, and any other URI, such as the Files URI, keeps all of them.
      String path = uri.getPath();
      List<android.content.ContentValues> hits = new ArrayList<>();
      for (android.content.ContentValues row : rows) {
        String mime = row.getAsString("mime_type");
        if (path.contains("/images/") && !mime.startsWith("image")) continue;
        if (path.contains("/video/") && !mime.startsWith("video")) continue;
        // A selection that starts with "kind = 1 AND" is taken as a thumbnail lookup: only the row
        // whose _id equals the first argument is kept, so the picture itself answers for its
        // thumbnail.
        if (sel != null && sel.startsWith("kind = 1 AND") && !args[0].equals(row.getAsString("_id"))) continue; // a thumbnail: its picture's row
        hits.add(row);
      }
      // With no projection the first row's keys become the columns; an empty store answers with a
      // single _id column.
      if (projection == null) projection = rows.isEmpty() ? new String[] {"_id"} : rows.get(0).keySet().toArray(new String[0]);
      android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
      for (android.content.ContentValues row : hits) {
        Object[] values = new Object[projection.length];
        // Columns a row lacks come out as null values in the cursor.
        for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
        cursor.addRow(values);
      }
      return cursor;
    }

    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
      // The caller's values are copied, so later changes to them don't reach the stored row.
      android.content.ContentValues row = new android.content.ContentValues(values);
      // Ids follow the row count: the third insert gets id 3 and the returned URI ends in /3.
      long id = rows.size() + 1;
      row.put("_id", id);
      // A row inserted without _data gets a cache file named media-<id>, which the output stream
      // below writes into.
      if (!row.containsKey("_data")) row.put("_data", new java.io.File(getContext().getCacheDir(), "media-" + id).getPath());
      rows.add(row);
      android.net.Uri item = android.content.ContentUris.withAppendedId(uri, id);
      // Written through a plain stream: closing a ParcelFileDescriptor needs java.io opened to Robolectric.
      java.io.File file = new java.io.File(row.getAsString("_data"));
      // The supplier makes the resolver's openOutputStream on the returned item URI write straight
      // into the row's file; a file that cannot be opened turns into an IllegalStateException.
      shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
        try { return new java.io.FileOutputStream(file); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
      });
      return item;
    }

    @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
      // The row is found by the URI's id minus one, so only URIs returned by insert resolve; the
      // file is opened in the mode the caller asked for.
      android.content.ContentValues row = rows.get((int) android.content.ContentUris.parseId(uri) - 1);
      return android.os.ParcelFileDescriptor.open(new java.io.File(row.getAsString("_data")),
          android.os.ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * Writes a 64×64 PNG filled with color into the cache folder and inserts a row of media
     * columns for it on the external Files URI. The returned values are the ones built here:
     * insert stores its own copy with _id added, so later edits must go through rows.
     */
    public android.content.ContentValues add(String name, String mime, int color) throws Exception {
      java.io.File file = new java.io.File(getContext().getCacheDir(), name);
      android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
      bmp.eraseColor(color);
      try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
      android.content.ContentValues row = new android.content.ContentValues();
      row.put("_data", file.getPath());
      row.put("_display_name", name);
      row.put("mime_type", mime);
      row.put("bucket_id", 1);
      row.put("bucket_display_name", "Camera");
      // date_added and datetaken count up with the store size, so each later add carries larger
      // values than the ones before it.
      row.put("date_added", rows.size() + 1);
      row.put("datetaken", rows.size() + 1);
      // Only video MIME types get a duration (3000); clip overwrites it on the stored row
      // afterwards.
      row.put("duration", mime.startsWith("video") ? 3000 : 0);
      row.put("width", 64);
      row.put("height", 64);
      // _size is the PNG's length even for a video MIME type, since the file written is always a
      // picture.
      row.put("_size", file.length());
      insert(android.provider.MediaStore.Files.getContentUri("external"), row);
      return row;
    }
  }

  /**
   * Each call creates a new store and registers it under the "media" authority that MediaStore
   * URIs use, so resolver calls on those URIs reach it.
   */
  public static FakeMediaStore mediaStore() {
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = "media";
    return Robolectric.buildContentProvider(FakeMediaStore.class).create(info).get();
  }

  public static void grantMediaPermissions() {
    // Grants the media and storage runtime permissions on the shadow application, so permission
    // checks in the picker and the save paths pass.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** Clicks the first row of the given type the way a finger does (the view the row binds for clicks). */
  public static void clickRow(Activity a, Class<?> type, int viewId) {
    // Same as the nth form with nth 0.
    clickRow(a, type, viewId, 0);
  }

  /** Clicks the nth (from 0) row of the given type. */
  static void clickRow(Activity a, Class<?> type, int viewId, int nth) {
    // The list is the first shown one holding a row of type; nth counts only rows of that type in
    // it.
    RecyclerView list = listOf(a, type);
    List<?> rows = ((app.ads.grid.MediaListAdapter) list.getAdapter()).items;
    int position = -1;
    // Walks positions from 0 and counts rows whose AdItem data has the type, stopping at the nth
    // one: with rows [A, other, B] and nth 1 the loop ends at position 2.
    for (int seen = -1; seen < nth; ) if (type.isInstance(((items.AdItem) rows.get(++position)).data)) seen++;
    // A short idle lets a pending layout place the row before its holder is looked up.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // A missing holder means the row is not laid out; the message lists each ancestor's class and
    // size up to the root, which shows which parent has no room.
    if (holder == null) {
      StringBuilder sb = new StringBuilder();
      for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
        sb.append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(" < ");
      throw new AssertionError("row " + position + " not laid out: " + sb);
    }
    View row = holder.itemView;
    // The click goes to the row view itself when it carries viewId, otherwise to its descendant
    // with that id.
    View target = row.getId() == viewId ? row : row.findViewById(viewId);
    // performClick returns true only when a click listener ran, so a tap that reaches nothing
    // fails here.
    assertTrue(target.performClick());
    // Runs what the click posted, such as the activity it starts.
    ShadowLooper.idleMainLooper();
  }

  static RecyclerView listOf(Activity a, Class<?> type) {
    // Returns the first list in tree order whose MediaListAdapter holds at least one AdItem with
    // data of type, and fails when none does.
    for (RecyclerView list : views(a.getWindow().getDecorView(), RecyclerView.class)) {
      if (list.getAdapter() instanceof app.ads.grid.MediaListAdapter) {
        for (Object row : ((app.ads.grid.MediaListAdapter) list.getAdapter()).items) {
          if (row instanceof items.AdItem && type.isInstance(((items.AdItem) row).data)) return list;
        }
      }
    }
    throw new AssertionError("no list of " + type.getSimpleName());
  }

  @Test
  public void videoTabListsCategoriesAndTemplateShelves() {
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    // Two templates and two categories are expected from the server's answers, and the category
    // "Love" must be on screen.
    waitUntil(main, "templates and categories", () -> listed(main, video.api.MediaItem.class) == 2
        && listed(main, com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem.class) == 2);
    assertTrue(shows(main, "Love"));
  }

  @Test
  public void templateDetailsPicksAPhotoForTheTemplateAndItsPreviewExportsToTheLicenceRefusal() throws Exception {
    // Permissions and a store with one red photo, so the picker later lists exactly one picture.
    grantMediaPermissions();
    FakeMediaStore store = mediaStore();
    // The red photo's file path is what the preview's first media object must hold once picked.
    String red = store.add("red.png", "image/png", 0xFFFF0000).getAsString("_data");
    // The export's video settings read the encoder, so it is registered before any screen starts.
    avcEncoder();
    // Opened from a template of the video tab, once the app's config (with the zip password) is in.
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    // The config is waited for as well as the templates, since the details need the zip password
    // it brings.
    waitUntil(main, "the templates", () -> listed(main, video.api.MediaItem.class) == 2
        && ((com.dralatro.particle.ly.lyrical.status.maker.app.App) main.getApplication()).remoteConfig != null);
    clickRow(main, video.api.MediaItem.class, R.id.pViewCC);
    // getNextStartedActivity consumes the intent, so later checks see only what is started
    // afterwards.
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(TemplateDetailsActivity.class.getName(), open.getComponent().getClassName());
    TemplateDetailsActivity details = start(TemplateDetailsActivity.class, open);
    // On failure the message shows every text on the details screen.
    assertTrue(texts(details).toString(), shows(details, "Lyrical love"));
    // The play button pauses and resumes the template's video.
    boolean playing = details.getAutoPlay();
    ((app.ui.binding.ActivityTemplateDetailsBinding) details.getBinding()).playButton.performClick();
    // One tap on the play button flips autoPlay, whichever state it started in.
    assertEquals(!playing, details.getAutoPlay());
    ((app.ui.binding.ActivityTemplateDetailsBinding) details.getBinding()).createButton.binding.button.performClick();
    // The picker may start only after asynchronous work, so the next intent is peeked without
    // consuming it until it names the picker.
    waitUntil(details, "the media picker", () -> {
      Intent next = shadowOf(details).peekNextStartedActivity();
      return next != null && SelectMediaActivity.class.getName().equals(next.getComponent().getClassName());
    });
    // The picker gets the template's media places; the template downloads and unpacks meanwhile.
    Intent pick = shadowOf(details).getNextStartedActivity();
    // The picker's intent must carry the template's media places under the "ae_a_d_m" extra.
    assertNotNull(pick.getParcelableExtra("ae_a_d_m"));
    // The unpacked template's config.json under its folder marks the download and unpack as done.
    java.io.File config = new java.io.File(details.getTemplateFolder(), "201/file/config.json");
    waitUntil(details, "the template unpacked", config::isFile);
    // The photo picked for the template's place goes back to the details, which open the preview with it.
    pick(details, pick);
    waitUntil(details, "the preview", () -> shadowOf(details).peekNextStartedActivity() != null);
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = start(com.dralatro.ui.screen.video.VidoPreviewActivity.class,
        shadowOf(details).getNextStartedActivity());
    // fragmentInfo is set once the preview has loaded the template's layers.
    waitUntil(preview, "the template's layers", () -> preview.fragmentInfo != null);
    assertEquals(red, preview.mediaObjects.get(0).getMediaPath());
    // The picture place changed (the text layer, first, keeps its words), then the words through the Text tab's row.
    String blue = store.add("blue.png", "image/png", 0xFF0000FF).getAsString("_data");
    // Place 0 on the preview's strip is the picture; it shows up at index 1 of previewMedia
    // because the text layer comes first.
    changePlace(preview, 0, blue);
    waitUntil(preview, "the new picture handed on", () -> handedOn(preview, 1, blue));
    // Changing the picture leaves the text layer's words as they were.
    assertEquals("Your lyrics", preview.aeMediaInfos.get(0).getText());
    // Tapping the Text tab and then the row with the layer's words starts the text editor.
    StatusQuotesShareJobsTest.tapText(preview, "Text");
    StatusQuotesShareJobsTest.tapText(preview, "Your lyrics");
    Intent edit = shadowOf(preview).getNextStartedActivity();
    TextActivity text = start(TextActivity.class, edit);
    // The served fonts are listed; a tap on one not yet downloaded downloads it into the Font folder (its mark goes), and the input shows it.
    waitUntil(text, "the served fonts", () -> listed(text, app.data.font.FontItem.class) == 2);
    // The second font (nth 1) is not yet downloaded; tapping it downloads it to Font/2.ttf in the
    // app's files folder.
    clickRow(text, app.data.font.FontItem.class, R.id.clMain, 1);
    java.io.File bold = new java.io.File(text.getFilesDir(), "Font/2.ttf");
    // The download task is cleared and the file has bytes only after the download has finished.
    waitUntil(text, "the font downloaded", () -> text.task == null && bold.length() > 0);
    // The download mark on the second font's row is hidden once its file is in.
    assertEquals(View.GONE, listOf(text, app.data.font.FontItem.class).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDownload).getVisibility());
    // The input's typeface is loaded from the downloaded file, so its family name is the file's
    // name.
    assertEquals(bold.getName(), shadowOf(((TextView) text.findViewById(R.id.etEditPic)).getTypeface()).getFontDescription().getFamilyName());
    ((TextView) text.findViewById(R.id.etEditPic)).setText("New words");
    text.findViewById(R.id.btnRight).performClick();
    // Done hands the font on: the layer's picture is drawn in it and handed to the engine (drawn here first, as the
    // preview's rebuild reads the picture on its own thread).
    String drawn = TextActivity.buildText(preview.aeMediaInfos.get(0).getAETextLayerInfo(), "New words", bold.getPath());
    // Hands the text editor's result back to the preview as the platform would on return.
    shadowOf(preview).receiveResult(edit, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
    assertEquals("New words", preview.aeMediaInfos.get(0).getText());
    waitUntil(preview, "the layer's picture in the font handed on", () -> handedOn(preview, 0, drawn));
    // Export at the chosen quality: the engine's licence check refuses, the user is told and the preview stays.
    preview.findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mbtnExit).performClick();
    // The refusal shows as a toast with the export_failed string.
    waitUntil(preview, "the refusal", () -> preview.getString(R.string.export_failed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // The preview is still open after the failed export.
    assertTrue(!preview.isFinishing());
  }

  @Test
  public void twoPictureTemplateTakesTwoPicksIntoItsPreviewLayers() throws Exception {
    grantMediaPermissions();
    FakeMediaStore store = mediaStore();
    String red = store.add("red.png", "image/png", 0xFFFF0000).getAsString("_data");
    String blue = store.add("blue.png", "image/png", 0xFF0000FF).getAsString("_data");
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    // Same start as the first template's case, but the second template (nth 1) is opened below.
    waitUntil(main, "the templates", () -> listed(main, video.api.MediaItem.class) == 2
        && ((com.dralatro.particle.ly.lyrical.status.maker.app.App) main.getApplication()).remoteConfig != null);
    // The second template has two picture places.
    clickRow(main, video.api.MediaItem.class, R.id.pViewCC, 1);
    TemplateDetailsActivity details = start(TemplateDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    ((app.ui.binding.ActivityTemplateDetailsBinding) details.getBinding()).createButton.binding.button.performClick();
    waitUntil(details, "the media picker", () -> shadowOf(details).peekNextStartedActivity() != null);
    Intent pick = shadowOf(details).getNextStartedActivity();
    // For this template, data.json in its 202 folder marks the unpack as done.
    waitUntil(details, "the template unpacked", new java.io.File(details.getTemplateFolder(), "202/file/data.json")::isFile);
    // Each photo tapped goes into the template's next empty place.
    SelectMediaActivity picker = start(SelectMediaActivity.class, pick);
    waitUntil(picker, "the photos", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 2);
    // The two photos are tapped in list order; each goes into the next empty place.
    for (int i = 0; i < 2; i++) clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView, i);
    // The second place holding media means both taps have landed.
    waitUntil(picker, "both places filled", () -> ((app.selection.MediaSelectItem) picker.getSelectedAdapter().getItem(1)).media != null);
    List<String> picked = new ArrayList<>();
    for (int i = 0; i < 2; i++) picked.add(((app.selection.MediaSelectItem) picker.getSelectedAdapter().getItem(i)).media.getMediaPath());
    // Both paths must be among the picks; their order is checked against the layers below.
    assertTrue(picked.toString(), picked.containsAll(List.of(red, blue)));
    picker.getBinding().confirmButton.performClick();
    waitUntil(picker, "the picks handed back", picker::isFinishing);
    // The picker's result goes back to the details, which then open the preview.
    shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    waitUntil(details, "the preview", () -> shadowOf(details).peekNextStartedActivity() != null);
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = start(com.dralatro.ui.screen.video.VidoPreviewActivity.class,
        shadowOf(details).getNextStartedActivity());
    waitUntil(preview, "the template's layers", () -> preview.fragmentInfo != null);
    // The picks fill the template's two picture layers in the order they were picked.
    List<String> layers = new ArrayList<>();
    List<String> inLayers = new ArrayList<>();
    for (com.dralatro.maker.l.model.AEMediaInfo info : preview.aeMediaInfos) {
      layers.add(info.getLayerInfo().getName());
      inLayers.add(info.getMediaObject().getMediaPath());
    }
    // The template's layers, in order, are the two replaceable pictures and no text layer.
    assertEquals(List.of("ReplaceablePic1", "ReplaceablePic2"), layers);
    // Each layer holds the media picked for its place, in the order of the picks.
    assertEquals(picked, inLayers);
    // Changing the second place keeps the first.
    String green = store.add("green.png", "image/png", 0xFF00FF00).getAsString("_data");
    // Place 1 is the second picture layer, found at index 1 of previewMedia.
    changePlace(preview, 1, green);
    waitUntil(preview, "the new picture handed on", () -> handedOn(preview, 1, green));
    // The first place still holds the media picked first.
    assertEquals(picked.get(0), preview.previewMedia.get(0).getMediaPath());
  }

  /** Whether the preview's update task, idle on its pool (which rebuilds the list in place), left path at index. */
  static boolean handedOn(com.dralatro.ui.screen.video.VidoPreviewActivity preview, int index, String path) {
    // The update task runs on the small pool and rebuilds previewMedia in place, so the list is
    // read only when nothing is running or queued there. The size check avoids reading past a list
    // that is still short; with the Love template, place 0 shows up at index 1 because the text
    // layer comes first.
    java.util.concurrent.ThreadPoolExecutor pool = app.download.TaskExecutor.smallPool;
    return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && preview.previewMedia.size() > index
        && path.equals(preview.previewMedia.get(index).getMediaPath());
  }

  /** Taps the preview's picture place, Change on its sheet, and the photo at path in the picker, which keeps the other places. */
  static void changePlace(com.dralatro.ui.screen.video.VidoPreviewActivity preview, int place, String path) {
    // The strip's holder at position place is the tile that opens the place's sheet.
    RecyclerView strip = ((app.ui.binding.ActivityVidoPreviewBinding) preview.getBinding()).recyclerView;
    assertTrue(strip.findViewHolderForAdapterPosition(place).itemView.performClick());
    ShadowLooper.idleMainLooper();
    // The sheet is found by its fragment tag "moption".
    app.editor.dialogs.MediaPreviewSheet sheet = (app.editor.dialogs.MediaPreviewSheet) preview.getSupportFragmentManager().findFragmentByTag("moption");
    List<String> options = new ArrayList<>();
    // Only non-empty texts count, so blank labels in the sheet don't upset the exact list below.
    for (TextView t : views(sheet.getDialog().getWindow().getDecorView(), TextView.class)) if (t.length() > 0) options.add(t.getText().toString());
    assertEquals(List.of("Change", "Edit", "Cancel"), options);
    ((ViewGroup) sheet.getBinding().btnChange).getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    Intent change = shadowOf(preview).getNextStartedActivity();
    SelectMediaActivity picker = start(SelectMediaActivity.class, change);
    // For a path ending in .mp4 the Videos tab is opened: the click goes to the tab text's nearest
    // clickable ancestor, or the text itself if it is clickable. Other paths stay on the photo
    // tab.
    for (TextView tab : views(picker.getWindow().getDecorView(), TextView.class)) {
      if (!path.endsWith(".mp4") || !"Videos".equals(String.valueOf(tab.getText()))) continue;
      View v = tab;
      while (!v.isClickable()) v = (View) v.getParent();
      assertTrue(v.performClick());
    }
    // Waits for the first media rows, then for the one with the path, which can arrive later as
    // the list fills.
    waitUntil(picker, "the photo list", () -> listed(picker, app.model.MediaModels.MediaItem.class) > 0);
    List<?> photos = ((app.ads.grid.MediaListAdapter) listOf(picker, app.model.MediaModels.MediaItem.class).getAdapter()).items;
    waitUntil(picker, "the photos", () -> photos.stream().anyMatch(r -> r instanceof items.AdItem
        && ((items.AdItem) r).data instanceof app.model.MediaModels.MediaItem && path.equals(((app.model.MediaModels.MediaItem) ((items.AdItem) r).data).path)));
    // nth counts only media rows before the one with path, the same way clickRow counts: a path in
    // the third media row gives nth 2.
    int nth = 0;
    for (Object r : photos) {
      if (!(r instanceof items.AdItem) || !(((items.AdItem) r).data instanceof app.model.MediaModels.MediaItem)) continue;
      if (path.equals(((app.model.MediaModels.MediaItem) ((items.AdItem) r).data).path)) break;
      nth++;
    }
    clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView, nth);
    // The pick lands in the selected slot at index place while the other slots keep their media.
    waitUntil(picker, "the pick in its place", () -> path.equals(((app.selection.MediaSelectItem) picker.getSelectedAdapter().getItem(place)).media.getMediaPath()));
    picker.getBinding().confirmButton.performClick();
    waitUntil(picker, "the picks handed back", picker::isFinishing);
    // The picker's result goes back to the preview on the intent the preview started it with.
    shadowOf(preview).receiveResult(change, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
  }

  /**
   * Finger taps on the Mood tile at mood, on Basic before it and on Mood again: each brings its first filter (Dusk the
   * 6th, Warm the 1st) to the row's start and marks its tile through the scroll; then a finger drag back to Warm marks Basic.
   */
  static void categoryTaps(RecyclerView tiles, RecyclerView filters, com.dralatro.maker.publik.adapter.SortAdapter sorts, int mood) {
    // The main thread's animation time outlives Robolectric's clock reset: an earlier test of the JVM may leave it seconds
    // ahead, and a smooth scroll stands still until the clock passes it. Read once unlocked, it takes the clock's time.
    android.view.animation.AnimationUtils.currentAnimationTimeMillis();
    // Each pair is a tile position and the filter position that must end up first fully visible:
    // Mood, then Basic before it, then Mood again.
    for (int[] tap : new int[][] {{mood, 5}, {mood - 1, 0}, {mood, 5}}) {
      View tile = tiles.findViewHolderForAdapterPosition(tap[0]).itemView;
      // Taps the tile at its centre with a finger gesture rather than performClick, so the tile's
      // touch handling runs.
      EditorPanelsJobsTest.finger(tile, tile.getWidth() / 2f, tile.getHeight() / 2f, 0);
      // A second of looper time lets the filter row's smooth scroll finish.
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      androidx.recyclerview.widget.LinearLayoutManager shown = (androidx.recyclerview.widget.LinearLayoutManager) filters.getLayoutManager();
      // The marked tile and the scroll position are compared in one list, so a failure shows both
      // at once.
      assertEquals(List.of(tap[0], true), List.of(sorts.getChecked(), shown.findFirstCompletelyVisibleItemPosition() == tap[1]));
    }
    // A finger at x 10 on the filter row, mid-height; the row ends back at Basic's filters.
    EditorPanelsJobsTest.finger(filters, 10, filters.getHeight() / 2f, 700);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Basic is the tile just before Mood.
    assertEquals("Basic marked", mood - 1, sorts.getChecked());
  }

  /** A clip whose strip is a whole number of frames long (8.5 s on the 3 s place: 680 px of 170 px frames) opens on the trim screen with its frames. */
  @Test
  public void placeEditOfAClipAWholeNumberOfFramesLongShowsItsStrip() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    // An 8500 ms clip, with duration metadata for both the store and the engine's reader.
    String clip = clip("clip.mp4", 8500);
    changePlace(preview, 0, clip);
    // The clip goes into place 0, which shows up at index 1 of previewMedia.
    waitUntil(preview, "the clip handed on", () -> handedOn(preview, 1, clip));
    // For a clip, Edit on the place opens the trim screen.
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity trim = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity.class, editPlace(preview, 0));
    com.dralatro.maker.publik.ui.extrangseekbar.VideoTrimFixedView strip = trim.getBinding().vtfvFixed;
    // The strip sets lastFrameTrimmed once its last frame has been trimmed to fit.
    waitUntil(trim, "the strip's last frame", () -> strip.lastFrameTrimmed);
  }

  /** Taps the preview's place and Edit on its sheet; returns what it starts (the crop or trim screen). */
  static Intent editPlace(com.dralatro.ui.screen.video.VidoPreviewActivity preview, int place) {
    // Tapping the place's tile on the strip opens its sheet.
    assertTrue(((app.ui.binding.ActivityVidoPreviewBinding) preview.getBinding()).recyclerView.findViewHolderForAdapterPosition(place).itemView.performClick());
    ShadowLooper.idleMainLooper();
    app.editor.dialogs.MediaPreviewSheet sheet = (app.editor.dialogs.MediaPreviewSheet) preview.getSupportFragmentManager().findFragmentByTag("moption");
    ((ViewGroup) sheet.getBinding().btnEdit).getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    // Consumes and returns the screen Edit started.
    return shadowOf(preview).getNextStartedActivity();
  }

  /** A finger put down on v at the first point, moved through the others, lifted at the last; each step drawn. */
  static void touch(View v, float[]... points) {
    // After each event the view is drawn into an offscreen bitmap of its size, so state that
    // updates while drawing is current before the next event. The view must be laid out: a zero
    // width or height makes createBitmap throw.
    android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
    // All events share one down time; each step is 30 ms after the one before, so three points
    // give DOWN at t, MOVE at t+30 and UP at t+60. Two points give DOWN and UP, a plain tap.
    long t = android.os.SystemClock.uptimeMillis();
    for (int i = 0; i < points.length; i++) {
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30 * i, action, points[i][0], points[i][1], 0));
      v.draw(canvas);
    }
    // Runs what the gesture posted.
    ShadowLooper.idleMainLooper();
  }

  /** The crop frame where its view draws it, once the screen has been drawn. */
  static android.graphics.RectF shownFrame(Activity screen, com.dralatro.maker.l.crop.CropView view) {
    // The whole window is drawn first, so the crop view has set up its matrix before it is read.
    View root = screen.getWindow().getDecorView();
    root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    // getCrop is in the picture's coordinates; mapping it through the view's matrix gives where it
    // is drawn on the view.
    android.graphics.RectF shown = view.getCrop();
    view.matrix.mapRect(shown);
    return shown;
  }

  /** A video clip of the given length in a new media store (as the picker and the engine's reader see it). */
  static String clip(String name, int ms) throws Exception {
    // Each call registers a new store, so the picker sees only this clip.
    FakeMediaStore store = mediaStore();
    String path = store.add(name, "video/mp4", 0xFF00FF00).getAsString("_data");
    // The duration is set on the stored row, not the returned copy, so queries answer with ms.
    store.rows.get(store.rows.size() - 1).put("duration", ms);
    // The retriever's metadata is keyed by the file's path: a duration of ms and a 1280×720 frame,
    // so the engine reads the clip's length and size without decoding.
    org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(path);
    String[][] metadata = {{"" + android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms},
        {"" + android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280"}, {"" + android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720"}};
    // Keys are written as strings in the table and parsed back to the retriever's integer
    // constants.
    for (String[] m : metadata) org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, Integer.parseInt(m[0]), m[1]);
    return path;
  }

  @Test
  public void placeEditCropsAndFiltersThePictureAndEditAgainShowsBoth() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    Intent open = editPlace(preview, 0);
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity crop = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, open);
    // Ten filters are listed once the served ones are in.
    waitUntil(crop, "the filters", () -> crop.itemAdapter.getItemCount() == 10);
    // The categories listed are the served ones: no "none" tile that would only mark itself (Reset takes the filter off).
    assertEquals(2, crop.sortAdapter.getItemCount());
    // Tile 1 is Mood and tile 0, before it, is Basic.
    categoryTaps(crop.getBinding().sortRecycler, crop.getBinding().filterRecycler, crop.sortAdapter, 1);
    // The frame dragged right from its middle; the first filter tapped (downloaded, then applied); the tick.
    com.dralatro.maker.l.crop.CropView frame = crop.getBinding().cvVideoCrop;
    // The frame is measured where the view draws it, so the drag below starts at its middle on
    // screen.
    android.graphics.RectF shown = shownFrame(crop, frame);
    android.graphics.RectF before = frame.getCrop();
    // A drag of 100 px to the right from the frame's middle; the last two points are the same, so
    // the finger lifts where it stopped.
    touch(frame, new float[] {shown.centerX(), shown.centerY()}, new float[] {shown.centerX() + 100, shown.centerY()}, new float[] {shown.centerX() + 100, shown.centerY()});
    android.graphics.RectF moved = frame.getCrop();
    // The frame's left edge in the picture moved right.
    assertTrue(moved + " after " + before, moved.left > before.left);
    crop.getBinding().filterRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The filter is applied only once its file has downloaded, when filterConfig gets a file path.
    waitUntil(crop, "the first filter applied", () -> crop.filterConfig != null && crop.filterConfig.getFilterFilePath() != null);
    String filter = crop.filterConfig.getFilterFilePath();
    crop.getBinding().sureView.performClick();
    shadowOf(preview).receiveResult(open, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    // The preview hands the engine the picture with its crop and filter.
    waitUntil(preview, "the crop handed on", () -> handedOn(preview, 1, preview.mediaObjects.get(0).getMediaPath())
        && preview.previewMedia.get(1).getClipRectF().left > 0);
    com.core.models.MediaObject handed = preview.previewMedia.get(1);
    android.graphics.RectF saved = new android.graphics.RectF(handed.getClipRectF());
    // The left edges are compared as whole numbers, so small float differences between the two
    // screens don't fail the test.
    assertEquals((int) moved.left, (int) saved.left);
    assertEquals(filter, handed.getFilterList().get(0).getFilterFilePath());
    // Edit again: the saved frame where it was, the filters listed with the applied one found, its category (Basic) marked.
    Intent second = editPlace(preview, 0);
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity again = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, second);
    // The reopened screen starts with the saved frame exactly.
    assertEquals(saved, again.getBinding().cvVideoCrop.getCrop());
    waitUntil(again, "the filters", () -> again.itemAdapter.getItemCount() == 10);
    // The applied filter is found at position 0 and its category, Basic, is the one marked.
    assertEquals(java.util.List.of(0, 0), java.util.List.of(again.filterPosition, again.sortAdapter.getChecked()));
    // The play mark beside the time, and a tap on the picture, each pause and play the clip; a drag of the frame does neither.
    com.dralatro.maker.l.crop.CropView picture = again.getBinding().cvVideoCrop;
    android.graphics.RectF box = shownFrame(again, picture);
    float[] at = {box.centerX(), box.centerY()};
    // Four taps in turn, the play mark twice and the picture twice; each must flip playing.
    for (View tapped : new View[] {again.getBinding().playIcon, again.getBinding().playIcon, picture, picture}) {
      // The expected state is the opposite of the current one, read before the tap.
      boolean playing = !again.getBinding().btnPlay.isPlaying();
      // The player must have its editor before a tap can pause or play it.
      waitUntil(again, "the clip ready", again.getBinding().btnPlay.playbackPreview::hasEditor);
      // The picture is tapped by a real down and up at the same point; the play mark through
      // checkedPerformClick, which only clicks a view that is shown and enabled.
      if (tapped == picture) touch(picture, at, at); else shadowOf(tapped).checkedPerformClick();
      waitUntil(again, "playing " + playing, () -> again.getBinding().btnPlay.isPlaying() == playing);
    }
    boolean played = again.getBinding().btnPlay.isPlaying();
    // A 30 px drag of the frame leaves playing as it was.
    touch(picture, at, new float[] {at[0] - 30, at[1]}, new float[] {at[0] - 30, at[1]});
    assertEquals(played, again.getBinding().btnPlay.isPlaying());
    // Its strength bar shows the filter's whole (default) strength; a tap at its middle halves it on the picture.
    com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar bar = again.getBinding().filterStrengthBar;
    // The bar starts at its maximum, the filter's full strength.
    assertEquals(bar.getMax(), bar.getProgress(), 0f);
    // A tap at the bar's middle sets half strength, within 0.02.
    touch(bar, new float[] {bar.getWidth() / 2f, bar.getHeight() / 2f}, new float[] {bar.getWidth() / 2f, bar.getHeight() / 2f});
    assertEquals(0.5f, again.getMMedia().getFilterList().get(0).getDefaultValue(), 0.02f);
    // Mirror and Flip (as a half turn), the tick: the place takes the frame turned and the strength; Edit again shows them, and a tick without change keeps them.
    for (int id : new int[] {R.id.vebmvFlipH, R.id.vebmvFlipV}) {
      // Mirror and Flip are tapped by touch; after each the screen waits until the crop view is
      // ready again.
      touch(again.findViewById(id), new float[] {10, 10}, new float[] {10, 10});
      waitUntil(again, "the flip shown", again::getCropViewReady);
    }
    // The frame as the crop view now holds it after both turns.
    android.graphics.RectF drawn = again.getBinding().cvVideoCrop.getCrop();
    int w = handed.getWidth(), h = handed.getHeight();
    String path = handed.getMediaPath();
    // The place takes the frame turned by a half turn inside the media's width and height: with a
    // 64×64 picture, a frame of (10, 5, 40, 30) becomes (24, 34, 54, 59).
    android.graphics.RectF turned = new android.graphics.RectF(w - drawn.right, h - drawn.bottom, w - drawn.left, h - drawn.top);
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity edit = again;
    // Two rounds: the first ticks the changes made above, the second ticks a reopened screen
    // without changes; both must leave the turned frame and half strength on the place.
    for (int tick = 0; tick < 2; tick++) {
      touch(edit.findViewById(R.id.ivSure), new float[] {10, 10}, new float[] {10, 10});
      // Each tick's result goes back to the preview on the intent that opened the screen.
      shadowOf(preview).receiveResult(second, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
      waitUntil(preview, "the place's crop turned", () -> handedOn(preview, 1, path) && turned.equals(preview.previewMedia.get(1).getClipRectF()));
      assertEquals(0.5f, preview.previewMedia.get(1).getFilterList().get(0).getDefaultValue(), 0.02f);
      second = editPlace(preview, 0);
      edit = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, second);
      // The reopened screen shows the frame as drawn before the tick, compared as strings.
      assertEquals(drawn.toString(), edit.getBinding().cvVideoCrop.getCrop().toString());
      com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity opened = edit;
      waitUntil(opened, "the kept filter found", () -> opened.lastFilterIndex == 0);
      // The strength bar is back at half, within 2.
      assertEquals(bar.getMax() / 2, opened.getBinding().filterStrengthBar.getProgress(), 2f);
    }
  }

  /** A filter tapped on the crop screen, then the screen left at once: the file it downloads is still kept, and on Edit again a tap puts it on at once. */
  @Test
  public void placeEditFilterDownloadedAfterTheCropScreenIsLeftIsKept() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    // The controller is kept so the screen can be paused, stopped and destroyed right after the
    // tap.
    org.robolectric.android.controller.ActivityController<com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity> screen =
        Robolectric.buildActivity(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, editPlace(preview, 0)).setup();
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity crop = screen.get();
    waitUntil(crop, "the filters", () -> crop.itemAdapter.getItemCount() == 10);
    // Position 3 is a filter no other case downloads, so its file is not on disk yet.
    com.dralatro.maker.publik.model.WebFilterInfo filter = crop.itemAdapter.getItem(3); // one no other case downloads
    crop.getBinding().filterRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
    // The tap starts exactly one download.
    assertEquals("its download runs", 1, crop.downloadTasks.size());
    screen.pause().stop().destroy(); // left at once: the download ends after the screen is gone
    // The download ends after the crop screen is gone; the preview is passed for the timeout
    // message.
    waitUntil(preview, "the download ends", () -> crop.downloadTasks.size() == 0);
    // The filter's row is looked up by its URL; it must hold a local path to a non-empty file.
    com.dralatro.maker.publik.model.WebFilterInfo stored = com.dralatro.maker.publik.database.FilterData.getInstance().quweryOne(filter.getUrl());
    assertTrue("its file is known for the next run", stored != null && stored.getLocalPath() != null && new java.io.File(stored.getLocalPath()).length() > 0);
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity again = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, editPlace(preview, 0));
    waitUntil(again, "the filters", () -> again.itemAdapter.getItemCount() == 10);
    // On the reopened screen the same filter is tapped, and it must be applied without waiting for
    // a download.
    again.getBinding().filterRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
    assertTrue("a tap puts it on at once", again.filterConfig != null && stored.getLocalPath().equals(again.filterConfig.getFilterFilePath()));
  }

  @Test
  public void placeEditTrimsAVideoClipWithItsFirstFilterAndThePreviewTakesTheRange() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    // A 9000 ms clip into place 0, which shows up at index 1 of previewMedia.
    String clip = clip("clip.mp4", 9000);
    changePlace(preview, 0, clip);
    waitUntil(preview, "the clip handed on", () -> handedOn(preview, 1, clip));
    Intent open = editPlace(preview, 0);
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity trim = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity.class, open);
    // Ten filters on the trim screen before its category taps.
    waitUntil(trim, "the filters", () -> trim.filterAdapter.getItemCount() == 10);
    categoryTaps(trim.getBinding().filterSort, trim.getBinding().recyclerViewFilter, trim.sortAdapter, 1);
    // The crop frame shows inside its view.
    com.dralatro.maker.l.crop.CropView frame = trim.getBinding().cvVideoCrop;
    android.graphics.RectF shown = shownFrame(trim, frame);
    // The drawn frame must lie inside the view's bounds.
    assertTrue(shown + " in " + frame.getWidth() + "x" + frame.getHeight(), new android.graphics.RectF(0, 0, frame.getWidth(), frame.getHeight()).contains(shown));
    // The first filter tapped (downloaded, then applied), the strip's frames dragged left: a later range of the place's 3 s.
    trim.getBinding().recyclerViewFilter.findViewHolderForAdapterPosition(0).itemView.performClick();
    waitUntil(trim, "the first filter applied", () -> trim.mediaObject.getFilterList() != null && !trim.mediaObject.getFilterList().isEmpty()
        && trim.mediaObject.getFilterList().get(0).getFilterFilePath() != null);
    String filter = trim.mediaObject.getFilterList().get(0).getFilterFilePath();
    View strip = trim.getBinding().vtfvFixed;
    // The drag starts 20 px from the strip's right edge, mid-height.
    float y = strip.getHeight() / 2f, x = strip.getWidth() - 20;
    // The strip is dragged 300 px left in 100 px steps; the last point repeats, so the finger
    // lifts where it stopped.
    touch(strip, new float[] {x, y}, new float[] {x - 100, y}, new float[] {x - 200, y}, new float[] {x - 300, y}, new float[] {x - 300, y});
    float from = trim.getVideoRange().nStart;
    assertTrue("starts at " + from, from > 0);
    // The range stays 3 s long, the length of the place, whatever its start.
    assertEquals(from + 3f, trim.getVideoRange().nEnd, 0.01f);
    trim.getBinding().btnRight.performClick();
    shadowOf(preview).receiveResult(open, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
    // The preview hands the engine the clip's range, crop and filter.
    waitUntil(preview, "the range handed on", () -> handedOn(preview, 1, clip) && preview.previewMedia.get(1).getTrimStart() > 0);
    com.core.models.MediaObject handed = preview.previewMedia.get(1);
    assertEquals(from, handed.getTrimStart(), 0.01f);
    assertEquals(from + 3f, handed.getTrimEnd(), 0.01f);
    // The crop handed on has a width-to-height ratio of 0.5625, that is 9:16.
    assertEquals(0.5625f, handed.getClipRectF().width() / handed.getClipRectF().height(), 0.01f);
    assertEquals(filter, handed.getFilterList().get(0).getFilterFilePath());
  }

  /** The device's AVC encoder, whose profiles the export's video settings read. */
  public static void avcEncoder() {
    android.media.MediaCodecInfo.CodecProfileLevel high = new android.media.MediaCodecInfo.CodecProfileLevel();
    high.profile = 8;
    high.level = 0x200;
    // Earlier codecs are cleared, so this is the only encoder listed.
    org.robolectric.shadows.ShadowMediaCodecList.reset();
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
        .setName("test.avc.encoder").setIsEncoder(true)
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setIsEncoder(true)
            .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {high})
            .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
        .build());
    // Runs after the codec is added, so the check reads this encoder's profiles.
    com.core.models.VideoConfig.checkEncoderProfile();
  }

  @Test
  public void categoryScreenListsItsTemplates() {
    // Opened from a category of the video tab.
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    Class<?> categoryType = com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem.class;
    // Two categories from the server.
    waitUntil(main, "the categories", () -> listed(main, categoryType) == 2);
    // The second category is opened.
    clickRow(main, categoryType, R.id.llMain, 1);
    Intent open = shadowOf(main).getNextStartedActivity();
    com.dralatro.ui.screen.video.CategoryTemplateActivity category = start(com.dralatro.ui.screen.video.CategoryTemplateActivity.class, open);
    // The opened category lists a single template, and "Birthday" is on screen.
    waitUntil(category, "the category's templates", () -> listed(category, video.api.MediaItem.class) == 1);
    assertTrue(shows(category, "Birthday"));
    // The list asks for the templates of the category it was opened with, and shows that category's only.
    assertTrue(AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.contains("category_temp_list") && r.contains("\"id\":\"2\"")));
    List<?> rows = ((app.ads.grid.MediaListAdapter) listOf(category, video.api.MediaItem.class).getAdapter()).items;
    // The listed template is the one with id 202.
    assertTrue(rows.stream().anyMatch(r -> r instanceof items.AdItem && ((items.AdItem) r).data instanceof video.api.MediaItem
        && "202".equals(((video.api.MediaItem) ((items.AdItem) r).data).getId())));
  }

  @Test
  public void searchFindsTemplatesByTypedWordAndSaysWhenNoneMatch() {
    // The "data" extra starts a search for "birthday", which finds one template.
    SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("data", "birthday"));
    waitUntil(search, "hits for birthday", () -> listed(search, video.api.MediaItem.class) == 1);
    // Each word is typed and sent with the search action; the server's request log must then show
    // it as the keyword.
    for (String word : new String[] {"love", "zzzz"}) {
      search.getSearchEditText().setText(word);
      search.getSearchEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
      waitUntil(search, "the answer for " + word, () -> AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.contains("\"keyword\":\"" + word + "\"")));
    }
    // "zzzz" finds nothing: no template rows remain and a StateLayout shows its NO_DATA state.
    waitUntil(search, "the no-result state", () -> listed(search, video.api.MediaItem.class) == 0
        && views(search.getWindow().getDecorView(), com.dralatro.ui.view.StateLayout.class).stream()
            .anyMatch(l -> l.getCurrentState() == com.dralatro.ui.view.StateLayout.LayoutState.NO_DATA));
  }

  @Test
  public void quotesHomeListsQuotesByCategory() {
    QuotesHomeActivity quotes = start(QuotesHomeActivity.class, intent(QuotesHomeActivity.class));
    // The server's quote text shows on the quotes home.
    waitUntil(quotes, "the quotes", () -> shows(quotes, "A quote for the test."));
  }

  @Test
  public void shareScreenPlaysResultAndSharesThroughChooser() throws Exception {
    // A 16-byte file is enough for the share screen; both the file and preview extras point at it.
    java.io.File video = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
    java.nio.file.Files.write(video.toPath(), new byte[16]);
    String uri = android.net.Uri.fromFile(video).toString();
    ShareActivity share = start(ShareActivity.class, intent(ShareActivity.class).putExtra("fu", uri).putExtra("pu", uri)
        .putExtra("st", 1).putExtra("sf1", 0).putExtra("fw", 720).putExtra("fh", 1280));
    // The player view is shown, its media item is the given URI, and it plays when ready.
    assertEquals(View.VISIBLE, ((app.ui.binding.ShareBinding) share.getBinding()).playerView.getVisibility());
    assertEquals(uri, share.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    assertTrue(share.getPlayer().getPlayWhenReady());
    ((app.ui.binding.ShareBinding) share.getBinding()).shareImage.performClick();
    // Share starts a chooser wrapping a SEND intent whose stream is the same URI.
    Intent chooser = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(uri, String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
  }

  @Test
  public void mediaPickerListsPhotosAndVideosAndHandsThePickOn() throws Exception {
    grantMediaPermissions();
    FakeMediaStore store = mediaStore();
    // Two photos and one clip in the store.
    store.add("red.png", "image/png", 0xFFFF0000);
    store.add("blue.png", "image/png", 0xFF0000FF);
    store.add("clip.mp4", "video/mp4", 0xFF00FF00);
    // As SelectMediaActivity.start opens it: one medium of any kind.
    SelectMediaActivity picker = start(SelectMediaActivity.class, intent(SelectMediaActivity.class)
        .putExtra("album_format_type", SelectMediaActivity.MODE_ALL).putExtra("album_only", true).putExtra("append_max", 1));
    waitUntil(picker, "the photos", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 2);
    ((app.ui.binding.ImagePickerBinding) picker.getBinding()).mediaViewPager.setCurrentItem(1, false);
    waitUntil(picker, "the videos", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 1);
    ((app.ui.binding.ImagePickerBinding) picker.getBinding()).mediaViewPager.setCurrentItem(0, false);
    waitUntil(picker, "the photos again", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 2);
    // Tapping the first photo hands the pick back at once, since at most one is allowed.
    clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
    waitUntil(picker, "the pick handed back", picker::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // The result's extras must name a .png file.
    assertTrue(String.valueOf(shadowOf(picker).getResultIntent().getExtras()), String.valueOf(shadowOf(picker).getResultIntent().getExtras()).contains(".png"));
  }

  /** The messenger's status folder as its documents provider serves it. */
  public static class FakeStatusFolder extends android.content.ContentProvider {
    /**
     * The status folder's files as the provider lists them, one of which is .nomedia.
     */
    static final String[][] ENTRIES = {{"s1.jpg", "image/jpeg"}, {"s2.mp4", "video/mp4"}, {".nomedia", "application/octet-stream"}, {"s3.webp", "image/webp"}};
    @Override public boolean onCreate() { return true; }
    @Override public String getType(android.net.Uri uri) { return null; }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
    @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String sel, String[] args, String sort) {
      // Columns come from the caller's projection; each row gives, in that order, the folder's
      // tree id joined with the file name, 1L, and the MIME type.
      android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
      String folder = android.provider.DocumentsContract.getTreeDocumentId(uri);
      for (String[] e : ENTRIES) cursor.addRow(new Object[] {folder + "/" + e[0], 1L, e[1]});
      return cursor;
    }
    @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
      // The file opened is the cache file named after the part of the document id after its last
      // '/'; only s1.jpg is written by the test, and opening a missing file throws
      // FileNotFoundException.
      String id = android.provider.DocumentsContract.getDocumentId(uri);
      return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getCacheDir(), id.substring(id.lastIndexOf('/') + 1)),
          android.os.ParcelFileDescriptor.MODE_READ_ONLY);
    }
  }

  @Test
  public void statusSaverListsTheMessengersStatusesShowsOneAndSavesIt() throws Exception {
    android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
    // Installs the messenger's package, so the status saver finds it.
    android.content.pm.PackageInfo messenger = new android.content.pm.PackageInfo();
    messenger.packageName = "com.whatsapp";
    messenger.applicationInfo = new android.content.pm.ApplicationInfo();
    messenger.applicationInfo.packageName = "com.whatsapp";
    shadowOf(application.getPackageManager()).installPackage(messenger);
    byte[] photo = "a status photo".getBytes();
    // The status photo's bytes, in the cache file the status provider opens.
    java.nio.file.Files.write(new java.io.File(application.getCacheDir(), "s1.jpg").toPath(), photo);
    FakeMediaStore store = mediaStore();
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = "com.android.externalstorage.documents";
    // Registers the status folder provider under the external-storage documents authority.
    Robolectric.buildContentProvider(FakeStatusFolder.class).create(info);
    // The folder the user granted on the status screen (StatusSaverFragment.onActivityResult).
    android.net.Uri tree = android.provider.DocumentsContract.buildTreeDocumentUri(info.authority,
        "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    // A persisted read grant on the tree, as granting the folder on the status screen leaves it.
    application.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    app.ads4.AppPreferences prefs = app.media3.MediaUtils.getPreferences(application);
    // The granted tree is saved under "WS_" plus the package name; commit writes it before the
    // screen starts.
    prefs.getPreferences().edit().putString("WS_com.whatsapp", tree.toString()).commit();

    com.dralatro.ui.screen.ws.StatusSaverHomeActivity home = start(com.dralatro.ui.screen.ws.StatusSaverHomeActivity.class,
        intent(com.dralatro.ui.screen.ws.StatusSaverHomeActivity.class));
    Class<?> status = com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12.class;
    // The status list shows two entries.
    waitUntil(home, "the statuses", () -> listed(home, status) == 2);
    clickRow(home, status, R.id.rcLayout);
    Intent view = shadowOf(home).getNextStartedActivity();
    assertEquals(com.dralatro.ui.screen.ws.StatusSaverViewActivity.class.getName(), view.getComponent().getClassName());
    com.dralatro.ui.screen.ws.StatusSaverViewActivity viewer = start(com.dralatro.ui.screen.ws.StatusSaverViewActivity.class, view);
    // The viewer's pager must have its adapter and two pages.
    waitUntil(viewer, "the status shown", () -> viewer.getBinding().viewPager.getAdapter() != null
        && viewer.getBinding().viewPager.getAdapter().getItemCount() == 2);
    viewer.getBinding().clDownload.performClick();
    // The save writes a new row into the media store under the status relative path.
    waitUntil(viewer, "the saved copy", () -> store.rows.stream().anyMatch(r -> "DCIM/Vido/Status/".equals(r.getAsString("relative_path"))));
    android.content.ContentValues saved = store.rows.get(store.rows.size() - 1);
    assertEquals("image/jpeg", saved.getAsString("mime_type"));
    // The saved file holds exactly the status photo's bytes.
    assertTrue(java.util.Arrays.equals(photo, java.nio.file.Files.readAllBytes(new java.io.File(saved.getAsString("_data")).toPath())));
    // The status expires (the messenger deletes it) while it is shown; Save then tells so.
    assertTrue(new java.io.File(application.getCacheDir(), "s1.jpg").delete());
    TemplatesContentRulesTest.tap(viewer.getBinding().clDownload);
    assertEquals("Status file not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  static List<app.draft.DraftVideoRecord> savedProjects() {
    // The project DAO from the app's repository.
    app.db.dao.ProjectDaoImpl dao = (app.db.dao.ProjectDaoImpl)
        ((com.dralatro.particle.ly.lyrical.status.maker.app.App) org.robolectric.RuntimeEnvironment.getApplication()).getRepository().projectDao;
    // Reads the saved projects through Room's blocking call with the read-only flag set and no
    // transaction; the cast to a list is unchecked.
    return (List<app.draft.DraftVideoRecord>) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, new app.dispatch2.ArgDispatcher(12));
  }

  @Test
  public void videoProjectsListReopenAndDelete() {
    app.db.dao.ProjectDaoImpl dao = (app.db.dao.ProjectDaoImpl)
        ((com.dralatro.particle.ly.lyrical.status.maker.app.App) org.robolectric.RuntimeEnvironment.getApplication()).getRepository().projectDao;
    // Inserts two drafts with ids 1 and 2, each in a write transaction.
    for (int i = 1; i <= 2; i++) {
      androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new app.poster.editor.UiActionLambda(10, dao,
          new app.draft.DraftVideoRecord[] {new app.draft.DraftVideoRecord(i, i, "/drafts/" + i, 1, 0, "{}")}));
    }
    Class<?> draft = app.draft.DraftVideoRecord.class;
    com.dralatro.ui.screen.video.project.VideoProjectActivity projects = start(com.dralatro.ui.screen.video.project.VideoProjectActivity.class,
        intent(com.dralatro.ui.screen.video.project.VideoProjectActivity.class));
    // Both drafts are listed.
    waitUntil(projects, "the saved videos", () -> listed(projects, draft) == 2);
    // Reopen: the newest draft goes back into the editor.
    clickRow(projects, draft, R.id.flMain);
    // Tapping the first row starts the video editor.
    Intent editor = shadowOf(projects).getNextStartedActivity();
    assertEquals(com.dralatro.ve.activity.VideoEditActivity.class.getName(), editor.getComponent().getClassName());
    // The editor gets the draft id of the first saved project under "param_pid".
    assertEquals(savedProjects().get(0).draftId, editor.getIntExtra("param_pid", -1));
    // A project's more button opens its sheet, each item with its word.
    clickRow(projects, draft, R.id.aivMore);
    android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    List<String> items = new ArrayList<>();
    for (TextView t : views(sheet.getWindow().getDecorView(), TextView.class)) items.add(String.valueOf(t.getText()));
    // The sheet holds Rename, Duplicate, Delete and Cancel, among any other texts.
    assertTrue(items.toString(), items.containsAll(List.of("Rename", "Duplicate", "Delete", "Cancel")));
    sheet.dismiss();
    // Delete: select the first one and confirm.
    projects.getBinding().editButton.performClick();
    clickRow(projects, draft, R.id.flMain);
    projects.getBinding().deleteButton.performClick();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // One row is left on screen and one in the database.
    waitUntil(projects, "the deleted video gone", () -> listed(projects, draft) == 1);
    assertEquals(1, savedProjects().size());
  }

  @Test
  public void videoProjectDuplicateCopiesItsSubfolders() throws Exception {
    // A draft folder with a media subfolder and a 3-byte clip inside it.
    java.io.File folder = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "draft-one");
    new java.io.File(folder, "media").mkdirs();
    java.nio.file.Files.write(new java.io.File(folder, "media/clip.mp4").toPath(), new byte[] {1, 2, 3});
    app.db.dao.ProjectDaoImpl dao = (app.db.dao.ProjectDaoImpl)
        ((com.dralatro.particle.ly.lyrical.status.maker.app.App) org.robolectric.RuntimeEnvironment.getApplication()).getRepository().projectDao;
    // A draft named "One" whose draftJson field holds the folder path.
    androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new app.poster.editor.UiActionLambda(10, dao,
        new app.draft.DraftVideoRecord[] {new app.draft.DraftVideoRecord(1, 1, "One", 1, 0, folder.getPath())}));
    // The count includes any projects already saved, so the checks below are relative to it.
    int saved = savedProjects().size();
    Class<?> draft = app.draft.DraftVideoRecord.class;
    com.dralatro.ui.screen.video.project.VideoProjectActivity projects = start(com.dralatro.ui.screen.video.project.VideoProjectActivity.class,
        intent(com.dralatro.ui.screen.video.project.VideoProjectActivity.class));
    waitUntil(projects, "the saved videos", () -> listed(projects, draft) == saved);
    // Duplicate from the project's more sheet (an IconTextView takes taps on its row, its first child):
    // the copy holds the files of the folder's subfolders too.
    List<String> names = new ArrayList<>();
    // Names are read in list order, so a name's index is the nth draft row that clickRow counts.
    for (Object row : ((app.ads.grid.MediaListAdapter) listOf(projects, draft).getAdapter()).items)
      if (row instanceof items.AdItem && ((items.AdItem) row).data instanceof app.draft.DraftVideoRecord) names.add(((app.draft.DraftVideoRecord) ((items.AdItem) row).data).draftPath);
    clickRow(projects, draft, R.id.aivMore, names.indexOf("One"));
    TemplatesContentRulesTest.tap(((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnDuplicate)).getChildAt(0));
    waitUntil(projects, "the copy", () -> listed(projects, draft) == saved + 1);
    // The copy has the same name and a folder other than the source's.
    app.draft.DraftVideoRecord copy = savedProjects().stream().filter(r -> "One".equals(r.draftPath) && !folder.getPath().equals(r.draftJson)).findFirst().get();
    // The copy holds the clip from the media subfolder, all 3 bytes.
    assertEquals(3, new java.io.File(copy.draftJson, "media/clip.mp4").length());
  }

  @Test
  public void videoProjectDuplicateLeavesTheSourceInItsOwnFolder() throws Exception {
    java.io.File folder = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "draft-two");
    // Saves a draft's video info with its base path set to its own folder.
    com.dralatro.maker.publik.model.ShortVideoInfoImp info = new com.dralatro.maker.publik.model.ShortVideoInfoImp(2, 5f);
    info.setBasePath(folder.getPath());
    com.dralatro.maker.publik.utils.DraftFileUtils.save(info, folder.getPath());
    app.db.dao.ProjectDaoImpl dao = (app.db.dao.ProjectDaoImpl)
        ((com.dralatro.particle.ly.lyrical.status.maker.app.App) org.robolectric.RuntimeEnvironment.getApplication()).getRepository().projectDao;
    // A draft named "Two" whose draftJson field is that folder.
    androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new app.poster.editor.UiActionLambda(10, dao,
        new app.draft.DraftVideoRecord[] {new app.draft.DraftVideoRecord(2, 2, "Two", 1, 0, folder.getPath())}));
    int saved = savedProjects().size();
    Class<?> draft = app.draft.DraftVideoRecord.class;
    com.dralatro.ui.screen.video.project.VideoProjectActivity projects = start(com.dralatro.ui.screen.video.project.VideoProjectActivity.class,
        intent(com.dralatro.ui.screen.video.project.VideoProjectActivity.class));
    waitUntil(projects, "the saved videos", () -> listed(projects, draft) == saved);
    List<app.draft.DraftVideoRecord> rows = new ArrayList<>();
    for (Object row : ((app.ads.grid.MediaListAdapter) listOf(projects, draft).getAdapter()).items)
      if (row instanceof items.AdItem && ((items.AdItem) row).data instanceof app.draft.DraftVideoRecord) rows.add((app.draft.DraftVideoRecord) ((items.AdItem) row).data);
    // The source row is found by name; its index in the list is the nth draft row that clickRow
    // counts.
    app.draft.DraftVideoRecord source = rows.stream().filter(r -> "Two".equals(r.draftPath)).findFirst().get();
    clickRow(projects, draft, R.id.aivMore, rows.indexOf(source));
    TemplatesContentRulesTest.tap(((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnDuplicate)).getChildAt(0));
    waitUntil(projects, "the copy", () -> listed(projects, draft) == saved + 1);
    // The copy's video info is its own, kept in its folder; the source's still points at the source's folder.
    app.draft.DraftVideoRecord copy = savedProjects().stream().filter(r -> "Two".equals(r.draftPath) && !folder.getPath().equals(r.draftJson)).findFirst().get();
    // The copy's saved video info, read from the copy's folder, has that folder as its base path.
    assertEquals(copy.draftJson, com.dralatro.maker.publik.utils.DraftFileUtils.toShortInfo(copy.draftJson).getBasePath());
    // The source's video info still points at the source's folder.
    assertEquals(folder.getPath(), source.shortVideoInfo.getBasePath());
  }

  @Test
  public void quoteCreateSavesAndSharesAQuoteImage() {
    grantMediaPermissions();
    FakeMediaStore store = mediaStore();
    com.dralatro.ui.screen.quotes.QuoteCreateActivity create = start(com.dralatro.ui.screen.quotes.QuoteCreateActivity.class,
        intent(com.dralatro.ui.screen.quotes.QuoteCreateActivity.class));
    // Typing a quote enables Save.
    create.getBinding().quotes.setText("Love is all");
    assertTrue(create.getBinding().saveQ.isEnabled());
    create.getBinding().saveQ.performClick();
    // Two seconds of looper time for the image to be drawn and written.
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    // The store was empty, so the saved image is its first row, with its relative path and a
    // non-empty file.
    android.content.ContentValues image = store.rows.get(0);
    assertEquals("DCIM/Lumora/Quotes/", image.getAsString("relative_path"));
    assertTrue(new java.io.File(image.getAsString("_data")).length() > 0);
    // After saving, the image is opened for viewing.
    Intent open = shadowOf(create).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    // Share starts a SEND intent carrying the image as its stream.
    create.getBinding().shareQ.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    Intent send = shadowOf(create).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  // ---- the template's pick, the preview's ad card and play, the search title ----

  /** The Love template's details, from the video tab once the app's config (with the zip password) is in; a photo on the device. */
  static TemplateDetailsActivity loveDetails() throws Exception {
    grantMediaPermissions();
    // A single photo in the store, so pick finds exactly one.
    mediaStore().add("red.png", "image/png", 0xFFFF0000);
    MainActivity main = start(MainActivity.class, intent(MainActivity.class));
    // The config is waited for as well, since the details need its zip password.
    waitUntil(main, "the templates", () -> listed(main, video.api.MediaItem.class) == 2
        && ((com.dralatro.particle.ly.lyrical.status.maker.app.App) main.getApplication()).remoteConfig != null);
    // The first template is Love.
    clickRow(main, video.api.MediaItem.class, R.id.pViewCC);
    return start(TemplateDetailsActivity.class, shadowOf(main).getNextStartedActivity());
  }

  /** Taps Create on the details (the template's download starts) and returns the picker it opens. */
  static Intent create(TemplateDetailsActivity details) {
    ((app.ui.binding.ActivityTemplateDetailsBinding) details.getBinding()).createButton.binding.button.performClick();
    // The picker intent is peeked until present, then consumed and returned.
    waitUntil(details, "the media picker", () -> shadowOf(details).peekNextStartedActivity() != null);
    return shadowOf(details).getNextStartedActivity();
  }

  /** Picks the only photo in the picker, confirms, and hands the pick back to the details. */
  static void pick(TemplateDetailsActivity details, Intent pick) {
    // Works only with one photo in the store, as set up by loveDetails.
    SelectMediaActivity picker = start(SelectMediaActivity.class, pick);
    waitUntil(picker, "the photo", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 1);
    clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
    // The first selected slot must hold the media before Confirm hands it back.
    waitUntil(picker, "the pick in its place", () -> picker.getSelectedAdapter().getItem(0) != null
        && ((app.selection.MediaSelectItem) picker.getSelectedAdapter().getItem(0)).media != null);
    picker.getBinding().confirmButton.performClick();
    waitUntil(picker, "the pick handed back", picker::isFinishing);
    // Hands the picker's result back to the details on the intent that started the picker.
    shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
  }

  /** The Love template's preview, opened with a picked photo. */
  static com.dralatro.ui.screen.video.VidoPreviewActivity lovePreview() throws Exception {
    TemplateDetailsActivity details = loveDetails();
    // Create, then pick; the details open the preview once the template is unpacked.
    pick(details, create(details));
    waitUntil(details, "the preview", () -> shadowOf(details).peekNextStartedActivity() != null);
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = start(com.dralatro.ui.screen.video.VidoPreviewActivity.class,
        shadowOf(details).getNextStartedActivity());
    // fragmentInfo is set once the preview has loaded the template's layers.
    waitUntil(preview, "the template's layers", () -> preview.fragmentInfo != null);
    return preview;
  }

  @Test
  public void pickMadeWhileTheTemplateIsOnItsWayWaitsInTheProgressDialogAndTheEditorsVideoOpensTheShareScreen() throws Exception {
    TemplateDetailsActivity details = loveDetails();
    // The template's zip is held on its way (its client's one thread kept busy) until the pick is confirmed.
    java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
    java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newSingleThreadExecutor();
    pool.submit(() -> { hold.await(); return null; });
    ((com.loopj.android.http.AsyncHttpClient) details.pendingFilesLazy.getValue()).setThreadPool(pool);
    // The pick is confirmed while the zip is held, so the details show their progress dialog.
    pick(details, create(details));
    android.app.Dialog progress = details.progressDialog.dialog;
    assertTrue(progress.isShowing());
    // While the zip is on its way, the dialog's title above the bar says so.
    TextView title = progress.findViewById(R.id.tvTitle);
    assertTrue(title.isShown());
    assertEquals("Downloading, please wait…", String.valueOf(title.getText()));
    // Releasing the latch lets the held download run.
    hold.countDown();
    // Once unpacked, the details start the preview and close the dialog.
    waitUntil(details, "the preview once unpacked", () -> shadowOf(details).peekNextStartedActivity() != null);
    assertTrue(!progress.isShowing());
    Intent preview = shadowOf(details).getNextStartedActivity();
    assertEquals(com.dralatro.ui.screen.video.VidoPreviewActivity.class.getName(), preview.getComponent().getClassName());
    // The preview's "edit in the video editor" opens the editor; the video the editor saves opens the share screen.
    shadowOf(details).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("eive", true).putExtra("rd", "/t/out.mp4"));
    Intent editor = shadowOf(details).getNextStartedActivity();
    assertEquals(com.dralatro.ve.activity.VideoEditActivity.class.getName(), editor.getComponent().getClassName());
    // The editor's result, under "edit_result", leads to the share screen with that path and the
    // video editor as its source.
    shadowOf(details).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/t/edited.mp4"));
    waitUntil(details, "the share screen", () -> shadowOf(details).peekNextStartedActivity() != null);
    Intent share = shadowOf(details).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    assertEquals("/t/edited.mp4", share.getStringExtra("fu"));
    assertEquals(ShareFrom.VIDEO_EDITOR.getValue(), share.getIntExtra("sf1", -1));
  }

  @Test
  public void previewHidesItsAdCardWhenNoAdFills() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    // At least one preview ad flag must be on, or the hidden card would prove nothing.
    assertTrue(app.ads.AdConfig2.bannerVPreview || app.ads.AdConfig2.nativeBannerVPreview);
    // With no ad filled, the card at the bottom ends up GONE.
    waitUntil(preview, "the ad card hidden", () -> ((app.ui.binding.ActivityVidoPreviewBinding) preview.getBinding()).flAdBottom.getVisibility() == View.GONE);
  }

  @Test
  public void previewPlaysWithoutAThrowOnAnyThread() throws Exception {
    List<Throwable> thrown = java.util.Collections.synchronizedList(new ArrayList<>());
    // Collects uncaught exceptions from any thread, so a throw on a worker thread fails the test
    // below.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = lovePreview();
    app.ui.binding.ActivityVidoPreviewBinding binding = (app.ui.binding.ActivityVidoPreviewBinding) preview.getBinding();
    // The frame animator of the player's first template fragment.
    app.animation.FrameAnimator frames = ((com.core.models.internal.AEFragmentEntry) binding.player.virtualVideo.aeFragments.get(0)).getHolder().animator;
    // Played to its end, the preview rewinds its template's frames, which the engine's pool applies.
    waitUntil(preview, "the preview played through and its frames applied", () -> binding.ivPlayerState.isShown() && !frames.scheduled);
    // No thread threw while the preview played.
    assertEquals(List.of(), thrown);
  }

  @Test
  public void searchTitleReadsPlainlyAfterATypedSearch() {
    SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("data", "birthday"));
    com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar toolbar =
        ((app.ui.binding.SearchActivityBinding) search.getBinding()).toolbar;
    // Tapping the toolbar's icon opens the search field.
    toolbar.toolbarBinding.contentLayout.binding.icon.performClick();
    search.getSearchEditText().setText("love");
    search.getSearchEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    // After a typed search the title shows the word plainly and the search field is hidden.
    assertTrue(toolbar.toolbarBinding.txtTitle.isShown());
    assertEquals("love", String.valueOf(toolbar.getTitle()));
    assertTrue(!search.getSearchEditText().isShown());
  }
}
