/*
 * Robolectric tests that drive the video editor through its effect panels the way a user would:
 * tapping panel buttons, dragging sliders and timelines, and picking rows from lists the panels
 * load. After each step they assert on the activity's scene list, the clips' filters, animations
 * and trims, and the preview's own scenes. Each test opens the editor through helpers from sibling
 * test classes, then looks up the panel fragment and acts on its views. Between steps it idles the
 * main looper, or waits on a condition, so that posted and loaded work lands before the next step.
 * The static helpers here (slider drag, visible-row check, clip tap, editor built from given
 * clips, on-screen words) are also used by other test classes.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.ve.activity.VideoEditActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The editor's panels for transitions, adjustments (toning), cutout, animations, freeze frames, reverse, split, doodle and watermark change the edit. */
@RunWith(AppTestRunner.class)
public class EditorEffectPanelsJobsTest {
  /**
   * Every test starts from the same SDK setup as the basic editor tests, done by a new instance of
   * that class.
   */
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  /** The user drags a slider to the given share of its track. */
  static void drag(SeekBar bar, float share) {
    // Padding is added to the laid-out width so the track itself is always 200 px wide; a share of
    // 0.75 then touches at paddingLeft + 150.
    int pad = bar.getPaddingLeft() + bar.getPaddingRight();
    // The bar gets bounds first, since a touch is only turned into progress once the view has a
    // width.
    bar.measure(0, 0); bar.layout(0, 0, 200 + pad, 40);
    EditorPanelsJobsTest.touch(bar, bar.getPaddingLeft() + 200 * share);
  }

