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

/** The editor's panels for transitions, adjustments (toning), cutout, animations and freeze frames change the edit. */
@RunWith(AppTestRunner.class)
public class EditorEffectPanelsJobsTest {
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  /** The user drags a slider to the given share of its track. */
  static void drag(SeekBar bar, float share) {
    int pad = bar.getPaddingLeft() + bar.getPaddingRight();
    bar.measure(0, 0); bar.layout(0, 0, 200 + pad, 40);
    EditorPanelsJobsTest.touch(bar, bar.getPaddingLeft() + 200 * share);
  }

  /** The scene the preview plays at that place. */
  static Scene previewScene(VideoEditActivity a, int i) { return (Scene) a.getEditorVideo().sceneHolder.scenes.get(i); }

  static VisualFilterConfig.ChromaKey chromaKey(MediaObject media) {
    for (VisualFilterConfig c : media.getFilterList()) if (c instanceof VisualFilterConfig.ChromaKey) return (VisualFilterConfig.ChromaKey) c;
    return null;
  }

  @Test public void toningBrightensTheSceneAndIsKeptOnConfirm() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.FilterConfigFragment f = (app.subtitle.edit.FilterConfigFragment) VideoEditorJobsTest.panel(a, R.id.preview_toning);
    f.getView().findViewById(R.id.btn_brightness).performClick();
    ShadowLooper.idleMainLooper();
    drag(f.seekBar, 0.75f); // brightness runs -1..1 over the slider: 3/4 is +0.5
    ShadowLooper.idleMainLooper();
    assertEquals(0.5f, f.brightness, 0.02f);
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    assertEquals("the scene shows it at once", 0.5f, media.getFilterList().get(0).getBrightness(), 0.02f);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    com.dralatro.maker.publik.model.VideoOb kept = (com.dralatro.maker.publik.model.VideoOb) media.getTag();
    assertEquals("confirming keeps the adjustment with the clip", 0.5f, kept.getMediaParamImp().getBrightness(), 0.02f);
    assertEquals("the preview plays it", 0.5f, previewScene(a, 0).getAllMedia().get(0).getFilterList().get(0).getBrightness(), 0.02f);
  }

  @Test public void transitionPickedFromTheServedListJoinsTheScenes() throws Exception {
    pickTransition(VideoEditorJobsTest.openEditor(2));
  }

  /** The transition button between the first two scenes -> the served "Left" -> confirm. */
  static void pickTransition(VideoEditActivity a) throws Exception {
    new app.editor.TimelineListener(a).onTransition(0); // the transition button between the first two scenes
    ShadowLooper.idleMainLooper();
    transition.DubbingFragment f = (transition.DubbingFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    EditorPanelsJobsTest.waitFor("the served transitions are listed", () -> f.transitionAdapter != null && f.transitionAdapter.getItemCount() > 0);
    EditorPanelsJobsTest.clickRow(f.gridView, 0);
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    Scene first = a.getSceneList().get(0);
    assertNotNull("the first scene leads into the next with the transition", first.getTransition());
    assertEquals(com.core.models.TransitionType.TRANSITION_TO_LEFT, first.getTransition().getType());
    assertEquals("the preview plays it", com.core.models.TransitionType.TRANSITION_TO_LEFT, previewScene(a, 0).getTransition().getType());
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
    VideoExportJobsTest.exportsToTheRefusal(a);
    assertEquals(com.core.models.TransitionType.TRANSITION_TO_LEFT, a.getSceneList().get(0).getTransition().getType());
  }

  @Test public void cutoutOfAnOverlayKeysItsColourOut() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(VideoEditorJobsTest.picture("green.jpg")));
    a.overlayController.addMediaFromList(picked);
    EditorPanelsJobsTest.waitFor("the picture is placed", () -> a.overlayController.currentInfo != null);
    a.overlayController.getView().findViewById(R.id.preview_cutout).performClick(); // the overlay's menu
    ShadowLooper.idleMainLooper();
    com.dralatro.maker.publik.fragment.CutoutFragment f = a.cutoutFragment;
    assertSame("the cutout panel is shown", f, a.getSupportFragmentManager().findFragmentById(R.id.fragment_menu));
    ((android.widget.RadioButton) f.getView().findViewById(R.id.cutout_outside)).performClick();
    drag(f.getView().findViewById(R.id.cutout_upper), 0.8f);
    f.getView().findViewById(R.id.cutout_sure).performClick();
    ShadowLooper.idleMainLooper();
    VisualFilterConfig.ChromaKey key = chromaKey(a.overlayController.currentInfo.getMediaObject());
    assertNotNull("the overlay is keyed", key);
    assertEquals(2, key.getMode());
    assertEquals(0.8f, key.getThresholdUpper(), 0.02f);
    assertFalse("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fragment_menu) instanceof com.dralatro.maker.publik.fragment.CutoutFragment);
    a.overlayController.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull("the edit's overlay keeps the key", chromaKey(a.collageInfoList.get(0).getMediaObject()));
  }

  @Test public void animationPickedFromTheServedListAnimatesTheScene() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.AnimationFragment f = (app.subtitle.edit.AnimationFragment) VideoEditorJobsTest.panel(a, R.id.preview_anim);
    EditorPanelsJobsTest.waitFor("the served animations are listed", () -> f.animAdapter.getItemCount() > 1);
    EditorPanelsJobsTest.clickRow(f.binding.animList, 1); // the row after "none"
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    EditorPanelsJobsTest.waitFor("the animation is downloaded and applied", () -> media.getAnimation(1) != null);
    int id = f.animInfo.getAnimId();
    assertTrue("the engine registered it", id > 0);
    f.binding.bottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
    Scene scene = a.getSceneList().get(0);
    assertEquals("confirming keeps it on the scene", id, scene.getAllMedia().get(0).getAnimation(1).getAnimId());
    assertEquals("Fade in", ((com.dralatro.maker.publik.model.VideoOb) scene.getAllMedia().get(0).getTag()).getAnimInfo().getName());
    assertEquals("the preview plays it", id, previewScene(a, 0).getAllMedia().get(0).getAnimation(1).getAnimId());
  }

  @Test public void freezeFramePickedFromTheServedListAddsAStillScene() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.EffectFreezeFragment f = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> f.filterDataAdapter != null && f.filterDataAdapter.getItemCount() > 0);
    a.getPreviewHolder().epvPreview.seekTo(1f); // the playhead at 1 s
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    EditorPanelsJobsTest.waitFor("the freeze frame is downloaded and its still taken", () -> f.selectedFilterInfo != null);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, f.backupEffects.size());
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // the scene is cut at the playhead and the still of the frame there stands between its halves
    assertEquals(3, a.getSceneList().size());
    MediaObject still = a.getSceneList().get(1).getAllMedia().get(0);
    assertEquals(f.backupEffects.get(0).getFilterId(), still.getEffectInfos().get(0).getFilterId());
    assertEquals(1f, still.getIntrinsicDuration(), 0.01f); // the served freeze lasts 1 s
    assertEquals(4000, a.getDuration());
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
  }
}
