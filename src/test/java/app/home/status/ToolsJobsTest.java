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

/** The tools card: a picked video opens trim, crop and compress (AppConfig ids 0..3), each with its output path. */
@RunWith(AppTestRunner.class)
public class ToolsJobsTest {

  static MainActivity startMain() {
    // The device has an AVC encoder (the SDK reads its profiles when it starts).
    android.media.MediaCodecInfo.CodecProfileLevel high = new android.media.MediaCodecInfo.CodecProfileLevel();
    high.profile = 8;
    high.level = 0x200;
    // The app's start already read the (empty) host codec list, which MediaCodecList caches: clear it.
    org.robolectric.shadows.ShadowMediaCodecList.reset();
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
        .setName("test.avc.encoder").setIsEncoder(true)
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setIsEncoder(true)
            .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {high})
            .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
        .build());
    // The app (and the SDK with it) started before this test could register the encoder: the SDK's
    // own profile check scans again while nothing is known.
    com.core.models.VideoConfig.checkEncoderProfile();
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

  /** Hands the picked video to AppConfig(host, id) and starts the screen it opens. */
  static <T extends Activity> T openTool(int id, Class<T> expected) throws Exception {
    MainActivity main = startMain();
    MediaObject media = pickedVideo("clip" + id + ".mp4");
    new AppConfig(toolsTab(main), id).invoke(media);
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
    compress.getBinding().sureImage.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    // Compressing goes through the editor without the licence check: the stand-in finishes it, and the
    // screen returns the MediaStore item it wrote as "edit_result" and closes.
    assertTrue(compress.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(compress).getResultCode());
    String out = shadowOf(compress).getResultIntent().getStringExtra("edit_result");
    assertTrue(out, out.startsWith("content://media/external/video/media/"));
    assertEquals(app.video.compress.ExportState.mediaUri, out);
  }
}
