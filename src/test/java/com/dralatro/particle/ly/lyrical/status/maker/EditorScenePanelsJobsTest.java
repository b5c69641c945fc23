/*
 * Drives the video editor activity under Robolectric through its proportion, mosaic and doodle,
 * transition, freeze, replace, beats, background, alpha and beauty panels, and checks what each
 * panel leaves in the scene list, the preview's scene holder and the export. Each test opens an
 * editor through the sibling test classes' helpers and opens a panel from its menu button. It then
 * acts on the panel's views with clicks, simulated fingers or slider taps. Finally it confirms
 * with the tick, or cancels with back or the discard dialog. The main looper is idled after most
 * UI steps, because work the panels post to it would otherwise not have run before the asserts.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The editor's panels for the whole video and its scenes: proportion, background, alpha, beauty, back on the transition and freeze panels, replace. */
@RunWith(AppTestRunner.class)
public class EditorScenePanelsJobsTest {
  /**
   * Reuses the editor tests' SDK start before each test, so every test here runs on the same
   * engine setup as those tests.
   */
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  /**
   * Returns the fragment now in the editor's container, or null once the panel has closed; the
   * asserts read null as "the panel is closed".
   */
  private static Fragment shown(VideoEditActivity a) {
    return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
  }

  /**
   * Presses the tick, then runs the posted main-looper work, so the panel's commit and close are
   * done before the caller asserts on them.
   */
  private static void sure(Fragment f) {
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Lays a slider out 200 px wide (plus its padding) and taps it at that fraction. */
  private static void tapAt(View bar, float fraction) {
    // The padding is added so that the usable track stays 200 px. For example, with 10 px of
    // padding on each side the bar is laid out 220 px wide, and a 0.4 tap lands at x = 10 + 80 =
    // 90.
    int pad = bar.getPaddingLeft() + bar.getPaddingRight();
    // The explicit layout gives the bar a known width, so the touch position maps onto a known
    // fraction of the track.
    bar.measure(0, 0); bar.layout(0, 0, 200 + pad, 60);
    EditorPanelsJobsTest.touch(bar, bar.getPaddingLeft() + 200 * fraction);
  }

  @Test public void proportionPickedBecomesTheEditsAspect() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_proportion);
    assertEquals("ProportionFragment", f.getClass().getSimpleName());
    // Row 1 is picked with back still to come, so the test can check that back undoes a pick that
    // was not confirmed.
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.recyclerView), 1, R.id.item_ratio_layout); // 1:1
    a.onBackPressed(); // the phone's back, as the panel's cancel: the ratio put back, the panel closed
    ShadowLooper.idleMainLooper();
    assertNull("back closes the panel", shown(a));
    // The proportion is back to the value it had before the pick, not the browsed 1:1.
    assertEquals(0f, a.proportion, 0.001f);
    // The same 1:1 row is picked again in the reopened panel, and this time the pick is confirmed.
    EditorPanelsJobsTest.clickRow(VideoEditorJobsTest.panel(a, R.id.rb_proportion).getView().findViewById(R.id.recyclerView), 1, R.id.item_ratio_layout);
    // f is the fragment from the first opening, so this step relies on the reopened panel being
    // that same instance.
    sure(f);
    assertNull("the panel closes", shown(a));
    assertEquals(1f, a.proportion, 0.001f);
    assertEquals("the export gets it", 1f, a.getVideoTask().shortVideoInfo.getCurProportion(), 0.001f);
    // A square preview shows as the collage listener's width equal to its height.
    assertEquals("the preview is square", a.collageEventListener.width, a.collageEventListener.height);
    int[] size = new int[2];
    new VideoExportJobsTest().startSdk(); // its encoder, read again
    // The callback reads the built video's output size. If no video was built, size stays {0, 0}
    // and the assert below fails on the values rather than on a null.
    VideoExportJobsTest.exportsToTheRefusal(a, () -> { if (a.sceneTransitionHolder.video != null) { size[0] = a.sceneTransitionHolder.video.outputSize.width; size[1] = a.sceneTransitionHolder.video.outputSize.height; } });
    assertArrayEquals("the export is square", new int[] {720, 720}, size);
    // Opening another panel after an export checks that the menu was left working.
    assertEquals("the menu still opens its panels", "BackgroundFragment", VideoEditorJobsTest.panel(a, R.id.rb_background).getClass().getSimpleName());
  }

  /**
   * A mosaic and a doodle placed on a 16:9 video, then Canvas 1:1: each keeps its shape over its part of the picture (now 9/16 of the square's height), in the mosaic's box and the export;
   * on a 9:16 video, then Canvas 16:9, likewise (the picture now the middle 9/16 * 9/16 of the frame's width).
   * A square picture then a 16:9 video, the items placed on the video, then Canvas 16:9: refitted by the video's shape (it now fills the frame), not the picture's.
   * In each, browsing other ratios and back to the picked one leaves the items where the one pick put them.
   */
  @Test public void canvasChangeKeepsTheMosaicAndTheDoodleOnThePicture() throws Exception {
    // The mosaic was placed over the middle half of a 16:9 frame. On a square canvas the picture
    // spans 9/16 of the height, from 0.21875 to 0.78125. So the mosaic's top is 0.21875 + 0.25 ×
    // 0.5625 ≈ 0.36, its bottom ≈ 0.64, and the doodle fills the picture band, 0.22 to 0.78.
    canvasAfterMosaicAndDoodle(EditorAudioOverlayJobsTest.openEditorWithVideo(), 1, R.id.item_ratio_layout, "[0.25, 0.36, 0.75, 0.64] [0.00, 0.22, 1.00, 0.78]"); // 1:1
    String tall = VideoEditorJobsTest.pickedVideo("tall.mp4").getMediaPath();
    // Metadata makes the file read as 720 wide by 1280 tall, so the editor treats it as a 9:16
    // video.
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(tall), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(tall), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
    // On a 16:9 canvas the 9:16 picture spans (9/16)/(16/9) ≈ 0.316 of the width, starting at ≈
    // 0.342. The doodle is that band, 0.34 to 0.66, and the mosaic's middle half is 0.342 + 0.25 ×
    // 0.316 ≈ 0.42 to ≈ 0.58.
    canvasAfterMosaicAndDoodle(EngineJobsTest.openEditor(new java.util.ArrayList<>(java.util.List.of(new MediaObject(org.robolectric.RuntimeEnvironment.getApplication(), tall)))),
        3, R.id.ratio_text, "[0.42, 0.25, 0.58, 0.75] [0.34, 0.00, 0.66, 1.00]"); // 16:9
    // The picture is written as a real 48×48 PNG, so it decodes as square.
    String square = VideoEditorJobsTest.picture("square.png"); // a square picture, then a 16:9 video with the items on it: refitted by the video's shape
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(square)) { android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
    VideoEditActivity mixed = EngineJobsTest.openEditor(new java.util.ArrayList<>(java.util.List.of(new MediaObject(square), VideoEditorJobsTest.pickedVideo("clip.mp4"))));
    // Moves the playhead so the items added next start at 4 s, which the expected boxes below
    // place on the video.
    mixed.getPreviewHolder().epvPreview.seekTo(4f);
    ShadowLooper.idleMainLooper();
    // The expected values are boxes placed on a square frame, measured again against the video's
    // band at 0.21875 to 0.78125 of its height. A box at 0.25 to 0.75 becomes (0.25 −
    // 0.21875)/0.5625 ≈ 0.06 to 0.94. A full-height box becomes −0.39 to 1.39.
    canvasAfterMosaicAndDoodle(mixed, 3, R.id.ratio_text, "[0.25, 0.06, 0.75, 0.94] [0.00, -0.39, 1.00, 1.39]"); // 16:9: the video fills the frame
  }

  /**
   * Adds one mosaic and one closed doodle at the current time, then picks the given ratio row. It
   * checks that re-browsing ratios leaves the items alone, that the export sends them at
   * onPicture, and that the mosaic panel shows the same box.
   */
  private static void canvasAfterMosaicAndDoodle(VideoEditActivity a, int ratioRow, int ratioView, String onPicture) throws Exception {
    // Remembered so that, after the export has moved the player, the mosaic panel can be checked
    // at the items' own time.
    float start = a.getPreviewHolder().epvPreview.getCurrentPosition(); // where the items start
    Fragment mosaic = VideoEditorJobsTest.panel(a, R.id.rb_mosaic);
    mosaic.getView().findViewById(R.id.btn_add_item).performClick(); // the middle half of the frame
    mosaic.getView().findViewById(R.id.btnRight).performClick();
    Fragment doodle = VideoEditorJobsTest.panel(a, R.id.rb_graffiti);
    doodle.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    View paint = a.getPreviewHolder().paintView;
    // The doodle view is laid out 320×180, so the stroke's pixel points map to known fractions of
    // it.
    paint.measure(0, 0); paint.layout(0, 0, 320, 180);
    // The points trace a closed diamond through (100,90), (160,30), (220,90) and (160,150), then
    // back to the start.
    EditorAudioOverlayJobsTest.stroke(paint, 100, 90, 160, 30, 220, 90, 160, 150, 100, 90);
    doodle.getView().findViewById(R.id.btnSure).performClick();
    doodle.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_proportion);
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.recyclerView), ratioRow, ratioView);
    sure(f);
    // Reads the first mosaic from the TempVideoParams singleton and the first doodle from
    // paramDataImpl on each call, so each read sees their current boxes.
    java.util.function.Supplier<float[]> items = () -> { android.graphics.RectF m = com.dralatro.maker.publik.TempVideoParams.getInstance().getMosaics().get(0).getShowRectF(), d = a.paramDataImpl.getGraffitiList().get(0).getShowRectF();
        return new float[] {m.left, m.top, m.right, m.bottom, d.left, d.top, d.right, d.bottom}; };
    // The boxes as the single pick left them; the re-browse below must reproduce them exactly.
    float[] once = items.get();
    f = VideoEditorJobsTest.panel(a, R.id.rb_proportion); // browsing 2:1, 1:2 twice, Auto, then the same ratio again, and the tick
    androidx.recyclerview.widget.RecyclerView list = f.getView().findViewById(R.id.recyclerView);
    // Two parallel arrays give, for each browse step, the row and the view clicked in it. The last
    // step is always the test's own ratio.
    int[] rows = {9, 10, 10, 0, ratioRow}, views = {R.id.item_ratio_layout, R.id.ratio_text, R.id.ratio_text, R.id.item_ratio_layout, ratioView};
    // Each row is scrolled into view first, so its holder exists to be clicked.
    for (int i = 0; i < rows.length; i++) { list.scrollToPosition(rows[i]); EditorPanelsJobsTest.clickRow(list, rows[i], views[i]); }
    sure(f);
    assertArrayEquals("the items where the one pick put them", once, items.get(), 0.001f);
    // The "-0.00" replacement turns a tiny negative rounding into "0.00", so equal boxes compare
    // equal as text.
    java.util.function.Function<android.graphics.RectF, String> at = r -> String.format("[%.2f, %.2f, %.2f, %.2f]", r.left, r.top, r.right, r.bottom).replace("-0.00", "0.00"); // a 1138x640 or 640x1138 frame is a hair off the picture
    String[] sent = new String[1];
    new VideoExportJobsTest().startSdk();
    // The first dewatermark and the first caption of the built video are the engine's copies of
    // the mosaic and the doodle. If no video was built, sent[0] stays null.
    VideoExportJobsTest.exportsToTheRefusal(a, () -> { com.core.VirtualVideo v = a.sceneTransitionHolder.video; if (v != null) sent[0] = at.apply(((com.core.models.DewatermarkObject) v.dewatermarks.get(0)).getLiteObject().getShowRectF())
        + " " + at.apply(((com.core.models.caption.CaptionLiteObject) v.captions.get(0)).getShowRectF()); });
    assertEquals("the engine gets them on the picture", onPicture, sent[0]);
    // The player is sent back to the items' start, so the reopened mosaic panel has its item to
    // show.
    a.getPreviewHolder().epvPreview.seekTo(start);
    ShadowLooper.idleMainLooper();
    // Only the first bracket of onPicture, the mosaic's box, is compared with the crop view.
    assertEquals("the mosaic's box shows it there", onPicture.substring(0, onPicture.indexOf(']') + 1), at.apply(((app.subtitle.edit.EditorPanel) VideoEditorJobsTest.panel(a, R.id.rb_mosaic)).cropView.getCropF()));
    // Finishing the activity drops its items before the next editor is opened.
    a.finish(); // its items forgotten, for the next video
  }

  /**
   * Junction 0 is the transition between the first two clips.
   */
  private static Fragment tapTransition(VideoEditActivity a) throws Exception { return tapTransition(a, 0); }

  /** The timeline drawn, its strip dragged till the transition button after the given clip lies mid-window, and a finger tap on the button. */
  @SuppressWarnings("unchecked")
  private static Fragment tapTransition(VideoEditActivity a, int junction) throws Exception {
    View w = a.getWindow().getDecorView(), t = a.getPreviewHolder().thumbnail;
    // Drawing the whole window into a throwaway bitmap makes the thumbnail lay out its transition
    // buttons, which fills the list read next.
    w.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    // The button rectangles sit in a private field, read by reflection; junction picks one by
    // index.
    java.lang.reflect.Field drawn = t.getClass().getDeclaredField("mTransRect");
    drawn.setAccessible(true);
    android.graphics.RectF r = ((java.util.List<android.graphics.RectF>) drawn.get(t)).get(junction);
    int[] at = new int[2];
    t.getLocationInWindow(at);
    // off is how far the button's centre lies from the window's centre. For example, a button at x
    // = 600 in an 800 px window gives off = 200.
    float off = at[0] + r.centerX() - w.getWidth() / 2f;
    // The drag starts 50 px from the centre, on the button's side, and moves by −off, plus the
    // touch slop in the same direction. The slop covers the part of a drag used up before it
    // counts as a scroll, so the button ends near mid-window.
    VideoEditorJobsTest.drag(w, w.getWidth() / 2f + Math.signum(off) * 50, at[1] + r.centerY(), -off - Math.signum(off) * android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    // The tap is given in the thumbnail's own coordinates, at the button's centre.
    EditorPanelsJobsTest.finger(t, r.centerX(), r.centerY(), 0);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the tap is confirmed after the double-tap wait
    return shown(a);
  }

  /** The player, its time label and the main timeline show one place. */
  static void atOnePlace(VideoEditActivity a) {
    // Comparing two-element lists makes one failure show both the label and the timeline values.
    int at = a.getCurrentPosition();
    assertEquals("the label and the timeline at the player's place", java.util.List.of(a.getTime(at), at),
        java.util.List.of(a.getPreviewHolder().tvProgress.getText().toString(), a.getPreviewHolder().hsvTimeline.getProgress()));
  }

  @Test public void backClosesTheTransitionPanelAndTheEditStays() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    transition.DubbingFragment f = (transition.DubbingFragment) tapTransition(a);
    // The served transitions arrive asynchronously, so the list is polled until it has rows.
    EditorPanelsJobsTest.waitFor("the served transitions are listed", () -> f.transitionAdapter != null && f.transitionAdapter.getItemCount() > 0);
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.sort_transition), 1); // the served category
    EditorPanelsJobsTest.clickRow(f.gridView, 0);
    // A pick is applied to the first scene at once so that the preview can play it, before any
    // tick.
    assertNotNull("the pick plays in the preview", a.getSceneList().get(0).getTransition());
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes the panel", shown(a));
    // Back has to undo that live pick as well as close the panel.
    assertNull("back drops the unkept pick", a.getSceneList().get(0).getTransition());
    assertFalse("the editor stays", a.isFinishing());
    assertEquals(2, a.getSceneList().size());
    atOnePlace(a);
    // The transition button reopens the same fragment instance, which lets the test keep using f.
    assertSame("the button opens it again", f, tapTransition(a));
    EditorPanelsJobsTest.clickRow(f.gridView, 0);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500)); // the pick's preview plays to its end
    View tick = f.getView().findViewById(R.id.btnRight);
    EditorPanelsJobsTest.finger(tick, tick.getWidth() / 2f, tick.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    assertNull("the tick closes the panel", shown(a));
    assertNotNull("the tick keeps the pick", a.getSceneList().get(0).getTransition());
    atOnePlace(a);
  }

  /** Apply to all ticked on the first junction; the panel reopened on the middle one shows the box unchecked, and a finger drag on its duration slider lengthens that junction's transition only. */
  @Test public void applyToAllTickedOnceLeavesTheReopenedPanelOnItsJunction() throws Exception {
    // Three clips give two junctions, 0 and 1.
    VideoEditActivity a = VideoEditorJobsTest.openEditor(3);
    transition.DubbingFragment f = (transition.DubbingFragment) tapTransition(a);
    EditorPanelsJobsTest.waitFor("the served transitions are listed", () -> f.transitionAdapter != null && f.transitionAdapter.getItemCount() > 0);
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.sort_transition), 1);
    EditorPanelsJobsTest.clickRow(f.gridView, 0);
    android.widget.CheckBox all = f.getView().findViewById(R.id.cbTransitionApplyToAll);
    // The checkbox is ticked with a simulated finger at its centre, and the looper is run so the
    // pick spreads to the other junction.
    EditorPanelsJobsTest.finger(all, all.getWidth() / 2f, all.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    assertNotNull("Apply to all gives the middle junction the pick", a.getSceneList().get(1).getTransition());
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
    View tick = f.getView().findViewById(R.id.btnRight);
    EditorPanelsJobsTest.finger(tick, tick.getWidth() / 2f, tick.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    // Junction 1 is the one between the second and third clips.
    assertSame(f, tapTransition(a, 1));
    assertFalse("the reopened panel shows Apply to all off", ((android.widget.CheckBox) f.getView().findViewById(R.id.cbTransitionApplyToAll)).isChecked());
    View bar = f.getView().findViewById(R.id.sbTransitionTime);
    // A finger put down at 20% of the slider and moved by half its width, dragging the handle to
    // set a new length.
    EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f, bar.getWidth() * 0.5f);
    ShadowLooper.idleMainLooper();
    float length = a.getSceneList().get(1).getTransition().getDuration();
    // One second is the length the transition kept before the drag.
    assertNotEquals("the middle junction takes the slider's length", 1f, length, 0.01f);
    // The bound falls by 1000 ms per second of length. A 1.5 s transition, for example, gives 5990
    // − 1500 = 4490.
    assertTrue("the player goes to the middle junction's transition", a.getCurrentPosition() > 5990 - 1000 * length); // where it starts
    // The first junction still has 1 s, so the drag changed only the middle one.
    assertEquals("the first junction keeps its length", 1f, a.getSceneList().get(0).getTransition().getDuration(), 0.01f);
  }

  @Test public void backOnTheFreezePanelReopenedAfterAFreezeKeepsEveryClip() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    // The freeze panel is opened from the preview's effect button.
    app.subtitle.edit.EffectFreezeFragment f = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> f.filterDataAdapter != null && f.filterDataAdapter.getItemCount() > 0);
    // The playhead is put at 1 s before Add, so the freeze is taken at that place.
    a.getPreviewHolder().epvPreview.seekTo(1f);
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    // The freeze frame is taken asynchronously; the panel is confirmed only once
    // selectedFilterInfo is set.
    EditorPanelsJobsTest.waitFor("the freeze frame is taken", () -> f.selectedFilterInfo != null);
    sure(f);
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // After the freeze, the one clip stands as three scenes.
    assertEquals(3, a.getSceneList().size());
    assertNotNull(VideoEditorJobsTest.panel(a, R.id.preview_dg_effect));
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes the panel", shown(a));
    assertEquals("the clips stay", 3, a.getSceneList().size());
    // The last scene is selected directly through the timeline's listener, without drawing or
    // touching the strip.
    new app.editor.TimelineListener(a).onScene(2); // the last clip tapped on the timeline
    assertEquals(2, a.selectedSceneIndex);
    app.subtitle.edit.EffectsFragment effects = (app.subtitle.edit.EffectsFragment) VideoEditorJobsTest.panel(a, R.id.rb_effect); // an effect on the video, kept
    EditorPanelsJobsTest.waitFor("the served effects are listed", () -> effects.effectsDataAdapter.getItemCount() > 0);
    EditorPanelsJobsTest.pick(effects, R.id.btn_add_item);
    VideoExportJobsTest.tap(effects.getView().findViewById(R.id.ivSure));
    VideoExportJobsTest.tap(effects.getView().findViewById(R.id.btnRight));
    // A copy is taken so that the final assert compares against the list as it was now, not the
    // live list.
    java.util.List<com.core.models.EffectInfo> kept = new java.util.ArrayList<>(a.getEffectInfos());
    assertSame(f, VideoEditorJobsTest.panel(a, R.id.preview_dg_effect)); // Freeze: Add, a pick, its arrow, Discard all changes? OK: the effect stays
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.btn_add_item));
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    EditorPanelsJobsTest.waitFor("the freeze frame is taken", () -> f.selectedFilterInfo != null);
    // Cancel after a pick raises the discard prompt, which is answered with OK.
    VideoExportJobsTest.tap(f.getView().findViewById(R.id.ivCancel));
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    // Both counts are compared together: one kept effect, and still three scenes.
    assertEquals(java.util.List.of(1, 3), java.util.List.of(kept.size(), a.getSceneList().size()));
    assertEquals(kept, a.getEffectInfos());
  }

  @Test public void replaceOnTheSecondClipPutsThePickInItsPlace() throws Exception {
    // Permissions plus one green picture in the fake media store make the picker list exactly one
    // item.
    TemplatesContentJobsTest.grantMediaPermissions();
    TemplatesContentJobsTest.mediaStore().add("green.png", "image/png", 0xFF00FF00);
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    // Selecting the second scene makes Replace act on it.
    new app.editor.TimelineListener(a).onScene(1); // the second clip tapped on the timeline
    ShadowLooper.idleMainLooper();
    a.findViewById(R.id.preview_replace).performClick();
    // The intent the editor started is used to build the real picker activity.
    android.content.Intent pick = shadowOf(a).getNextStartedActivity();
    SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, pick).setup().get();
    EditorPanelsJobsTest.waitFor("the picture is listed", () -> TemplatesContentJobsTest.listed(picker, app.model.MediaModels.MediaItem.class) == 1);
    TemplatesContentJobsTest.clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
    EditorPanelsJobsTest.waitFor("the pick is handed back", picker::isFinishing);
    // The picker's result code and intent are handed back to the editor, as the system would after
    // the picker finishes.
    shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    ShadowLooper.idleMainLooper();
    // The second scene's first media now points at the picked file.
    assertTrue(a.getSceneList().get(1).getAllMedia().get(0).getMediaPath().endsWith("green.png"));
    assertEquals("the playhead at the clip's start", 3000, a.getCurrentPosition());
  }

  /** The first clip's picture blurred behind it, the second clip on red: each replaced, the blur is laid again from the pick and the red stays. */
  @Test public void replaceKeepsTheClipsBackground() throws Exception {
    TemplatesContentJobsTest.grantMediaPermissions();
    TemplatesContentJobsTest.mediaStore().add("green.png", "image/png", 0xFF00FF00);
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    // This first opening acts on the first scene, the one selected when the editor opens.
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_background);
    f.getView().findViewById(R.id.bg_blur).performClick();
    ShadowLooper.idleMainLooper();
    // Half the blur bar sets a blur strength, so the background becomes the clip's own picture.
    tapAt(f.getView().findViewById(R.id.bg_blur_bar), 0.5f);
    sure(f);
    assertEquals("the clip's own picture behind it", a.getSceneList().get(0).getAllMedia().get(0).getMediaPath(), a.getSceneList().get(0).getBackground().getMediaPath());
    new app.editor.TimelineListener(a).onScene(1);
    ShadowLooper.idleMainLooper();
    // The red swatch is the third child of the picker's first row, clicked below on the second
    // scene.
    f = VideoEditorJobsTest.panel(a, R.id.rb_background);
    ((ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.bg_color_picker)).getChildAt(0)).getChildAt(2).performClick(); // red
    ShadowLooper.idleMainLooper();
    sure(f);
    assertEquals(Color.RED, a.getSceneList().get(1).getBackgroundColor());
    // Each clip in turn is selected and replaced with the green picture through a fresh picker,
    // and each result is handed back as the activity result.
    for (int clip = 0; clip < 2; clip++) {
      new app.editor.TimelineListener(a).onScene(clip);
      ShadowLooper.idleMainLooper();
      a.findViewById(R.id.preview_replace).performClick();
      android.content.Intent pick = shadowOf(a).getNextStartedActivity();
      SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, pick).setup().get();
      EditorPanelsJobsTest.waitFor("the picture is listed", () -> TemplatesContentJobsTest.listed(picker, app.model.MediaModels.MediaItem.class) == 1);
      TemplatesContentJobsTest.clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
      EditorPanelsJobsTest.waitFor("the pick is handed back", picker::isFinishing);
      shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
      ShadowLooper.idleMainLooper();
      assertTrue(a.getSceneList().get(clip).getAllMedia().get(0).getMediaPath().endsWith("green.png"));
    }
    // A blur background is expected to follow the clip's new picture, while a plain colour is kept
    // as it was.
    MediaObject blur = a.getSceneList().get(0).getBackground();
    assertTrue("the blur laid again from the pick", blur != null && blur.getMediaPath().endsWith("green.png"));
    assertEquals("the red stays", Color.RED, a.getSceneList().get(1).getBackgroundColor());
  }

  /** Clips -> Beats, ticked with the beat times the engine's beat search hands the panel (1, 2.5 and 4 s): the clips last 1, 1.5 and 1.5 s, the one under the playhead too. */
  @Test public void beatsTickedGiveEachClipItsLength() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(3);
    // The Clips panel is opened first, so that the beat panel's button is reachable.
    VideoEditorJobsTest.panel(a, R.id.rb_partedit);
    app.subtitle.edit.KadianPreviewFragment f = (app.subtitle.edit.KadianPreviewFragment) VideoEditorJobsTest.panel(a, R.id.preview_kadian);
    // The beat search shows a loading dialog; its closing marks the search's end.
    EditorPanelsJobsTest.waitFor("the beat search ends", () -> !com.dralatro.maker.publik.utils.SysAlertDialog.isShowingLoadingDialog());
    // Consecutive beats give the lengths: 1 − 0 = 1, 2.5 − 1 = 1.5 and 4 − 2.5 = 1.5.
    f.items.addAll(java.util.List.of(1f, 2.5f, 4f)); // as the beat task's end puts them (this engine finds no beats)
    sure(f);
    java.util.List<Float> lengths = new java.util.ArrayList<>();
    // Each scene's length is read from its first media.
    for (Scene s : a.getSceneList()) lengths.add(s.getAllMedia().get(0).getDuration());
    assertEquals(java.util.List.of(1f, 1.5f, 1.5f), lengths);
  }

  @Test public void backgroundColourAppliedToAllScenes() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_background);
    assertEquals("BackgroundFragment", f.getClass().getSimpleName());
    ViewGroup swatches = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.bg_color_picker)).getChildAt(0);
    swatches.getChildAt(2).performClick(); // red
    ShadowLooper.idleMainLooper();
    // Apply to all is ticked before the tick, so the colour goes to every scene.
    f.getView().findViewById(R.id.bg_apply_all).performClick();
    sure(f);
    assertNull("the panel closes", shown(a));
    for (Scene s : a.getSceneList()) assertEquals(Color.RED, s.getBackgroundColor());
    // The preview's scene holder keeps its own scenes, so it is checked as well as the editor's
    // list.
    for (Object s : a.getEditorVideo().sceneHolder.scenes) assertEquals(Color.RED, ((Scene) s).getBackgroundColor());
  }

  /**
   * Background -> Image, a listed picture (id 7, third in the row after "none" and "from the device") tapped: its fetch shows
   * its progress in its own row; the fetch failing takes the progress away, shows the download mark again and puts the check back on "none".
   */
  @Test public void backgroundPictureFetchShowsItsProgressAndAFailureTakesItBack() throws Exception {
    // The server on a free port promises 1000 bytes but sends 500. It then waits on the latch, and
    // closes with linger 0, which resets the connection and fails the fetch mid-file.
    java.net.ServerSocket server = new java.net.ServerSocket(0); // the picture's server: half the file, then the connection drops
    java.util.concurrent.CountDownLatch drop = new java.util.concurrent.CountDownLatch(1);
    // Try-with-resources closes both sockets when the thread ends, and its exceptions are dropped.
    new Thread(() -> { try (server; java.net.Socket s = server.accept()) {
      s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".getBytes());
      s.getOutputStream().write(new byte[500]);
      s.getOutputStream().flush();
      drop.await();
      s.setSoLinger(true, 0);
    } catch (Exception ignored) { } }).start();
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.BackgroundFragment f = (app.subtitle.edit.BackgroundFragment) VideoEditorJobsTest.panel(a, R.id.rb_background);
    f.getView().findViewById(R.id.bg_image).performClick();
    EditorPanelsJobsTest.waitFor("the served first category's pictures come first", () -> f.music.getItemCount() == 5); // so they don't replace the list below
    // The fetcher is fed the category's JSON directly, and its file_url points at the local
    // server, so the tapped picture downloads from it.
    new app.data.StyleFetcher(new app.subtitle.edit.StyleDataCallback(f), (app.data.BackgroundLoader) f.viewModel.getValue()).dataFetch( // a category's pictures, as the server lists them
        "{\"ResponseCode\":1,\"file_url\":\"http://127.0.0.1:" + server.getLocalPort() + "/\",\"cover_url\":\"\",\"info\":[{\"id\":\"7\",\"file\":\"sky.jpg\",\"cover\":\"sky.jpg\"}]}");
    ShadowLooper.idleMainLooper();
    androidx.recyclerview.widget.RecyclerView list = f.getView().findViewById(R.id.bg_style_list);
    // Each call runs the looper and looks the holder up again, since a rebind can replace the
    // row's holder.
    java.util.function.Supplier<app.ui.binding.ItemImageLayoutBinding> row = () -> {
      ShadowLooper.idleMainLooper();
      return ((com.dralatro.maker.publik.adapter.ImageAdapter.ImageHolder) list.findViewHolderForAdapterPosition(2)).getBinding();
    };
    assertTrue("the picture shows in the strip", row.get().sdvSrc.isShown() && row.get().sdvSrc.getHeight() > 0);
    VideoEditorJobsTest.tap(row.get().sdvSrc);
    // The progress bar's value sits in a private field, read by reflection.
    java.lang.reflect.Field progress = com.dralatro.maker.publik.ui.RoundProgressBar.class.getDeclaredField("progress");
    progress.setAccessible(true);
    // A value above 1 shows that part of the file has arrived and the row has moved.
    EditorPanelsJobsTest.waitFor("the row shows the fetch's progress", () -> { try { return progress.getInt(row.get().progressBar) > 1; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
    // Releasing the latch lets the server reset the connection.
    drop.countDown();
    EditorPanelsJobsTest.waitFor("the failed fetch's progress goes", () -> row.get().progressLayout.getVisibility() == View.GONE);
    assertEquals("the download mark shows again", View.VISIBLE, row.get().ivDown.getVisibility());
    // Position 0 is the "none" row, per the test's own description.
    assertEquals("the check is back on none", 0, f.music.getChecked());
  }

  /** Background -> Picture: the served categories (Bright, Soft) list; Soft tapped, its first picture (pink) tapped downloads and, after Sure, is the scene's background. */
  @Test public void servedBackgroundPictureDownloadsAndBecomesTheScenesBackground() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.BackgroundFragment f = (app.subtitle.edit.BackgroundFragment) VideoEditorJobsTest.panel(a, R.id.rb_background);
    VideoEditorJobsTest.tap(f.getView().findViewById(R.id.bg_image));
    androidx.recyclerview.widget.RecyclerView sorts = f.getView().findViewById(R.id.bg_sort_list), pictures = f.getView().findViewById(R.id.bg_style_list);
    // Both conditions are polled: the Soft row exists in the category list, and the first
    // category's pictures have arrived.
    EditorPanelsJobsTest.waitFor("the categories and the first one's pictures come", () -> sorts.findViewHolderForAdapterPosition(1) != null && f.music.getItemCount() == 5);
    assertEquals("Soft", ((android.widget.TextView) sorts.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    VideoEditorJobsTest.tap(sorts.findViewHolderForAdapterPosition(1).itemView);
    // Four rows are the two fixed ones and Soft's two pictures, so pink is at position 2.
    EditorPanelsJobsTest.waitFor("Soft's two pictures come", () -> f.music.getItemCount() == 4 && pictures.findViewHolderForAdapterPosition(2) != null);
    com.dralatro.maker.publik.model.IStyle pink = f.music.getItem(2);
    // The served address ends with the file's path under files/background.
    assertTrue(pink.getFile(), pink.getFile().endsWith("files/background/pink.png"));
    VideoEditorJobsTest.tap(((com.dralatro.maker.publik.adapter.ImageAdapter.ImageHolder) pictures.findViewHolderForAdapterPosition(2)).getBinding().sdvSrc);
    // The download and the background change are both asynchronous, so the test polls until the
    // scene's background is the picture's local copy.
    EditorPanelsJobsTest.waitFor("the picture downloads and is laid behind the scene", () -> a.getSceneList().get(0).getBackground() != null && pink.getLocalPath().equals(a.getSceneList().get(0).getBackground().getMediaPath()));
    VideoEditorJobsTest.tap(f.getView().findViewById(R.id.ivSure));
    assertNull("the panel closes", shown(a));
    assertEquals(pink.getLocalPath(), a.getSceneList().get(0).getBackground().getMediaPath());
    // The local copy must match, byte for byte, the stub file served from the test's working
    // directory.
    assertArrayEquals("the served picture", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/contentapi/data/files/background/pink.png")), java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(pink.getLocalPath())));
    app.subtitle.edit.BackgroundFragment again = (app.subtitle.edit.BackgroundFragment) VideoEditorJobsTest.panel(a, R.id.rb_background); // opened again: the fetched picture shows no download mark
    VideoEditorJobsTest.tap(again.getView().findViewById(R.id.bg_image));
    androidx.recyclerview.widget.RecyclerView sorts2 = again.getView().findViewById(R.id.bg_sort_list), pictures2 = again.getView().findViewById(R.id.bg_style_list);
    EditorPanelsJobsTest.waitFor("the categories come again", () -> sorts2.findViewHolderForAdapterPosition(1) != null);
    VideoEditorJobsTest.tap(sorts2.findViewHolderForAdapterPosition(1).itemView);
    // The test waits for position 3 too, so both pictures' holders exist before their marks are
    // read.
    EditorPanelsJobsTest.waitFor("Soft's pictures again", () -> again.music.getItemCount() == 4 && pictures2.findViewHolderForAdapterPosition(3) != null);
    // Maps a position to its row's download mark.
    java.util.function.IntFunction<View> mark = i -> ((com.dralatro.maker.publik.adapter.ImageAdapter.ImageHolder) pictures2.findViewHolderForAdapterPosition(i)).getBinding().ivDown;
    assertFalse("pink, fetched, has no download mark", mark.apply(2).isShown());
    assertTrue("sky, not fetched, has its download mark", mark.apply(3).isShown());
  }

  @Test public void alphaDraggedAndAppliedToAllScenes() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_alpha);
    assertEquals("AlphaFragment", f.getClass().getSimpleName());
    // A tap at 0.4 of the track sets the first scene's alpha to about 0.4, within 0.02.
    tapAt(f.getView().findViewById(R.id.sb_alpha), 0.4f);
    assertEquals("the drag shows at once", 0.4f, a.getSceneList().get(0).getAllMedia().get(0).getAlpha(), 0.02f);
    // Ticking the box before the tick makes Sure spread the alpha to every scene.
    f.getView().findViewById(R.id.cb_All).performClick();
    sure(f);
    assertNull("the panel closes", shown(a));
    for (Scene s : a.getSceneList()) assertEquals(0.4f, s.getAllMedia().get(0).getAlpha(), 0.02f);
    // The preview's scene holder gets the alpha too, not only the editor's list.
    for (Object s : a.getEditorVideo().sceneHolder.scenes) assertEquals(0.4f, ((Scene) s).getAllMedia().get(0).getAlpha(), 0.02f);
  }

  @Test public void beautyDraggedAndConfirmed() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_partedit); // Clips
    // Beauty is opened from within Clips, and the returned fragment is reused after each
    // reopening.
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_beauty);
    assertEquals("BeautyFragment", f.getClass().getSimpleName());
    tapAt(f.getView().findViewById(R.id.sb_degree), 0.3f); tapAt(f.getView().findViewById(R.id.sb_degree), 0f); // moved and brought back: unchanged
    a.onBackPressed(); // unchanged, back closes it without asking; after a drag its arrow asks, and OK drops the drag and closes it
    ShadowLooper.idleMainLooper();
    assertNull("back closes it", shown(a));
    // findWatermarkConfig finding nothing in the filter list is how the test checks that the clip
    // has no beauty.
    assertNull("the clip as it was, without a beauty", app.ui.helper.CoverConstants.findWatermarkConfig(a.getSceneList().get(0).getAllMedia().get(0).getFilterList()));
    tapAt(VideoEditorJobsTest.panel(a, R.id.preview_beauty).getView().findViewById(R.id.sb_degree), 0.3f);
    // f is the first fragment, so this relies on the reopened panel being the same instance.
    f.getView().findViewById(R.id.ivCancel).performClick();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertNull("OK closes it", shown(a));
    assertNull("OK leaves the clip as it was, without a beauty", app.ui.helper.CoverConstants.findWatermarkConfig(a.getSceneList().get(0).getAllMedia().get(0).getFilterList()));
    VideoEditorJobsTest.panel(a, R.id.preview_beauty);
    tapAt(f.getView().findViewById(R.id.sb_degree), 0.6f);
    sure(f);
    assertNull("the panel closes", shown(a));
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    com.core.models.VisualFilterConfig beauty = app.ui.helper.CoverConstants.findWatermarkConfig(media.getFilterList());
    // The kept filter is a SkinBeauty at the tapped level, 0.6.
    assertEquals(0.6f, ((com.core.models.VisualFilterConfig.SkinBeauty) beauty).getBeauty(), 0.02f);
    // The preview scene's media must carry the filter as well, or the preview would not render it.
    MediaObject previewed = ((Scene) a.getEditorVideo().sceneHolder.scenes.get(0)).getAllMedia().get(0);
    assertNotNull("the preview renders it", app.ui.helper.CoverConstants.findWatermarkConfig(previewed.getFilterList()));
    VideoEditorJobsTest.panel(a, R.id.preview_beauty); // reopened: the slider shows the kept level at once; Detail shows its own
    // The reopened slider shows the kept 0.6 as 60 on its scale, within 2.
    assertEquals(60f, ((RangeSeekBar) f.getView().findViewById(R.id.sb_degree)).getProgress(), 2f);
    for (int tab : new int[] {R.id.btn_whitening, R.id.btn_ruddy, R.id.btn_detail}) { // never set: at the panel's start (Detail centred), not the bar's end
      // Detail starts centred at 50, and the others start at 0.
      f.getView().findViewById(tab).performClick(); assertEquals(tab == R.id.btn_detail ? 50f : 0f, ((RangeSeekBar) f.getView().findViewById(R.id.sb_degree)).getProgress(), 1f); }
    f.getView().findViewById(R.id.btn_detail).performClick();
    RangeSeekBar detail = f.getView().findViewById(R.id.sb_degree);
    // Detail is set to 80 and confirmed; the reopened panel must show the same value on the Detail
    // tab.
    tapAt(detail, 0.8f);
    sure(f);
    VideoEditorJobsTest.panel(a, R.id.preview_beauty).getView().findViewById(R.id.btn_detail).performClick();
    assertEquals(detail.getProgress(), ((RangeSeekBar) f.getView().findViewById(R.id.sb_degree)).getProgress(), 1f);
  }
}
