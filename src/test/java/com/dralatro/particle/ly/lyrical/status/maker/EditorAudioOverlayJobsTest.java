/*
 * Robolectric tests drive the video editor through its panels and then check both the edit and the
 * preview built from it. They click views, send synthetic touch strokes and key events, and feed
 * activity results back by hand. They then read the activity's scene list, param data, video task
 * and the shared music list, and compare these with what the preview player holds. The helpers
 * chain into flows: openEditorWithVideo or VideoEditorJobsTest.openEditor builds the editor, panel
 * opens a panel, and mediaStoreWith, openMusicPicker and confirmMusic run the music pick in that
 * order. Most steps idle the main looper after an input so that posted work has run before
 * anything is asserted.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The editor's sound effect, graffiti, overlay (its blend mode), watermark and trim panels change the edit and its preview. (DubbingFragment is
 * the transitions panel, tested in VideoEditorJobsTest; no panel records a voice-over.)
 */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: room on the panels' strips beside their items
public class EditorAudioOverlayJobsTest {
  /**
   * Runs before each test and reuses VideoEditorJobsTest's setup on a fresh instance, so these
   * tests start from the same SDK state as that class.
   */
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  static Fragment shown(VideoEditActivity a) {
    // Gives null when the container holds no fragment; the tests read a null here as "the panel
    // closed".
    return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
  }

  /**
   * Sends one gesture from x,y pairs: the first pair goes down, later pairs move, and the last
   * pair is repeated as the up. The array needs an even count of at least two values. Each event
   * is stamped i*20 ms after the down, and i steps by 2, so pairs land 40 ms apart. Three pairs
   * give 0, 40 and 80 ms, with the up at 6*20 = 120 ms.
   */
  static void stroke(View v, float... xy) {
    long now = android.os.SystemClock.uptimeMillis();
    for (int i = 0; i < xy.length; i += 2) {
      // The arguments are down time, event time, action, x, y and meta state; the down time stays
      // fixed so every event belongs to one gesture.
      v.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
    }
    int n = xy.length;
    // The up is stamped n*20 ms, later than the last move at (n-2)*20 ms, so the gesture's times
    // only go forward.
    v.dispatchTouchEvent(MotionEvent.obtain(now, now + n * 20, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    // Handlers the gesture posted, such as seeks or rebuilds, run here, before the caller asserts.
    ShadowLooper.idleMainLooper();
  }

  /** The editor as the picker hands it on, with one picked 6 s video as its scene. */
  static VideoEditActivity openEditorWithVideo() throws Exception {
    // The list is sent under "intent_extra_scene", the extra the editor reads its scenes from.
    ArrayList<Scene> scenes = new ArrayList<>();
    Scene scene = new Scene();
    scene.addMedia(VideoEditorJobsTest.pickedVideo("clip.mp4"));
    scenes.add(scene);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    // setup() takes the activity through create, start and resume, so its fragments and views
    // exist on return.
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    // Polls until the preview's title has text, the activity is finishing, or 60 s of wall time
    // pass. Sleeping 20 ms between idles lets background work progress. A timeout does not fail
    // here; the later assertions do.
    for (long end = System.currentTimeMillis() + 60_000; a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    // One more idle runs whatever was posted after the loop's last check.
    ShadowLooper.idleMainLooper();
    return a;
  }

  @Test public void soundEffectPanelGivesTheSceneAVoiceEffect() throws Exception {
    VideoEditActivity a = openEditorWithVideo();
    // Opens the panel through the menu item with this id and returns the fragment it shows.
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_sound_effect);
    assertEquals("MusicEffectFragment", f.getClass().getSimpleName());
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.recyclerViewFilter), 2); // "boy"
    // The pick already changes the activity's own scene list before the tick is pressed.
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    assertEquals(MusicFilterType.MUSIC_FILTER_BOY, media.getMusicFilterType());
    // ivSure is the tick; it must close the panel and keep the pick.
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    assertEquals(MusicFilterType.MUSIC_FILTER_BOY, a.getSceneList().get(0).getAllMedia().get(0).getMusicFilterType());
    // The holder keeps its scenes as plain Objects, hence the cast; every previewed scene must
    // carry the effect.
    for (Object scene : a.getEditorVideo().sceneHolder.scenes) { // the preview plays it with the effect
      assertEquals(MusicFilterType.MUSIC_FILTER_BOY, ((Scene) scene).getAllMedia().get(0).getMusicFilterType());
    }
    VideoEditorJobsTest.panel(a, R.id.preview_sound_effect); // reopened: back closes it unchanged, without asking; after another pick it asks, OK puts back the kept one
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes it", shown(a));
    // Row 3 is picked on the reopened panel, so back now has a change to discard and shows the
    // dialog.
    EditorPanelsJobsTest.clickRow(VideoEditorJobsTest.panel(a, R.id.preview_sound_effect).getView().findViewById(R.id.recyclerViewFilter), 3); // "girl"
    a.onBackPressed();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertNull("OK closes it", shown(a));
    // After the discard, the effect confirmed earlier is still on the media, not the discarded
    // "girl".
    assertEquals(MusicFilterType.MUSIC_FILTER_BOY, a.getSceneList().get(0).getAllMedia().get(0).getMusicFilterType());
  }

