/*
 * Robolectric tests that drive the video editor and its engine models. Helpers write real PNG
 * files, or blank files with registered metadata, into the cache directory. They then launch
 * VideoEditActivity with one scene per file and wait until its preview title is filled. Most tests
 * put stickers or music on the shared TempVideoParams singleton or the activity's lists, call
 * reload, idle the main looper, and check the VirtualVideo, the preview or the read-back models.
 * The others parcel models without an editor. startSdk runs before each test, ahead of any helper
 * that opens the editor.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.Parcel;
import com.alvaza.internal.editor.modal.AudioObject;
import com.core.Music;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.ve.activity.VideoEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The editing engine (com.core) as the editor drives it, over the native engine's stand-in. */
@RunWith(AppTestRunner.class)
public class EngineJobsTest {
  /**
   * Every helper writes its files under this application's cache directory, so a rerun overwrites
   * files of the same name.
   */
  static Context ctx() { return RuntimeEnvironment.getApplication(); }

  static String picture(String name) throws Exception {
    File f = new File(ctx().getCacheDir(), name);
    // 64 x 48 is the size pictureCaptionKeepsItsSize expects back as "64x48", so changing it
    // breaks that test.
    Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
    return f.getAbsolutePath();
  }

  /** A picked file whose metadata the platform reader answers (as ToolsJobsTest gives it). */
  static String pickedMedia(String name, String duration, String w, String h, String rotation) throws Exception {
    File f = new File(ctx().getCacheDir(), name);
    // The 1024 zero bytes are never decoded; only the metadata registered below for this path is
    // read back.
    try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[1024]); }
    // Metadata is keyed by the DataSource built from the absolute path, so a reader must be given
    // that same path for the values to be found.
    DataSource ds = DataSource.toDataSource(f.getAbsolutePath());
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
    // A null width means an audio-only file: no size or rotation keys are registered, as music()
    // does.
    if (w != null) {
      ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, w);
      ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, h);
      ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
    }
    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    return f.getAbsolutePath();
  }

  @org.junit.Before public void startSdk() {
    android.media.MediaFormat avc = new android.media.MediaFormat();
    avc.setString(android.media.MediaFormat.KEY_MIME, "video/avc");
    android.media.MediaCodecInfo.CodecProfileLevel level = new android.media.MediaCodecInfo.CodecProfileLevel();
    level.profile = 1; level.level = 512;
    // The AVC encoder is added to the codec list first, so it is already there when
    // checkEncoderProfile runs.
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
        .setName("avc.encoder").setIsEncoder(true)
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(avc).setIsEncoder(true).setColorFormats(new int[] {21}).setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {level}).build())
        .build());
    com.core.models.VideoConfig.checkEncoderProfile();
    ((app.sdk.init.SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    // Grants whatever permissions MediaUtils names for the codes 10 and 11 before any activity
    // starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        app.media3.MediaUtils.getPermissionNames(ctx(), new ArrayList<>(java.util.Arrays.asList(10, 11))));
  }

  /** The editor as the picker hands it on (VideoEditActivity.start2): one scene a picked picture. */
  static VideoEditActivity openEditor(int count) throws Exception {
    ArrayList<MediaObject> media = new ArrayList<>();
    // Files are named p0.png up to p(count-1).png.
    for (int i = 0; i < count; i++) media.add(new MediaObject(picture("p" + i + ".png")));
    return openEditor(media);
  }

  static VideoEditActivity openEditor(ArrayList<MediaObject> media) throws Exception {
    ArrayList<Scene> scenes = new ArrayList<>();
    // Each media gets its own scene, kept in the order given.
    for (MediaObject m : media) {
      Scene scene = new Scene();
      scene.addMedia(m);
      scenes.add(scene);
    }
    Intent intent = new Intent(ctx(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    // Polls in real time for up to 60 s, ending early once the title has text or the activity
    // finishes. A timeout is not an error here; the caller's assertions catch it.
    for (long end = System.currentTimeMillis() + 60_000; a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    // One more idle runs tasks posted after the title was set.
    ShadowLooper.idleMainLooper();
    return a;
  }

  static Music music(String name) throws Exception {
    // A 20 s audio-only file.
    Music m = new Music(pickedMedia(name, "20000", null, null, null));
    // These seconds are checked in milliseconds by audioSettingsReachTheEngine: startTime 1 gives
    // trimStart 1000, fadeInTime 0.5 gives startTime 500, fadeOutTime 2 gives endTime 2000.
    m.startTime = 1f; m.endTime = 5f; m.fadeInTime = 0.5f; m.fadeOutTime = 2f;
    return m;
  }

  /** reload: the editor's scenes, a caption sticker, an effect and the music go into its VirtualVideo. */
  @Test public void editorBuildsVideoFromScenesCaptionEffectAndMusic() throws Exception {
    // Two pictures give the 6000 ms video asserted below, 3 s per picture.
    VideoEditActivity a = openEditor(2);
    StickerInfo sticker = new StickerInfo();
    CaptionLiteObject caption = new CaptionLiteObject(ctx(), picture("caption.png"));
    caption.setTimelineRange(0f, 2f);
    sticker.getList().add(caption);
    // The caption reaches the editor through the shared TempVideoParams singleton, not through the
    // activity.
    TempVideoParams.getInstance().setSpecial(new ArrayList<>(java.util.Arrays.asList(sticker)));
    EffectInfo effect = new EffectInfo(3);
    effect.setApplyRange(0);
    effect.setTimelineRange(1f, 9f); // runs past the 6 s video: cut to its end
    a.getEffectInfos().add(effect);
    TempVideoParams.getInstance().setMusicObject(music("song.mp3"));
    a.reload(false);
    ShadowLooper.idleMainLooper();

    VirtualVideo video = a.virtualVideo;
    // The video holds exactly this one caption, in a single-element list.
    assertEquals(java.util.Arrays.asList(caption), video.captions);
    assertEquals(1, video.frontEffects.size());
    assertEquals(6f, effect.getEndTime(), 0.001f);
    assertEquals(1, video.musicList.size());
    assertEquals(6000, a.getDuration());
    // The preview counts seconds where getDuration counts milliseconds: 6000 ms is 6f.
    assertEquals(6f, a.getPreviewHolder().epvPreview.getDuration(), 0.01f);
  }

  /** A picture caption (64 x 48) is laid on the preview at its picture's size, not as a square. */
  @Test public void pictureCaptionKeepsItsSize() throws Exception {
    VideoEditActivity a = openEditor(1);
    StickerInfo sticker = new StickerInfo();
    CaptionLiteObject caption = new CaptionLiteObject(ctx(), picture("caption.png"));
    caption.setTimelineRange(0f, 2f);
    sticker.getList().add(caption);
    TempVideoParams.getInstance().setSpecial(new ArrayList<>(java.util.Arrays.asList(sticker)));
    a.reload(false);
    ShadowLooper.idleMainLooper();
    // getBindInternalObject yields a list whose first element is the laid-out object; a different
    // type fails the cast.
    com.alvaza.internal.editor.modal.SEO laid = (com.alvaza.internal.editor.modal.SEO) ((java.util.List<?>) caption.getBindInternalObject()).get(0);
    // Width and height are joined into one string, so a failure shows both.
    assertEquals("64x48", laid.getWidth() + "x" + laid.getHeight());
  }

  /** The preview plays through the engine stand-in: its position moves while playing and stays once paused. */
  @Test public void previewPlaysAndPauses() throws Exception {
    VideoEditActivity a = openEditor(2);
    VirtualVideoView view = a.getPreviewHolder().epvPreview;
    a.togglePlayback();
    // Advances the looper's clock 1.5 s, so the position must be at least 1 s and still before the
    // 6 s end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertTrue(a.isPlaying());
    float at = view.getCurrentPosition();
    assertTrue("position " + at, at >= 1f && at < 6f);
    a.togglePlayback();
    assertFalse(a.isPlaying());
    // After pausing, one more second of looper time must leave this position unchanged within
    // 0.001.
    float paused = view.getCurrentPosition();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(paused, view.getCurrentPosition(), 0.001f);
  }

  /** Scenes go to the editor in an intent: parcelled and read back with the fields the editor uses. */
  @Test public void sceneAndMediaParcelAndCopy() throws Exception {
    MediaObject media = new MediaObject(picture("parcel.png"));
    media.setTimeRange(0.5f, 2.5f);
    media.setSpeed(2f);
    Scene scene = new Scene();
    scene.addMedia(media);
    // Round trip: write, rewind to 0 so the read starts at the written data, then recycle once
    // read.
    Parcel p = Parcel.obtain();
    p.writeParcelable(scene, 0);
    p.setDataPosition(0);
    Scene back = p.readParcelable(Scene.class.getClassLoader());
    p.recycle();
    MediaObject m = back.getAllMedia().get(0);
    assertEquals(media.getMediaPath(), m.getMediaPath());
    assertEquals(media.getTrimStart(), m.getTrimStart(), 0.001f);
    assertEquals(media.getTrimEnd(), m.getTrimEnd(), 0.001f);
    assertEquals(2f, m.getSpeed(), 0.001f);
    assertEquals(scene.getDuration(), back.getDuration(), 0.001f);
    // copy must give distinct MediaObject instances with the same scene duration.
    Scene copy = scene.copy();
    assertNotSame(media, copy.getAllMedia().get(0));
    assertEquals(scene.getDuration(), copy.getDuration(), 0.001f);
  }

  /** A transition's filter parameters go with the scenes through the intent (and a draft's parcel). */
  @Test public void transitionParametersSurviveTheParcel() throws Exception {
    Scene scene = new Scene();
    scene.addMedia(new MediaObject(picture("tparcel.png")));
    // One float and one int parameter check that each keeps its boxed type.
    scene.setTransition(new com.core.models.Transition(7).put("strength", 0.5f).put("steps", 3));
    Parcel p = Parcel.obtain();
    p.writeParcelable(scene, 0);
    p.setDataPosition(0);
    Scene back = p.readParcelable(Scene.class.getClassLoader());
    p.recycle();
    assertEquals(7, back.getTransition().getFilterId());
    // The cast fails if the float comes back as another type.
    assertEquals(0.5f, (Float) back.getTransition().getParameter().get("strength"), 0.001f);
    // The expected 3 is boxed as an Integer here, so a value read back as Long or Float would not
    // be equal.
    assertEquals(3, back.getTransition().getParameter().get("steps"));
  }

  /** The music's volume, trim and place on the video, and a clip's speed, reach the audio and timeline the engine plays. */
  @Test public void audioSettingsReachTheEngine() throws Exception {
    // A 6000 ms, 640 x 360 clip at speed 2 gives the 3000 ms video asserted next.
    MediaObject clip = new MediaObject(ctx(), pickedMedia("speed.mp4", "6000", "640", "360", "0"));
    clip.setSpeed(2f);
    VideoEditActivity a = openEditor(new ArrayList<>(java.util.Arrays.asList(clip)));
    assertEquals(3000, a.getDuration());
    Music m = music("mix.mp3");
    m.volume = 40;
    TempVideoParams.getInstance().setMusicObject(m);
    a.reload(true);
    ShadowLooper.idleMainLooper();
    // The first background audio, cast to the engine's AudioObject.
    AudioObject audio = (AudioObject) a.virtualVideo.bgmAudios.get(0);
    assertEquals(40, audio.getVolume());
    assertEquals(1000, audio.getTrimStart());
    assertEquals(500, audio.getStartTime()); // its place on the video (fadeInTime, fadeOutTime), ms
    assertEquals(2000, audio.getEndTime());
  }

  /** A picked video's size, length and rotation are read from the file (a turned clip reports its shown size). */
  @Test public void pickedVideoMetadata() throws Exception {
    // Rotation 90 swaps the stored size: 1280 x 720 read from the file becomes 720 wide and 1280
    // high.
    MediaObject media = new MediaObject(ctx(), pickedMedia("clip.mp4", "6000", "1280", "720", "90"));
    assertEquals(6f, media.getDuration(), 0.01f);
    assertEquals(90, media.getOriginalAngle());
    assertEquals(720, media.getWidth());
    assertEquals(1280, media.getHeight());
    // With rotation 0 the stored size stays as it is.
    MediaObject upright = new MediaObject(ctx(), pickedMedia("wide.mp4", "4000", "1280", "720", "0"));
    assertEquals(0, upright.getOriginalAngle());
    assertEquals(1280, upright.getWidth());
    assertEquals(720, upright.getHeight());
  }
}
