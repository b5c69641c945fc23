package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The editor's panels for the whole video and its scenes: proportion, background, alpha, an overlay's blend mode, beauty. */
@RunWith(AppTestRunner.class)
public class EditorScenePanelsJobsTest {
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  private static Fragment shown(VideoEditActivity a) {
    return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
  }

  private static void sure(Fragment f) {
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Lays a slider out 200 px wide (plus its padding) and taps it at that fraction. */
  private static void tapAt(View bar, float fraction) {
    int pad = bar.getPaddingLeft() + bar.getPaddingRight();
    bar.measure(0, 0); bar.layout(0, 0, 200 + pad, 60);
    EditorPanelsJobsTest.touch(bar, bar.getPaddingLeft() + 200 * fraction);
  }

  @Test public void proportionPickedBecomesTheEditsAspect() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_proportion);
    assertEquals("ProportionFragment", f.getClass().getSimpleName());
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.recyclerView), 1, R.id.item_ratio_layout); // 1:1
    sure(f);
    assertNull("the panel closes", shown(a));
    assertEquals(1f, a.proportion, 0.001f);
    assertEquals("the export gets it", 1f, a.getVideoTask().shortVideoInfo.getCurProportion(), 0.001f);
    assertEquals("the preview is square", a.collageEventListener.width, a.collageEventListener.height);
  }

  @Test public void backgroundColourAppliedToAllScenes() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_background);
    assertEquals("BackgroundFragment", f.getClass().getSimpleName());
    ViewGroup swatches = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.bg_color_picker)).getChildAt(0);
    swatches.getChildAt(2).performClick(); // red
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.bg_apply_all).performClick();
    sure(f);
    assertNull("the panel closes", shown(a));
    for (Scene s : a.getSceneList()) assertEquals(Color.RED, s.getBackgroundColor());
    for (Object s : a.getEditorVideo().sceneHolder.scenes) assertEquals(Color.RED, ((Scene) s).getBackgroundColor());
  }

  @Test public void alphaDraggedAndAppliedToAllScenes() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_alpha);
    assertEquals("AlphaFragment", f.getClass().getSimpleName());
    tapAt(f.getView().findViewById(R.id.sb_alpha), 0.4f);
    assertEquals("the drag shows at once", 0.4f, a.getSceneList().get(0).getAllMedia().get(0).getAlpha(), 0.02f);
    f.getView().findViewById(R.id.cb_All).performClick();
    sure(f);
    assertNull("the panel closes", shown(a));
    for (Scene s : a.getSceneList()) assertEquals(0.4f, s.getAllMedia().get(0).getAlpha(), 0.02f);
    for (Object s : a.getEditorVideo().sceneHolder.scenes) assertEquals(0.4f, ((Scene) s).getAllMedia().get(0).getAlpha(), 0.02f);
  }

  @Test public void blendModeOfAnOverlay() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(VideoEditorJobsTest.picture("overlay.jpg")));
    a.overlayController.addMediaFromList(picked);
    ShadowLooper.idleMainLooper();
    a.overlayController.getView().findViewById(R.id.preview_mixed_mode).performClick();
    ShadowLooper.idleMainLooper();
    Fragment f = a.beautyController;
    assertNotNull(f);
    EditorPanelsJobsTest.clickRow(f.getView().findViewById(R.id.rv_data), 3); // overlay
    sure(f);
    assertNotSame("the panel closes", f, shown(a));
    assertTrue(a.overlayController.currentInfo.getMediaObject().getBlendParameters() instanceof com.core.models.BlendParameters.Overlay);
  }

  @Test public void beautyDraggedAndConfirmed() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.preview_beauty);
    assertEquals("BeautyFragment", f.getClass().getSimpleName());
    tapAt(f.getView().findViewById(R.id.sb_degree), 0.6f);
    sure(f);
    assertNull("the panel closes", shown(a));
    MediaObject media = a.getSceneList().get(0).getAllMedia().get(0);
    com.core.models.VisualFilterConfig beauty = app.ui.helper.CoverConstants.findWatermarkConfig(media.getFilterList());
    assertEquals(0.6f, ((com.core.models.VisualFilterConfig.SkinBeauty) beauty).getBeauty(), 0.02f);
    MediaObject previewed = ((Scene) a.getEditorVideo().sceneHolder.scenes.get(0)).getAllMedia().get(0);
    assertNotNull("the preview renders it", app.ui.helper.CoverConstants.findWatermarkConfig(previewed.getFilterList()));
  }
}