  /**
   * The list shows at least that many rows where a user sees them (laid out in the window). A served
   * list is waited for so, not by its adapter: a panel may ask again under the same request name, which
   * cancels the earlier request while the later one fills the list.
   */
  public static boolean showsRows(android.view.ViewGroup list, int rows) {
    // A row counts as seen when getGlobalVisibleRect reports some visible part of it, so rows that
    // are attached but scrolled or clipped out do not count.
    int seen = 0;
    for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())) seen++;
    // With rows at 0 this is true as soon as the list itself is shown.
    return list.isShown() && seen >= rows;
  }

  /** The scene the preview plays at that place. */
  static Scene previewScene(VideoEditActivity a, int i) { return (Scene) a.getEditorVideo().sceneHolder.scenes.get(i); }

  /**
   * Returns the first chroma-key filter on the clip, or null when it has none; callers assert on
   * the null.
   */
  static VisualFilterConfig.ChromaKey chromaKey(MediaObject media) {
    for (VisualFilterConfig c : media.getFilterList()) if (c instanceof VisualFilterConfig.ChromaKey) return (VisualFilterConfig.ChromaKey) c;
    return null;
  }

  @Test public void toningBrightensTheSceneAndIsKeptOnConfirm() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.FilterConfigFragment f = (app.subtitle.edit.FilterConfigFragment) VideoEditorJobsTest.panel(a, R.id.preview_toning);
    f.getView().findViewById(R.id.btn_brightness).performClick();
    // Idling runs the work posted by the click, so the slider is showing brightness before it is
    // dragged.
    ShadowLooper.idleMainLooper();
    drag(f.seekBar, 0.75f); // brightness runs -1..1 over the slider: 3/4 is +0.5
    ShadowLooper.idleMainLooper();
    assertEquals(0.5f, f.brightness, 0.02f);
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    // The filter is already on the live clip before confirming, so the drag alone updates the
    // preview.
    assertEquals("the scene shows it at once", 0.5f, media.getFilterList().get(0).getBrightness(), 0.02f);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    // After confirming, the adjustment must also be in the clip's tag object, which is where the
    // edit keeps its parameters.
    com.dralatro.maker.publik.model.VideoOb kept = (com.dralatro.maker.publik.model.VideoOb) media.getTag();
    assertEquals("confirming keeps the adjustment with the clip", 0.5f, kept.getMediaParamImp().getBrightness(), 0.02f);
    // The preview plays its own scene list, separate from getSceneList, so both lists are checked.
    assertEquals("the preview plays it", 0.5f, previewScene(a, 0).getAllMedia().get(0).getFilterList().get(0).getBrightness(), 0.02f);
  }

  @Test public void transitionPickedFromTheServedListJoinsTheScenes() throws Exception {
    // Two scenes are needed because a transition sits between the first and the second.
    pickTransition(VideoEditorJobsTest.openEditor(2));
  }

  /** The transition button between the first two scenes -> the served "Left" -> confirm. */
  static void pickTransition(VideoEditActivity a) throws Exception {
    new app.editor.TimelineListener(a).onTransition(0); // the transition button between the first two scenes
    ShadowLooper.idleMainLooper();
    transition.DubbingFragment f = (transition.DubbingFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    // The list is filled by a request, so the helper polls until a row is laid out instead of
    // idling once.
    EditorPanelsJobsTest.waitFor("the served transitions are listed", () -> showsRows(f.gridView, 1));
    EditorPanelsJobsTest.clickRow(f.gridView, 0);
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    Scene first = a.getSceneList().get(0);
    assertNotNull("the first scene leads into the next with the transition", first.getTransition());
    assertEquals(com.core.models.TransitionType.TRANSITION_TO_LEFT, first.getTransition().getType());
    assertEquals("the preview plays it", com.core.models.TransitionType.TRANSITION_TO_LEFT, previewScene(a, 0).getTransition().getType());
    // Confirming removes the panel from the container.
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
  }

  /** A caption beside a transition: the edit is rebuilt and exported to the licence refusal, the transition kept. */
  @Test public void transitionBesideACaptionIsKeptThroughTheExport() throws Exception {
    new VideoExportJobsTest().startSdk(); // the encoder the export reads
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    app.subtitle.edit.SubtitleEditFragment f = app.subtitle.edit.CaptionTextJobsTest.addCaption(a);
    app.subtitle.edit.CaptionTextJobsTest.type(f, "Hello");
    app.subtitle.edit.CaptionTextJobsTest.confirm(f);
    pickTransition(a);
    // The export rebuilds the edit and ends at the licence refusal; the check after it shows the
    // transition survived the rebuild.
    VideoExportJobsTest.exportsToTheRefusal(a);
    assertEquals(com.core.models.TransitionType.TRANSITION_TO_LEFT, a.getSceneList().get(0).getTransition().getType());
  }

  @Test public void cutoutOfAnOverlayKeysItsColourOut() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    // Opening the overlay panel first gives overlayController a view to add the picture to.
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(VideoEditorJobsTest.picture("green.jpg")));
    a.overlayController.addMediaFromList(picked);
    // The picture is placed asynchronously; currentInfo becomes non-null only once it is on the
    // preview.
    EditorPanelsJobsTest.waitFor("the picture is placed", () -> a.overlayController.currentInfo != null);
    a.overlayController.getView().findViewById(R.id.preview_cutout).performClick(); // the overlay's menu
    ShadowLooper.idleMainLooper();
    com.dralatro.maker.publik.fragment.CutoutFragment f = a.cutoutFragment;
    assertSame("the cutout panel is shown", f, a.getSupportFragmentManager().findFragmentById(R.id.fragment_menu));
    ((android.widget.RadioButton) f.getView().findViewById(R.id.cutout_outside)).performClick();
    // A share of 0.8 on the upper slider comes out as a threshold of 0.8, so that slider maps its
    // track straight onto 0..1.
    drag(f.getView().findViewById(R.id.cutout_upper), 0.8f);
    f.getView().findViewById(R.id.cutout_sure).performClick();
    ShadowLooper.idleMainLooper();
    VisualFilterConfig.ChromaKey key = chromaKey(a.overlayController.currentInfo.getMediaObject());
    assertNotNull("the overlay is keyed", key);
    assertEquals(2, key.getMode());
    assertEquals(0.8f, key.getThresholdUpper(), 0.02f);
    // Another fragment may take the menu slot afterwards, so the check is only that it is no
    // longer the cutout panel.
    assertFalse("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fragment_menu) instanceof com.dralatro.maker.publik.fragment.CutoutFragment);
    // Confirming the overlay panel copies the overlay into the activity's collage list, which is
    // where the key must remain.
    a.overlayController.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull("the edit's overlay keeps the key", chromaKey(a.collageInfoList.get(0).getMediaObject()));
  }

  @Test public void animationPickedFromTheServedListAnimatesTheScene() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.AnimationFragment f = (app.subtitle.edit.AnimationFragment) VideoEditorJobsTest.panel(a, R.id.preview_anim);
    // Two rows are awaited because row 0 is the no-animation entry and row 1 is the one tapped.
    EditorPanelsJobsTest.waitFor("the served animations are listed", () -> showsRows(f.binding.animList, 2));
    EditorPanelsJobsTest.clickRow(f.binding.animList, 1); // the row after "none"
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    // Applying an animation means downloading it first, so the test polls until slot 1 of the clip
    // holds one.
    EditorPanelsJobsTest.waitFor("the animation is downloaded and applied", () -> media.getAnimation(1) != null);
    int id = f.animInfo.getAnimId();
    // A positive id shows the engine registered the downloaded animation.
    assertTrue("the engine registered it", id > 0);
    f.binding.bottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
    Scene scene = a.getSceneList().get(0);
    assertEquals("confirming keeps it on the scene", id, scene.getAllMedia().get(0).getAnimation(1).getAnimId());
    // The name kept in the clip's tag is the one the served row carries.
    assertEquals("Fade in", ((com.dralatro.maker.publik.model.VideoOb) scene.getAllMedia().get(0).getTag()).getAnimInfo().getName());
    assertEquals("the preview plays it", id, previewScene(a, 0).getAllMedia().get(0).getAnimation(1).getAnimId());
  }

  /** The duration slider tapped before any animation is picked: nothing is applied yet; the pick then lasts that long. */
  @Test public void animationDurationSetBeforeThePickIsKept() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.AnimationFragment f = (app.subtitle.edit.AnimationFragment) VideoEditorJobsTest.panel(a, R.id.preview_anim);
    EditorPanelsJobsTest.waitFor("the served animations are listed", () -> showsRows(f.binding.animList, 2));
    View bar = f.binding.animSeekBar;
    // A tap at 20% of the slider's width, with no drag, is enough to set a duration.
    EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    assertNull("no animation yet", media.getAnimation(1));
    // The range 1.2 to 2.8 s allows for how the tap position is rounded to a value.
    assertTrue("the slider set about 2 s", f.animationDuration > 1.2f && f.animationDuration < 2.8f);
    EditorPanelsJobsTest.clickRow(f.binding.animList, 1);
    EditorPanelsJobsTest.waitFor("the animation is downloaded and applied", () -> media.getAnimation(1) != null);
    // The duration picked first becomes the duration of the animation applied afterwards.
    assertEquals(f.animationDuration, media.getAnimation(1).getDuration(), 0.01f);
  }

  @Test public void freezeFramePickedFromTheServedListAddsAStillScene() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline; // the timeline dragged to 1 s
    // The finger starts at three quarters of the width and moves left by the scroll for 1000 ms
    // plus the touch slop; the slop is the distance a drag travels before Android treats it as a
    // scroll.
    EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, strip.getHeight() / 2f, -strip.getScrollX(1000) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    app.subtitle.edit.EffectFreezeFragment f = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> showsRows(f.getView().findViewById(R.id.rv_data), 1));
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage); // a pick, its still played, left by back at its add row unkept:
    EditorPanelsJobsTest.waitFor("the freeze frame is downloaded and its still taken", () -> f.selectedFilterInfo != null);
    // 1.5 s of looper time lets the picked still play in the panel before back is pressed.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
    a.onBackPressed(); // the player, its label and the timeline at 1 s, where the still was picked; opened again
    ShadowLooper.idleMainLooper();
    // Both values go in one list comparison, so a failure shows the position and the label
    // together; the position is rounded down to 50 ms steps so that 1000 to 1049 all pass.
    assertEquals(java.util.List.of(1000, a.getTime(a.getCurrentPosition())), java.util.List.of(a.getCurrentPosition() / 50 * 50, a.getPreviewHolder().tvProgress.getText().toString()));
    assertEquals(a.getCurrentPosition(), strip.getProgress(), 10);
    // Reopening the panel returns the same fragment instance, so f still refers to it.
    assertSame(f, VideoEditorJobsTest.panel(a, R.id.preview_dg_effect));
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    EditorPanelsJobsTest.waitFor("the freeze frame is downloaded and its still taken", () -> f.selectedFilterInfo != null);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    // Only the confirmed pick is in backupEffects; the pick left by back earlier was not kept.
    assertEquals(1, f.backupEffects.size());
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // the scene is cut at the playhead and the still of the frame there stands between its halves
    assertEquals(3, a.getSceneList().size());
    MediaObject still = a.getSceneList().get(1).getAllMedia().get(0);
    assertEquals(f.backupEffects.get(0).getFilterId(), still.getEffectInfos().get(0).getFilterId());
    assertEquals(1f, still.getIntrinsicDuration(), 0.01f); // the served freeze lasts 1 s
    // The 3000 ms clip plus the 1000 ms still make 4000 ms.
    assertEquals(4000, a.getDuration());
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    // reopened with the playhead on the still: Copy off, Delete on at once, and a tap on it takes the still out (the clip is whole again)
    app.subtitle.edit.EffectFreezeFragment g = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    // This time the adapter count is polled, not laid-out rows, since the panel is reopened on an
    // existing edit.
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed again", () -> g.filterDataAdapter.getItemCount() > 0);
    View del = g.getView().findViewById(R.id.btn_del_item);
    // With the playhead on the still, Copy is disabled and Delete is enabled straight away.
    assertEquals(java.util.List.of(false, true), java.util.List.of(g.getView().findViewById(R.id.btn_copy_item).isEnabled(), del.isEnabled()));
    int from = a.getCurrentPosition(); // its Play, a while on the still, Pause, back: the main timeline where the play stopped, with the player and its label; opened again
    // The first tap on the player-state view plays and the second, 400 ms later, pauses.
    EditorPanelsJobsTest.finger(g.getView().findViewById(R.id.ivPlayerState), 10, 10, 0);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    EditorPanelsJobsTest.finger(g.getView().findViewById(R.id.ivPlayerState), 10, 10, 0);
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    // At least 200 of the 400 ms must have been played.
    assertTrue("played on from " + from, a.getCurrentPosition() > from + 200);
    assertEquals("the main timeline where the play stopped, with the label (their last tick: a frame, 50 ms, behind)", a.getCurrentPosition(), strip.getProgress(), 60);
    assertSame(g, VideoEditorJobsTest.panel(a, R.id.preview_dg_effect));
    // The Delete is done by a real touch, and 500 ms of looper time lets it take effect before the
    // count is checked.
    EditorPanelsJobsTest.finger(del = g.getView().findViewById(R.id.btn_del_item), 10, 10, 0);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    assertEquals(0, g.backupEffects.size());
    a.onBackPressed(); // the Delete left by back: the still back, the player, its label and the timeline at it; opened again, Delete
    ShadowLooper.idleMainLooper();
    // Back undoes the Delete, so the still is there again and there are still three scenes.
    assertEquals(java.util.List.of(3, a.getTime(a.getCurrentPosition())), java.util.List.of(a.getSceneList().size(), a.getPreviewHolder().tvProgress.getText().toString()));
    assertEquals(a.getCurrentPosition(), strip.getProgress(), 10);
    assertSame(g, VideoEditorJobsTest.panel(a, R.id.preview_dg_effect));
    EditorPanelsJobsTest.finger(del = g.getView().findViewById(R.id.btn_del_item), 10, 10, 0);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    assertEquals(0, g.backupEffects.size());
    EditorPanelsJobsTest.playheadOnItsBox(a, g.getView()); // its strip, by finger drags: what the label says lies under the playhead, to the end
    EditorPanelsJobsTest.finger(g.getView().findViewById(R.id.btn_fast_end), 10, 10, 0);
    ShadowLooper.idleMainLooper();
    // On the 3000 ms clip the end jump lands at 2950 ms, in the player as well as in the panel.
    assertEquals("the end jump takes the player there too", 2950, a.getCurrentPosition());
    g.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2, a.getSceneList().size());
    // With the still removed, the edit is back to the clip's 3000 ms.
    assertEquals(3000, a.getDuration());
    int at = a.getCurrentPosition(); // reopened and left unchanged by back: the player stays where it was
    VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    // Leaving a reopened panel with back and no change keeps both the scene count and the
    // playhead.
    assertEquals(java.util.List.of(2, at), java.util.List.of(a.getSceneList().size(), a.getCurrentPosition()));
    EditorPanelsJobsTest.finger(a.findViewById(R.id.btn_fast_start), 10, 10, 0); // then the editor's own play, a second: the timeline follows it
    // Each tap on the player is followed by a second of looper time, so the editor plays and then
    // stops while the timeline keeps up.
    for (int i = 0; i < 2; i++) { EditorPanelsJobsTest.finger(a.getPreviewHolder().player, 10, 10, 0); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000)); }
    // The timeline may trail the player by up to 50 ms.
    assertEquals("the timeline follows the editor's play after the panel", a.getCurrentPosition(), strip.getProgress(), 50);
  }

  /** A picture, then a video at 2x or 0.5x (Clips -> Speed), Freeze 1.5 s into the video: the cut at the playhead's source time, the still at the playhead. */
  @Test public void freezeOnASpedClipCutsItAtThePlayhead() throws Exception {
    // Each speed runs on a fresh editor, so neither speed change carries into the other run.
    for (float speed : new float[] {2f, 0.5f}) {
      VideoEditActivity a = openWith(new MediaObject(VideoEditorJobsTest.picture("p0.jpg")), VideoEditorJobsTest.pickedVideo("sped.mp4"));
      com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline; // dragged by its top to 4.5 s
      // The finger is held 4 px from the strip's top, on the clips and away from the transition
      // buttons, and moves by the scroll for 4500 ms plus the touch slop.
      EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, 4, -strip.getScrollX(4500) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
      VideoEditorJobsTest.finger(a, a.findViewById(R.id.rb_partedit)); // Clips: the video under the playhead
      VideoEditorJobsTest.finger(a, a.findViewById(R.id.preview_speed));
      app.subtitle.edit.SpeedFragment s = (app.subtitle.edit.SpeedFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
      // The tap lands at speedToProgress(speed) percent of the bar's width, so the slider is set
      // to that speed.
      EditorPanelsJobsTest.finger(s.getSpeedSeekBar(), s.getSpeedSeekBar().getWidth() * app.subtitle.edit.SpeedFragment.speedToProgress(speed) / 100, 10, 0);
      EditorPanelsJobsTest.finger(s.getView().findViewById(R.id.ivSure), 10, 10, 0);
      ShadowLooper.idleMainLooper();
      // The playhead is read after the speed change, because the change can move it.
      float at = a.getCurrentPosition() / 1000f;
      VideoEditorJobsTest.finger(a, a.findViewById(R.id.preview_dg_effect));
      app.subtitle.edit.EffectFreezeFragment f = (app.subtitle.edit.EffectFreezeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
      EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> showsRows(f.getView().findViewById(R.id.rv_data), 1));
      EditorPanelsJobsTest.finger(f.getView().findViewById(R.id.btn_add_item), 10, 10, 0);
      EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
      EditorPanelsJobsTest.waitFor("the freeze frame is downloaded and its still taken", () -> f.selectedFilterInfo != null);
      // addStartTime is in ms; the still must be taken exactly where the playhead stood.
      assertEquals("the still is the frame at the playhead", at, f.addStartTime / 1000f, 0.01f);
      EditorPanelsJobsTest.finger(f.getView().findViewById(R.id.ivSure), 10, 10, 0);
      EditorPanelsJobsTest.finger(f.getView().findViewById(R.id.btnRight), 10, 10, 0);
      ShadowLooper.idleMainLooper();
      java.util.List<Scene> scenes = a.getSceneList();
      // The 3 s picture comes first, so a playhead at 4.5 s is 1.5 s into the video; at 2x that is
      // 3 s of source, at 0.5x 0.75 s, which is where the left piece must end.
      assertEquals(speed + "x: the cut at the playhead's source time", (at - 3) * speed, scenes.get(1).getAllMedia().get(0).getTrimEnd(), 0.01f);
      // Scenes are picture, left piece, still, right piece; the right piece must start at the same
      // source time as the cut.
      assertEquals(speed + "x: the right piece from there", (at - 3) * speed, scenes.get(3).getAllMedia().get(0).getTrimStart(), 0.01f);
      // The picture's length plus the left piece's length must add up to the playhead time, so the
      // still starts right there.
      assertEquals(speed + "x: the still starts at the playhead", at, scenes.get(0).getDuration() + scenes.get(1).getDuration(), 0.01f);
    }
  }

  /** A video, then a picture: Clips -> Freeze at 2 s into the video, then the panel's strip to the picture's middle and a freeze there: the picture's right piece runs to its own end. */
  @Test public void freezeOnAPictureKeepsThePicturesRest() throws Exception {
    VideoEditActivity a = openWith(VideoEditorJobsTest.pickedVideo("v.mp4"), new MediaObject(VideoEditorJobsTest.picture("p0.jpg")));
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline;
    // The playhead is put 2 s into the video before the Clips tab opens, so the first freeze cuts
    // there.
    EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, 4, -strip.getScrollX(2000) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    VideoEditorJobsTest.finger(a, a.findViewById(R.id.rb_partedit));
    VideoEditorJobsTest.finger(a, a.findViewById(R.id.preview_dg_effect));
    app.subtitle.edit.EffectFreezeFragment f = (app.subtitle.edit.EffectFreezeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> showsRows(f.getView().findViewById(R.id.rv_data), 1));
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView line = f.getView().findViewById(R.id.priview_subtitle_line);
    // The first pass freezes at 2 s in the video; the second moves the panel's own strip and adds
    // a second freeze.
    for (int i = 0; i < 2; i++) {
      if (i == 1) { // the scenes now 2, 1, 4 and the picture's 3 s: its middle
        // Video pieces of 2, 1 and 4 s make 7 s, so the 3 s picture spans 7 to 10 s and its middle
        // is 8.5 s; the drag is the gap between that scroll and the present one.
        EditorPanelsJobsTest.drag(line, line.getScrollX(8500) - line.getScrollX());
        VideoEditorJobsTest.finger(a, f.getView().findViewById(R.id.btn_add_item));
      }
      EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
      EditorPanelsJobsTest.waitFor("the freeze frame is taken", () -> f.selectedFilterInfo != null);
      VideoEditorJobsTest.finger(a, f.getView().findViewById(R.id.ivSure));
    }
    VideoEditorJobsTest.finger(a, f.getView().findViewById(R.id.btnRight));
    java.util.List<Scene> scenes = a.getSceneList();
    // Scenes are video left, still, video right, picture left, still, picture right, so indices 3
    // and 5 hold the two picture pieces.
    MediaObject left = scenes.get(3).getAllMedia().get(0), right = scenes.get(5).getAllMedia().get(0);
    // The right piece starts at the left piece's trim end and ends at the picture's own 3 s, not
    // at the playhead's place in the edit.
    assertEquals("the picture's right piece from the cut to its end", java.util.List.of(left.getTrimEnd(), 3f), java.util.List.of(right.getTrimStart(), right.getTrimEnd()));
    // 6 s of video, two 1 s stills and the 3 s picture make 11000 ms.
    assertEquals("the picture's 3 s and the two stills", 11000, a.getDuration(), 10);
  }

  /** The editor as the picker hands it on, one scene a clip. */
  static VideoEditActivity openWith(MediaObject... clips) {
    ArrayList<Scene> scenes = new ArrayList<>();
    // Each clip gets its own scene, in the order given.
    for (MediaObject m : clips) { Scene scene = new Scene(); scene.addMedia(m); scenes.add(scene); }
    // setup() takes the activity through create, start and resume with the scenes under the same
    // extra name the picker uses.
    VideoEditActivity a = org.robolectric.Robolectric.buildActivity(VideoEditActivity.class, new android.content.Intent(
        org.robolectric.RuntimeEnvironment.getApplication(), VideoEditActivity.class).putParcelableArrayListExtra("intent_extra_scene", scenes)).setup().get();
    // Idling lets the work the editor posts while opening finish before a test touches it.
    ShadowLooper.idleMainLooper();
    return a;
  }

  /**
   * The user taps the clip where it shows on the timeline (left of the add button; near the timeline's top, clear of the
   * transition buttons), the timeline dragged on by a finger on its clips first where it doesn't show: its options show.
   */
  static void tapClip(VideoEditActivity a, int i) {
    android.view.ViewGroup line = a.findViewById(R.id.thumbnail);
    View clip = line.getChildAt(i), strip = a.getPreviewHolder().hsvTimeline;
    int w = strip.getWidth(), slop = android.view.ViewConfiguration.get(a).getScaledTouchSlop(), dx;
    // While the clip shows less than 20 px inside the strip's left three quarters, the strip is
    // dragged, at most ten times; the right quarter is skipped because the add button covers it.
    for (int k = 0; k < 10 && Math.min(clip.getRight() - strip.getScrollX(), 3 * w / 4) - Math.max(clip.getLeft() - strip.getScrollX(), 0) < 20; k++) {
      // dx is how far the clip's centre is to the right of the strip's centre on screen, in px.
      dx = clip.getLeft() + clip.getWidth() / 2 - strip.getScrollX() - w / 2;
      // The finger starts on the side the clip lies on and moves against dx by at most half the
      // width, plus slop; e.g. w 400 and dx 300 start at 300 px and move left 200 + slop.
      EditorPanelsJobsTest.finger(strip, dx > 0 ? 3 * w / 4f : w / 4f, strip.getHeight() / 2f, -Integer.signum(dx) * (Math.min(Math.abs(dx), w / 2) + slop));
    }
    // The tap is in the middle of the clip's visible part, 4 px from the top, clear of the
    // transition buttons.
    EditorPanelsJobsTest.finger(strip, (Math.min(clip.getRight() - strip.getScrollX(), 3 * w / 4) + Math.max(clip.getLeft() - strip.getScrollX(), 0)) / 2f, 4, 0);
    // A whole second of looper time lets the tap become a selection rather than part of a double
    // tap or a drag.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertEquals(i, a.selectedSceneIndex);
  }

  /** The shown text views of a window, by their words. */
  static java.util.Map<String, android.widget.TextView> words(View root) {
    java.util.Map<String, android.widget.TextView> out = new java.util.LinkedHashMap<>();
    // A LinkedHashMap keeps the order in which views returns the text views, so the key list can
    // be compared in order; if two views show the same words, the later one is kept.
    for (android.widget.TextView t : TemplatesContentJobsTest.views(root, android.widget.TextView.class)) if (t.isShown()) out.put(t.getText().toString(), t);
    return out;
  }

  @Test public void reverseOffersItsSoundChoicesInWordsAndReverses() throws Exception {
    // Reversing re-encodes the clip, so the export SDK must be started first.
    new VideoExportJobsTest().startSdk(); // the encoder the reverse export reads
    VideoEditActivity a = EditorAudioOverlayJobsTest.openEditorWithVideo();
    String forward = a.getSceneList().get(0).getAllMedia().get(0).getMediaPath();
    tapClip(a, 0);
    a.findViewById(R.id.preview_reverse).performClick();
    ShadowLooper.idleMainLooper();
    // The sound choices come up in a dialog fragment under the tag "reverse".
    app.audio.AudioTypeDialog dialog = (app.audio.AudioTypeDialog) a.getSupportFragmentManager().findFragmentByTag("reverse");
    java.util.Map<String, android.widget.TextView> rows = words(dialog.getDialog().getWindow().getDecorView());
    assertEquals(java.util.List.of("Keep the original sound", "Reverse the sound too", "No sound", "Cancel"), new ArrayList<>(rows.keySet()));
    // A row with zero width or height could not be tapped, even if its text is set.
    for (View row : rows.values()) assertTrue("each row can be tapped", row.getHeight() > 0 && row.getWidth() > 0);
    rows.get("Reverse the sound too").performClick();
    // The reverse runs in the background, so the test polls until the clip's tag holds a pack.
    EditorPanelsJobsTest.waitFor("the clip is reversed", () -> a.getSceneList().get(0).getAllMedia().get(0).getTag() instanceof com.dralatro.maker.publik.model.VideoOb
        && ((com.dralatro.maker.publik.model.VideoOb) a.getSceneList().get(0).getAllMedia().get(0).getTag()).getVideoObjectPack() != null);
    MediaObject reversed = a.getSceneList().get(0).getAllMedia().get(0);
    // The reversed clip must be a new file, so its path must differ from the forward one.
    assertNotEquals(forward, reversed.getMediaPath());
    assertTrue(((com.dralatro.maker.publik.model.VideoOb) reversed.getTag()).getVideoObjectPack().isReverse);
  }

  @Test public void splitRefusalsSayWhy() throws Exception {
    MediaObject shortClip = VideoEditorJobsTest.pickedVideo("short.mp4");
    // The retriever is told the short clip lasts 800 ms, which is under the split minimum of 1000
    // ms.
    org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(shortClip.getMediaPath()),
        android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "800");
    VideoEditActivity a = openWith(VideoEditorJobsTest.pickedVideo("long.mp4"), new MediaObject(org.robolectric.RuntimeEnvironment.getApplication(), shortClip.getMediaPath()));
    tapClip(a, 0); // the playhead goes to the clip's start
    a.findViewById(R.id.preview_spilt).performClick();
    // At the clip's start the playhead is within 500 ms of its edge, so that refusal shows.
    assertEquals("Can't split within 500ms of the clip's start or end", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    tapClip(a, 1);
    a.findViewById(R.id.preview_spilt).performClick();
    assertEquals("The clip must be at least 1000ms long to split", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    // Both refusals must leave the two scenes as they were.
    assertEquals("nothing was split", 2, a.getSceneList().size());
  }

  /**
   * Native graphics mode makes decoded bitmaps hold real pixels, so the saved doodle's alpha can
   * be read.
   */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void doodleColourWidthAndTickShowAndAnUntouchedPanelClosesWithoutAsking() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.GraffitiFragment f = (app.subtitle.edit.GraffitiFragment) VideoEditorJobsTest.panel(a, R.id.rb_graffiti);
    // Back right after opening tests the case where nothing has been drawn yet.
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes the untouched panel without asking", org.robolectric.shadows.ShadowDialog.getLatestDialog());
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    // The panel comes back as the same fragment, so f is still valid.
    VideoEditorJobsTest.panel(a, R.id.rb_graffiti);
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    for (int id : new int[] {R.id.scrollColorPicker, R.id.sbSubtitleColorAlpha, R.id.sbStrokeWdith, R.id.btnSure}) {
      View v = f.getView().findViewById(id);
      // The resource name goes in the failure message to show which control is missing.
      assertTrue(v.getResources().getResourceEntryName(id) + " shows", v.isShown() && v.getHeight() > 0);
    }
    View bar = f.getView().findViewById(R.id.sbSubtitleColorAlpha), paint = a.getPreviewHolder().paintView;
    EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f, 0); // the transparency slider at about 20%
    EditorAudioOverlayJobsTest.stroke(paint, 10, 10, 60, 60); // a stroke over the preview, then the tick
    // View alpha runs 0..1; times 255 and rounded gives the byte the saved bitmap should carry.
    int shown = Math.round(paint.getAlpha() * 255);
    f.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, a.paramDataImpl.getGraffitiList().size());
    // The point (35, 35) lies on the stroke from (10, 10) to (60, 60), and >>> 24 takes the
    // pixel's alpha byte.
    assertEquals("the kept doodle as faded as drawn", shown, android.graphics.BitmapFactory.decodeFile(a.paramDataImpl.getGraffitiList().get(0).getPath()).getPixel(35, 35) >>> 24);
    VideoEditorJobsTest.panel(a, R.id.rb_graffiti); // reopened with its doodle, left untouched
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("no discard question", org.robolectric.shadows.ShadowDialog.getLatestDialog());
    // Leaving the untouched reopened panel must keep the doodle already saved.
    assertEquals(1, a.paramDataImpl.getGraffitiList().size());
  }

  @Test public void watermarkIsPlacedOverTheWholePreviewWhereDragged() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.WatermarkFragment f = (app.subtitle.edit.WatermarkFragment) VideoEditorJobsTest.panel(a, R.id.rb_watermark);
    f.getView().findViewById(R.id.rb_alpha).performClick(); // Add watermark: the picker
    // The picker the panel starts is answered with result code -1, Android's RESULT_OK, and the
    // picked path under "album_result".
    android.content.Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
    ArrayList<String> picked = new ArrayList<>(java.util.List.of(VideoEditorJobsTest.picture("mark.jpg")));
    org.robolectric.Shadows.shadowOf(a).receiveResult(pick, -1, new android.content.Intent().putStringArrayListExtra("album_result", picked));
    // The watermark is placed asynchronously after the result, so the test polls for its drag
    // view.
    EditorPanelsJobsTest.waitFor("the picture is placed", () -> f.dragView != null);
    assertTrue("the sliders carry their words", words(f.getView()).keySet().containsAll(java.util.List.of("Size", "Angle", "Opacity")));
    android.widget.FrameLayout preview = a.getPreviewHolder().linearWords;
    assertSame("its box lies on the layer over the whole preview", preview, f.dragView.getParent());
    android.graphics.RectF box = f.dragView.getSrcRectF();
    // The box's centre is stored as fractions of the preview, so it is multiplied by the preview's
    // size to give px.
    float w = preview.getWidth(), h = preview.getHeight(), x0 = box.centerX() * w, y0 = box.centerY() * h;
    // The drag passes through a midpoint on its way to a quarter across and three quarters down.
    EditorAudioOverlayJobsTest.stroke(preview, x0, y0, (x0 + 0.25f * w) / 2, (y0 + 0.75f * h) / 2, 0.25f * w, 0.75f * h); // dragged to the lower left
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    android.graphics.RectF saved = a.paramDataImpl.getWatermark().getMediaObject().getShowRectF();
    // The saved rect is in fractions too, so a drop at 0.25, 0.75 of the preview must read back as
    // that centre.
    assertEquals("saved where it was dropped", 0.25f, saved.centerX(), 0.02f);
    assertEquals(0.75f, saved.centerY(), 0.02f);
  }
}
