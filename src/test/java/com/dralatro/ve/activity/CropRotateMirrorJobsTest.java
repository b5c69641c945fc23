package com.dralatro.ve.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.VideoEditorJobsTest;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class CropRotateMirrorJobsTest {
  @Before public void startSdk() {
    new VideoEditorJobsTest().startSdk(); // the encoder, the SDK and storage access, as the editor's tests have them
  }

  /** The editor as the picker hands it on: one scene, a picked 64x48 picture. */
  static VideoEditActivity openEditor() throws Exception {
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop0.jpg");
    try (FileOutputStream out = new FileOutputStream(f)) {
      Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Scene scene = new Scene();
    scene.addMedia(new MediaObject(f.getAbsolutePath()));
    ArrayList<Scene> scenes = new ArrayList<>();
    scenes.add(scene);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    for (long end = System.currentTimeMillis() + 60_000; a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    return a;
  }

  /** Clicks a menu item that opens crop/rotate/mirror; the intent it starts the screen with. */
  static Intent clickMenu(VideoEditActivity a, android.view.View item) {
    item.performClick();
    Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(CropRotateMirrorActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  static CropRotateMirrorActivity start(Intent intent) {
    CropRotateMirrorActivity c = Robolectric.buildActivity(CropRotateMirrorActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(c.isFinishing());
    assertEquals("the screen heard the preview ready", "00:03", c.getBinding().tvTotalTime.getText().toString());
    return c;
  }

  /** Taps the 1:1 preset (the fourth in the screen's list). */
  static void pickSquare(CropRotateMirrorActivity c) {
    android.view.View item = pickTile(c, 3);
    assertEquals(c.getString(R.string.crop_1_1), ((android.widget.TextView) item.findViewById(R.id.ratio_text)).getText().toString());
    item.findViewById(R.id.item_ratio_layout).performClick();
  }

  static android.view.View pickTile(CropRotateMirrorActivity c, int position) {
    androidx.recyclerview.widget.RecyclerView list = c.getBinding().recyclerView;
    int exactly = android.view.View.MeasureSpec.EXACTLY;
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(200, exactly));
    list.layout(0, 0, 2000, 200);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Confirms and hands the screen's result back to the editor, as the activity result does. */
  static void confirm(VideoEditActivity a, Intent started, CropRotateMirrorActivity c) {
    assertTrue(c.getBinding().incbm.ivSure.isClickable());
    c.getBinding().incbm.ivSure.performClick();
    assertTrue(c.isFinishing());
    assertEquals(-1, shadowOf(c).getResultCode());
    shadowOf(a).receiveResult(started, -1, shadowOf(c).getResultIntent());
    ShadowLooper.idleMainLooper();
  }

  @Test public void rotatedMirroredCroppedSceneComesBackToTheEdit() throws Exception {
    VideoEditActivity a = openEditor();
    Intent started = clickMenu(a, a.findViewById(R.id.preview_edit));
    CropRotateMirrorActivity c = start(started);
    c.findViewById(R.id.btn_rotate).performClick();
    ShadowLooper.idleMainLooper();
    android.view.View turned = c.getBinding().rlVideoCropFramePreview; // the turned (portrait) picture stands in the middle
    assertEquals(((android.view.View) turned.getParent()).getWidth() - turned.getRight(), turned.getLeft());
    c.findViewById(R.id.btn_flip_horizontal).performClick();
    pickSquare(c);
    confirm(a, started, c);
    MediaObject m = a.getSceneList().get(0).getAllMedia().get(0);
    assertEquals(90, m.getShowAngle());
    assertEquals(FlipType.FLIP_TYPE_HORIZONTAL, m.getFlipType());
    // the turned 48x64 picture cropped square, in the media's own (unturned) pixels
    assertEquals(new RectF(8, 0, 56, 48), m.getClipRectF());
    // the preview plays the edited scene
    MediaObject played = ((Scene) a.virtualVideo.sceneHolder.scenes.get(0)).getAllMedia().get(0);
    assertEquals(90, played.getShowAngle());
    assertEquals(new RectF(8, 0, 56, 48), played.getClipRectF());
  }

  @Test public void anOverlayIsOnlyCroppedAndItsCropReachesTheOverlay() throws Exception {
    VideoEditActivity a = openEditor();
    a.findViewById(R.id.rb_overlay).performClick(); // the overlay (picture in picture) panel
    ShadowLooper.idleMainLooper();
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(a.getSceneList().get(0).getAllMedia().get(0).getMediaPath()));
    a.overlayController.addMediaFromList(picked);
    ShadowLooper.idleMainLooper();
    Intent started = clickMenu(a, a.overlayController.getView().findViewById(R.id.preview_edit)); // the overlay's menu
    CropRotateMirrorActivity c = start(started);
    // an overlay is not turned or mirrored here: those buttons are hidden
    assertFalse(c.findViewById(R.id.btn_rotate).isShown());
    assertFalse(c.findViewById(R.id.btn_flip_horizontal).isShown());
    assertTrue(c.findViewById(R.id.recyclerView).isShown());
    int[] frames = {0}; // the crop frame is drawn over the picture, the preview ready
    c.getBinding().cvVideoCrop.draw(new android.graphics.Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
      @Override public void drawRect(RectF r, android.graphics.Paint p) { frames[0]++; }
    });
    assertEquals(1, frames[0]);
    pickSquare(c);
    confirm(a, started, c);
    assertEquals(new RectF(8, 0, 56, 48), a.currentMedia.getClipRectF());
    c = start(clickMenu(a, a.overlayController.getView().findViewById(R.id.preview_edit))); // Edit again: its crop is framed
    assertEquals(new RectF(8, 0, 56, 48), c.getBinding().cvVideoCrop.getCrop());
    assertEquals(1, c.getRatioAdapter().selectedPosition); // and Free, the way it is framed, is marked
  }

  @Test public void aFrameOverTheWholePictureShowsItsCornersAndEachCanBeGrabbed() throws Exception {
    VideoEditActivity a = openEditor();
    CropRotateMirrorActivity c = start(clickMenu(a, a.findViewById(R.id.preview_edit))); // no crop kept: the whole picture framed
    android.view.View row = c.getBinding().recyclerView, marked = c.getBinding().recyclerView.getLayoutManager().findViewByPosition(7);
    assertEquals(7, c.getRatioAdapter().selectedPosition); // the edit's 4:3 is marked, and its tile lies within the row's shown part
    assertTrue("4:3 shown", marked != null && marked.getLeft() >= 0 && marked.getRight() <= row.getWidth());
    com.dralatro.maker.publik.crop.CropView view = c.getBinding().cvVideoCrop;
    RectF frame = new RectF();
    ArrayList<float[]> corners = new ArrayList<>(); // x, y and radius of each corner circle as drawn
    view.draw(new android.graphics.Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
      @Override public void drawRect(RectF r, android.graphics.Paint p) { frame.set(r); }
      @Override public void drawCircle(float x, float y, float r, android.graphics.Paint p) { corners.add(new float[] {x, y, r}); }
    });
    assertEquals(4, corners.size());
    for (float[] k : corners) { // each whole circle lies inside the view
      assertTrue(java.util.Arrays.toString(k), k[0] >= k[2] && k[1] >= k[2] && k[0] + k[2] <= view.getWidth() && k[1] + k[2] <= view.getHeight());
    }
    // the frame lies just over the picture that the preview shows
    android.view.View video = c.getBinding().vvMediaPlayer;
    frame.offset(view.getLeft(), view.getTop());
    android.graphics.Rect shown = new android.graphics.Rect();
    frame.round(shown);
    assertEquals(new android.graphics.Rect(video.getLeft(), video.getTop(), video.getRight(), video.getBottom()), shown);
    boolean playing = c.isPlaying(); // a tap whose finger slides 3 px on the whole picture framed moves nothing: it plays or pauses
    int[] at = new int[2], actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
    view.getLocationInWindow(at);
    long t = android.os.SystemClock.uptimeMillis();
    for (int i = 0; i < 3; i++) c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, actions[i], at[0] + view.getWidth() / 2f + Math.min(i, 1) * 3, at[1] + view.getHeight() / 2f, 0));
    assertEquals(java.util.List.of(new RectF(0, 0, 64, 48), !playing), java.util.List.of(view.getCrop(), c.isPlaying()));
    // a finger on the bottom right corner, dragged inward through the window, resizes the frame
    RectF crop = dragInward(c, 3, 40);
    assertTrue(crop.toString(), crop.left == 0 && crop.top == 0 && crop.right < 64 && crop.bottom < 48);
    playing = c.isPlaying();
    RectF less = dragInward(c, 3, 8); // a corner dragged 8 px (under half the slop): the frame resized, playing as it was
    assertEquals(less + " after " + crop, java.util.List.of(true, playing), java.util.List.of(less.right < crop.right, c.isPlaying()));
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(view, view.getWidth() / 2f, view.getHeight() / 2f, 10); // the whole frame dragged 10 px: moved, playing as it was
    assertEquals(java.util.List.of(true, playing), java.util.List.of(view.getCrop().left > less.left, c.isPlaying()));
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(view, view.getWidth() / 2f, view.getHeight() / 2f, 0); // a tap in the frame plays or pauses
    assertEquals(!playing, c.isPlaying());
    c.findViewById(R.id.btn_reset).performClick(); // Reset marks Original, and its tile is brought into view
    ShadowLooper.idleMainLooper();
    marked = c.getBinding().recyclerView.getLayoutManager().findViewByPosition(0);
    assertTrue("Original shown", marked != null && marked.getLeft() >= 0);
  }

  @Test public void aCornerDraggedOutPastTheEdgeWithDriftStopsFlushAtIt() throws Exception {
    VideoEditActivity a = openEditor();
    CropRotateMirrorActivity c = start(clickMenu(a, a.findViewById(R.id.preview_edit)));
    dragInward(c, 0, -20, -20); // the edit's 4:3 tile: the top left corner 20 px in, then 30 px out
    assertEquals(new RectF(0, 0, 64, 48), dragInward(c, 0, 30, 30));
    pickTile(c, 1).findViewById(R.id.item_ratio_layout).performClick(); // Free
    assertEquals(0, dragInward(c, 0, -40, 0).top, 0f); // in along the top edge, then out with an 8 px upward drift
    assertEquals(new RectF(0, 0, 64, 48), dragInward(c, 0, 60, 8));
  }

  @Test public void aCornerDraggedUpOrDownWithARatioTileResizesTheFrame() throws Exception {
    VideoEditActivity a = openEditor();
    CropRotateMirrorActivity c = start(clickMenu(a, a.findViewById(R.id.preview_edit)));
    pickSquare(c); // (8,0,56,48): the left bottom corner 60 px up with 3 px drift, then 120 px down with 6 px drift
    RectF in = dragInward(c, 2, -3, 60);
    assertTrue(in + " square, moved up", in.bottom < 44 && in.width() == in.height());
    assertEquals(new RectF(8, 0, 56, 48), dragInward(c, 2, 6, -120));
  }

  static RectF dragInward(CropRotateMirrorActivity c, int k, int px) {
    return dragInward(c, k, px, px);
  }

  /** A finger on corner k of the frame as drawn (0 top left .. 3 bottom right), dragged px left and py up through the window; the frame after. */
  static RectF dragInward(CropRotateMirrorActivity c, int k, int px, int py) {
    ArrayList<float[]> corners = new ArrayList<>();
    c.getBinding().cvVideoCrop.draw(new android.graphics.Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
      @Override public void drawCircle(float x, float y, float r, android.graphics.Paint p) { corners.add(new float[] {x, y}); }
    });
    int[] at = new int[2];
    c.getBinding().cvVideoCrop.getLocationInWindow(at);
    float x = at[0] + corners.get(k)[0], y = at[1] + corners.get(k)[1];
    long t = android.os.SystemClock.uptimeMillis();
    c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x - px * i / 10f, y - py * i / 10f, 0));
    }
    c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x - px, y - py, 0));
    return new RectF(c.getBinding().cvVideoCrop.getCrop());
  }

  public static void assertAbout(RectF want, RectF got) { // to the pixel the kept clip is cut to
    assertTrue(got + " for " + want, Math.abs(want.left - got.left) <= 1 && Math.abs(want.top - got.top) <= 1
        && Math.abs(want.right - got.right) <= 1 && Math.abs(want.bottom - got.bottom) <= 1);
  }

  @Test public void aPartFramedOnTheTurnedPictureStaysFramedWhenCroppedAgainAndTurnedOn() throws Exception {
    VideoEditActivity a = openEditor();
    Intent started = clickMenu(a, a.findViewById(R.id.preview_edit));
    CropRotateMirrorActivity c = start(started);
    c.findViewById(R.id.btn_rotate).performClick(); // the 64x48 picture turned as showAngle 90 turns it (counter-clockwise): 48x64
    ShadowLooper.idleMainLooper();
    RectF part = dragInward(c, 3, 40); // a frame on its top left
    assertEquals("the edit's 4:3 tile, turned: the frame keeps 3:4", 0.75f, part.width() / part.height(), 0.01f);
    confirm(a, started, c);
    c = start(clickMenu(a, a.findViewById(R.id.preview_edit)));
    assertAbout(part, c.getBinding().cvVideoCrop.getCrop()); // Crop again frames that part
    c.findViewById(R.id.btn_rotate).performClick(); // turned on: that part comes to the bottom left, the frame with it
    ShadowLooper.idleMainLooper();
    assertAbout(new RectF(part.top, 48 - part.right, part.bottom, 48 - part.left), c.getBinding().cvVideoCrop.getCrop());
  }
}
