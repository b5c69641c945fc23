package app.subtitle.edit;

import static app.subtitle.edit.CaptionStickerJobsTest.editor;
import static app.subtitle.edit.CaptionStickerJobsTest.idleUntil;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.maker.publik.ui.SinglePointRotate;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerJobsTest {
  /**
   * Opens the sticker panel, adds a sticker at the playhead and picks the first style of the served
   * category (downloaded from the content server and unpacked); returns once the sticker's view is
   * over the preview.
   */
  static StickerEditFragment addStyledSticker(VideoEditActivity a) throws Exception {
    a.findViewById(R.id.rb_sticker).performClick();
    ShadowLooper.idleMainLooper();
    StickerEditFragment f = a.stickerFragment;
    idleUntil(() -> f.getDataReady());
    f.addItemMenu.performClick();
    idleUntil(() -> com.dralatro.particle.ly.lyrical.status.maker.EditorEffectPanelsJobsTest.showsRows(f.getCategoryListView(), 1));
    assertEquals("the served category has two styles", 2, f.styleAdapter.getItemCount());
    f.getCategoryListView().getChildAt(0).performClick();
    idleUntil(() -> f.rotateView != null && f.rotateView.getParent() == f.stickerContainer);
    assertNotNull("the style is downloaded and its view shows over the preview", f.rotateView);
    assertTrue(StickerUtils.getInstance().getStyleInfo(((StickerInfo) f.selectedFont).getStyleId()).isdownloaded);
    ShadowLooper.idleMainLooper();
    return f;
  }

  /** A one-finger touch on the view at (x, y) of the view, the finger at rawX on the screen. */
  static boolean touch(View v, int action, float x, float y, float rawX) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, rawX, y, 0);
    e.offsetLocation(x - rawX, 0);
    boolean handled = v.dispatchTouchEvent(e);
    e.recycle();
    return handled;
  }

  static boolean touch(View v, int action, float x, float y) {
    return touch(v, action, x, y, x);
  }

  /** Canvas: 4:5, then 1:1 picked, and ticked. */
  static void canvasSquare(VideoEditActivity a) {
    a.findViewById(R.id.rb_proportion).performClick();
    ShadowLooper.idleMainLooper();
    View canvas = a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container).getView();
    for (int row : new int[] {2, 1}) {
      ((RecyclerView) canvas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_ratio_layout).performClick();
      ShadowLooper.idleMainLooper();
    }
    canvas.findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
  }

  static List<?> previewStickers(VideoEditActivity a) {
    return a.getEditorVideo().captions;
  }

  /**
   * Sticker: a sticker is added with a downloaded style, dragged with one finger, scaled and turned
   * with its corner handle, kept with the tick and the panel confirmed; the edit's sticker list and
   * the preview's overlay hold its new place, size and angle. Reopened, back closes the panel and the
   * sticker stays.
   */
  @Test public void stickerAddedMovedScaledRotated() throws Exception {
    VideoEditActivity a = editor();
    StickerEditFragment f = addStyledSticker(a);
    View arrow = f.$(R.id.btnLeft), done = f.$(R.id.btnRight);
    assertFalse("the panel's arrow and tick hide while a sticker is picked", arrow.isShown() || done.isShown());
    // its category's tab tapped: the category is fetched again and its style listed once
    ((RecyclerView) f.getView().findViewById(R.id.sticker_sort)).getChildAt(0).performClick();
    for (int i = 0; i < 20 && f.styleAdapter.getItemCount() == 2; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    assertEquals("the tab lists its styles once", 2, f.styleAdapter.getItemCount());
    SinglePointRotate view = f.rotateView;
    float disf = view.getDisf();
    Point c = view.getCenter();
    assertEquals(0, view.getRotateAngle());

    // drag from the middle of the sticker by (40, 30)
    assertTrue(touch(view, MotionEvent.ACTION_DOWN, c.x, c.y));
    touch(view, MotionEvent.ACTION_MOVE, c.x + 20, c.y + 15);
    touch(view, MotionEvent.ACTION_MOVE, c.x + 40, c.y + 30);
    touch(view, MotionEvent.ACTION_UP, c.x + 40, c.y + 30);
    Point moved = view.getCenter();
    assertEquals(new Point(c.x + 40, c.y + 30), moved);

    // the bottom-right handle pulled half as far again from the centre, a quarter turn round
    RectF box = view.getOriginalRect();
    float dx = box.right - moved.x, dy = box.bottom - moved.y;
    assertTrue(touch(view, MotionEvent.ACTION_DOWN, box.right, box.bottom));
    touch(view, MotionEvent.ACTION_MOVE, moved.x - dy * 1.5f, moved.y + dx * 1.5f);
    touch(view, MotionEvent.ACTION_UP, moved.x - dy * 1.5f, moved.y + dx * 1.5f);
    assertEquals(disf * 1.5f, view.getDisf(), 0.01f);
    assertEquals(90, view.getRotateAngle());

    // the tick keeps the sticker in the panel's list and hands it to the preview
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(f.$(R.id.ivSure), 24, 24, 0);
    ShadowLooper.idleMainLooper();
    assertFalse(f.editing);
    assertTrue("they show again after the picker's tick", arrow.isShown() && done.isShown());
    assertEquals(1, f.list1.size());
    int w = f.stickerContainer.getWidth(), h = f.stickerContainer.getHeight();
    List<?> preview = previewStickers(a);
    assertEquals(1, preview.size());
    CaptionLiteObject lite = (CaptionLiteObject) preview.get(0);
    assertEquals(90, lite.getAngle());
    assertEquals(moved.x / (float) w, lite.getShowRectF().centerX(), 0.01f);
    assertEquals(moved.y / (float) h, lite.getShowRectF().centerY(), 0.01f);
    assertEquals(box.width() * 1.5f / w, lite.getShowRectF().width(), 0.01f);

    // the panel's confirm sets the stickers of the edit
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse("the panel closes", f.isAdded());
    List<StickerInfo> kept = TempVideoParams.getInstance().getRSpecialInfos();
    assertEquals(1, kept.size());
    StickerInfo st = kept.get(0);
    assertEquals(moved.x / (float) w, st.getCenterxy()[0], 0.001f);
    assertEquals(moved.y / (float) h, st.getCenterxy()[1], 0.001f);
    assertEquals(90f, st.getRotateAngle(), 0f);
    assertEquals(disf * 1.5f, st.getDisf(), 0.01f);
    assertEquals(1, previewStickers(a).size());

    // reopened, the phone's back closes the panel and the edit keeps its sticker
    a.findViewById(R.id.rb_sticker).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(f.isAdded());
    assertFalse("the picker's arrow and tick show only while a sticker is picked", f.$(R.id.ivCancel).isShown() || f.$(R.id.ivSure).isShown());
    // its jump buttons move the player: to the end, then to the start (on the sticker)
    f.getView().findViewById(R.id.btn_fast_end).performClick();
    assertNotEquals("00:00.0", f.addProgressText.getText().toString());
    assertEquals(a.getDuration() - 50, a.getCurrentPosition());
    f.getView().findViewById(R.id.btn_fast_start).performClick();
    assertEquals("00:00.0", f.addProgressText.getText().toString());
    assertEquals(50, a.getCurrentPosition());
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.playheadOnItsBox(a, f.getView());
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertFalse("back closes the panel", f.isAdded());
    assertEquals(1, TempVideoParams.getInstance().getRSpecialInfos().size());
    assertEquals(1, previewStickers(a).size());
    canvasSquare(a); // Canvas 1:1 ticked after it: the preview's picture, and so the export's, keeps the sticker's shape
    RectF square = ((CaptionLiteObject) previewStickers(a).get(0)).getShowRectF();
    assertEquals(box.width() / box.height(), square.width() * a.collageEventListener.width / (square.height() * a.collageEventListener.height), 0.02f);
    // reopened again, the sticker under the playhead is selected for Edit and Delete
    a.findViewById(R.id.rb_sticker).performClick();
    idleUntil(() -> f.getDataReady());
    assertEquals(0, f.adapter.getChecked());
  }

  /** Picked, only the picker shows: no Add row to reset the pick; the sticker's delete corner brings the panel back. */
  @Test public void stickerPickedHidesTheAddRow() throws Exception {
    StickerEditFragment f = addStyledSticker(editor());
    assertFalse("the Add row hides while a sticker is picked", f.addItemMenu.isShown());
    RectF box = f.rotateView.getOriginalRect();
    assertTrue(touch(f.rotateView, MotionEvent.ACTION_DOWN, box.left, box.top));
    ShadowLooper.idleMainLooper();
    assertTrue("its delete corner brings back the Add row and the tick", f.addItemMenu.isShown() && f.$(R.id.btnRight).isShown());
  }

  /** The timeline's current item's end handle dragged back 80 px by a finger on the window; the time 80 px shows on the timeline. */
  static int dragEndHandleBack(StickerEditFragment f) throws Exception {
    assertTrue(f.thumbNailLines.showCurrent);
    return com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.dragEndHandleBack(f.subtitleScrollView, f.thumbNailLines);
  }

  /**
   * Sticker timing: the kept sticker's end handle on the timeline is dragged back; the sticker in
   * the panel, the preview and, after confirm, the edit end earlier. The jumps select what lies there.
   * Reopened past 3 s with its first-use tip up, the strip and its time label open at the player's time.
   */
  @Test public void stickerTimingChanged() throws Exception {
    VideoEditActivity a = editor(2); // 6 s: the 3 s sticker ends inside the video
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    StickerInfo st = (StickerInfo) f.list1.get(0);
    long start = st.getStart(), end = st.getEnd();

    for (int drag = 0; drag < 2; drag++, end = st.getEnd()) { // dragged again, its handle keeps its place under the finger
      int ms = dragEndHandleBack(f);
      assertEquals(start, st.getStart());
      assertEquals("the sticker ends the time of 80 px earlier (less its first move)", end - ms, st.getEnd(), ms / 10f);
    }
    long newEnd = st.getEnd();
    // the jumps select what lies there: nothing past its new end, the sticker at the start
    f.getView().findViewById(R.id.btn_fast_end).performClick();
    assertFalse(f.editItemMenu.isEnabled());
    f.getView().findViewById(R.id.btn_fast_start).performClick();
    assertTrue(f.editItemMenu.isEnabled());

    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    List<StickerInfo> kept = TempVideoParams.getInstance().getRSpecialInfos();
    assertEquals(1, kept.size());
    assertEquals(start, kept.get(0).getStart());
    assertEquals(newEnd, kept.get(0).getEnd());
    List<?> preview = previewStickers(a);
    assertEquals(1, preview.size());
    assertEquals(newEnd / 1000f, ((CaptionLiteObject) preview.get(0)).getTimelineEnd(), 0.001f);
    // the main timeline dragged on to 5.4 s, reopened with its first-use tip up: the strip shows the player's time
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView main = a.getPreviewHolder().hsvTimeline;
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(main, main.getWidth() - 10, 4,
        main.getScrollX() - main.getScrollX(5400) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    a.findViewById(R.id.rb_sticker).performClick();
    idleUntil(() -> f.getDataReady());
    assertTrue(org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
    assertEquals(java.util.List.of(5400, 5400, "00:05.4"), java.util.List.of(a.getCurrentPosition(), f.subtitleScrollView.getProgress(), f.addProgressText.getText().toString()));
  }

  /** "Discard all changes?" is asked; its button is tapped. */
  static void answer(int button) {
    ShadowLooper.idleMainLooper();
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    assertTrue("Discard all changes? is asked", d != null && d.isShowing());
    ((androidx.appcompat.app.AlertDialog) d).getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /**
   * A kept sticker's end handle dragged, then the arrow: "Discard all changes?", Cancel stays, back's OK restores its
   * range. Reopened, a strip drag onto it, Delete, the arrow's OK: the edit and the preview hold it once; Delete and tick: neither.
   */
  @Test public void keptStickerDragAndDeleteDiscarded() throws Exception {
    VideoEditActivity a = editor(2);
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    long end = TempVideoParams.getInstance().getRSpecialInfos().get(0).getEnd();
    a.findViewById(R.id.rb_sticker).performClick();
    idleUntil(() -> f.getDataReady());
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.drag(f.subtitleScrollView, 40);
    dragEndHandleBack(f);
    f.$(R.id.btnLeft).performClick();
    answer(android.content.DialogInterface.BUTTON_NEGATIVE);
    assertTrue("Cancel stays", f.isAdded());
    a.onBackPressed();
    answer(android.content.DialogInterface.BUTTON_POSITIVE);
    assertEquals(end, TempVideoParams.getInstance().getRSpecialInfos().get(0).getEnd());
    assertEquals(end / 1000f, ((CaptionLiteObject) previewStickers(a).get(0)).getTimelineEnd(), 0.001f);
    for (int tick = 0; tick < 2; tick++) {
      a.findViewById(R.id.rb_sticker).performClick();
      idleUntil(() -> f.getDataReady());
      com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.drag(f.subtitleScrollView, 40); // the sticker shown for editing
      assertNotNull(f.getActiveSticker());
      f.deleteItemMenu.performClick();
      f.$(tick == 0 ? R.id.btnLeft : R.id.btnRight).performClick();
      if (tick == 0) answer(android.content.DialogInterface.BUTTON_POSITIVE);
      ShadowLooper.idleMainLooper();
      assertEquals(1 - tick, TempVideoParams.getInstance().getRSpecialInfos().size());
      assertEquals(1 - tick, previewStickers(a).size());
    }
  }

  /** A kept sticker shown at the playhead (no Edit) dragged by a finger, then the arrow asks (Cancel stays) and the panel's tick: the preview and the edit hold it where the finger left it. */
  @Test public void keptStickerMovedWithoutEdit() throws Exception {
    VideoEditActivity a = editor(2);
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    a.findViewById(R.id.rb_sticker).performClick();
    idleUntil(() -> f.getDataReady());
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.drag(f.subtitleScrollView, 40); // shown with its handles
    Point c = f.rotateView.getCenter();
    assertTrue(touch(f.rotateView, MotionEvent.ACTION_DOWN, c.x, c.y));
    touch(f.rotateView, MotionEvent.ACTION_MOVE, c.x - 25, c.y + 15);
    touch(f.rotateView, MotionEvent.ACTION_MOVE, c.x - 50, c.y + 30);
    touch(f.rotateView, MotionEvent.ACTION_UP, c.x - 50, c.y + 30);
    float x = (c.x - 50) / (float) f.stickerContainer.getWidth(), y = (c.y + 30) / (float) f.stickerContainer.getHeight();
    f.$(R.id.btnLeft).performClick();
    answer(android.content.DialogInterface.BUTTON_NEGATIVE);
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    RectF shown = ((CaptionLiteObject) previewStickers(a).get(0)).getShowRectF();
    float[] kept = TempVideoParams.getInstance().getRSpecialInfos().get(0).getCenterxy();
    for (float[] got : new float[][] {{shown.centerX(), shown.centerY()}, kept}) assertArrayEquals(new float[] {x, y}, got, 0.005f);
  }

  /** Delete (during its Edit): the kept sticker selected at the playhead is deleted from the panel's list and the preview; cancel brings nothing back. */
  @Test public void keptStickerDeleted() throws Exception {
    VideoEditActivity a = editor();
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, previewStickers(a).size());
    assertTrue(f.deleteItemMenu.isShown() && f.deleteItemMenu.isEnabled());
    f.deleteItemMenu.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(0, f.list1.size());
    assertEquals(0, previewStickers(a).size());
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(TempVideoParams.getInstance().getRSpecialInfos().isEmpty());
  }

  /** Add with the playhead on a kept sticker: the tile and tick give a second sticker there; the kept one stays as it was. */
  @Test public void stickerAddedOverAKeptOne() throws Exception {
    VideoEditActivity a = editor(2);
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    StickerInfo kept = (StickerInfo) f.list1.get(0);
    long end = kept.getEnd();
    f.addItemMenu.performClick();
    idleUntil(() -> com.dralatro.particle.ly.lyrical.status.maker.EditorEffectPanelsJobsTest.showsRows(f.getCategoryListView(), 2)
        && !f.getCategoryListView().hasPendingAdapterUpdates());
    f.getCategoryListView().getChildAt(0).performClick();
    idleUntil(() -> f.rotateView != null && f.rotateView.getParent() == f.stickerContainer);
    f.$(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("a second sticker", 2, f.list1.size());
    assertSame(kept, f.list1.get(0));
    assertEquals(end, kept.getEnd());
    assertEquals("both on the preview", 2, previewStickers(a).size());
    // the new one's end handle dragged back: it ends earlier, and the panel's list stays in time order
    long newEnd = ((StickerInfo) f.list1.get(1)).getEnd();
    dragEndHandleBack(f);
    assertTrue(((StickerInfo) f.list1.get(1)).getEnd() < newEnd);
  }

  /**
   * Kept with tick and confirm, the panel reopened with the playhead on it, Edit: the styles show
   * with no loading dialog left up.
   */
  static StickerEditFragment keptAndEdited(VideoEditActivity a) throws Exception {
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    a.findViewById(R.id.rb_sticker).performClick();
    idleUntil(() -> f.getDataReady());
    f.editItemMenu.performClick();
    idleUntil(() -> !f.getCategoryLoading());
    ShadowLooper.idleMainLooper();
    android.app.Dialog loading = ShadowDialog.getLatestDialog(); // none when the styles came at once
    assertTrue("no loading dialog is left up", loading == null || !loading.isShowing());
    return f;
  }

  /** Edit -> the second style, tick (Copy then adds nothing), confirm: the kept sticker is restyled in the edit and on the preview. */
  @Test public void keptStickerRestyledWithEdit() throws Exception {
    VideoEditActivity a = editor();
    StickerEditFragment f = keptAndEdited(a);
    StickerInfo st = TempVideoParams.getInstance().getRSpecialInfos().get(0);
    int first = st.getStyleId();
    f.getCategoryListView().getChildAt(1).performClick();
    idleUntil(() -> st.getStyleId() != first && f.rotateView != null);
    f.$(R.id.ivSure).performClick();
    f.$(R.id.btn_copy_item).performClick();
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertSame(st, TempVideoParams.getInstance().getRSpecialInfos().get(0));
    assertNotEquals(first, st.getStyleId());
    assertEquals(1, previewStickers(a).size());
    assertSame("the preview shows it", st.getList().get(0), previewStickers(a).get(0));
  }

  /** Edit, back twice with nothing changed, Discard's OK: the kept sticker stays as it was in the edit and on the preview. */
  @Test public void keptStickerEditLeftWithBack() throws Exception {
    VideoEditActivity a = editor();
    StickerEditFragment f = keptAndEdited(a);
    int style = TempVideoParams.getInstance().getRSpecialInfos().get(0).getStyleId();
    a.onBackPressed(); // the edit's own back
    assertTrue("the panel's arrow and tick show again", f.$(R.id.btnLeft).isShown() && f.$(R.id.btnRight).isShown());
    OSDThumbNailLines line = f.thumbNailLines; // the screen draws its timeline
    line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(f.isAdded());
    StickerInfo st = TempVideoParams.getInstance().getRSpecialInfos().get(0);
    assertEquals(style, st.getStyleId());
    assertEquals(1, previewStickers(a).size());
    assertSame("the preview shows it", st.getList().get(0), previewStickers(a).get(0));
  }

  /** Add, tick, back, Discard's OK: nothing of the sticker stays, and Export -> 720p runs to the licence refusal. */
  @Test public void unkeptStickerDiscarded() throws Exception {
    new com.dralatro.particle.ly.lyrical.status.maker.VideoExportJobsTest().startSdk(); // the encoder the export reads
    VideoEditActivity a = editor();
    StickerEditFragment f = addStyledSticker(a);
    f.$(R.id.ivSure).performClick();
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("no editing frame", 0, f.stickerContainer.getChildCount());
    assertEquals(0, previewStickers(a).size());
    assertTrue(TempVideoParams.getInstance().getRSpecialInfos().isEmpty());
    a.getPreviewHolder().btnRight.performClick(); // Export
    ShadowLooper.idleMainLooper();
    a.filterSelector.getBinding().quality720Radio.setChecked(true);
    a.filterSelector.getBinding().exitButton.performClick();
    idleUntil(() -> a.sceneTransitionHolder == null);
    assertEquals(a.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
  }
}