  @Test public void graffitiDrawnIsAddedToTheEdit() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.GraffitiFragment f = (app.subtitle.edit.GraffitiFragment) VideoEditorJobsTest.panel(a, R.id.rb_graffiti);
    // Add puts the preview's paint view into drawing mode.
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    View paint = a.getPreviewHolder().paintView;
    // measure and layout give the paint view a 320 x 240 size, so the stroke from 20,20 to 200,150
    // falls inside it.
    paint.measure(0, 0); paint.layout(0, 0, 320, 240);
    stroke(paint, 20, 20, 100, 80, 200, 150);
    // btnSure ends the drawing; btnRight then confirms the whole panel.
    f.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    assertEquals(1, a.paramDataImpl.getGraffitiList().size());
    String png = a.paramDataImpl.getGraffitiList().get(0).getPath();
    // File.length gives 0 for a missing file, so this also shows the picture was written.
    assertTrue("the drawing is saved as a picture", new java.io.File(png).length() > 0);
    assertEquals("the preview lays the drawing over the video", 1, layers(a, png));
    VideoEditorJobsTest.panel(a, R.id.rb_graffiti).getView().findViewById(R.id.btnLeft).performClick(); // reopened, closed unchanged
    ShadowLooper.idleMainLooper();
    // Delete on the reopened panel takes it out of the edit and the preview at once, before any
    // tick.
    VideoEditorJobsTest.panel(a, R.id.rb_graffiti).getView().findViewById(R.id.btn_del_item).performClick(); // reopened: Delete
    assertEquals(0, a.paramDataImpl.getGraffitiList().size());
    assertEquals("the drawing leaves the preview too", 0, layers(a, png));
    a.onBackPressed(); // Discard all changes? -> OK: the kept drawing is back, once
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The kept drawing comes back once, so the list and the preview each hold one, not two.
    ShadowLooper.idleMainLooper();
    assertEquals(1, a.paramDataImpl.getGraffitiList().size());
    assertEquals(1, layers(a, png));
  }

  /** The preview's layers showing the picture at path. */
  static long layers(VideoEditActivity a, String path) {
    // Counts the preview's captions whose path equals path. Each caption is cast to
    // CaptionLiteObject, so every caption in the preview must be of that type.
    return a.getEditorVideo().captions.stream().filter(c -> path.equals(((com.core.models.caption.CaptionLiteObject) c).getPath())).count();
  }

  @Test public void overlayEditAndCopyTakeTheSelectedOneDeleteWithNoneRemovesNoneAndTheTickKeepsThemInTheProject() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2); // 6 s
    // The panel's fragment is read from overlayController rather than from the return value, so
    // its fields can be used directly.
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    app.subtitle.edit.CollageFragment f = a.overlayController;
    // Add starts the media picker for a result; the result is handed back by hand below.
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    ArrayList<MediaObject> picked = new ArrayList<>(java.util.List.of(new MediaObject(VideoEditorJobsTest.picture("overlay.jpg"))));
    // -1 is Activity.RESULT_OK; the picture goes back under "extra_media_list".
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().putParcelableArrayListExtra("extra_media_list", picked));
    // Placement finishes later, so this polls until the panel has a current item.
    EditorPanelsJobsTest.waitFor("the picture is placed, from 0 s for 3 s", () -> f.currentInfo != null);
    assertTrue("placed and kept, the panel's arrow and tick show", f.getView().findViewById(R.id.btnLeft).isShown() && f.getView().findViewById(R.id.btnRight).isShown());
    f.getView().findViewById(R.id.btn_copy_item).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("a copy of it at the playhead", 2, f.model.getList().size());
    // The second entry is the copy; it must point at the same picture as the original.
    assertEquals(picked.get(0).getMediaPath(), ((com.dralatro.maker.publik.model.CollageInfo) f.model.getList().get(1)).getMediaObject().getMediaPath());
    f.getView().findViewById(R.id.btn_edit_item).performClick();
    // Edit starts the crop screen with the selected overlay wrapped in a scene under
    // "intent_extra_scene".
    Scene edited = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra("intent_extra_scene");
    assertEquals("the crop screen takes it", picked.get(0).getMediaPath(), edited.getAllMedia().get(0).getMediaPath());
    // A snapshot of both overlays' times, compared after the drags and after the tick.
    String ranges = ranges(f.model.getList());
    for (int px : new int[] {-100, 400, -400}) EditorPanelsJobsTest.drag(f.timelineScrollView, px); // to the start, past both and back: their times stay
    assertEquals(ranges, ranges(f.model.getList()));
    f.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the tick closes the panel", shown(a));
    // The tick copies the panel's list into the video task's collage infos with unchanged times.
    assertEquals("the project keeps both as they were", ranges, ranges(a.getVideoTask().shortVideoInfo.getCollageInfos()));
    // The preview's main track is rebuilt with one media item per overlay.
    assertEquals("the preview is rebuilt with both", 2, a.getEditorVideo().mainTrack.mediaList.size());
    VideoEditorJobsTest.panel(a, R.id.rb_overlay); // reopened: its jumps take the player with them, the first too
    // The jump to the end puts the player at 6000 ms, the full length of this 6 s edit.
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.btn_fast_end));
    assertEquals(6000, a.getCurrentPosition());
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.btn_fast_start)); // two drags on its timeline take the playhead past them
    View strip = f.timelineScrollView;
    EditorPanelsJobsTest.drag(strip, 250);
    // Even the first drag after the jump must seek the player; the message carries the position it
    // reached.
    assertTrue("the first drag moves it too: " + a.getCurrentPosition(), a.getCurrentPosition() > 2000);
    EditorPanelsJobsTest.drag(strip, 250);
    assertTrue("past both: " + a.getCurrentPosition(), a.getCurrentPosition() > 3100);
    f.getView().findViewById(R.id.btn_edit_item).performClick();
    // Robolectric gives null when no activity was started, so Edit with nothing selected starts
    // none.
    assertNull("Edit with none selected opens nothing", shadowOf(a).getNextStartedActivityForResult());
    f.getView().findViewById(R.id.btn_del_item).performClick(); // Remove? -> OK, with none selected
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // OK on the dialog, with nothing selected, leaves both overlays in the list.
    assertEquals("none removed", 2, f.model.getList().size());
    EditorPanelsJobsTest.drag(strip, -500); // back on the first: Edit -> 9:16 -> tick; the arrow then asks before it drops the crop
    f.getView().findViewById(R.id.btn_edit_item).performClick();
    Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
    // The captured crop intent builds and runs the real crop screen, so its result comes from its
    // own tick.
    com.dralatro.ve.activity.CropRotateMirrorActivity c = Robolectric.buildActivity(com.dralatro.ve.activity.CropRotateMirrorActivity.class, crop).setup().get();
    // Finds the "9:16" option by its text anywhere in the crop screen's views and taps it.
    VideoExportJobsTest.tap(TemplatesContentJobsTest.views(c.getWindow().getDecorView(), android.widget.TextView.class).stream().filter(t -> "9:16".contentEquals(t.getText())).findFirst().get());
    VideoExportJobsTest.tap(c.getBinding().incbm.ivSure);
    // The crop screen's code and intent go back to the editor, as the system would return them.
    shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.btnLeft));
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    // An empty clip rect means no crop reached the project: the arrow and OK dropped it.
    assertTrue("the project keeps it uncropped", a.getVideoTask().shortVideoInfo.getCollageInfos().get(0).getMediaObject().getClipRectF().isEmpty());
  }

  /** The overlay's Blend mode (its menu under the overlay panel, brought in by a drag on its bar): a pick kept by the tick; on the reopened panel back -> Cancel, back -> OK drops the next one. */
  @Test public void blendModeOfAnOverlay() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(VideoEditorJobsTest.picture("overlay.jpg")));
    // Places the picture directly through addMediaFromList, without going through the picker.
    a.overlayController.addMediaFromList(picked);
    ShadowLooper.idleMainLooper();
    View blend = a.overlayController.getView().findViewById(R.id.preview_mixed_mode);
    // A touch on the menu's blend item brings in the blend panel, held in beautyController.
    VideoEditorJobsTest.finger(a, blend);
    Fragment f = a.beautyController;
    assertNotNull(f);
    assertFalse("the overlay panel leaves the blend panel its place", a.overlayController.getView().isShown());
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 3); // overlay
    // The tick keeps the Overlay pick and closes the panel, leaving no current page fragment.
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.ivSure));
    assertNull("the panel closes", a.currentPageFragment);
    assertTrue(a.overlayController.currentInfo.getMediaObject().getBlendParameters() instanceof com.core.models.BlendParameters.Overlay);
    VideoEditorJobsTest.finger(a, blend);
    // The reopened panel gets another pick, row 5, which the two backs below must drop.
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 5);
    a.onBackPressed();
    // Cancel keeps the blend panel open with its pick; only the next back with OK discards it.
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_NEGATIVE);
    a.onBackPressed();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertNull("the blend panel closes", a.currentPageFragment);
    assertTrue("the overlay panel stays", a.overlayController.getView().isShown());
    // After the discard, the blend kept by the earlier tick is still on the overlay.
    assertTrue(a.overlayController.currentInfo.getMediaObject().getBlendParameters() instanceof com.core.models.BlendParameters.Overlay);
  }

  @Test public void backClosesTheOverlaysBeautyPanel() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    a.overlayController.addMediaFromList(new ArrayList<>(java.util.List.of(new MediaObject(VideoEditorJobsTest.picture("overlay.jpg")))));
    ShadowLooper.idleMainLooper();
    // The overlay's Beauty item opens a BeautyFragment as the current page.
    VideoEditorJobsTest.finger(a, a.overlayController.getView().findViewById(R.id.preview_beauty));
    assertTrue(a.currentPageFragment instanceof app.subtitle.edit.BeautyFragment);
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    // Back closes it without a dialog here, since nothing was changed.
    assertNull("back closes it", a.currentPageFragment);
    assertTrue("the overlay panel shows again", a.overlayController.getView().isShown());
  }

  /**
   * An overlay's Filter (picked after its Adjust) and Beauty (ticked, then another discarded) change only their own entries: the overlay's
   * adjustment, filter and cutout stay, in the preview and the export too; a second overlay's Cutout panel shows its own values, not the first's,
   * keys nothing by opening, and an unchanged back leaves its key inside.
   */
  @Test public void overlaysBeautyKeepsItsFilterAndCutout() throws Exception {
    new VideoExportJobsTest().startSdk(); // the encoder list read again, for the export
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    a.overlayController.addMediaFromList(new ArrayList<>(java.util.List.of(new MediaObject(VideoEditorJobsTest.picture("green.jpg")))));
    // Placement is posted, so this polls until the overlay panel has a current item.
    EditorPanelsJobsTest.waitFor("the picture is placed", () -> a.overlayController.currentInfo != null);
    // The same MediaObject is checked all through the test, so every panel below must change this
    // object's filter list.
    MediaObject media = a.overlayController.currentInfo.getMediaObject();
    ShadowLooper.idleMainLooper(); // its menu row laid out
    VideoEditorJobsTest.finger(a, a.overlayController.getView().findViewById(R.id.preview_toning)); // Adjust: brightness -0.5, tick
    // Selects brightness as the value the adjust panel's seek bar sets.
    VideoExportJobsTest.tap(a.cropController.getView().findViewById(R.id.btn_brightness));
    // The bar is set to a quarter of its range; the assertion below expects this to read as
    // brightness -0.5, within 0.02.
    EditorEffectPanelsJobsTest.drag(a.cropController.seekBar, 0.25f);
    VideoExportJobsTest.tap(a.cropController.getView().findViewById(R.id.ivSure));
    // adjusted is the adjust panel's entry at the head of the list; lookup is a new filter config
    // used as the Filter pick.
    com.core.models.VisualFilterConfig adjusted = media.getFilterList().get(0), lookup = new com.core.models.VisualFilterConfig("lut.png");
    assertEquals(-0.5f, adjusted.getBrightness(), 0.02f);
    a.overlayController.applyFilter(lookup); // as a Filter pick
    a.overlayController.getView().findViewById(R.id.preview_cutout).performClick(); // further along the row
    ShadowLooper.idleMainLooper();
    // The cutout is set to outside and its upper bar to 0.8, then ticked; the second overlay's
    // check below looks for these values.
    VideoExportJobsTest.tap(a.cutoutFragment.getView().findViewById(R.id.cutout_outside));
    EditorEffectPanelsJobsTest.drag(a.cutoutFragment.getView().findViewById(R.id.cutout_upper), 0.8f);
    VideoExportJobsTest.tap(a.cutoutFragment.getView().findViewById(R.id.cutout_sure));
    // Two passes on the Beauty panel: 0.6 is ticked, because it is above 0.5, and 0.3 is discarded
    // through back and OK.
    for (float level : new float[] {0.6f, 0.3f}) { // ticked, then discarded
      VideoEditorJobsTest.finger(a, a.overlayController.getView().findViewById(R.id.preview_beauty));
      View bar = a.currentPageFragment.getView().findViewById(R.id.sb_degree);
      // The bar gets a 200 px track between its paddings, so a touch at paddingLeft + 200*level
      // lands at that fraction. For 0.6 that is 120 px into the track.
      bar.measure(0, 0); bar.layout(0, 0, 200 + bar.getPaddingLeft() + bar.getPaddingRight(), 60);
      EditorPanelsJobsTest.touch(bar, bar.getPaddingLeft() + 200 * level);
      if (level > 0.5f) VideoExportJobsTest.tap(a.currentPageFragment.getView().findViewById(R.id.ivSure));
      else { a.onBackPressed(); VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE); }
      // After each pass, the adjustment, the filter and a cutout key must all still be on the
      // overlay.
      assertTrue("the adjustment and filter stay: " + media.getFilterList(), media.getFilterList().containsAll(java.util.List.of(adjusted, lookup)) && EditorEffectPanelsJobsTest.chromaKey(media) != null);
      // The beauty entry reads 0.6 after both passes, so the discarded 0.3 was not kept.
      assertEquals(0.6f, ((com.core.models.VisualFilterConfig.SkinBeauty) app.ui.helper.CoverConstants.findWatermarkConfig(media.getFilterList())).getBeauty(), 0.02f);
    }
    VideoExportJobsTest.tap(a.overlayController.getView().findViewById(R.id.btnSure));
    // Four filter entries must reach the first media item of the preview's main track after the
    // overlay panel's tick.
    assertEquals("the preview's overlay has all four", 4, ((MediaObject) a.getEditorVideo().mainTrack.mediaList.get(0)).getFilterList().size());
    ArrayList<Integer> exported = new ArrayList<>();
    VideoExportJobsTest.exportsToTheRefusal(a, () -> {
      // The export runs this callback while it works; the isEmpty guard keeps only the first count
      // taken once the export's video exists.
      if (a.sceneTransitionHolder.video != null && exported.isEmpty()) exported.add(((MediaObject) a.sceneTransitionHolder.video.mainTrack.mediaList.get(0)).getFilterList().size());
    });
    assertEquals("so has the export's", java.util.List.of(4), exported);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay); // a second overlay: its Cutout opens from none (inside, 0.5), not from the first's outside 0.8, and keys nothing
    a.overlayController.addMediaFromList(new ArrayList<>(java.util.List.of(new MediaObject(VideoEditorJobsTest.picture("second.jpg")))));
    EditorPanelsJobsTest.waitFor("the second is placed", () -> a.overlayController.currentInfo != null);
    a.overlayController.getView().findViewById(R.id.preview_cutout).performClick();
    ShadowLooper.idleMainLooper();
    // The second overlay's Cutout opens with its upper bar at 50, not at the first overlay's 0.8.
    assertEquals(50, ((android.widget.SeekBar) a.cutoutFragment.getView().findViewById(R.id.cutout_upper)).getProgress());
    MediaObject second = a.overlayController.currentInfo.getMediaObject();
    // Opening the panel alone puts no key on the second overlay.
    assertNull(EditorEffectPanelsJobsTest.chromaKey(second));
    EditorEffectPanelsJobsTest.drag(a.cutoutFragment.getView().findViewById(R.id.cutout_upper), 0.8f); // keyed inside, OK; reopened, an unchanged back keeps it inside
    VideoExportJobsTest.tap(a.cutoutFragment.getView().findViewById(R.id.cutout_sure));
    a.overlayController.getView().findViewById(R.id.preview_cutout).performClick();
    ShadowLooper.idleMainLooper();
    a.onBackPressed();
    // The mode saved by the OK, read as 1, is still there after the unchanged back.
    assertEquals(1, EditorEffectPanelsJobsTest.chromaKey(second).getMode());
  }

  /** The overlay's menu row shows only items with a job (no arrow, Effect, Animation, Reverse, Mask: none is given one); a video's Volume closes on back and on its arrow; back after Copy leaves the panel; Filter's loading takes the back till its lists come. */
  @Test public void overlayMenuRowShowsNoIdleItemAndAVideosVolumeClosesOnBack() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    // A video overlay, so the Volume item has a job.
    a.overlayController.addMediaFromList(new ArrayList<>(java.util.List.of(VideoEditorJobsTest.pickedVideo("overlay.mp4"))));
    ShadowLooper.idleMainLooper();
    View row = a.overlayController.getView(), volume = row.findViewById(R.id.preview_volume);
    // None of these five must show; the resource entry name puts the view's id in the failure
    // message.
    for (int id : new int[] {R.id.backView, R.id.preview_effect, R.id.preview_anim, R.id.preview_reverse, R.id.mask})
      assertFalse(a.getResources().getResourceEntryName(id) + " shows", row.findViewById(id).isShown());
    VideoEditorJobsTest.finger(a, volume);
    assertTrue(a.currentPageFragment instanceof app.subtitle.edit.VolumeFragment);
    a.onBackPressed();
    assertNull("back closes it", a.currentPageFragment);
    // The overlay panel under the closed Volume must take the strip drag and seek the player past
    // 0.
    EditorPanelsJobsTest.drag(a.overlayController.timelineScrollView, 30);
    assertTrue("the overlay panel under it takes a strip drag: " + a.getCurrentPosition(), row.isShown() && a.getCurrentPosition() > 0);
    VideoEditorJobsTest.finger(a, volume);
    // ivCancel is the Volume panel's arrow; it closes the panel the same way back did.
    VideoExportJobsTest.tap(a.currentPageFragment.getView().findViewById(R.id.ivCancel));
    assertNull("its arrow closes it", a.currentPageFragment);
    EditorPanelsJobsTest.drag(a.overlayController.timelineScrollView, -30);
    VideoEditorJobsTest.finger(a, row.findViewById(R.id.preview_copy));
    a.onBackPressed(); // Copy opens no panel: back leaves the overlay panel (it asks first)
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_NEGATIVE);
    VideoEditorJobsTest.finger(a, row.findViewById(R.id.preview_filter)); // Filter shows "Loading…" (no message) till its lists come: the phone's back goes to it
    android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // The back key goes straight to the loading dialog, as a down and an up, instead of through
    // the activity.
    for (int act : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) loading.dispatchKeyEvent(new android.view.KeyEvent(act, android.view.KeyEvent.KEYCODE_BACK));
    // The dialog takes the back and stays, and the Filter panel, a VolumeViewModelHost, stays
    // under it.
    assertTrue("it stays over the panel", loading.isShowing() && a.currentPageFragment instanceof app.subtitle.edit.VolumeViewModelHost);
    // Polls until the dialog has closed itself and the filter adapter has items.
    EditorPanelsJobsTest.waitFor("the lists come and it closes", () -> !loading.isShowing() && a.effectFilterProvider.filterAdapter.getItemCount() > 0);
    a.onBackPressed();
    // With nothing changed, back closes Filter with no dialog, and the overlay panel shows again.
    assertTrue("back on the unchanged Filter closes it, no dialog left", a.currentPageFragment == null && row.isShown() && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
  }

  /** A video overlay's Split (its menu row) at the playhead: the parts meet there, the second's trim goes on where the first's ends; strip drags past the cut keep both. */
  @Test public void overlaySplitCutsAtThePlayhead() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2); // 6 s
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    app.subtitle.edit.CollageFragment f = a.overlayController;
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = f.timelineScrollView;
    // getScrollX(ms) is the strip's offset for a time; dragging by its difference from the current
    // offset moves the playhead to 4 s, where the overlay is placed.
    EditorPanelsJobsTest.drag(strip, strip.getScrollX(4000) - strip.getScrollX());
    f.addMediaFromList(new ArrayList<>(java.util.List.of(VideoEditorJobsTest.pickedVideo("overlay.mp4"))));
    ShadowLooper.idleMainLooper();
    // The playhead then moves to 5 s, inside the placed overlay, so the cut falls there.
    EditorPanelsJobsTest.drag(strip, strip.getScrollX(5000) - strip.getScrollX());
    // from is where the overlay starts and at is the playhead, the expected cut point.
    long from = f.model.getList().get(0).getStart(), at = a.getCurrentPosition();
    VideoEditorJobsTest.finger(a, f.getView().findViewById(R.id.preview_split));
    for (int px : new int[] {-30, 60, -30}) EditorPanelsJobsTest.drag(strip, px); // past the cut and back
    // The first part ends and the second begins at the cut, and the second runs to 6000. With from
    // 4000 and at 5000 this reads "[4000-5000, 5000-6000]".
    assertEquals("[" + from + "-" + at + ", " + at + "-6000]", ranges(f.model.getList()));
    // The trim is in seconds while the times are in ms. The second part's trim start is (at -
    // from) / 1000; for 5000 - 4000 that is 1.0 s, within 0.002.
    assertEquals("the second part's trim starts where the first's ends", (at - from) / 1000f, f.model.getList().get(1).getMediaObject().getTrimStart(), 0.002f);
    // Two touches on Rotate, each expected to turn the view a quarter, so 90 twice gives 180.
    for (int i = 0; i < 2; i++) VideoEditorJobsTest.finger(a, f.getView().findViewById(R.id.preview_rotate));
    assertEquals("two turns of a quarter", 180, f.dragMediaView.getRotateAngle());
  }

  static String ranges(java.util.List<com.dralatro.maker.publik.model.CollageInfo> overlays) {
    // Joins each overlay's start and end in ms as "start-end" and uses List.toString, for example
    // "[0-3000, 3000-6000]", so one string compare checks both the count and the times.
    return overlays.stream().map(o -> o.getStart() + "-" + o.getEnd()).collect(java.util.stream.Collectors.toList()).toString();
  }

  @Test public void watermarkPickedIsSetOnTheEdit() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_watermark);
    assertEquals("WatermarkFragment", f.getClass().getSimpleName());
    // rb_alpha is the "add watermark" button; it starts the media picker without a result request.
    f.getView().findViewById(R.id.rb_alpha).performClick(); // "add watermark"
    ShadowLooper.idleMainLooper();
    Intent pick = shadowOf(a).getNextStartedActivity();
    assertEquals(com.dralatro.media.picker.SelectMediaActivity.class.getName(), pick.getComponent().getClassName());
    ArrayList<String> picked = new ArrayList<>();
    picked.add(VideoEditorJobsTest.picture("mark.jpg"));
    // The picked path goes back as a string list under "album_result", with -1 as RESULT_OK.
    shadowOf(a).receiveResult(pick, -1, new Intent().putStringArrayListExtra("album_result", picked));
    // Placement is posted, so this polls until the watermark panel has its drag view.
    EditorPanelsJobsTest.waitFor("the picture is placed on the preview", () -> ((app.subtitle.edit.WatermarkFragment) f).dragView != null);
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    assertNotNull(a.paramDataImpl.getWatermark());
    assertEquals(picked.get(0), a.paramDataImpl.getWatermark().getMediaObject().getMediaPath());
    // The watermark must also be in CollageManager's static collage list, which the preview draws.
    assertTrue("the preview lays it", com.dralatro.maker.publik.utils.CollageManager.getCollages().contains(a.paramDataImpl.getWatermark()));
  }

  @Test public void trimPanelTrimsTheScene() throws Exception {
    VideoEditActivity a = openEditorWithVideo();
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_trim);
    assertEquals("MediaTrimFragment", f.getClass().getSimpleName());
    View bar = f.getView().findViewById(R.id.media_trim_range);
    // The bar's width comes from the phone-sized screen set on the class; at 200 px or less the
    // per-ms steps would be too coarse.
    int w = bar.getWidth();
    assertTrue("the bar is laid out: " + w, w > 200);
    // For example, a 660 px bar gives 600 / 6000 = 0.1 px per ms, so 1 s sits at 30 + 100 = 130
    // px.
    float msPx = (w - 60) / 6000f; // the 6 s source between the bar's 30 px margins
    // The stroke starts on the start handle at the left margin and moves through 0.5 s to 1 s.
    stroke(bar, 30, 30, 30 + 500 * msPx, 30, 30 + 1000 * msPx, 30); // the start handle to 1 s
    // The stroke starts on the end handle at the right margin and moves back through 5 s to 4 s.
    stroke(bar, w - 30, 30, 30 + 5000 * msPx, 30, 30 + 4000 * msPx, 30); // the end handle to 4 s
    f.getView().findViewById(R.id.media_trim_sure).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    // Trim values are in seconds: 1 s to 4 s, within 0.01.
    assertEquals(1f, media.getTrimStart(), 0.01f);
    assertEquals(4f, media.getTrimEnd(), 0.01f);
    // the preview is rebuilt from the trimmed scene: 3 s long
    Scene previewed = (Scene) a.getEditorVideo().sceneHolder.scenes.get(0);
    assertEquals(1f, previewed.getAllMedia().get(0).getTrimStart(), 0.01f);
    // The preview's duration is 4 s - 1 s = 3000 ms.
    assertEquals(3000, a.getDuration());
    EditorScenePanelsJobsTest.atOnePlace(a); // the player at the end handle's place, 3 s
  }

  @Test public void trimCancelledLeavesTheSceneWholeInTheEditAndPreview() throws Exception {
    VideoEditActivity a = openEditorWithVideo();
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_trim);
    View bar = f.getView().findViewById(R.id.media_trim_range);
    // The start handle is taken to the bar's middle, about 3 s, before Cancel.
    stroke(bar, 30, 30, bar.getWidth() / 2f, 30); // the start handle dragged, then the user backs out
    f.getView().findViewById(R.id.media_trim_cancel).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    assertEquals(0f, a.getSceneList().get(0).getAllMedia().get(0).getTrimStart(), 0.01f);
    // The whole 6 s source is still played, so Cancel also undid the preview's change.
    assertEquals(6000, a.getDuration());
    assertEquals(0f, ((Scene) a.getEditorVideo().sceneHolder.scenes.get(0)).getAllMedia().get(0).getTrimStart(), 0.01f);
    EditorScenePanelsJobsTest.atOnePlace(a); // the player at the start handle's place, 3 s
  }

  /** The device's media store with one row (its file at path, its length in ms); audio access granted. */
  static TemplatesContentJobsTest.FakeMediaStore mediaStoreWith(String name, String mime, String path, long duration) throws Exception {
    // The shared fake media store; the test's row is its first, at index 0.
    TemplatesContentJobsTest.FakeMediaStore store = TemplatesContentJobsTest.mediaStore();
    store.add(name, mime, 0);
    // "_data" is only set when a path is given, so a song can be listed without a file.
    if (path != null) store.rows.get(0).put("_data", path);
    store.rows.get(0).put("duration", duration);
    store.rows.get(0).put("title", name);
    // Grants the permissions the app's own helper names for the list holding 13, so the picker can
    // read the store.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        app.media3.MediaUtils.getPermissionNames(RuntimeEnvironment.getApplication(), new ArrayList<>(java.util.Arrays.asList(13))));
    return store;
  }

  /** The music panel's add button opens the music picker; returns it, started as the editor started it. */
  static com.dralatro.ve.activity.MusicPickActivity openMusicPicker(VideoEditActivity a, Fragment panel) {
    // Add starts the music picker for a result.
    panel.getView().findViewById(R.id.btn_add_item).performClick();
    // peek leaves the request queued, so confirmMusic's getNext can later take the same intent to
    // deliver the result.
    Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
    assertEquals(com.dralatro.ve.activity.MusicPickActivity.class.getName(), pick.getComponent().getClassName());
    // The captured intent builds and runs the real picker, as the editor would have started it.
    return Robolectric.buildActivity(com.dralatro.ve.activity.MusicPickActivity.class, pick).setup().get();
  }

  /** The picker's result goes back to the panel, whose tick hands the music to the edit; the edit's one music. */
  static com.dralatro.maker.publik.model.SoundInfo confirmMusic(VideoEditActivity a, Fragment panel, android.app.Activity picker) {
    // The picker must have set its result and finished before that result is forwarded.
    assertTrue(picker.isFinishing());
    // The queued request is taken off and answered with the picker's own result intent and
    // RESULT_OK (-1).
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, shadowOf(picker).getResultIntent());
    panel.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", shown(a));
    // TempVideoParams is a shared singleton; after the tick it must hold exactly one music entry.
    assertEquals(1, com.dralatro.maker.publik.TempVideoParams.getInstance().getMusicInfoList().size());
    assertFalse("the preview plays it", a.getEditorVideo().musicList.isEmpty());
    return com.dralatro.maker.publik.TempVideoParams.getInstance().getMusicInfoList().get(0);
  }

  @Test public void aSongPickedInTheMusicPickerBecomesTheEditsMusic() throws Exception {
    // A 20 s song with no file path, listed in the fake media store.
    mediaStoreWith("song.mp3", "audio/mpeg", null, 20000);
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2); // 6 s
    Fragment panel = VideoEditorJobsTest.panel(a, R.id.rb_music);
    com.dralatro.ve.activity.MusicPickActivity m = openMusicPicker(a, panel);
    EditorPanelsJobsTest.waitFor("the song listed", () -> m.findViewById(R.id.llItem) != null);
    m.findViewById(R.id.llItem).performClick(); // the trim dialog: the whole song is chosen
    ShadowLooper.idleMainLooper();
    // btnSelect confirms the trim dialog with the whole song chosen.
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSelect).performClick();
    com.dralatro.maker.publik.model.SoundInfo music = confirmMusic(a, panel, m);
    assertEquals("song.mp3", music.getName());
    // The 20 s song is laid for 6000 ms, the length of the 6 s edit, not its own length.
    assertEquals(6000, music.getEnd() - music.getStart()); // laid over the whole edit
  }

  @Test public void aVideosSoundTrimmedOnTheTrimScreenBecomesTheEditsMusic() throws Exception {
    // The store row points at the same picked 6 s clip file, with its length in ms.
    mediaStoreWith("clip.mp4", "video/mp4", VideoEditorJobsTest.pickedVideo("clip.mp4").getMediaPath(), 6000);
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    Fragment panel = VideoEditorJobsTest.panel(a, R.id.rb_music);
    com.dralatro.ve.activity.MusicPickActivity m = openMusicPicker(a, panel);
    // Tab 1 is the Video tab, where the clip is listed.
    m.getBinding().tabs.getTabAt(1).view.performClick(); // "Video"
    EditorPanelsJobsTest.waitFor("the video listed", () -> TemplatesContentJobsTest.listed(m, app.model.MediaModels.MediaItem.class) == 1);
    TemplatesContentJobsTest.clickRow(m, app.model.MediaModels.MediaItem.class, R.id.imageView);
    // Picking the clip starts the trim screen from the picker, not from the editor.
    Intent trim = shadowOf(m).getNextStartedActivityForResult().intent;
    com.dralatro.ve.activity.TrimMediaActivity t = Robolectric.buildActivity(com.dralatro.ve.activity.TrimMediaActivity.class, trim).setup().get();
    View bar = t.viewBinding().rangeSeekBar;
    // Until the bar's max value reads 6000, handle positions would map to the wrong times.
    EditorPanelsJobsTest.waitFor("the bar knows the clip's length", () -> t.viewBinding().rangeSeekBar.getSelectedMaxValue() == 6000);
    float msPx = (bar.getWidth() - 60) / 6000f; // the bar's 30 px ends
    stroke(bar, 30, 30, 30 + 1000 * msPx, 30); // the start handle to 1 s
    stroke(bar, bar.getWidth() - 30, 30, 30 + 4000 * msPx, 30); // the end handle to 4 s
    t.viewBinding().sureImage.performClick();
    assertTrue(t.isFinishing());
    // The trim screen's result goes to the picker, which then finishes with the music as its own
    // result.
    shadowOf(m).receiveResult(trim, -1, shadowOf(t).getResultIntent());
    ShadowLooper.idleMainLooper();
    com.dralatro.maker.publik.model.SoundInfo music = confirmMusic(a, panel, m);
    // Times here are in ms: the trim start near 1000, within 20.
    assertEquals(1000, music.getTrmeStart(), 20);
    // The laid length is 4 s - 1 s = 3000 ms, within 40.
    assertEquals(3000, music.getEnd() - music.getStart(), 40);
  }

  /** Two songs picked from the device, laid from two playheads: each keeps its volume and its place in the preview. */
  @Test public void eachSongAddedShowsItsVolumeButtonAndKeepsTheVolumeSet() throws Exception {
    TemplatesContentJobsTest.FakeMediaStore store = mediaStoreWith("song.mp3", "audio/mpeg", null, 20000);
    // A second row at index 1, given its own title and a duration as a long.
    store.add("tune.mp3", "audio/mpeg", 0);
    store.rows.get(1).put("title", "tune.mp3");
    store.rows.get(1).put("duration", 20000L);
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    for (String song : new String[] {"song.mp3", "tune.mp3"}) {
      Fragment panel = VideoEditorJobsTest.panel(a, R.id.rb_music);
      if (song.equals("song.mp3")) { // the first laid from a later playhead, the second from the start
        // timeToPosition(4000) gives the drag distance for 4 s, so the first song is laid from a
        // playhead at 4 s.
        EditorPanelsJobsTest.drag(panel.getView().findViewById(R.id.priview_subtitle_line), ((app.subtitle.edit.AudioFragment2) panel).timeToPosition(4000));
      } else panel.getView().findViewById(R.id.btn_fast_start).performClick();
      com.dralatro.ve.activity.MusicPickActivity m = openMusicPicker(a, panel);
      // Polls until a TextView with this song's name is shown in the picker.
      EditorPanelsJobsTest.waitFor("the songs listed", () -> TemplatesContentJobsTest.views(m.getWindow().getDecorView(), android.widget.TextView.class)
          .stream().anyMatch(t -> song.contentEquals(t.getText())));
      View row = TemplatesContentJobsTest.views(m.getWindow().getDecorView(), android.widget.TextView.class).stream()
          .filter(t -> song.contentEquals(t.getText())).findFirst().get();
      while (row.getId() != R.id.llItem) row = (View) row.getParent();
      row.performClick();
      ShadowLooper.idleMainLooper();
      org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSelect).performClick();
      // The picker's result goes straight to the editor here, since the volume is set before the
      // panel's tick.
      shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, shadowOf(m).getResultIntent());
      ShadowLooper.idleMainLooper();
      // After an add, btn_edit_item is the added song's volume button, and it must show.
      View volume = panel.getView().findViewById(R.id.btn_edit_item);
      assertTrue("the added song's volume button shows", volume.isShown());
      volume.performClick();
      ShadowLooper.idleMainLooper();
      View bar = panel.getView().findViewById(R.id.sbAudio);
      // The slider's ends are taken as 8 dp inside its paddings; density converts dp to px, 2.0 at
      // the xhdpi set on the class, so 16 px.
      float start = bar.getPaddingLeft() + 8 * bar.getResources().getDisplayMetrics().density;
      float end = bar.getWidth() - bar.getPaddingRight() - 8 * bar.getResources().getDisplayMetrics().density;
      // The stroke starts at the right end and stops at 30% of the span, which should set the
      // volume to 30.
      stroke(bar, end, 10, start + 0.3f * (end - start), 10); // the music's volume down to 30
      // ivSure keeps the volume; btnRight then closes the music panel for the next pass.
      panel.getView().findViewById(R.id.ivSure).performClick();
      ShadowLooper.idleMainLooper();
      panel.getView().findViewById(R.id.btnRight).performClick();
      ShadowLooper.idleMainLooper();
    }
    java.util.List<com.dralatro.maker.publik.model.SoundInfo> music = com.dralatro.maker.publik.TempVideoParams.getInstance().getMusicInfoList();
    assertEquals(2, music.size());
    // Each song keeps its own 30; setting the second did not reset the first.
    for (com.dralatro.maker.publik.model.SoundInfo s : music) assertEquals(30, s.getMixFactor());
    assertEquals(2, a.getEditorVideo().musicList.size());
    for (Object played : a.getEditorVideo().musicList) assertEquals(30, ((com.core.Music) played).volume);
    // The first song was laid from 4 s and the second from 0, so their starts must be more than 1
    // s apart.
    assertTrue("at different places", music.get(0).getStart() > music.get(1).getStart() + 1000);
    for (com.dralatro.maker.publik.model.SoundInfo s : music) { // the preview plays each at its place
      // Each song's audio object must be in the preview's background audio, with its start and end
      // times matching the song's.
      assertTrue(a.getEditorVideo().bgmAudios.contains(s.getmMusic().audioObject));
      assertEquals(s.getStart(), s.getmMusic().audioObject.getStartTime());
      assertEquals(s.getEnd(), s.getmMusic().audioObject.getEndTime());
    }
  }
}
