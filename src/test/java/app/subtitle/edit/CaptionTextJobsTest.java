package app.subtitle.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDisplay;

/** Captions in the video editor: typed, styled, timed, kept in the edit and shown by the preview. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptionTextJobsTest {

  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * The soft keyboard as a device shows it: while it is up, the window's visible display frame
   * (Robolectric reads it from the display's app area) ends above it and the window is laid out again.
   */
  static void keyboardLikeDevice(Activity a) {
    View decor = a.getWindow().getDecorView();
    int full = decor.getHeight();
    shadowOf(a.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(visible -> {
      shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visible ? full / 2 : full);
      decor.requestLayout();
    });
  }

  /** Opens the caption panel of a fresh editor and adds a caption at the playhead. */
  public static SubtitleEditFragment addCaption(VideoEditActivity a) throws Exception {
    keyboardLikeDevice(a);
    a.findViewById(R.id.rb_word).performClick();
    idle(0);
    return add(a.canvasUI);
  }

  /** Add text: the caption editor opens on a new caption at the playhead. */
  static SubtitleEditFragment add(SubtitleEditFragment f) throws Exception {
    f.addItemMenu.performClick();
    // the caption editor opens on the page of styles fetched from the content server: waited for as
    // the user sees it (a style tile on the page); the app's time runs no faster than the real time the
    // server takes (the panel retries the styles for 6 s of its time before it gives the tap up)
    for (long end = System.currentTimeMillis() + 60000; styles(f) == 0 && System.currentTimeMillis() < end; ) {
      idle(10);
      Thread.sleep(10);
    }
    assertTrue("the caption styles are listed", styles(f) > 0);
    assertEquals("the caption editor opens", View.VISIBLE, f.specialMenuLayout.getVisibility());
    assertFalse("the panel's arrow and tick hide while it edits", f.$(R.id.btnLeft).isShown() || f.$(R.id.btnRight).isShown());
    return f;
  }

  /** The style tiles the user sees on the caption editor's page (the pages beside it lie outside the window). */
  static int styles(SubtitleEditFragment f) {
    int n = 0;
    for (int i = 0; f.viewPager != null && i < f.viewPager.getChildCount(); i++) {
      RecyclerView list = f.viewPager.getChildAt(i).findViewById(R.id.rv_data);
      for (int j = 0; list != null && list.isShown() && j < list.getChildCount(); j++) {
        if (list.getChildAt(j).getGlobalVisibleRect(new android.graphics.Rect())) n++;
      }
    }
    return n;
  }

  /** A finger tap through the window at the centre of a view that shows. */
  static void windowTap(View v) {
    assertTrue(v + " shows", v.isShown());
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  static void tap(View v, float x, float y) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Taps the text field (the keyboard comes up), types, then taps the Text tab (it goes down). */
  public static void type(SubtitleEditFragment f, String text) {
    tap(f.editText, 5, 5);
    idle(100);
    assertTrue("the panel sees the keyboard", f.layoutListener.isShowInput());
    f.editText.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    f.$(R.id.subtitle_input).performClick();
    idle(500);
    assertFalse(f.layoutListener.isShowInput());
  }

  /** The caption's tick, then the panel's confirm. */
  public static void confirm(SubtitleEditFragment f) {
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    assertTrue("they show again after its tick", f.$(R.id.btnLeft).isShown() && f.$(R.id.btnRight).isShown());
    f.$(R.id.btnRight).performClick();
    idle(500);
    assertFalse("the panel closes", f.isAdded());
  }

  /** The Text menu opens the panel again (the editor keeps one panel, as a user reopens it). */
  static void reopen(VideoEditActivity a) {
    a.findViewById(R.id.rb_word).performClick();
    idle(1000);
    assertTrue(a.canvasUI.isAdded());
  }

  /** A finger drags the timeline strip leftwards by the width of ms, held still before it lifts. */
  static void scrub(SubtitleEditFragment f, int ms) {
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.drag(f.subtitleScrollView, (int) (ms * f.thumbNailLines.getThumbWidth() / f.duration));
    idle(500);
  }

  static WordInfo kept() {
    List<WordInfo> subs = TempVideoParams.getInstance().getSubs();
    assertEquals(1, subs.size());
    return subs.get(0);
  }

  /** Caption: typed text is kept in the edit's captions and the preview's video plays it; the panel reopened (its styles read from the cache) adds another. */
  @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the caption's pictures drawn with their pixels
  public void captionTypedIsKeptAndPreviewed() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor(2);
    File font = new File(PathUtils.getTtfPath(), "DejaVuSans.ttf");
    font.getParentFile().mkdirs();
    Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), font.toPath(), StandardCopyOption.REPLACE_EXISTING);
    SubtitleEditFragment f = addCaption(a);
    WordInfo word = (WordInfo) f.selectedFont;
    type(f, "Hello");
    assertEquals("Hello", word.getText());
    f.$(R.id.subtitle_font).performClick(); // a font picked in the Font tab
    GridView fonts = (GridView) f.$(R.id.gridview_ttf);
    fonts.performItemClick(fonts.getChildAt(1), 1, 1);
    confirm(f);

    WordInfo kept = kept();
    assertSame(word, kept);
    assertEquals("Hello", kept.getText());
    assertEquals(4, kept.getListPointF().size());
    CaptionObject caption = kept.getCaptionObject();
    assertTrue("the preview's video has the caption", a.virtualVideo.captionObjects.contains(caption));
    assertFalse("drawn for the player", caption.getList().isEmpty());
    float width = caption.getList().get(0).getShowRectF().width();
    int rows = wordRows(caption.getList().get(0));
    reopen(a); // Edit, back, the arrow (no change): the restored caption keeps its box, font and word size
    f.editItemMenu.performClick();
    idle(800);
    f.$(R.id.ivAddSubCancel).performClick();
    idle(500);
    f.$(R.id.btnLeft).performClick();
    idle(500);
    caption = kept().getCaptionObject();
    assertEquals(width, caption.getList().get(0).getShowRectF().width(), 0.01f);
    StickerJobsTest.canvasSquare(a); // Canvas 1:1 ticked after it: drawn again for the new frame as its Edit shows it, not stretched
    com.core.models.caption.CaptionLiteObject lite = caption.getList().get(0);
    assertEquals(width, lite.getShowRectF().width(), 0.01f);
    View preview = a.getPreviewHolder().epvPreview.getWordLayout();
    assertEquals(new android.graphics.Point(preview.getWidth(), preview.getHeight()), caption.getParentSize());
    assertEquals((float) lite.getWidth() / lite.getHeight(), lite.getShowRectF().width() / lite.getShowRectF().height(), 0.02f);
    CaptionObject handed = TempVideoParams.getInstance().getCaptionObjects().get(0); // what Export hands the engine
    assertEquals(font.getAbsolutePath() + " " + rows, handed.getFontFilePath() + " " + wordRows(handed.getList().get(0)));
    reopen(a);
    scrub(f, 3500);
    add(f);
    type(f, "Hello"); // the same word and font again: drawn as the first, on the preview, for Export and in the reopened draft's Text panel
    windowTap(f.$(R.id.subtitle_font));
    windowTap(((GridView) f.$(R.id.gridview_ttf)).getChildAt(1));
    confirm(f);
    assertEquals(2, a.virtualVideo.captionObjects.size());
    assertEquals("Hello", TempVideoParams.getInstance().getSubs().get(1).getText());
    samePictures(a.virtualVideo.captionObjects);
    samePictures(TempVideoParams.getInstance().getCaptionObjects());
    windowTap(a.getPreviewHolder().btnLeft);
    CaptionStickerJobsTest.idleUntil(a::isFinishing);
    VideoEditActivity b = com.dralatro.particle.ly.lyrical.status.maker.VideoExportJobsTest.reopenNewestDraft();
    reopen(b);
    samePictures(b.virtualVideo.captionObjects);
  }

  /** The first caption's picture and the later one's: their sizes and the rows their words cover. */
  static void samePictures(List<CaptionObject> captions) {
    com.core.models.caption.CaptionLiteObject first = captions.get(0).getList().get(0), later = captions.get(1).getList().get(0);
    assertEquals(first.getWidth() + "x" + first.getHeight() + ", rows " + wordRows(first), later.getWidth() + "x" + later.getHeight() + ", rows " + wordRows(later));
  }

  /** The rows of a caption's picture that its word draws on. */
  static int wordRows(com.core.models.caption.CaptionLiteObject picture) {
    int rows = 0;
    for (int y = 0, w = picture.getWidth(); y < picture.getHeight(); y++) {
      boolean ink = false;
      for (int x = 0; x < w; x++) ink |= picture.getBytes()[(y * w + x) * 4 + 3] != 0;
      rows += ink ? 1 : 0;
    }
    return rows;
  }

  /** Caption: "Add text" tapped as soon as the panel shows, before its styles are listed, opens the editor once they are. */
  @Test public void firstAddTapBeforeStylesAreListedAddsACaption() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    keyboardLikeDevice(a);
    a.findViewById(R.id.rb_word).performClick();
    SubtitleEditFragment f = a.canvasUI;
    org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
    for (long end = System.currentTimeMillis() + 60_000; f.dataPageAdapter == null && System.currentTimeMillis() < end; ) {   // the style categories arrive; no style yet
      if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
    }
    assertEquals(0, styles(f));
    f.addItemMenu.performClick();
    CaptionStickerJobsTest.idleUntil(() -> f.specialMenuLayout.getVisibility() == View.VISIBLE);
    assertEquals("the caption editor opens", View.VISIBLE, f.specialMenuLayout.getVisibility());
    assertFalse("no loading dialog is left up", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    type(f, "Hello");
    confirm(f);
    assertEquals("Hello", kept().getText());
  }

  /** Caption: typed and ticked while the keyboard is still up, it leaves edit mode, is kept and previewed. */
  @Test public void captionTypedAndTickedWithKeyboardUpIsKeptAndPreviewed() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    SubtitleEditFragment f = addCaption(a);
    WordInfo word = (WordInfo) f.selectedFont;
    idle(1000);   // the user takes a moment: the caption's style is applied before typing
    tap(f.editText, 5, 5);
    idle(100);
    assertTrue("the keyboard is up", f.layoutListener.isShowInput());
    f.editText.onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
    confirm(f);

    WordInfo kept = kept();
    assertSame(word, kept);
    assertEquals("Hello", kept.getText());
    CaptionObject caption = kept.getCaptionObject();
    assertFalse("out of edit mode", caption.isEditing());
    assertTrue("the preview's video has the caption", a.virtualVideo.captionObjects.contains(caption));
    assertFalse("drawn for the player", caption.getList().isEmpty());
  }

  /** Caption: a font, an animation (previewed), a colour and a bigger size picked in the panel reach the kept caption. */
  @Test public void captionStyleReachesKeptCaption() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    File font = new File(PathUtils.getTtfPath(), "DejaVuSans.ttf");
    font.getParentFile().mkdirs();
    Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), font.toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    SubtitleEditFragment f = addCaption(a);
    WordInfo word = (WordInfo) f.selectedFont;
    type(f, "Hello");

    f.$(R.id.subtitle_font).performClick();
    idle(100);
    assertEquals(View.VISIBLE, f.fontPanel.getVisibility());
    GridView fonts = (GridView) f.$(R.id.gridview_ttf);
    assertEquals(2, fonts.getAdapter().getCount());
    fonts.performItemClick(fonts.getChildAt(1), 1, 1);

    f.$(R.id.subtitle_anim).performClick();
    tile(f, 0, R.id.image_text_cover); // In: None, previewed; then a tile's picture or name, each tapped by a finger after a preview
    tile(f, 1, R.id.image_text_cover); // In: Push left
    RecyclerView tiles = (RecyclerView) f.$(R.id.rv_anim); // Push top's picture, and while it plays Push left's and Push right's: Push top stays marked and kept
    for (int position : new int[] {3, 1, 2}) {
      View v = tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_text_cover);
      com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
      idle(100);
    }
    String marked = "";
    for (int i = 0; i < tiles.getChildCount(); i++) marked += tiles.getChildAt(i).isSelected() ? tiles.getChildAdapterPosition(tiles.getChildAt(i)) + " " : "";
    assertEquals("marked, kept", "3 3", marked + word.getInID());
    idle(3000);
    tile(f, -1, R.id.btn_anim_out);
    tile(f, 4, R.id.image_text_title); // Out: Push bottom

    f.$(R.id.subtitle_function).performClick();
    idle(100);
    f.$(R.id.btn_preset_5).performClick();
    f.$(R.id.rb_alpha).performClick(); // its slider tapped by a finger: the tab's word says what the value sets
    idle(100);
    View bar = f.$(R.id.seekbar);
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.41f, bar.getHeight() / 2f, 0); // 40%: kept as alpha 0.6
    assertEquals(((TextView) f.$(R.id.tv_bar_value)).getText() + " Transparency", Math.round(100 - word.getInputTextColorAlpha() * 100) + "% " + ((TextView) f.$(R.id.rb_alpha)).getText());
    f.$(R.id.subtitle_function).performClick(); // Colour again (it reads the kept transparency), the Text sub-tab and back: the slider reads the caption's transparency still
    f.$(R.id.rb_text).performClick();
    f.$(R.id.rb_alpha).performClick();
    assertEquals(Math.round(100 - word.getInputTextColorAlpha() * 100) + "%", ((TextView) f.$(R.id.tv_bar_value)).getText());

    f.$(R.id.ivAddSubSure).performClick(); // the caption's tick, Edit, its slider moved, the edit cancelled: Edit again shows and draws its transparency
    idle(500);
    int drawn = word.getCaptionObject().getTextColorAlpha();
    f.$(R.id.btn_edit_item).performClick();
    idle(500);
    f.$(R.id.subtitle_function).performClick();
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f, 0);
    f.$(R.id.ivAddSubCancel).performClick();
    idle(500);
    f.$(R.id.btn_edit_item).performClick();
    idle(500);
    f.$(R.id.subtitle_function).performClick();
    word = (WordInfo) f.selectedFont;
    assertEquals(drawn + " " + ((TextView) f.$(R.id.tv_bar_value)).getText(), word.getCaptionObject().getTextColorAlpha() + " " + Math.round(100 - word.getInputTextColorAlpha() * 100) + "%");

    // a pinch on the caption's frame over the preview makes it bigger (its share of the preview's width as shown)
    List<PointF> box = word.getListPointF();
    float before = (box.get(2).x - box.get(0).x) / f.captionDrawRect.getWidth();
    float cx = (box.get(0).x + box.get(2).x) / 2, cy = (box.get(0).y + box.get(2).y) / 2;
    pinch(f.captionDrawRect, cx, cy, 20, 40);
    idle(200);
    confirm(f);

    WordInfo kept = kept();
    assertEquals(font.getAbsolutePath(), kept.getTtfLocalPath());
    assertEquals(0xFF17B49F, kept.getInputTextColor());
    CaptionAnimation handed = TempVideoParams.getInstance().getCaptionObjects().get(0).getList().get(0).getCaptionAnimation();
    assertNotNull("the caption the export hands to the engine moves", handed);
    assertEquals("MO_ANIMATION_TYPE_MOVE MO_ANIMATION_TYPE_MOVE", handed.getAnimationType() + " " + handed.getAnimationTypeOut());
    assertTrue("bigger", kept.getCaptionObject().getShowRectF().width() > before * 1.5f);
  }

  /** Caption with an In tile, a colour and 40% transparency kept in a draft, reopened from My videos: Edit shows its words and transparency; an unchanged back, then an unchanged tick keep it drawn as kept, and animated. */
  @Test public void reopenedDraftsCaptionEditsAsKept() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor(2);
    SubtitleEditFragment f = addCaption(a);
    type(f, "Hello");
    f.$(R.id.subtitle_anim).performClick();
    tile(f, 1, R.id.image_text_cover); // In: Push left
    f.$(R.id.subtitle_function).performClick();
    f.$(R.id.btn_preset_5).performClick();
    f.$(R.id.rb_alpha).performClick();
    idle(100);
    View bar = f.$(R.id.seekbar);
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(bar, bar.getWidth() * 0.41f, bar.getHeight() / 2f, 0);
    assertEquals("40%", ((TextView) f.$(R.id.tv_bar_value)).getText().toString());
    confirm(f);
    String drawn = kept().getCaptionObject().getTextColorAlpha() + " " + kept().getCaptionObject().getTextColor();
    a.getPreviewHolder().btnLeft.performClick(); // the editor's own back keeps the draft
    CaptionStickerJobsTest.idleUntil(a::isFinishing);
    VideoEditActivity b = com.dralatro.particle.ly.lyrical.status.maker.VideoExportJobsTest.reopenNewestDraft();
    reopen(b);
    SubtitleEditFragment g = b.canvasUI;
    for (int back = 1; back >= 0; back--) {
      g.editItemMenu.performClick();
      idle(800);
      assertEquals("Hello", g.editText.getText().toString());
      g.$(R.id.subtitle_function).performClick();
      g.$(R.id.rb_alpha).performClick();
      assertEquals("40%", ((TextView) g.$(R.id.tv_bar_value)).getText().toString());
      g.$(back == 1 ? R.id.ivAddSubCancel : R.id.ivAddSubSure).performClick();
      idle(500);
      CaptionObject shown = ((WordInfo) g.list1.get(0)).getCaptionObject();
      assertEquals("drawn as kept", drawn, shown.getTextColorAlpha() + " " + shown.getTextColor());
    }
    g.$(R.id.btnRight).performClick();
    idle(500);
    assertEquals("Hello", kept().getText());
    assertNotNull("its animation is handed to the engine", kept().getCaptionObject().getList().get(0).getCaptionAnimation());
  }

  /** Caption: Out's None tapped on a caption with no animation: its end is previewed and the caption is kept. */
  @Test public void outNoneOnAPlainCaptionPreviewsItsEnd() throws Exception {
    SubtitleEditFragment f = addCaption(CaptionStickerJobsTest.editor());
    type(f, "Hi");
    windowTap(f.$(R.id.subtitle_anim));
    tile(f, -1, R.id.btn_anim_out);
    tile(f, 0, R.id.image_text_cover); // Out: None
    confirm(f);
    assertEquals("Hi", kept().getText());
  }

  /** A finger taps a part of the animation tile at position (or the view of that id, for -1), then its preview plays out. */
  static void tile(SubtitleEditFragment f, int position, int part) {
    idle(100);
    RecyclerView tiles = (RecyclerView) f.$(R.id.rv_anim);
    View v = position < 0 ? f.$(part) : tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(part);
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    idle(3000);
  }

  /**
   * Caption: dragging the end of the confirmed caption on the panel's timeline changes when it ends;
   * dragged again on the reopened panel it stays inside the video, and the panel reopened after that
   * closes unchanged without a question.
   */
  @Test public void captionTimingReachesKeptCaption() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor(2); // 6 s: the caption ends inside the video
    SubtitleEditFragment f = addCaption(a);
    WordInfo word = (WordInfo) f.selectedFont;
    type(f, "Hello");
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    long end = word.getEnd();
    int[] range = dragEndHandle(f, word.getId());
    assertEquals("the timeline shows it ending the time of 80 px earlier", end - range[2], range[1], range[2] / 10f);
    f.$(R.id.btnRight).performClick();
    idle(500);
    WordInfo kept = kept();
    assertEquals(range[0], kept.getStart());
    assertEquals(range[1], kept.getEnd());
    assertEquals(range[1] / 1000f, kept.getCaptionObject().getTimelineEnd(), 0.001f);

    reopen(a);
    int[] again = dragEndHandle(f, word.getId());
    assertTrue("inside the video: " + again[0] + "-" + again[1], 0 <= again[0] && again[0] < again[1] && again[1] < range[1]);
    f.$(R.id.btnRight).performClick();
    idle(500);
    reopen(a);
    f.$(R.id.btnLeft).performClick();
    idle(500);
    assertFalse("closed without a question", f.isAdded());
  }

  /** The end handle of the selected caption dragged back 80 px by a finger on the window; its range then, and the time of 80 px on the timeline. */
  static int[] dragEndHandle(SubtitleEditFragment f, int id) throws Exception {
    int ms = com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.dragEndHandleBack(f.subtitleScrollView, f.thumbNailLines);
    idle(300);
    int[] range = f.thumbNailLines.getCurrent(id);
    return new int[] {range[0], range[1], ms};
  }

  /** Caption: the jump buttons move the player to the end (no room to add there) and to the start, where Add starts. */
  @Test public void jumpsMoveThePlayerAndTheNextAddStartsThere() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    keyboardLikeDevice(a);
    a.findViewById(R.id.rb_word).performClick();
    idle(500);
    SubtitleEditFragment f = a.canvasUI;
    scrub(f, 1000);
    View play = f.$(R.id.ivPlayerState); // play a second, then pause: the strip followed the player
    for (int i = 0; i < 2; i++) {
      com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(play, play.getWidth() / 2f, play.getHeight() / 2f, 0);
      idle(1000);
    }
    assertTrue("played", a.getCurrentPosition() > 1900 && !a.isPlaying());
    assertEquals("the strip followed the playback", a.getCurrentPosition(), f.subtitleScrollView.getProgress(), 50);
    f.fastEndButton.performClick();
    assertEquals(f.duration, a.getCurrentPosition());
    assertFalse("no room to add at the end", f.addItemMenu.isEnabled());
    f.fastStartButton.performClick();
    assertEquals(0, a.getCurrentPosition());
    add(f);
    type(f, "Hi");
    confirm(f);
    assertEquals(0, kept().getStart());
  }

  /**
   * Caption panel with two captions, reopened and twice closed unchanged (an Edit cancelled) by its arrow: the caption
   * under the playhead is selected (Add on it is refused: no room) and the preview holds the edit's captions once each; Edit then
   * cancel, Edit with Position Top, new words and the tick keep it at the top; Copy, Delete and Add give
   * a caption in its colour.
   */
  @Test public void reopenedPanelEditsCopiesAndDeletesItsCaption() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor(2);
    keyboardLikeDevice(a);
    a.findViewById(R.id.rb_word).performClick();
    idle(500);
    SubtitleEditFragment f = a.canvasUI;
    scrub(f, 1000);
    add(f);
    type(f, "One");
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    scrub(f, 3500); // past the first caption's 3 s (the drag's first step goes to the touch slop)
    add(f);
    type(f, "Two");
    f.$(R.id.subtitle_anim).performClick();
    tile(f, 1, R.id.image_text_cover); // an In tile alone
    f.$(R.id.subtitle_function).performClick();
    f.$(R.id.btn_preset_5).performClick();
    confirm(f);
    List<WordInfo> subs = TempVideoParams.getInstance().getSubs();
    assertEquals(2, subs.size());
    for (int i = 0; i < 2; i++) {
      reopen(a);
      assertEquals("the caption under the playhead is selected", "Two", ((WordInfo) f.selectedFont).getText());
      assertEquals("the list marks it", 1, f.adapter.getChecked());
      f.editItemMenu.performClick();
      idle(800);
      f.$(R.id.ivAddSubCancel).performClick();
      idle(500);
      f.$(R.id.btnLeft).performClick();
      idle(500);
      assertFalse("closed without a question", f.isAdded());
      subs = TempVideoParams.getInstance().getSubs();
      assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(subs.get(0).getCaptionObject(), subs.get(1).getCaptionObject())),
          new java.util.HashSet<>(a.virtualVideo.captionObjects));
      assertEquals(2, a.virtualVideo.captionObjects.size());
    }
    reopen(a);
    assertTrue("Edit, Copy and Delete show", f.editItemMenu.isShown() && f.$(R.id.btn_copy_item).isShown() && f.deleteItemMenu.isShown());
    f.addItemMenu.performClick(); // Add stays on inside the kept caption; a tap there is refused with a word
    idle(500);
    assertEquals(f.getString(R.string.addsub_video_between_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertEquals("no caption is added over it", View.GONE, f.specialMenuLayout.getVisibility());
    f.editItemMenu.performClick();
    idle(800);
    f.$(R.id.ivAddSubCancel).performClick();
    idle(500);
    f.editItemMenu.performClick();
    idle(800);
    assertTrue("its styles are listed", styles(f) > 0);
    f.$(R.id.subtitle_position).performClick();
    f.$(R.id.btn_center_top).performClick();
    f.$(R.id.subtitle_input).performClick();
    f.$(R.id.ivClear).performClick();
    tap(f.editText, 5, 5);
    idle(100);
    f.editText.onCreateInputConnection(new EditorInfo()).commitText("Bye", 1);
    idle(300);
    // the window draws its next frame, as a device does after a keystroke (Robolectric draws none by
    // itself): the retyped caption's view takes its place on the preview as it is drawn
    View window = a.getWindow().getDecorView();
    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    assertEquals("the tick closes the caption editor", View.GONE, f.specialMenuLayout.getVisibility());
    assertEquals("Bye", ((WordInfo) f.selectedFont).getText());
    assertTrue("it stays at the top", ((WordInfo) f.selectedFont).getCaptionObject().getCenter().y < 0.2f);
    f.$(R.id.btnLeft).performClick();
    idle(500);
    assertTrue("the arrow asks before dropping the retyped words", f.isAdded());
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
    f.$(R.id.btn_copy_item).performClick();
    f.deleteItemMenu.performClick();
    idle(500);
    add(f);
    assertEquals(0xFF17B49F, ((WordInfo) f.selectedFont).getInputTextColor());
    type(f, "Again");
    confirm(f);
    assertEquals("[One, Again]", TempVideoParams.getInstance().getSubs().stream().map(WordInfo::getText).collect(java.util.stream.Collectors.toList()).toString());
  }

  /** Caption: a kept caption (with an In animation) deleted on the reopened panel, then its arrow and Discard all changes? OK: the edit and the preview hold it again, animated. */
  @Test public void discardedDeleteBringsTheCaptionBack() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    SubtitleEditFragment f = addCaption(a);
    type(f, "Hello");
    f.$(R.id.subtitle_anim).performClick();
    tile(f, 1, R.id.image_text_cover); // In: Push left
    confirm(f);
    reopen(a);
    f.deleteItemMenu.performClick();
    idle(500);
    f.$(R.id.btnLeft).performClick();
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    idle(500);
    assertEquals("Hello", kept().getText());
    assertEquals(java.util.Arrays.asList(kept().getCaptionObject()), a.virtualVideo.captionObjects);
    assertNotNull("its animation is handed to the engine", kept().getCaptionObject().getList().get(0).getCaptionAnimation());
  }

  /** Caption rules: one confirmed with no text is dropped; a kept one deleted leaves the edit and the preview. */
  @Test public void emptyOrDeletedCaptionIsNotKept() throws Exception {
    VideoEditActivity a = CaptionStickerJobsTest.editor();
    // The answers come late, as over a phone's network: each one a second of the app's time after its request
    // (longer than the panel's retry of the styles after Add text, which once cancelled the pending request).
    ((com.loopj.android.http.AsyncHttpClient) a.getApp().getApiClient().httpClientLazy.getValue()).setThreadPool(
        new java.util.concurrent.ThreadPoolExecutor(4, 4, 1, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<>()) {
          @Override public void execute(Runnable request) {
            long due = SystemClock.uptimeMillis() + 1000;
            super.execute(() -> {
              while (SystemClock.uptimeMillis() < due) java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
              request.run();
            });
          }
        });
    SubtitleEditFragment f = addCaption(a);
    WordInfo blank = (WordInfo) f.selectedFont;
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    assertTrue(f.list1.isEmpty());
    assertNull(f.selectedFont);
    assertFalse(a.virtualVideo.captionObjects.contains(blank.getCaptionObject()));

    // the place is free again: a caption added there and typed is kept, then deleted
    f.addItemMenu.performClick();
    CaptionStickerJobsTest.idleUntil(() -> f.specialMenuLayout.getVisibility() == View.VISIBLE);
    WordInfo word = (WordInfo) f.selectedFont;
    assertNotSame(blank, word);
    type(f, "Bye");
    f.$(R.id.ivAddSubSure).performClick();
    idle(500);
    assertEquals(1, f.list1.size());
    assertTrue(a.virtualVideo.captionObjects.contains(word.getCaptionObject()));
    assertTrue(f.deleteItemMenu.isEnabled());
    f.deleteItemMenu.performClick();
    idle(500);
    assertTrue(f.list1.isEmpty());
    assertFalse(a.virtualVideo.captionObjects.contains(word.getCaptionObject()));
    f.$(R.id.btnRight).performClick();
    idle(500);
    assertTrue(TempVideoParams.getInstance().getSubs().isEmpty());
  }

  static void pinch(View v, float cx, float cy, float from, float to) {
    long t = SystemClock.uptimeMillis();
    MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    ids[0].id = 0;
    ids[1].id = 1;
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - from, cy, 0));
    v.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, cx, cy, from));
    v.dispatchTouchEvent(two(t, MotionEvent.ACTION_MOVE, ids, cx, cy, to));
    v.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, cx, cy, to));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, cx - to, cy, 0));
  }

  static MotionEvent two(long t, int action, MotionEvent.PointerProperties[] ids, float cx, float cy, float d) {
    MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    at[0].x = cx - d; at[0].y = cy;
    at[1].x = cx + d; at[1].y = cy;
    return MotionEvent.obtain(t, t + 10, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
  }
}
