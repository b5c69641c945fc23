/*
 * End-to-end Robolectric tests of the photo poster flow: the template detail screen, the poster
 * editor with its text, graphic, shape, sticker, font and nudge tools, saving and sharing, and the
 * projects screen. Most tests first run startMain, which takes the splash screen through to
 * MainActivity, and many then write a template folder with templateFolder and open
 * PosterEditorActivity on it. Downloads, database access and layer placement finish asynchronously
 * and often rely on the test server in AppTestRunner.SERVER, so waitFor polls a condition while
 * advancing the paused main looper. Results pass between separately built activities by hand,
 * through receiveResult. Save checks decode the newest PNG in the export directory and test its
 * pixels against where views were moved.
 */
package com.dralatro.ui.screen.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.crypto.aes.TextDecoder;
import app.home.messages.HomeMessageHandler;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo tab's templates, the detail screen and the poster editor. */
@RunWith(AppTestRunner.class)
public class PhotoPosterJobsTest {

  /**
   * Polls for up to 60 seconds of real time. Each round sleeps 25 ms so background threads can
   * progress, then advances the paused main looper by 100 ms so posted and delayed main-thread
   * work runs. A condition that already holds skips the loop, and the final assert fails with the
   * given description.
   */
  static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) { // a budget of real time for a busy machine; it ends once the condition holds
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
    assertTrue(what, cond.getAsBoolean());
  }

  static MainActivity startMain() {
    // The splash screen starts the next activity after a delay, so the main looper is advanced by
    // 5 seconds before its intent is read.
    Activity splash = Robolectric.buildActivity(com.dralatro.ui.screen.SplashActivity.class).setup().get();
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    // As in the feedback tests, the intent may have been started through the application context
    // instead.
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }

  /**
   * Finds the list of the first child fragment that handles home messages and has a view. Returns
   * null when no such fragment exists.
   */
  static RecyclerView firstPhotoList(MainActivity main) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Only added fragments are asked for their child manager, because getChildFragmentManager
      // throws on a fragment that is not attached.
      for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
        if (c instanceof HomeMessageHandler && c.getView() != null) {
          return c.getView().findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.recyclerView);
        }
      }
    }
    return null;
  }

  /** A template folder with its file.cdr written the way the app writes one (its poster cipher, Base64 text). */
  static File templateFolder(String name, JSONArray layers) throws Exception {
    // A minimal poster document: the given layers on a 1080 by 1080 canvas.
    JSONObject doc = new JSONObject().put("layers", layers)
        .put("document", new JSONObject().put("width", 1080).put("height", 1080));
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    dir.mkdirs();
    App app = (App) RuntimeEnvironment.getApplication();
    // Encrypts the JSON with the app's poster cipher and then encodes it with TextDecoder,
    // producing the file.cdr that the editor reads from the folder.
    Files.writeString(new File(dir, "file.cdr").toPath(), TextDecoder.encode(app.mCryptDataPosterFile1.encrypt(doc.toString())));
    return dir;
  }

  /**
   * The box starts at 100,100 and measures 600 by 120, so its centre is 400,160 on the 1080
   * canvas; the layout test relies on that centre.
   */
  static JSONObject textLayer(String text) throws Exception {
    return new JSONObject().put("type", "Text").put("text", text).put("id", 1).put("visible", true)
        .put("bounds", new JSONObject().put("left", 100).put("top", 100)).put("width", 600).put("height", 120)
        .put("textSize", 40);
  }

  @Test public void detailCreateDownloadsAndOpensTheEditor() throws Exception {
    MainActivity main = startMain();
    // buffer points at the test server's files/photo/ path, so the template zip and pictures are
    // fetched from it.
    String json = "{\"id\":\"p1\",\"uid\":\"u1\",\"name\":\"Birthday card\",\"path\":\"p1.zip\",\"thumb\":\"p1.png\","
        + "\"oimg\":\"p1.png\",\"width\":1080,\"height\":1080,\"updated_at\":\"1\",\"premium\":0,\"buffer\":\"" + AppTestRunner.SERVER.baseUrl() + "files/photo/\"}";
    Intent intent = new Intent(main, PhotoTemplateDetailActivity.class).putExtra("data", json);
    PhotoTemplateDetailActivity detail = Robolectric.buildActivity(PhotoTemplateDetailActivity.class, intent).setup().get();
    // Lets the detail screen finish the work it posts while loading before Create is tapped.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    detail.getBinding().ibCreate.binding.button.performClick();
    waitFor("the editor opens", () -> {
      // Peeks instead of taking, so the polling does not consume the intent; it is taken
      // afterwards.
      Intent next = shadowOf(detail).peekNextStartedActivity();
      return next != null && PosterEditorActivity.class.getName().equals(next.getComponent().getClassName());
    });
    Intent open = shadowOf(detail).getNextStartedActivity();
    // The editor is given the folder the template was unpacked into, and that folder must hold
    // file.cdr.
    assertTrue(new File(open.getStringExtra("path"), "file.cdr").isFile());
  }

  @Test public void reportFromTheDetailIsRefusedWithoutATypeAndSentWithOne() throws Exception {
    MainActivity main = startMain();
    String json = "{\"id\":\"p1\",\"uid\":\"u1\",\"name\":\"Card\",\"path\":\"p1.zip\",\"thumb\":\"p1.png\",\"width\":1080,\"height\":1080}";
    PhotoTemplateDetailActivity detail = Robolectric.buildActivity(PhotoTemplateDetailActivity.class,
        new Intent(main, PhotoTemplateDetailActivity.class).putExtra("data", json)).setup().get();
    detail.getBinding().ibtvReport.performClick();
    android.app.Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((android.widget.EditText) report.findViewById(R.id.edtMessageReport)).setText("Not my picture");
    ((android.widget.EditText) report.findViewById(R.id.edtMessageReport1)).setText("me@example.com");
    // The first send has no report type picked, so it only shows the toast.
    report.findViewById(R.id.btnSendReport).performClick();
    assertEquals("Please select any report type", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    report.findViewById(R.id.rbCopyRight).performClick();
    report.findViewById(R.id.btnSendReport).performClick();
    // The posted body has to carry the chosen type, the message, and the id formed as PhotoT_
    // followed by the template's id p1.
    waitFor("the report is posted", () -> AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.contains("report_video")
        && r.contains("\"report_type\":\"Copyright\"") && r.contains("Not my picture") && r.contains("PhotoT_p1")));
    assertFalse(report.isShowing());
  }

  @Test public void editorPlacesTheTemplateLayers() throws Exception {
    startMain();
    File dir = templateFolder("t1", new JSONArray().put(textLayer("Happy birthday")));
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, "t1", dir.getPath())).setup().get();
    // Layers are placed asynchronously, so the test waits until the element container has a child.
    waitFor("the text layer is placed", () -> editor.getElementContainer().getChildCount() > 0);
  }

  @Test public void textWhoseStyleRunsPastItsEndIsStillPlaced() throws Exception {
    startMain();
    // "Happy birthday" has 14 characters, but the bold run goes from 0 to 20, past the end; the
    // layer must still be placed.
    JSONObject text = textLayer("Happy birthday").put("textStyle", new JSONArray().put(new JSONObject()
        .put("from", 0).put("to", 20).put("style", new JSONObject().put("bold", true))));
    File dir = templateFolder("t1b", new JSONArray().put(text));
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, "t1b", dir.getPath())).setup().get();
    waitFor("the text layer is placed", () -> editor.getElementContainer().getChildCount() > 0);
  }

  /**
   * Shared setup for the editor tests: app start, a one-text template folder under the given name,
   * and an editor opened on it with its layer placed.
   */
  static PosterEditorActivity openEditorWithText(String name) throws Exception {
    startMain();
    File dir = templateFolder(name, new JSONArray().put(textLayer("Happy birthday")));
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, name, dir.getPath())).setup().get();
    waitFor("the text layer is placed", () -> editor.getElementContainer().getChildCount() > 0);
    return editor;
  }

  static android.view.View subMenuItem(PosterEditorActivity editor, String label) {
    RecyclerView panel = editor.getBinding().recyclerViewElementPanel;
    // A MeasureSpec of 0 is UNSPECIFIED; measuring and then laying out at 2000 by 200 makes the
    // RecyclerView bind its item views so they can be searched.
    panel.measure(0, 0);
    panel.layout(0, 0, 2000, 200);
    for (int i = 0; i < panel.getChildCount(); i++) {
      android.widget.TextView t = panel.getChildAt(i).findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.panelItemText);
      // Matches the label by content, since the TextView holds a CharSequence and not necessarily
      // a String.
      if (t != null && label.contentEquals(t.getText())) return panel.getChildAt(i);
    }
    // Fails the test when no bound item shows the label, for example when no layer is selected.
    throw new AssertionError("no sub menu item " + label);
  }

  @Test public void textFromTheTextEditorIsPlacedOnThePoster() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t2");
    int before = editor.getElementContainer().getElementList().size();
    editor.getBinding().emivText.performClick();
    Intent started = shadowOf(editor).getNextStartedActivity();
    assertEquals(com.dralatro.poster.ui.screen.text.TextEdit2Activity.class.getName(), started.getComponent().getClassName());
    com.dralatro.poster.ui.screen.text.TextEdit2Activity text =
        Robolectric.buildActivity(com.dralatro.poster.ui.screen.text.TextEdit2Activity.class, started).setup().get();
    text.getBinding().rtEditText.setText("Hello poster");
    // imgMenu confirms the text screen, which sets RESULT_OK with the text in its result intent.
    text.getBinding().imgMenu.performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    // Separately built activities do not pass results to each other, so the text screen's result
    // is handed to the editor by hand.
    shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(text).getResultIntent());
    ShadowLooper.idleMainLooper();
    java.util.List<animation.transform.StickerItem> list = editor.getElementContainer().getElementList();
    // Exactly one element is added, and it must be a TextElement holding the typed text.
    assertEquals(before + 1, list.size());
    assertTrue(list.stream().anyMatch(e -> e instanceof app.image.TextElement
        && "Hello poster".contentEquals(((app.image.TextElement) e).getText())));
  }

  /** The latest poster image written by Save (imgSave, then the export dialog's button). */
  static android.graphics.Bitmap savedPng(PosterEditorActivity editor) throws Exception {
    // Save opens the export dialog first; the picture is only written after its export button is
    // tapped.
    editor.getBinding().imgSave.performClick();
    ShadowLooper.idleMainLooper();
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mbtnExport).performClick();
    waitFor("the share screen opens", () -> shadowOf(editor).peekNextStartedActivity() != null);
    // Takes the share intent off the queue, so later peeks in the same test do not see it.
    shadowOf(editor).getNextStartedActivity();
    File[] written = new File(new app.photo.ExportConfig(app.photo.ImageFormat.PNG, 100, false, -1).getPhotoDirectory()).listFiles();
    // Files sort by path, so the last file, by name, is taken as the most recent save.
    java.util.Arrays.sort(written);
    return android.graphics.BitmapFactory.decodeFile(written[written.length - 1].getPath());
  }

  /** A touch a moment after the last (two quick taps on a text open the text screen), moving 5 steps of dx. */
  static void touch(android.view.View canvas, float x, float y, float dx) {
    touch(canvas, x, y, dx, 0);
  }

  static void touch(android.view.View canvas, float x, float y, float dx, float dy) {
    // Waits 400 ms of looper time first, so this touch is not read as the second of two quick
    // taps, which would open the text screen.
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    // Five moves 20 ms apart, each at i steps from the start; with dx of -10 the finger ends 50
    // pixels to the left, where the up event is sent at 120 ms.
    for (int i = 1; i <= 5; i++) canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0));
    canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 120, android.view.MotionEvent.ACTION_UP, x + 5 * dx, y + 5 * dy, 0));
    ShadowLooper.idleMainLooper();
  }

  /** Waits for the open picker sheet (tag PickD) to show its first served item with its picture, and taps it. */
  static void pickFirstItem(androidx.fragment.app.FragmentActivity host, String title) throws Exception {
    waitFor("the sheet opens", () -> host.getSupportFragmentManager().findFragmentByTag("PickD") != null);
    app.colorpicker.dialog.PickerDialogFragment sheet =
        (app.colorpicker.dialog.PickerDialogFragment) host.getSupportFragmentManager().findFragmentByTag("PickD");
    // Checks that the expected sheet opened, for example Graphics after the Graphic tool.
    assertEquals(title, sheet.binding.toolbar.getTitle().toString());
    // A one-slot array lets the polling lambda hand the found tile out to the code that taps it.
    android.view.View[] tile = new android.view.View[1];
    waitFor("the served item shows with its picture", () -> {
      RecyclerView list = sheet.binding.rootView.findViewById(R.id.recyclerView);
      tile[0] = list == null ? null : list.getChildAt(0);
      // A tile taller than 100 pixels whose thumbnail has a drawable shows that the served item
      // and its picture are loaded, not just a placeholder row.
      return tile[0] != null && tile[0].isShown() && tile[0].getHeight() > 100
          && ((android.widget.ImageView) tile[0].findViewById(R.id.ivThumb)).getDrawable() != null;
    });
    tile[0].performClick();
    // Picking an item removes the sheet; the caller then reads the added element as the selected
    // one.
    waitFor("the picked item closes the sheet", () -> !sheet.isAdded());
  }

  /** Graphic, Shape and Sticker each add their served item (an SVG, an SVG, a PNG), which is moved and saved. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void graphicShapeAndStickerAreAddedFromTheirSheetsMovedAndSaved() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t7");
    android.view.View canvas = editor.getElementContainer();
    android.view.View[] tools = {editor.getBinding().emivGraphic, editor.getBinding().emivShape, editor.getBinding().emivSticker};
    String[] titles = {"Graphics", "Shapes", "Stickers"};
    app.image.ElementType[] types = {app.image.ElementType.GRAPHIC, app.image.ElementType.SHAPE, app.image.ElementType.STICKER};
    // One step is a twentieth of the canvas width. A drag moves 5 steps along each axis of its
    // direction and the check wants more than 2, so on a 1000-pixel canvas the drag is 250 pixels
    // and the check wants more than 100.
    float step = canvas.getWidth() / 20f;
    float[][] moves = {{-step, -step}, {step, -step}, {-step, step}};
    // The ARGB colours expected at the centre of each added item, in the same order as the tools,
    // in the saved picture.
    int[] colours = {0xFF1E88E5, 0xFF43A047, 0xFF8E24AA};
    animation.transform.StickerItem[] added = new animation.transform.StickerItem[3];
    for (int i = 0; i < 3; i++) {
      tools[i].performClick();
      pickFirstItem(editor, titles[i]);
      added[i] = editor.getSelectedElement();
      // getHandles is compared with the element type of the tool that added it.
      assertEquals(types[i], added[i].getHandles());
      android.view.View v = added[i].contentView;
      float x = v.getX() + v.getWidth() / 2f, y = v.getY() + v.getHeight() / 2f;
      // Clears the selection the pick left behind, so the tap below has to select the item itself.
      editor.getElementContainer().unselectElement();
      touch(canvas, x, y, 0);
      assertSame("a tap selects it", added[i], editor.getSelectedElement());
      touch(canvas, x, y, moves[i][0], moves[i][1]);
      // Both the horizontal and the vertical centre must have moved, because every drag here is
      // diagonal.
      assertTrue("a drag moves it", Math.abs(v.getX() + v.getWidth() / 2f - x) > 2 * step && Math.abs(v.getY() + v.getHeight() / 2f - y) > 2 * step);
    }
    android.graphics.Bitmap png = savedPng(editor);
    // Scales canvas coordinates to picture pixels; a 540-pixel-wide canvas saved as a 1080-pixel
    // picture gives a factor of 2.
    float s = (float) png.getWidth() / canvas.getWidth();
    for (int i = 0; i < 3; i++) {
      android.view.View v = added[i].contentView;
      assertEquals("the saved image shows it where it was moved", colours[i],
          png.getPixel((int) ((v.getX() + v.getWidth() / 2f) * s), (int) ((v.getY() + v.getHeight() / 2f) * s)));
    }
  }

  /** The editor turned while the Graphics sheet shows its items comes back without it, and the sheet opens and adds again. */
  @Test public void editorTurnedWhileASheetShowsComesBackAndItsSheetAddsAgain() throws Exception {
    startMain();
    File dir = templateFolder("t7r", new JSONArray().put(textLayer("Happy birthday")));
    org.robolectric.android.controller.ActivityController<PosterEditorActivity> controller = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, "t7r", dir.getPath())).setup();
    // Goes through the controller because recreate replaces the activity instance;
    // controller.get() returns the current one.
    waitFor("the text layer is placed", () -> controller.get().getElementContainer().getChildCount() > 0);
    controller.get().getBinding().emivGraphic.performClick();
    waitFor("the sheet shows its items", () -> {
      Fragment sheet = controller.get().getSupportFragmentManager().findFragmentByTag("PickD");
      RecyclerView list = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.recyclerView);
      return list != null && list.getChildCount() > 0;
    });
    // Destroys the editor and builds it again while the sheet is showing, as a configuration
    // change does.
    controller.recreate();
    PosterEditorActivity editor = controller.get();
    waitFor("the text layer is placed again", () -> editor.getElementContainer().getChildCount() > 0);
    // The sheet must not come back with the recreated editor, and the next lines show the tool
    // still works after the change.
    assertNull("the sheet is closed", editor.getSupportFragmentManager().findFragmentByTag("PickD"));
    editor.getBinding().emivGraphic.performClick();
    pickFirstItem(editor, "Graphics");
    assertEquals(app.image.ElementType.GRAPHIC, editor.getSelectedElement().getHandles());
  }

  /** A Graphics page that failed to load once (offline) loads when its error is tapped. */
  @Test public void sheetPageThatFailedToLoadComesWhenItsErrorIsTapped() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t9");
    com.loopj.android.http.AsyncHttpClient client = ((App) editor.getApplication()).getSettings().getClient().getValue();
    // Turns off retries and timeout, so the single injected failure reaches the page as an error.
    client.setMaxRetriesAndTimeout(0, 0);
    boolean[] failed = {false};
    ((cz.msebera.android.httpclient.impl.client.DefaultHttpClient) client.getHttpClient()).addRequestInterceptor((request, context) -> {
      if (!failed[0] && request.getRequestLine().getUri().contains("photo_category_info")) {
        failed[0] = true;
        throw new java.io.IOException("offline");
      }
    });
    PosterToolsJobsTest.windowTap(editor.getBinding().emivGraphic);
    android.view.View[] error = new android.view.View[1];
    waitFor("the failed page shows its error", () -> {
      Fragment sheet = editor.getSupportFragmentManager().findFragmentByTag("PickD");
      for (Fragment f : sheet == null ? java.util.List.<Fragment>of() : sheet.getChildFragmentManager().getFragments()) {
        // Looks inside the sheet's child fragments for the photo pick page and keeps its error
        // layout.
        if (f instanceof app.download6.PhotoPickFragment && f.getView() != null) {
          error[0] = ((app.ui.binding2.PhotoPickFragmentBinding) ((app.download6.PhotoPickFragment) f).getBinding()).errorLayout;
        }
      }
      return error[0] != null && error[0].getVisibility() == android.view.View.VISIBLE;
    });
    PosterToolsJobsTest.windowTap(error[0]);
    pickFirstItem(editor, "Graphics");
  }

  @Test public void fontFromTheStoreAppliesToTheText() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t8");
    // A layer must be selected for the sub menu to offer Edit.
    editor.getElementContainer().selectElementAt(0);
    ShadowLooper.idleMainLooper();
    subMenuItem(editor, "Edit").findViewById(R.id.llSubMenu).performClick();
    Intent started = shadowOf(editor).getNextStartedActivity();
    com.dralatro.poster.ui.screen.text.TextEdit2Activity text =
        Robolectric.buildActivity(com.dralatro.poster.ui.screen.text.TextEdit2Activity.class, started).setup().get();
    RecyclerView fonts = text.getBinding().recyclerViewFont;
    text.getBinding().mbFont.performClick();
    // If the first tap did not show the font list, a second tap on the font button is made.
    if (!fonts.isShown()) text.getBinding().mbFont.performClick();
    waitFor("the font list shows the store first", () -> fonts.getChildCount() > 0 && fonts.getChildAt(0).isShown());
    // The first entry of the font list opens the store, a sheet titled Fonts.
    fonts.getChildAt(0).performClick();
    pickFirstItem(text, "Fonts");
    text.getBinding().imgMenu.performClick();
    shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(text).getResultIntent());
    ShadowLooper.idleMainLooper();
    CharSequence words = ((app.image.TextElement) editor.getElementContainer().getElementList().get(0)).getText();
    // The last TypefaceSpan across the whole text is taken as the font applied from the store.
    com.onegravity.rteditor.spans.TypefaceSpan[] spans = ((android.text.Spanned) words).getSpans(0, words.length(), com.onegravity.rteditor.spans.TypefaceSpan.class);
    assertEquals("the store's font is on the text", "googlesans_bold.ttf", spans[spans.length - 1].getFont().file.getName());
  }

  /** Each text is laid out where the template (a box centred at 400,160 of 1080) or the text screen (the centre) put it. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void textsAreLaidOutWhereTheyArePutSelectedMovedAndSaved() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t6");
    editor.getBinding().emivText.performClick();
    Intent started = shadowOf(editor).getNextStartedActivity();
    com.dralatro.poster.ui.screen.text.TextEdit2Activity text =
        Robolectric.buildActivity(com.dralatro.poster.ui.screen.text.TextEdit2Activity.class, started).setup().get();
    text.getBinding().rtEditText.setText("Hello poster");
    text.getBinding().imgMenu.performClick();
    shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(text).getResultIntent());
    ShadowLooper.idleMainLooper();
    android.view.View canvas = editor.getElementContainer();
    float w = canvas.getWidth(), h = canvas.getHeight();
    // The element list is expected to hold the text-screen text first, at the canvas centre, and
    // the template's text second, at 400,160 scaled from 1080; on a 1080 canvas that is exactly
    // 400 by 160.
    float[][] centres = {{w / 2, h / 2}, {400 * w / 1080, 160 * h / 1080}};
    for (int i = 0; i < 2; i++) {
      animation.transform.StickerItem layer = editor.getElementContainer().getElementList().get(i);
      android.view.View v = layer.contentView;
      // Allows one pixel for rounding the scaled box.
      assertEquals(centres[i][0], (v.getLeft() + v.getRight()) / 2f, 1);
      assertEquals(centres[i][1], (v.getTop() + v.getBottom()) / 2f, 1);
      touch(canvas, centres[i][0], centres[i][1], 0);
      assertSame("a tap selects the text", layer, editor.getSelectedElement());
      int left = v.getLeft();
      // A drag of 5 steps of -10 moves the finger 50 pixels left; the check allows for slack and
      // wants at least 30.
      touch(canvas, centres[i][0], centres[i][1], -10);
      assertTrue("a drag moves it", v.getLeft() <= left - 30);
    }
    android.graphics.Bitmap png = savedPng(editor);
    for (animation.transform.StickerItem layer : editor.getElementContainer().getElementList()) {
      assertTrue("the saved image shows the text where it was moved", inked(png, canvas, layer.contentView));
    }
  }

  /** Whether the saved image shows dark ink (a text) inside the box of the view v of the canvas. */
  static boolean inked(android.graphics.Bitmap png, android.view.View canvas, android.view.View v) {
    // Scans the view's box, scaled to picture pixels, for any mostly opaque pixel whose red value
    // is below 0xa0, which counts as text ink. The left edge is clamped at 0 for a view dragged
    // past the canvas's left side. Returns false when no pixel in the box qualifies.
    float s = (float) png.getWidth() / canvas.getWidth();
    for (int x = (int) (Math.max(0, v.getLeft()) * s); x < v.getRight() * s; x++) {
      for (int y = (int) (v.getTop() * s); y < v.getBottom() * s; y++) {
        int c = png.getPixel(x, y);
        if (android.graphics.Color.alpha(c) > 0x80 && android.graphics.Color.red(c) < 0xa0) return true;
      }
    }
    return false;
  }

  @Test public void nudgeMovesTheSelectedLayer() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t3");
    editor.getElementContainer().selectElementAt(0);
    ShadowLooper.idleMainLooper();
    animation.transform.StickerItem layer = editor.getSelectedElement();
    assertNotNull(layer);
    // Records the vertical offset before the nudge, so that one press can be measured against it.
    float y = layer.offsetY;
    subMenuItem(editor, "Nudge").performClick();
    ShadowLooper.idleMainLooper();
    app.nudge.NudgeFragment nudge = editor.nudgeFragment;
    assertNotNull("the nudge panel opens", nudge);
    android.view.View down = nudge.getBinding().btnDown;
    // A down and an up on the Down button count as one press; it must move the layer by 10, the
    // step the next test reads from the panel.
    down.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
    down.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    assertEquals(y + 10, layer.offsetY, 0.01);
    nudge.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    // After Done, the editor's sub panel is cleared.
    assertNull("done closes the panel", editor.subPanel);
    // The nudge must leave an entry in the undo stack.
    assertFalse("the move is recorded for undo", editor.getElementContainer().getUndoRedoManager().undoStack.isEmpty());
  }

  @Test public void nudgePanelShowsItsStep() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t9");
    editor.getElementContainer().selectElementAt(0);
    ShadowLooper.idleMainLooper();
    PosterToolsJobsTest.tap(editor, "Nudge");
    // The panel shows the step as the text "10".
    assertEquals("the step a tap moves the layer by", "10", editor.nudgeFragment.getBinding().factorValueText.getText().toString());
  }

  @Test public void posterIsSavedAsAnImageAndShared() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t4");
    editor.getBinding().imgSave.performClick();
    ShadowLooper.idleMainLooper();
    android.app.Dialog exportDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    exportDialog.findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.mbtnExport).performClick();
    waitFor("the share screen opens", () -> {
      Intent next = shadowOf(editor).peekNextStartedActivity();
      return next != null && com.dralatro.ui.screen.share.ShareActivity.class.getName().equals(next.getComponent().getClassName());
    });
    File[] written = new File(new app.photo.ExportConfig(app.photo.ImageFormat.PNG, 100, false, -1).getPhotoDirectory()).listFiles();
    // One save writes exactly one non-empty file to the PNG export directory.
    assertTrue("the poster image is written", written != null && written.length == 1 && written[0].length() > 0);
    // The poster is drawn at its own shape (the template's 1080x1080), and the share screen is told that size.
    android.graphics.Bitmap png = android.graphics.BitmapFactory.decodeFile(written[0].getPath());
    assertEquals(png.getWidth(), png.getHeight());
    Intent share = shadowOf(editor).getNextStartedActivity();
    // The share screen is told the picture's size in fw and fh, and gets its location in fu as a
    // content URI.
    assertEquals(png.getWidth(), share.getIntExtra("fw", -1));
    assertEquals(png.getHeight(), share.getIntExtra("fh", -1));
    assertTrue(share.getStringExtra("fu").startsWith("content://"));
  }

  @Test public void posterIsSavedAsAProjectOnLeaving() throws Exception {
    PosterEditorActivity editor = openEditorWithText("t5");
    // Back opens an exit dialog whose negative button saves the poster as a draft.
    editor.onBackPressed();
    ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    android.widget.Button draft = exit.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Save as Draft", draft.getText().toString());
    draft.performClick();
    waitFor("the editor leaves after saving", editor::isFinishing);
    // Reads the database on a separate executor thread and waits for the result with get(), which
    // keeps the query off the test's main thread.
    java.util.List<styles.StyleSelection> rows = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
        ((App) RuntimeEnvironment.getApplication()).getDatabase().posterDao().getAll()).get();
    assertEquals(1, rows.size());
    // The saved row points at a folder holding file.cdr and at an exported picture file, and both
    // must exist.
    assertTrue(new File(rows.get(0).folderPath, "file.cdr").isFile());
    assertTrue(new File(rows.get(0).exportPath).isFile());
  }

  @Test public void projectsScreenListsAndReopensASavedProject() throws Exception {
    MainActivity main = startMain();
    File dir = templateFolder("PM_1", new JSONArray().put(textLayer("Saved")));
    App app = (App) RuntimeEnvironment.getApplication();
    // insert returns the new row's id; the reopened editor is expected to receive it as pid.
    long id = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
        app.getDatabase().posterDao().insert(new styles.StyleSelection(dir.getPath(), "", "", 1080, 1080, 1L, 1L))).get();
    // Opens the bottom navigation entry at index 1, then taps fabNewProject inside the
    // HPhotoFragment it shows.
    main.getBinding().bNavigation.getChildAt(1).performClick();
    ShadowLooper.idleMainLooper();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.home.messages.HPhotoFragment) f.getView().findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.fabNewProject).performClick();
    }
    waitFor("the projects screen opens", () -> shadowOf(main).peekNextStartedActivity() != null);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class.getName(), open.getComponent().getClassName());
    com.dralatro.ui.screen.photo.project.PhotoProjectActivity projects =
        Robolectric.buildActivity(com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class, open).setup().get();
    waitFor("the saved project is listed", () -> projects.getAdapter().getItemCount() == 1);
    RecyclerView list = projects.getBinding().recyclerView;
    list.measure(0, 0);
    // Lays out the list so its first card is bound and can be clicked.
    list.layout(0, 0, 1080, 1920);
    list.getChildAt(0).findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.materialCardView).performClick();
    Intent reopen = shadowOf(projects).getNextStartedActivity();
    assertEquals(PosterEditorActivity.class.getName(), reopen.getComponent().getClassName());
    assertEquals((int) id, reopen.getIntExtra("pid", -1));
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class, reopen).setup().get();
    // The layers alone are not enough; the presenter's listener being set is taken as the sign
    // that the project's record has loaded.
    waitFor("the project's layers and record are loaded", () -> editor.getElementContainer().getChildCount() > 0
        && editor.getPresenter().presenterListener != null);
  }

  @Test public void projectsScreenDeletesAProjectFromItsMenu() throws Exception {
    startMain();
    File dir = templateFolder("PM_2", new JSONArray().put(textLayer("Old")));
    App app = (App) RuntimeEnvironment.getApplication();
    // One executor serves both the insert and the final check that the table is empty.
    java.util.concurrent.ExecutorService db = java.util.concurrent.Executors.newSingleThreadExecutor();
    db.submit(() -> app.getDatabase().posterDao().insert(new styles.StyleSelection(dir.getPath(), "", "", 1080, 1080, 1L, 1L))).get();
    com.dralatro.ui.screen.photo.project.PhotoProjectActivity projects = Robolectric.buildActivity(
        com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class, new Intent(app, com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class)).setup().get();
    waitFor("the project is listed", () -> projects.getAdapter().getItemCount() == 1);
    RecyclerView list = projects.getBinding().recyclerView;
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // The item's option button opens a dialog with Delete, which asks for confirmation in an
    // AlertDialog; its positive button removes the project.
    list.getChildAt(0).findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.ivOption).performClick();
    ShadowLooper.idleMainLooper();
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.dralatro.particle.ly.lyrical.status.maker.R.id.mbDelete).performClick();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor("the project leaves the list", () -> projects.getAdapter().getItemCount() == 0);
    // The row is gone from the database, not only from the adapter.
    assertTrue(db.submit(() -> app.getDatabase().posterDao().getAll()).get().isEmpty());
  }

  @Test public void blankSheetRatioOpensABlankPosterOfThatShape() throws Exception {
    startMain();
    com.dralatro.ui.screen.photo.project.PhotoProjectActivity projects =
        Robolectric.buildActivity(com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class).setup().get();
    projects.getBinding().mcCreate.performClick();
    ShadowLooper.idleMainLooper();
    // clBlankPortrait2 must be visible and have a height before it is tapped.
    android.view.View story = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.clBlankPortrait2);
    assertTrue("the option shows", story.isShown() && story.getHeight() > 0);
    story.performClick();
    waitFor("the editor opens", () -> shadowOf(projects).peekNextStartedActivity() != null);
    Intent open = shadowOf(projects).getNextStartedActivity();
    assertEquals(PosterEditorActivity.class.getName(), open.getComponent().getClassName());
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class, open).setup().get();
    ShadowLooper.idleMainLooper();
    // The chosen option gives the editor frame a 1080 to 1920 ratio and an empty canvas with no
    // layers.
    assertEquals("1080.0:1920.0", ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) editor.getBinding().flEditor.getLayoutParams()).dimensionRatio);
    assertEquals(0, editor.getElementContainer().getChildCount());
  }

  @Test public void saveScreenShowsThePosterAndSharesIt() throws Exception {
    // Nothing in the app starts SaveTemplateActivity: it is started here with the extras it reads.
    File poster = new File(RuntimeEnvironment.getApplication().getFilesDir(), "poster.pdf");
    Files.write(poster.toPath(), new byte[] {1});
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.dralatro.ui.screen.photo.editor.SaveTemplateActivity.class)
        .putExtra("width", 1080).putExtra("height", 1920).putExtra("savePath", poster.getPath()).putExtra("previewPath", poster.getPath());
    com.dralatro.ui.screen.photo.editor.SaveTemplateActivity save =
        Robolectric.buildActivity(com.dralatro.ui.screen.photo.editor.SaveTemplateActivity.class, intent).setup().get();
    // The title is expected to be the app's post_saved_pdf string.
    assertEquals(save.getString(com.dralatro.particle.ly.lyrical.status.maker.R.string.post_saved_pdf), save.getBinding().textViewAfterSaveTitle.getText().toString());
    save.getBinding().imageViewShare.performClick();
    Intent chooser = shadowOf(save).getNextStartedActivity();
    // Share wraps an ACTION_SEND intent in a chooser; the inner intent has type application/pdf
    // and no package, so any app may receive it.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("application/pdf", send.getType());
    assertNull(send.getPackage());
    save.getBinding().imageViewInstagram.performClick();
    send = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // The second share button names a fixed package on the inner intent, unlike the general share
    // button above.
    assertEquals("com.instagram.android", send.getPackage());
  }
}
