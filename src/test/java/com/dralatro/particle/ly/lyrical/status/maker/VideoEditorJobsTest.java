package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.ve.activity.SortMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class VideoEditorJobsTest {
  static String picture(String name) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    File f = new File(ctx.getCacheDir(), name);
    Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
    return f.getAbsolutePath();
  }

  @org.junit.Before public void startSdk() {
    // the device's AVC encoder, which the engine's export settings read its profiles from
    android.media.MediaFormat avc = new android.media.MediaFormat();
    avc.setString(android.media.MediaFormat.KEY_MIME, "video/avc");
    android.media.MediaCodecInfo.CodecProfileLevel level = new android.media.MediaCodecInfo.CodecProfileLevel();
    level.profile = 1; level.level = 512;
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
        .setName("avc.encoder").setIsEncoder(true)
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(avc).setIsEncoder(true).setColorFormats(new int[] {21}).setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {level}).build())
        .build());
    com.core.models.VideoConfig.checkEncoderProfile(); // as the engine's start does (it may have started before)
    // as BaseSimpleActivity.initSdkIfNeeded does once storage access is granted
    ((app.sdk.init.SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        app.media3.MediaUtils.getPermissionNames(RuntimeEnvironment.getApplication(), new ArrayList<>(java.util.Arrays.asList(10, 11))));
  }

  /** The editor as the picker hands it on (VideoEditActivity.start2): one scene a picked picture. */
  static VideoEditActivity openEditor(int count) throws Exception {
    ArrayList<Scene> scenes = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      Scene scene = new Scene();
      scene.addMedia(new MediaObject(picture("p" + i + ".jpg")));
      scenes.add(scene);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    for (long end = System.currentTimeMillis() + 60_000; a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    return a;
  }

  static androidx.fragment.app.Fragment panel(VideoEditActivity a, int menuId) {
    a.findViewById(menuId).performClick();
    ShadowLooper.idleMainLooper();
    return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
  }

  @Test public void editorOpensWithScenes() throws Exception {
    VideoEditActivity a = openEditor(3);
    assertFalse(a.isFinishing());
    assertEquals("Edit video", a.getPreviewHolder().tvTitle.getText().toString());
    assertEquals(3, a.getSceneList().size());
    assertEquals(9000, a.getDuration());
    assertEquals("the time label shows the start", a.getTime(0), a.getPreviewHolder().tvProgress.getText().toString());
    // the timeline scrolls under a finger dragged in small steps from a clip, again and again, and the playhead follows
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline;
    int slop = android.view.ViewConfiguration.get(a).getScaledTouchSlop();
    for (int i = 1; i <= 2; i++) {
      EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, strip.getHeight() / 2f, -100);
      ShadowLooper.idleMainLooper();
      assertEquals(i * (100 - slop), strip.getScrollX());
      assertEquals(strip.getProgress(), a.getCurrentPosition());
    }
    // the jumps take the timeline, the player and the time label to the end and back to the start
    for (int id : new int[] {R.id.btn_fast_end, R.id.btn_fast_start}) {
      EditorPanelsJobsTest.finger(a.findViewById(id), 10, 10, 0);
      ShadowLooper.idleMainLooper();
      int at = id == R.id.btn_fast_end ? 9000 : 0;
      assertEquals(java.util.List.of(at, at, a.getTime(at)), java.util.List.of(strip.getProgress(), a.getCurrentPosition(), a.getPreviewHolder().tvProgress.getText().toString()));
    }
    // play a second, then pause (the player row's button): the timeline and its time label followed the player
    for (int i = 0; i < 2; i++) {
      EditorPanelsJobsTest.finger(a.findViewById(R.id.player), 10, 10, 0);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }
    assertTrue("played", a.getCurrentPosition() > 900 && !a.isPlaying());
    assertEquals("the timeline followed the playback", a.getCurrentPosition(), strip.getProgress(), 50);
    assertEquals(a.getTime(strip.getProgress()), a.getPreviewHolder().tvProgress.getText().toString());
    EditorPanelsJobsTest.finger(a.findViewById(R.id.player), 10, 10, 0); // played to the end: the player, its label and the timeline back at the start
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(9000));
    assertEquals(java.util.List.of(0, 0, a.getTime(0)), java.util.List.of(a.getCurrentPosition(), strip.getProgress(), a.getPreviewHolder().tvProgress.getText().toString()));
    // the first clip's end brought near the playhead and tapped; its end handle dragged 60 px left in 4 px moves a frame apart
    // (the player takes the clip alone meanwhile): the clip is cut by the time of 60 px, and the player, label and strip agree
    for (int dx : new int[] {200, 145}) EditorPanelsJobsTest.finger(strip, strip.getWidth() - 5, 4, -(dx + slop)); // the handle then in the middle fifths, clear of the edges' auto-scroll
    EditorPanelsJobsTest.finger(strip, strip.getWidth() / 2f - 20, 4, 0);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    View window = a.getWindow().getDecorView(), line = a.findViewById(R.id.thumbnail);
    window.draw(new android.graphics.Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888))); // places the handles
    dragHandle(line, "mRightRect", -4);
    assertEquals(3f - 60f / com.dralatro.maker.publik.utils.EditValueUtils.THUMB_WIDTH * com.dralatro.maker.publik.utils.EditValueUtils.ITEM_TIME, a.getSceneList().get(0).getDuration(), 0.01f);
    assertEquals(java.util.List.of(a.getCurrentPosition(), a.getTime(a.getCurrentPosition())), java.util.List.of(strip.getProgress(), a.getPreviewHolder().tvProgress.getText().toString()));
    // the last clip's start brought 20 px left of the playhead and tapped; its start handle dragged 60 px right (clear of the playhead's snap):
    // that clip stays picked and the player lands at its new start (not clip 0 and 0.05 s)
    for (int dx : new int[] {200, 186}) EditorPanelsJobsTest.finger(strip, strip.getWidth() - 5, 4, -(dx + slop)); // its start was 3050 ms (366 px) right of the playhead
    EditorPanelsJobsTest.finger(strip, strip.getWidth() / 2f + 20, 4, 0);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    window.draw(new android.graphics.Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    dragHandle(line, "mLeftRect", 4);
    assertEquals(java.util.List.of(2, 2, a.getSceneBounds(2)[0] + 50), java.util.List.of(a.selectedSceneIndex, a.getPreviewHolder().thumbnail.getIndex(), a.getCurrentPosition()));
    assertEquals(java.util.List.of(a.getCurrentPosition(), a.getTime(a.getCurrentPosition())), java.util.List.of(strip.getProgress(), a.getPreviewHolder().tvProgress.getText().toString()));
  }

  /** The picked clip's handle (mLeftRect or mRightRect, as the line draws it) dragged 60 px by a finger through the window in 4 px moves a frame apart (step -4: left). */
  static void dragHandle(View line, String name, int step) throws Exception {
    java.lang.reflect.Field handle = line.getClass().getDeclaredField(name);
    handle.setAccessible(true);
    int[] at = new int[2];
    line.getLocationInWindow(at);
    View window = line.getRootView();
    float x = at[0] + ((android.graphics.RectF) handle.get(line)).centerX(), y = at[1] + line.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 15; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + step * i, y, 0));
    }
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + step * 15, y, 0));
    ShadowLooper.idleMainLooper();
  }


  @Test public void stickersPanel() throws Exception {
    VideoEditActivity a = openEditor(1);
    assertEquals("StickerEditFragment", panel(a, R.id.rb_sticker).getClass().getSimpleName());
  }

  @Test public void effectsPanel() throws Exception {
    VideoEditActivity a = openEditor(1);
    assertEquals("EffectsFragment", panel(a, R.id.rb_effect).getClass().getSimpleName());
  }

  @Test public void filtersPanel() throws Exception {
    VideoEditActivity a = openEditor(1);
    assertEquals("VolumeViewModelHost", panel(a, R.id.rb_filter).getClass().getSimpleName());
  }

  @Test public void musicPanelPicksThroughMusicPick() throws Exception {
    VideoEditActivity a = openEditor(1);
    androidx.fragment.app.Fragment f = panel(a, R.id.rb_music);
    assertEquals("AudioFragment2", f.getClass().getSimpleName());
    ((app.subtitle.edit.AudioFragment2) f).pickMusic();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(MusicPickActivity.class.getName(), next.getComponent().getClassName());
  }

  /** Back from the editor, as the toolbar's back and the system's back do; true when it finishes with the edit kept as the one draft. */
  static boolean leaves(VideoEditActivity a, int draftsBefore) throws Exception {
    a.onBackPressed();
    EditorPanelsJobsTest.waitFor("the editor finishes", a::isFinishing);
    return TemplatesContentJobsTest.savedProjects().size() == draftsBefore + 1;
  }

  @Test public void backClosesTheOpenFilterOrTextPanelAndTheNextLeavesWithTheDraft() throws Exception {
    for (int tool : new int[] {R.id.rb_filter, R.id.rb_word}) {
      int drafts = TemplatesContentJobsTest.savedProjects().size();
      VideoEditActivity a = openEditor(2);
      assertNotNull(panel(a, tool));
      a.onBackPressed();
      ShadowLooper.idleMainLooper();
      assertNull("back closes the panel", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
      assertFalse(a.isFinishing());
      assertTrue(leaves(a, drafts));
    }
  }

  @Test public void afterTheFilterPanelsOwnCancelPlayPlaysAndBackLeaves() throws Exception {
    int drafts = TemplatesContentJobsTest.savedProjects().size();
    VideoEditActivity a = openEditor(2);
    panel(a, R.id.rb_filter).getView().findViewById(R.id.ivCancel).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    a.getPreviewHolder().epvPreview.performClick(); // a tap on the preview plays
    assertTrue(a.isPlaying());
    assertTrue(leaves(a, drafts));
  }

  @Test public void volumePanel() throws Exception {
    VideoEditActivity a = openEditor(1);
    assertEquals("VolumeFragment3", panel(a, R.id.rb_volume).getClass().getSimpleName());
  }

  @Test public void speedPanel() throws Exception {
    VideoEditActivity a = openEditor(1);
    assertEquals("SpeedFragment", panel(a, R.id.preview_speed).getClass().getSimpleName());
  }

  @Test public void transitionsPanel() throws Exception {
    VideoEditActivity a = openEditor(2);
    new app.editor.TimelineListener(a).onTransition(0);
    ShadowLooper.idleMainLooper();
    assertSame(a.transitionFragment, a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
  }

  @Test public void sortReordersScenesAndHandsThemBack() throws Exception {
    VideoEditActivity a = openEditor(2);
    String first = a.getSceneList().get(0).getAllMedia().get(0).getMediaPath();
    a.findViewById(R.id.preview_sort).performClick();
    Intent sort = shadowOf(a).getNextStartedActivity();
    assertEquals(SortMediaActivity.class.getName(), sort.getComponent().getClassName());
    SortMediaActivity s = Robolectric.buildActivity(SortMediaActivity.class, sort).setup().get();
    androidx.recyclerview.widget.RecyclerView list = s.getBinding().recyclerViewMedia;
    list.measure(0, 0); list.layout(0, 0, 320, 470);
    new drag.DragCallback(s.getAdapter()).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
    s.findViewById(R.id.public_menu_sure).performClick();
    assertTrue(s.isFinishing());
    assertEquals(-1, shadowOf(s).getResultCode());
    shadowOf(a).receiveResult(sort, -1, shadowOf(s).getResultIntent());
    ShadowLooper.idleMainLooper();
    assertEquals(first, a.getSceneList().get(1).getAllMedia().get(0).getMediaPath());
  }

  /** A picked video clip of 6 s, as the media store and the retriever report it. */
  static MediaObject pickedVideo(String name) throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[2048]); }
    org.robolectric.shadows.util.DataSource ds = org.robolectric.shadows.util.DataSource.toDataSource(f.getAbsolutePath());
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(ds, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(ds, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(ds, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(ds, android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    return new MediaObject(RuntimeEnvironment.getApplication(), f.getAbsolutePath());
  }

  /** A finger on the window: down at (x, y), moved by dx in steps (held still before it lifts), or a tap for dx 0. */
  static void finger(android.app.Activity a, float x, float y, float dx) {
    EditorPanelsJobsTest.finger(a.getWindow().getDecorView(), x, y, dx);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
  }

  /** '+' adds a 4 s video from the picker: the main timeline's playhead reaches the new end, and Split 2 s into the video splits it there. */
  @Test public void videoAddedWithPlusLengthensTheTimelineAndSplits() throws Exception {
    String clip = pickedVideo("four.mp4").getMediaPath();
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(clip),
        android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
    EditorAudioOverlayJobsTest.mediaStoreWith("four.mp4", "video/mp4", clip, 4000);
    TemplatesContentJobsTest.grantMediaPermissions();
    VideoEditActivity a = openEditor(2);
    int[] at = new int[2];
    a.getPreviewHolder().ivParteditAdd.getLocationInWindow(at);
    finger(a, at[0] + 10, at[1] + 10, 0);
    Intent pick = shadowOf(a).getNextStartedActivity();
    com.dralatro.media.picker.SelectMediaActivity picker = Robolectric.buildActivity(com.dralatro.media.picker.SelectMediaActivity.class, pick).setup().get();
    ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick(); // Videos
    EditorPanelsJobsTest.waitFor("the video is listed", () -> TemplatesContentJobsTest.listed(picker, app.model.MediaModels.MediaItem.class) == 1
        && picker.getBinding().mediaViewPager.getCurrentItem() == 1);
    TemplatesContentJobsTest.clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
    EditorPanelsJobsTest.waitFor("the video is picked", () -> picker.findViewById(R.id.btnNext).isEnabled());
    picker.findViewById(R.id.btnNext).performClick(); // OK
    EditorPanelsJobsTest.waitFor("the pick is handed back", picker::isFinishing);
    shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    EditorPanelsJobsTest.waitFor("the video is added", () -> a.getDuration() == 10000);
    ShadowLooper.idleMainLooper();
    assertEquals("the playhead at the added clip's start", 6000, a.getCurrentPosition());
    assertEquals("the timeline there too", 6000, a.getPreviewHolder().hsvTimeline.getProgress());
    a.getPreviewHolder().hsvTimeline.getLocationInWindow(at); // fingers near the top of the clips, clear of the transition buttons
    int w = a.getWindow().getDecorView().getWidth();
    for (int i = 0; i < 6; i++) finger(a, w - 70, at[1] + 4, 80 - w); // dragged on to the end
    assertEquals("the playhead at the new end", 10000, a.getCurrentPosition());
    EditorPanelsJobsTest.finger(a.getWindow().getDecorView(), 10, at[1] + 4, 240 + android.view.ViewConfiguration.get(a).getScaledTouchSlop()); // back 2 s (the drag's start takes the touch slop)
    ShadowLooper.idleMainLooper();
    assertEquals("the playhead 2 s back", 8000, a.getCurrentPosition(), 50);
    finger(a, w / 2f, at[1] + 4, 0); // the added clip under the playhead tapped: its menu
    assertTrue("the playhead line stays, + hides while a clip is selected", a.findViewById(R.id.tv_line).isShown() && !a.findViewById(R.id.ll_add).isShown());
    finger(a, a.findViewById(R.id.preview_spilt));
    assertEquals(4, a.getSceneList().size());
    assertEquals("split 2 s in", 2f, a.getSceneList().get(2).getDuration(), 0.1f);
    assertEquals("no clip framed on the strip", -1, ((com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop) a.findViewById(R.id.thumbnail)).getIndex());
    assertEquals("the player stays at the split", 8000, a.getCurrentPosition(), 50);
  }

  /** My videos -> Create new video: a video tapped, then a picture while the video is still being read (held on the engine's lock), reach the editor in tap order. */
  @Test public void videoThenPictureTappedQuicklyReachTheEditorInTapOrder() throws Exception {
    String clip = pickedVideo("first.mp4").getMediaPath();
    EditorAudioOverlayJobsTest.mediaStoreWith("first.mp4", "video/mp4", clip, 6000).add("second.png", "image/png", 0xFF0000FF);
    TemplatesContentJobsTest.grantMediaPermissions();
    Class<com.dralatro.ui.screen.video.project.VideoProjectActivity> cls = com.dralatro.ui.screen.video.project.VideoProjectActivity.class;
    android.app.Activity projects = TemplatesContentJobsTest.start(cls, TemplatesContentJobsTest.intent(cls));
    tap(projects.findViewById(R.id.mcCreate)); // Create new video
    com.dralatro.media.picker.SelectMediaActivity picker = Robolectric.buildActivity(com.dralatro.media.picker.SelectMediaActivity.class, shadowOf(projects).getNextStartedActivity()).setup().get();
    com.google.android.material.tabs.TabLayout tabs = picker.findViewById(R.id.tabLayout);
    EditorPanelsJobsTest.waitFor("the picture is listed", () -> tile(picker, 31) != null);
    tap(tabs.getTabAt(1).view); // Videos
    EditorPanelsJobsTest.waitFor("the video is listed", () -> tile(picker, 32) != null && picker.getBinding().mediaViewPager.getCurrentItem() == 1);
    synchronized (com.alvaza.internal.editor.EnhanceVideoEditor.class) { // the video's metadata read waits on this lock
      tap(tile(picker, 32));
      tap(tabs.getTabAt(0).view); // Photos
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
      tap(tile(picker, 31));
      for (long end = System.currentTimeMillis() + 3000; picker.getSelectedAdapter().items.isEmpty() && System.currentTimeMillis() < end; ) { ShadowLooper.idleMainLooper(); Thread.sleep(20); } // the picture's read ends meanwhile
    }
    EditorPanelsJobsTest.waitFor("both are picked", () -> picker.getSelectedAdapter().getItemCount() == 2);
    tap(picker.getBinding().confirmButton); // OK
    EditorPanelsJobsTest.waitFor("the editor opens", () -> shadowOf(picker).peekNextStartedActivity() != null);
    java.util.List<String> clips = new ArrayList<>();
    for (Scene s : shadowOf(picker).getNextStartedActivity().<Scene>getParcelableArrayListExtra("intent_extra_scene")) clips.add(new File(s.getAllMedia().get(0).getMediaPath()).getName());
    assertEquals(java.util.List.of("first.mp4", "second.png"), clips);
  }

  /** A finger's tap on the view, through its window. */
  static void tap(View v) {
    EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
  }

  /** The picker's first tile of a kind (31 pictures, 32 videos) once laid out, past the camera tile. */
  static View tile(com.dralatro.media.picker.SelectMediaActivity picker, int kind) {
    for (androidx.fragment.app.Fragment f : picker.getSupportFragmentManager().getFragments()) {
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = f instanceof com.dralatro.media.picker.MediaPickerFragment && ((com.dralatro.media.picker.MediaPickerFragment) f).contentType == kind
          ? ((com.dralatro.media.picker.MediaPickerFragment) f).binding.recyclerView.findViewHolderForAdapterPosition(1) : null;
      if (row != null) return row.itemView.findViewById(R.id.imageView);
    }
    return null;
  }

  @Test public void trimClipsTheOverlayVideoAndHandsTheRangeBack() throws Exception {
    VideoEditActivity a = openEditor(1);
    androidx.fragment.app.Fragment overlay = panel(a, R.id.rb_overlay); // the overlay (picture in picture) panel
    assertSame(a.overlayController, overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(pickedVideo("pip.mp4"));
    a.overlayController.addMediaFromList(picked);
    ShadowLooper.idleMainLooper();
    assertNotNull(a.overlayController.currentInfo);
    a.overlayController.getView().findViewById(R.id.preview_trim).performClick(); // the overlay's menu
    Intent trim = shadowOf(a).getNextStartedActivity();
    assertEquals(com.dralatro.ve.activity.TrimMediaActivity.class.getName(), trim.getComponent().getClassName());
    com.dralatro.ve.activity.TrimMediaActivity t = Robolectric.buildActivity(com.dralatro.ve.activity.TrimMediaActivity.class, trim).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(t.isFinishing());
    t.getRangeListener().onItemVideoChanged(1000, 4000); // the user drags the range to 1 s .. 4 s
    t.viewBinding().sureImage.performClick();
    assertTrue(t.isFinishing());
    shadowOf(a).receiveResult(trim, -1, shadowOf(t).getResultIntent());
    ShadowLooper.idleMainLooper();
    assertEquals(1f, a.overlayController.mediaObject.getTrimStart(), 0.01f);
    assertEquals(4f, a.overlayController.mediaObject.getTrimEnd(), 0.01f);
  }

  @Test public void speedPanelChangesTheSceneSpeed() throws Exception {
    Scene clip = new Scene();
    clip.addMedia(pickedVideo("speed.mp4"));
    ArrayList<Scene> scenes = new ArrayList<>();
    scenes.add(clip);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
        .putParcelableArrayListExtra("intent_extra_scene", scenes)).setup().get();
    ShadowLooper.idleMainLooper();
    // the user taps the clip on the timeline (it starts mid-screen): the clip's options show, speed among them
    android.view.View line = a.findViewById(R.id.thumbnail);
    EditorPanelsJobsTest.finger(line, a.getWindow().getDecorView().getWidth() / 2f + 20, line.getHeight() / 2f, 0);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertTrue("the clip's speed option shows", a.findViewById(R.id.preview_speed).isShown());
    app.subtitle.edit.SpeedFragment f = (app.subtitle.edit.SpeedFragment) panel(a, R.id.preview_speed);
    com.dralatro.maker.publik.ui.RulerSeekbar ruler = f.getSpeedSeekBar();
    ruler.measure(0, 0); ruler.layout(0, 0, 400, 60);
    long now = android.os.SystemClock.uptimeMillis();
    ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 350, 30, 0));
    ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 350, 30, 0));
    ShadowLooper.idleMainLooper();
    // 7/8 of the ruler is 3x; the scene's clip now plays at that speed
    assertEquals(3f, a.getSceneList().get(0).getAllMedia().get(0).getSpeed(), 0.01f);
    // the panel's tick, the clip menu's Back, then the main menu's Clips: Speed and Rotate show there too, and work
    finger(a, f.getView().findViewById(R.id.ivSure));
    finger(a, a.findViewById(R.id.rb_cancel));
    finger(a, a.findViewById(R.id.rb_partedit));
    assertEquals("the strip selects the clip", 0, ((com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop) a.findViewById(R.id.thumbnail)).getIndex());
    finger(a, a.findViewById(R.id.preview_rotate));
    assertEquals("the clip turns", 270, a.getSceneList().get(0).getAllMedia().get(0).getShowAngle());
    finger(a, a.findViewById(R.id.preview_speed));
    assertSame(f, a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    a.onBackPressed(); // the phone's back, with the speed unchanged: the panel closes, the clip menu stays
    ShadowLooper.idleMainLooper();
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertTrue(a.findViewById(R.id.preview_speed).isShown());
  }

  /** A finger drags the view's scrolling bar (slowly, no fling) until the view lies in it, then taps the view: through the window. */
  static void finger(VideoEditActivity a, android.view.View v) {
    assertTrue(a.getResources().getResourceEntryName(v.getId()) + " shows", v.isShown() && v.getWidth() > 0);
    android.view.View window = a.getWindow().getDecorView(), bar = (android.view.View) v.getParent().getParent();
    android.graphics.Rect shown = new android.graphics.Rect();
    int[] at = new int[2];
    for (int i = 0; i < 10 && bar.getGlobalVisibleRect(shown); i++) {
      v.getLocationInWindow(at);
      float dx = at[0] < shown.left ? shown.left - at[0] : Math.min(0, shown.right - at[0] - v.getWidth());
      if (dx == 0) break;
      dx += Math.signum(dx) * android.view.ViewConfiguration.get(a).getScaledTouchSlop(); // the slop the bar takes first
      drag(window, shown.centerX(), shown.centerY(), dx);
    }
    v.getLocationInWindow(at);
    drag(window, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
  }

  /** EditorPanelsJobsTest.finger on the window (moves of 4 px, held still so the bar does not fling), then idle. */
  static void drag(android.view.View window, float x, float y, float dx) {
    EditorPanelsJobsTest.finger(window, x, y, dx);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
  }

  @Test public void previewOfADownloadedTemplateHandsTheEditBackToTheDownloadScreen() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    // the template 201 as the download unpacks it under the template folder
    com.dralatro.ui.screen.video.TemplateDetailsActivity details = Robolectric.buildActivity(
        com.dralatro.ui.screen.video.TemplateDetailsActivity.class, new Intent(ctx, com.dralatro.ui.screen.video.TemplateDetailsActivity.class)).setup().get();
    File dir = new File(details.getTemplateFolder(), "201/file");
    dir.mkdirs();
    java.nio.file.Files.copy(new File("stubs/contentapi/data/files/vtemplates/201/file/file/config.json").toPath(),
        new File(dir, "config.json").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    com.dralatro.maker.l.vae.model.VAETemplateInfo config = com.dralatro.maker.l.vae.VAETemplateUtils.getConfig(dir.getAbsolutePath(), "201");
    assertNotNull(config);
    com.dralatro.ve.ip.model.AssetDataModel model = new com.dralatro.ve.ip.model.AssetDataModel();
    com.dralatro.ve.ip.model.AssetDataItem item = new com.dralatro.ve.ip.model.AssetDataItem(1, com.dralatro.ve.ip.model.AssetDataMediaType.IMAGE, 540, 960, false);
    item.media = new MediaObject(picture("t0.jpg"));
    model.items.add(item);
    video.api.MediaItem template = new video.api.MediaItem();
    Intent intent = new Intent(ctx, com.dralatro.ui.screen.video.VidoPreviewActivity.class)
        .putExtra("ae_Info", config).putExtra("ae_asset_data", model).putExtra("ae_enabled_repeat", true)
        .putExtra("vido_tid", "201").putExtra("vido_tdi", new com.google.gson.Gson().toJson(template));
    com.dralatro.ui.screen.video.VidoPreviewActivity p = Robolectric.buildActivity(com.dralatro.ui.screen.video.VidoPreviewActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(p.isFinishing());
    assertEquals("Lyrical preview", ((android.widget.TextView) p.findViewById(R.id.tvTitle)).getText().toString());
    assertEquals(1, p.mediaObjects.size());
    // After the export the share screen asks to edit the saved video: the preview returns it ...
    new app.transition.ResultCallback(2, p, "/saved/out.mp4").apply(false, false, false, true);
    assertTrue(p.isFinishing());
    assertEquals(-1, shadowOf(p).getResultCode());
    // ... and the download screen's handler (kind 25) opens the editor with it as one scene
    new app.vido.callbacks.CallbackDispatcher(new app.transition.ResultCallback(3, details, model), 25)
        .accept2(new androidx.activity.result.ActivityResult(shadowOf(p).getResultCode(), shadowOf(p).getResultIntent()));
    Intent editor = shadowOf(details).getNextStartedActivity();
    assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
  }
}
