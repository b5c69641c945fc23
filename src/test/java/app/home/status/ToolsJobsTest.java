package app.home.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The tools card: a picked video opens trim, crop and compress (ToolMediaPickCallback ids 0..3), each with its output path. */
@RunWith(AppTestRunner.class)
public class ToolsJobsTest {

  static MainActivity startMain() {
    // The device has an AVC encoder (the SDK reads its profiles when it starts); the app started before this test
    // could register it, so the codec list is cleared and the SDK's profile check scans again.
    com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.avcEncoder();
    Activity splash = Robolectric.buildActivity(com.dralatro.ui.screen.SplashActivity.class).setup().get();
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("splash opens the main screen", next);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    // The user grants storage when the picker asks (request 400): the app starts the editing SDK.
    main.onRequestPermissionsResult(400, new String[] {"android.permission.READ_MEDIA_VIDEO"}, new int[] {0});
    return main;
  }

  static HomeStatusFragment toolsTab(MainActivity main) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof HomeStatusFragment) return (HomeStatusFragment) f;
    }
    throw new AssertionError("no tools tab");
  }

  /** A picked video as the picker makes it (new MediaObject(context, path)), its metadata given to the retriever. */
  static MediaObject pickedVideo(String name) throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[2048]); }
    DataSource ds = DataSource.toDataSource(f.getAbsolutePath());
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    return new MediaObject(RuntimeEnvironment.getApplication(), f.getAbsolutePath());
  }

  /** Hands the picked video to ToolMediaPickCallback(host, id) and starts the screen it opens. */
  static <T extends Activity> T openTool(int id, Class<T> expected) throws Exception {
    MainActivity main = startMain();
    MediaObject media = pickedVideo("clip" + id + ".mp4");
    new ToolMediaPickCallback(toolsTab(main), id).invoke(media);
    Intent started = shadowOf(main).getNextStartedActivity();
    assertNotNull(started);
    assertEquals(expected.getName(), started.getComponent().getClassName());
    T tool = Robolectric.buildActivity(expected, started).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    return tool;
  }

  @Test public void trimOpensWithThePickedVideo() throws Exception {
    InterceptActivity trim = openTool(0, InterceptActivity.class);
    assertFalse(trim.isFinishing());
    assertEquals(6000, trim.totalDurationMs);
    // The ready preview gives the range bar the clip; the user drags its ends to 1 s .. 4 s.
    ToolsRulesTest.drag(trim.getBinding3().extRangeSeekBar, 0, 1000, 6000);
    ToolsRulesTest.drag(trim.getBinding3().extRangeSeekBar, 6000, 4000, 6000);
    assertEquals(1f, trim.videoOb.nStart, 0.05f);
    assertEquals(4f, trim.videoOb.nEnd, 0.05f);
    trim.getBinding3().ivSure.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    // The engine's licence check refuses (-401): the screen stays, tells the user, and returns no result.
    String failed = trim.getString(com.dralatro.particle.ly.lyrical.status.maker.R.string.export_failed);
    assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(trim.isFinishing());
    assertNotEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
  }

  @Test public void cropOpensWithThePickedVideo() throws Exception {
    CropVideoActivity crop = openTool(1, CropVideoActivity.class);
    assertFalse(crop.isFinishing());
  }

  @Test public void compressShowsTheSourceAndEstimate() throws Exception {
    VideoCompressActivity compress = openTool(3, VideoCompressActivity.class);
    assertFalse(compress.isFinishing());
    assertEquals("1280*720", compress.srcSizeText.getText().toString());
    // The new MediaStore item (the first one inserted) as the device's store would hold it.
    java.io.ByteArrayOutputStream item = new java.io.ByteArrayOutputStream();
    shadowOf(compress.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external/video/media/1"), item);
    compress.getBinding().sureImage.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    // Compressing goes through the editor without the licence check: the stand-in finishes it, and the
    // screen returns the MediaStore item it wrote as "edit_result" and closes.
    assertTrue(compress.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(compress).getResultCode());
    String out = shadowOf(compress).getResultIntent().getStringExtra("edit_result");
    assertEquals("content://media/external/video/media/1", out);
    assertEquals(app.video.compress.ExportState.mediaUri, out);
    assertTrue("the item holds the output", item.size() > 0);
  }

  @Test public void cropPicksAnAspectAndExports() throws Exception {
    CropVideoActivity crop = openTool(1, CropVideoActivity.class);
    app.download3.RatioAdapter ratios = crop.getAdapter();
    int square = -1;
    for (int i = 0; i < ratios.getItemCount(); i++) {
      Object data = ((items.AdItem) ratios.getItem(i)).data;
      if (data instanceof app.clip.CropRatio && ((app.clip.CropRatio) data).index == 2) square = i;
    }
    assertTrue("the ratio list offers 1:1", square >= 0);
    // The ready preview sets the crop frame over the whole picture; confirm waits for a change.
    assertEquals(new android.graphics.RectF(0, 0, 1280, 720), crop.getBinding().cropView.getCrop());
    assertFalse(crop.getBinding().sureButton.isEnabled());
    crop.getBinding().recyclerView.findViewHolderForAdapterPosition(square).itemView
        .findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.item_ratio_layout).performClick();
    android.graphics.RectF frame = crop.getBinding().cropView.getCrop();
    assertEquals(1f, frame.width() / frame.height(), 0.01f);
    assertTrue(crop.getBinding().sureButton.isEnabled());
    crop.getBinding().sureButton.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    // The engine's licence check refuses (-401): the user is told, the screen stays with no result.
    String failed = crop.getString(com.dralatro.particle.ly.lyrical.status.maker.R.string.export_failed);
    assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(crop.isFinishing());
    assertNotEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
  }

  @Test public void aFramedPartTurnedByRotateStaysFramedAndIsHandedToTheExport() throws Exception {
    CropVideoActivity crop = openTool(1, CropVideoActivity.class);
    com.dralatro.maker.l.crop.CropView view = crop.getBinding().cropView;
    view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    // a finger on the frame's bottom right corner (the whole 1280x720 picture), held, then dragged 100 px up and left
    float[] p = {1280, 720};
    view.matrix.mapPoints(p);
    int[] at = new int[2];
    view.getLocationInWindow(at);
    long t = android.os.SystemClock.uptimeMillis();
    crop.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + p[0], at[1] + p[1], 0));
    Thread.sleep(150); // the frame takes moves from 100 ms after the finger is down
    for (int i = 1; i <= 25; i++) {
      crop.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150 + 16 * i, android.view.MotionEvent.ACTION_MOVE, at[0] + p[0] - 4 * i, at[1] + p[1] - 4 * i, 0));
    }
    crop.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, at[0] + p[0] - 100, at[1] + p[1] - 100, 0));
    android.graphics.RectF part = new android.graphics.RectF(view.getCrop()); // its top left part
    assertTrue(part.toString(), part.left == 0 && part.top == 0 && part.right < 1280 && part.bottom < 720);
    assertTrue("the frame drawn turns the tick on", crop.getBinding().sureButton.isEnabled());
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(crop.getBinding().sureButton, 20, 20, 0); // a finger on the tick
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    com.dralatro.ve.activity.CropRotateMirrorJobsTest.assertAbout(part, crop.getExportMedia().getClipRectF()); // that frame is handed on
    crop.findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.btn_rotate).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    // the picture turned as showAngle 90 turns it (counter-clockwise): that part at the bottom left of the 720x1280 picture, framed
    assertEquals(new android.graphics.RectF(part.top, 1280 - part.right, part.bottom, 1280 - part.left), view.getCrop());
    crop.getBinding().sureButton.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    com.dralatro.ve.activity.CropRotateMirrorJobsTest.assertAbout(part, crop.getExportMedia().getClipRectF()); // the export's crop of the video
    android.graphics.RectF f = view.getCrop();
    crop.findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.btn_flip_horizontal).performClick(); // Mirror: the frame mirrored with the picture
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    com.dralatro.ve.activity.CropRotateMirrorJobsTest.assertAbout(new android.graphics.RectF(720 - f.right, f.top, 720 - f.left, f.bottom), view.getCrop());
  }

  @Test public void editorCropAppliesAFilterAndHandsTheSceneBack() throws Exception {
    startMain();
    com.core.models.Scene scene = new com.core.models.Scene();
    scene.addMedia(pickedVideo("layer.mp4"));
    // As CropActivity.start builds it for the editor's picked layer.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
        .putExtra("intent_extra_scene", scene).putExtra("show_proportion", false)
        .putExtra("param_show_ae_replace", true).putExtra("title", "Edit")
        .putExtra("media_asp", 1f).putExtra("hide_mirror", true);
    CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    assertFalse(crop.isFinishing());
    File lut = new File(RuntimeEnvironment.getApplication().getFilesDir(), "warm.png");
    try (FileOutputStream out = new FileOutputStream(lut)) { out.write(new byte[16]); }
    com.dralatro.maker.publik.model.WebFilterInfo warm =
        new com.dralatro.maker.publik.model.WebFilterInfo("http://x/warm.png", null, "Warm", lut.getPath(), 0);
    crop.itemAdapter.addAll(true, java.util.Arrays.asList(new com.dralatro.maker.publik.model.WebFilterInfo(
        "http://x/none", null, "None", null, 0), warm), -1);
    new app.vido.callbacks.CallbackDispatcher(crop, 15).onItemClick(1, warm);
    assertEquals(lut.getPath(), crop.filterConfig.getFilterFilePath());
    assertEquals(1, crop.lastFilterIndex);
    assertTrue(crop.getBinding().filterStrengthBar.isEnabled());
    crop.getBinding().sureView.performClick();
    assertTrue(crop.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    com.core.models.Scene back = shadowOf(crop).getResultIntent().getParcelableExtra("intent_extra_scene");
    com.core.models.MediaObject media = back.getAllMedia().get(0);
    assertNotNull(media.getClipRectF());
    assertEquals(1f, media.getClipRectF().width() / media.getClipRectF().height(), 0.02f);
  }

  @Test public void videoPickerListsTheDevicesVideos() throws Exception {
    MainActivity main = startMain();
    File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp4");
    try (FileOutputStream out = new FileOutputStream(clip)) { out.write(new byte[2048]); }
    android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {
        "bucket_id", "_id", "_data", "date_added", "mime_type", "duration", "bucket_display_name"});
    rows.addRow(new Object[] {"7", 41L, clip.getPath(), 1700000000L, "video/mp4", 6000L, "Camera"});
    VideoStore.rows = rows;
    Robolectric.setupContentProvider(VideoStore.class, android.provider.MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    // The tools card's trim button opens the picker for videos.
    new SelectMediaClickListener(toolsTab(main), 1).onClick(null);
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(com.dralatro.media.picker.SelectMediaActivity.class.getName(), started.getComponent().getClassName());
    com.dralatro.media.picker.SelectMediaActivity picker =
        Robolectric.buildActivity(com.dralatro.media.picker.SelectMediaActivity.class, started).setup().get();
    com.dralatro.media.picker.MediaPickerFragment videos = null;
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
      for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
        if (f instanceof com.dralatro.media.picker.MediaPickerFragment) videos = (com.dralatro.media.picker.MediaPickerFragment) f;
      }
      if (videos != null && videos.gridAdapter != null && videos.gridAdapter.getItemCount() > 0) break;
    }
    assertNotNull(videos);
    assertEquals(32, videos.contentType);
    assertEquals(1, videos.getSelectedItems().size());
    assertEquals("(1)", videos.binding.tvPhotoBuckCount.getText().toString());
    // The grid: the camera tile, then the device's video.
    assertEquals(2, videos.gridAdapter.getItemCount());
    app.model.MediaModels.MediaItem shown =
        (app.model.MediaModels.MediaItem) ((items.AdItem) videos.gridAdapter.getItem(1)).data;
    assertEquals(clip.getPath(), shown.path);
    assertEquals(6000L, shown.duration);
  }

  /** The device's MediaStore as the picker reads it: the given rows for the video table. */
  public static class VideoStore extends android.content.ContentProvider {
    static android.database.Cursor rows;
    @Override public boolean onCreate() { return true; }
    @Override public String getType(android.net.Uri uri) { return null; }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
    @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
      return uri.getPath().contains("/video/") ? rows : null;
    }
  }
}
