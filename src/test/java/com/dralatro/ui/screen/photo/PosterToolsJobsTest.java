/*
 * Drives the poster editor's tools through Robolectric, one test per tool. Each test first builds
 * a template folder with openEditor, then opens the editor on that folder and waits until the
 * element container holds one element per layer. The helpers select a layer by index and tap a
 * tool-bar entry by its label. After every click they idle the main looper, so work the editor
 * posts has run before the test asserts. Most tests check the change on the element's own fields
 * and then step back and forth with the undo and redo buttons. Some save a PNG with savedPng and
 * sample its pixels, while startMain, templateFolder, subMenuItem, savedPng, inked and waitFor
 * come from PhotoPosterJobsTest.
 */
package com.dralatro.ui.screen.photo;

import static com.dralatro.ui.screen.photo.PhotoPosterJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import animation.transform.StickerItem;
import app.image.BackgroundComponent;
import app.model.MediaModels;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The poster editor's tools: each opened from the editor's tool bar on a selected layer (or the background). */
@RunWith(AppTestRunner.class)
public class PosterToolsJobsTest {

  /** An editor on a template with a text layer and (when asked) an image layer from the template folder. */
  static PosterEditorActivity openEditor(String name, boolean withImage) throws Exception {
    // The default template holds a single text layer. The editor therefore places one element, or
    // two when withImage appends the picture layer.
    return openEditor(name, withImage, new JSONArray().put(textLayer("Happy birthday")));
  }

  /**
   * Keeps the layers array it is given and adds to it, so the caller's array also gains the image
   * layer. The folder name is the per-test key under filesDir, and each test passes its own name.
   */
  static PosterEditorActivity openEditor(String name, boolean withImage, JSONArray layers) throws Exception {
    startMain();
    // The folder lives under the app's files directory, and its path is handed to the editor. The
    // image layer's filePath is a bare file name, which is resolved inside this folder.
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    dir.mkdirs();
    if (withImage) {
      // Paints a solid 40 by 40 square in 0xff3366cc. The draft and gallery tests look for this
      // exact colour in the saved poster to prove the picture is drawn over the background.
      Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
      bmp.eraseColor(0xff3366cc);
      // The try-with-resources block closes the stream before the editor is built, so photo.png is
      // fully written when the editor reads it.
      try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // On a 1080-wide poster the picture spans x 300 to 700 and y 500 to 900. The pixel sampled
      // later at (500, 700) therefore falls inside it. The layer gets id 2 and goes after the
      // text, so it becomes element index 1.
      layers.put(new JSONObject().put("type", "Image").put("filePath", "photo.png").put("id", 2).put("visible", true)
          .put("bounds", new JSONObject().put("left", 300).put("top", 500)).put("width", 400).put("height", 400));
    }
    // Writes the layers into the folder before the activity is built, because the editor is given
    // the folder's path when it is set up.
    templateFolder(name, layers);
    // setup() takes the activity through create, start and resume. After that, the element
    // container exists and can start placing layers.
    PosterEditorActivity editor = Robolectric.buildActivity(PosterEditorActivity.class,
        PosterEditorActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), -1, name, dir.getPath())).setup().get();
    // Reads the count after the optional image has been appended, so the wait expects either one
    // or two elements. The value sits in a local variable so the lambda can capture it.
    int count = layers.length();
    // Layers are placed asynchronously, so the test polls until the element list reaches the count
    // instead of checking once.
    waitFor("the layers are placed", () -> editor.getElementContainer().getElementList().size() == count);
    return editor;
  }

  /**
   * The index follows the element list order: index 0 is the text and index 1 is the image. Idling
   * the looper lets the selection's posted work settle before getSelectedElement is read.
   */
  static StickerItem select(PosterEditorActivity editor, int index) {
    editor.getElementContainer().selectElementAt(index);
    ShadowLooper.idleMainLooper();
    StickerItem layer = editor.getSelectedElement();
    // Fails fast when nothing ends up selected. Every tool below acts only on the selected layer.
    assertNotNull("the layer is selected", layer);
    return layer;
  }

  /**
   * Finds the tool-bar entry whose label matches and clicks its llSubMenu child. Idling afterwards
   * lets a panel's fragment transaction finish, so fields such as subPanel are set when the test
   * reads them.
   */
  static void tap(PosterEditorActivity editor, String label) {
    subMenuItem(editor, label).findViewById(R.id.llSubMenu).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** A finger tap on the window at the view's middle. */
  static void windowTap(View v) {
    // A tap sent to the window reaches only views that are on screen. Asserting isShown first
    // makes a hidden target fail with a clear message rather than a missed tap.
    assertTrue(v + " shows", v.isShown());
    // The tap lands at the view's centre: half its width and half its height.
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
  }

  static View listItem(RecyclerView list, int position) {
    // An unattached list has not been laid out, so findViewHolderForAdapterPosition would return
    // null. Measuring and laying it out across 4000 by 300 pixels gives horizontal lists room to
    // bind the later positions the tests use, such as 2 and 3.
    list.measure(0, 0);
    list.layout(0, 0, 4000, 300);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // A position that did not fit into the laid-out area has no holder. The assertion reports that
    // case instead of failing later with a null pointer.
    assertNotNull("list item " + position + " is shown", holder);
    return holder.itemView;
  }

  /**
   * Scans every element and returns the first BackgroundComponent. A null result means the poster
   * has no background, which several tests assert after undo or cancel.
   */
  static BackgroundComponent background(PosterEditorActivity editor) {
    for (StickerItem e : editor.getElementContainer().getElementList()) {
      if (e instanceof BackgroundComponent) return (BackgroundComponent) e;
    }
    return null;
  }

  static void undo(PosterEditorActivity editor) {
    // The undo button is the same control a user taps. Idling lets the undo manager's view changes
    // apply before the assertions.
    editor.getBinding().ivUndo.performClick();
    ShadowLooper.idleMainLooper();
  }

  static void redo(PosterEditorActivity editor) {
    editor.getBinding().ivRedo.performClick();
    ShadowLooper.idleMainLooper();
  }

  /**
   * The colour is read from index 2 before the swatch is clicked, so the test can compare the
   * background's value with exactly that colour.
   */
  @Test public void backgroundColourIsPickedFromTheColourList() throws Exception {
    PosterEditorActivity editor = openEditor("tc1", false);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Color");
    app.pattern.ColorPickerFragment colour = editor.backgroundColorFragment;
    assertNotNull("the colour panel opens", colour);
    int swatch = colour.getColors().get(2);
    listItem(colour.getBinding().recyclerView, 2).findViewById(R.id.color_picker_view).performClick();
    ShadowLooper.idleMainLooper();
    BackgroundComponent bg = background(editor);
    assertNotNull("a background is added", bg);
    assertEquals(BackgroundComponent.BgType.COLOR, bg.bgType);
    assertEquals(swatch, bg.value);
    // Checks that the background view has a real width equal to the poster container's width. A
    // colour applied to a zero-sized view would pass the value check but not this one.
    assertTrue("the colour fills the poster", bg.getBackgroundView().getWidth() > 0 && bg.getBackgroundView().getWidth() == bg.contentView.getWidth());
    colour.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    // After Done, editor.subPanel is null, which the test uses as the sign that the panel has
    // closed.
    assertNull("done closes the panel", editor.subPanel);
    // Adding the background was recorded as one undo step. Undo removes the whole component, and
    // redo brings it back with the same colour.
    undo(editor);
    assertNull("undo takes the new background away", background(editor));
    redo(editor);
    assertEquals(swatch, background(editor).value);
  }

  /** A colour from the picker dialog, taken while a swatch is marked, colours the background and is the swatch marked. */
  @Test public void customColourPickedWhileASwatchIsMarkedColoursTheBackground() throws Exception {
    // Marks swatch 2 first, then opens the picker from the card at position 0. The new colour is
    // then taken while another swatch is still selected.
    PosterEditorActivity editor = openEditor("tc1c", false);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Color");
    app.pattern.ColorPickerFragment colour = editor.backgroundColorFragment;
    RecyclerView list = colour.getBinding().recyclerView;
    listItem(list, 2).findViewById(R.id.color_picker_view).performClick();
    ShadowLooper.idleMainLooper();
    // The swatch is read after the click, while it still sits at index 2. After the custom colour
    // is inserted, the same colour is expected at index 3.
    int swatch = colour.getColors().get(2);
    listItem(list, 0).findViewById(R.id.cardColorPicker).performClick();
    ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((android.content.ClipboardManager) editor.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(android.content.ClipData.newPlainText("hex", "#ff123456"));
    dialog.findViewById(R.id.btnPaste).performClick();
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // The picked colour is inserted at index 1, just after the picker card. Every swatch shifts up
    // one place, so the colour first at index 2 is now at index 3.
    assertEquals(0xff123456, (int) colour.getColors().get(1));
    assertEquals("the picked colour fills the background", 0xff123456, background(editor).value);
    assertEquals(swatch, (int) colour.getColors().get(3));
    // The selection mark follows the new colour to position 1. Position 3, the shifted swatch that
    // was marked before, no longer shows its mark.
    assertTrue("the picked colour is marked", listItem(list, 1).findViewById(R.id.imgSelectRight).isShown());
    assertFalse("the swatch marked before is no longer", listItem(list, 3).findViewById(R.id.imgSelectRight).isShown());
  }

  @Test public void backgroundPatternIsPickedFromThePatternList() throws Exception {
    PosterEditorActivity editor = openEditor("tc2", false);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Pattern");
    app.pattern.PatternFragment pattern = editor.backgroundOptionsFragment;
    assertNotNull("the pattern panel opens", pattern);
    // Pattern position 3 is picked. The background's value must then be the page path stored at
    // that index.
    listItem(pattern.getBinding().recyclerView, 3).findViewById(R.id.color_picker_view).performClick();
    ShadowLooper.idleMainLooper();
    BackgroundComponent bg = background(editor);
    assertEquals(BackgroundComponent.BgType.PATTERN, bg.bgType);
    assertEquals(pattern.getPagePaths().get(3), bg.value);
    // Cancel, unlike Done, throws away the background the panel added, so afterwards no
    // BackgroundComponent remains.
    pattern.getBinding().layoutElementCancel.performClick();
    ShadowLooper.idleMainLooper();
    assertNull("cancel takes the new background away", background(editor));
  }

  /** Redo re-adds the background without recording a step, and with its view, so the export draws it. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void redoBringsBackColourThenPatternAndTheSavedPosterShowsIt() throws Exception {
    // Records two steps, a colour and then a pattern, each closed with Done. Two undos therefore
    // take the poster back to having no background at all.
    PosterEditorActivity editor = openEditor("tc12", false);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Color");
    listItem(editor.backgroundColorFragment.getBinding().recyclerView, 2).findViewById(R.id.color_picker_view).performClick();
    editor.backgroundColorFragment.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Pattern");
    app.pattern.PatternFragment pattern = editor.backgroundOptionsFragment;
    listItem(pattern.getBinding().recyclerView, 3).findViewById(R.id.color_picker_view).performClick();
    pattern.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    undo(editor);
    undo(editor);
    assertNull(background(editor));
    // Two redos replay both steps, and the pattern, being the later step, is the one left in
    // force.
    redo(editor);
    redo(editor);
    BackgroundComponent bg = background(editor);
    assertEquals(BackgroundComponent.BgType.PATTERN, bg.bgType);
    assertEquals(pattern.getPagePaths().get(3), bg.value);
    // Exactly two entries on the undo stack show that replaying the steps through redo pushed no
    // new entries.
    assertEquals(2, editor.getElementContainer().getUndoRedoManager().undoStack.size());
    // Redo must also put the background's view back into the element container. Without it the
    // component would exist but nothing would draw it in the export.
    assertSame("the background's view is in the poster", editor.getElementContainer(), bg.contentView.getParent());
    editor.getBinding().imgSave.performClick();
    ShadowLooper.idleMainLooper();
    // Saving opens a dialog, and its export button writes the file and then starts the share
    // screen. Waiting for that screen means the file is already on disk.
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mbtnExport).performClick();
    waitFor("the share screen opens", () -> shadowOf(editor).peekNextStartedActivity() != null);
    // A config of the same format gives the directory where the export landed. Each test runs in a
    // fresh app, so the only file there is the one this save wrote.
    File[] written = new File(new app.photo.ExportConfig(app.photo.ImageFormat.PNG, 100, false, -1).getPhotoDirectory()).listFiles();
    Bitmap png = android.graphics.BitmapFactory.decodeFile(written[0].getPath());
    Bitmap tile = android.graphics.BitmapFactory.decodeStream(editor.getAssets().open("pattern/59277271.jpg"));
    // Samples the bottom-left corner, two pixels in from each edge. There it expects the pattern's
    // first pixel, showing the tiled pattern under the template's layers.
    assertEquals("the pattern is drawn behind the layers", tile.getPixel(0, 0), png.getPixel(2, png.getHeight() - 2));
  }

  /** A draft keeps its background last in the layer list: reopened from the projects it draws behind the picture and the text, as the first save did. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void reopenedDraftDrawsItsBackgroundBehindTheLayers() throws Exception {
    // Uses a template with the picture, so the saved poster shows the colour, the picture and the
    // text together.
    PosterEditorActivity editor = openEditor("tc13", true);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Color");
    int swatch = editor.backgroundColorFragment.getColors().get(3);
    listItem(editor.backgroundColorFragment.getBinding().recyclerView, 3).findViewById(R.id.color_picker_view).performClick();
    editor.backgroundColorFragment.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    // An undo followed by a redo puts the background back through the redo path before saving, so
    // the draft stores the redone element list.
    undo(editor);
    redo(editor);
    // Keeps the first export so its pixels can be compared with the export from the reopened
    // draft.
    Bitmap first = savedPng(editor);
    editor.onBackPressed();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    waitFor("the draft is saved", editor::isFinishing);
    // The projects screen is built fresh and should list exactly the one draft just saved.
    com.dralatro.ui.screen.photo.project.PhotoProjectActivity projects =
        Robolectric.buildActivity(com.dralatro.ui.screen.photo.project.PhotoProjectActivity.class).setup().get();
    waitFor("the draft is listed", () -> projects.getAdapter().getItemCount() == 1);
    listItem(projects.getBinding().recyclerView, 0).findViewById(R.id.materialCardView).performClick();
    // The editor is reopened from the very intent the projects screen started, so it loads the
    // stored draft rather than the template folder.
    PosterEditorActivity again = Robolectric.buildActivity(PosterEditorActivity.class, shadowOf(projects).getNextStartedActivity()).setup().get();
    // The reopened draft holds three elements: the text, the picture and the background.
    waitFor("the draft's layers are placed", () -> again.getElementContainer().getElementList().size() == 3);
    Bitmap second = savedPng(again);
    // Scales the picture's interior point to the saved size. For a 1080 by 1080 image this gives
    // (500, 700), inside the picture's span of 300 to 700 by 500 to 900.
    int x = second.getWidth() * 500 / 1080, y = second.getHeight() * 700 / 1080;
    assertEquals("the picture shows over the background", 0xff3366cc, second.getPixel(x, y));
    assertEquals(swatch, second.getPixel(2, second.getHeight() - 2));
    // Element 0 is the text. inked checks that its area in the export carries drawn text rather
    // than only the background colour.
    assertTrue("the text shows over it", inked(second, again.getElementContainer(), again.getElementContainer().getElementList().get(0).contentView));
    // Each sampled pixel must match the first save, so the reopened draft draws in the same order
    // as before.
    assertEquals(first.getPixel(x, y), second.getPixel(x, y));
    assertEquals(first.getPixel(2, first.getHeight() - 2), second.getPixel(2, second.getHeight() - 2));
  }

  /** Background -> Gallery: the picked picture is the background, drawn behind the template's picture and text; undo takes it away. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void galleryPictureIsTheBackgroundBehindTheLayers() throws Exception {
    // The gallery screen needs media permissions and a media store holding one picture. Here that
    // picture is a green image named green.png.
    TemplatesContentJobsTest.grantMediaPermissions();
    TemplatesContentJobsTest.mediaStore().add("green.png", "image/png", 0xff22aa44);
    PosterEditorActivity editor = openEditor("tc14", true);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Gallery");
    // Tapping Gallery starts the picker. That intent is kept so the result can later be delivered
    // against the same request.
    Intent pick = shadowOf(editor).getNextStartedActivity();
    SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, pick).setup().get();
    waitFor("the photo is listed", () -> TemplatesContentJobsTest.listed(picker, MediaModels.MediaItem.class) == 1);
    TemplatesContentJobsTest.clickRow(picker, MediaModels.MediaItem.class, R.id.imageView);
    // Picking a row makes the picker set its result and finish. Waiting for isFinishing makes sure
    // the result code and intent are in place.
    waitFor("the pick is handed back", picker::isFinishing);
    // Hands the picker's result back to the editor as Android would when the editor returns to the
    // front.
    shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    ShadowLooper.idleMainLooper();
    assertEquals(BackgroundComponent.BgType.IMAGE, background(editor).bgType);
    // The background becomes IMAGE at once, but the picture arrives later. A TransitionDrawable on
    // the view shows that the image has loaded and its fade-in is set up.
    waitFor("the picture is loaded", () -> background(editor).getBackgroundView().getDrawable() instanceof android.graphics.drawable.TransitionDrawable);
    // The screen draws a frame, starting the picture's fade-in, and the fade ends.
    View window = editor.getWindow().getDecorView();
    // Drawing the whole window once starts the fade. Idling the looper 200 milliseconds then lets
    // it finish, so the export does not catch a part-faded picture.
    window.draw(new android.graphics.Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    Bitmap png = savedPng(editor);
    // The bottom-left corner shows the picked green. The template's picture, sampled at the scaled
    // (500, 700) point, still shows blue over it.
    assertEquals("the picture fills the background", 0xff22aa44, png.getPixel(2, png.getHeight() - 2));
    assertEquals("the template's picture shows over it", 0xff3366cc, png.getPixel(png.getWidth() * 500 / 1080, png.getHeight() * 700 / 1080));
    assertTrue("the text shows over it", inked(png, editor.getElementContainer(), editor.getElementContainer().getElementList().get(0).contentView));
    // The gallery background was one undo step, so a single undo leaves no background.
    undo(editor);
    assertNull("undo takes the picked background away", background(editor));
  }

  @Test public void positionAlignsAndArrangesTheSelectedLayer() throws Exception {
    PosterEditorActivity editor = openEditor("tc3", true);
    StickerItem text = select(editor, 0);
    // The text at index 0 is selected before Position opens, so the align and arrange buttons act
    // on it.
    tap(editor, "Position");
    app.position.PositionTabFragment position = editor.positionFragment;
    assertNotNull("the position panel opens", position);
    // Switches to page 1 without animation. The align and arrange fragments are then found among
    // the panel's child fragments by their type.
    position.getBinding().viewPager.setCurrentItem(1, false);
    ShadowLooper.idleMainLooper();
    app.position.AlignPositionFragment align = (app.position.AlignPositionFragment) position.getChildFragmentManager()
        .getFragments().stream().filter(f -> f instanceof app.position.AlignPositionFragment).findFirst().get();
    align.getBinding().centerButton.performClick();
    // Centre and middle zero offsetX and offsetY, placing the layer at the poster's centre along
    // each axis. 0.01 is the tolerance.
    assertEquals(0f, text.offsetX, 0.01);
    align.getBinding().middleButton.performClick();
    assertEquals(0f, text.offsetY, 0.01);
    app.position.ArrangePositionFragment arrange = (app.position.ArrangePositionFragment) position.getChildFragmentManager()
        .getFragments().stream().filter(f -> f instanceof app.position.ArrangePositionFragment).findFirst().get();
    arrange.getBinding().secondButton.performClick();
    // Arrange's second button moves the text from index 0 to index 1 in the element list, the
    // order the assertion calls forward.
    assertEquals("the text is brought forward", 1, editor.getElementContainer().getElementList().indexOf(text));
    position.getBinding().doneButton.performClick();
    ShadowLooper.idleMainLooper();
    assertNull("done closes the panel", editor.subPanel);
    // Undo reverts the arrangement, so the text is back at index 0.
    undo(editor);
    assertEquals("undo puts the layer back", 0, editor.getElementContainer().getElementList().indexOf(text));
  }

  @Test public void opacitySliderFadesTheSelectedLayer() throws Exception {
    PosterEditorActivity editor = openEditor("tc4", false);
    StickerItem text = select(editor, 0);
    tap(editor, "Opacity");
    app.nudge.SeekBarFragment opacity = (app.nudge.SeekBarFragment) editor.subPanel;
    assertNotNull("the opacity panel opens", opacity);
    // Progress is a percentage: 40 gives an opacity of 0.4 and the label 40%. Undo returns the
    // layer to 1 after Done, and redo reapplies 0.4.
    opacity.getBinding().opacitySeekbar.setProgress(40);
    assertEquals(0.4f, text.opacity, 0.001);
    assertEquals("40%", opacity.getBinding().opacityValueText.getText().toString());
    opacity.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    undo(editor);
    assertEquals(1f, text.opacity, 0.001);
    redo(editor);
    assertEquals(0.4f, text.opacity, 0.001);
  }

  @Test public void flipDuplicateAndDeleteActOnTheSelectedImage() throws Exception {
    PosterEditorActivity editor = openEditor("tc5", true);
    // Index 1 is the image, so the cast to TintableElement holds only when the editor opened
    // withImage.
    app.image.TintableElement image = (app.image.TintableElement) select(editor, 1);
    tap(editor, "Flip h");
    assertTrue(image.flipHorizontal);
    tap(editor, "Flip v");
    assertTrue(image.flipVertical);
    // Each flip is its own undo step. One undo reverts only the vertical flip.
    undo(editor);
    assertFalse("undo flips it back", image.flipVertical);
    // The image is selected again before Duplicate, which then acts on it.
    select(editor, 1);
    tap(editor, "Duplicate");
    java.util.List<StickerItem> list = editor.getElementContainer().getElementList();
    assertEquals(3, list.size());
    StickerItem copy = editor.getSelectedElement();
    assertNotSame(image, copy);
    // The copy is placed 50 units to the right of the original and becomes the selection, so the
    // following Delete removes the copy, not the original.
    assertEquals(image.offsetX + 50, copy.offsetX, 0.01);
    tap(editor, "Delete");
    assertFalse("the copy is deleted", editor.getElementContainer().getElementList().contains(copy));
    undo(editor);
    assertTrue("undo brings it back", editor.getElementContainer().getElementList().contains(copy));
  }

  @Test public void tintColoursTheSelectedImage() throws Exception {
    PosterEditorActivity editor = openEditor("tc7", true);
    app.image.TintableElement image = (app.image.TintableElement) select(editor, 1);
    tap(editor, "Tint");
    app.nudge.TintFragment tint = editor.tintFragment;
    assertNotNull("the tint panel opens", tint);
    // The colour is read from the adapter at index 3 before clicking that row, so it is compared
    // with the image's tintColor.
    int swatch = (Integer) tint.getColorAdapter().colors.get(3);
    listItem(tint.getBinding().recyclerView, 3).findViewById(R.id.color_picker_view).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(swatch, image.tintColor);
    tint.getBinding().doneIcon.performClick();
    ShadowLooper.idleMainLooper();
    assertNull("done closes the panel", editor.subPanel);
    undo(editor);
    // A tintColor of 0 means no tint, the value the image had before the tint was applied.
    assertEquals("undo takes the tint off", 0, image.tintColor);
  }

  /** The tint list's own-colour card opens the picker; a faint opacity (10), Copy, then Paste takes the copied code back. */
  @Test public void aFaintColourCopiedInThePickerPastesBack() throws Exception {
    PosterEditorActivity editor = openEditor("tc18", true);
    select(editor, 1);
    tap(editor, "Tint");
    // The own-colour card is at position 0 of the tint list. windowTap sends a real finger tap, so
    // the card must be on screen.
    windowTap(editor.tintFragment.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardColorPicker));
    android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    android.widget.SeekBar opacity = picker.findViewById(R.id.opacityPicker);
    // Places the finger at 10 steps along the bar's track, measured inside the padding. For a max
    // of 100 and a 500-pixel track, it lands 50 pixels past the left padding.
    com.dralatro.particle.ly.lyrical.status.maker.EditorPanelsJobsTest.finger(opacity, opacity.getPaddingLeft()
        + (opacity.getWidth() - opacity.getPaddingLeft() - opacity.getPaddingRight()) * 10f / opacity.getMax(), opacity.getHeight() / 2f, 0);
    assertEquals(10, opacity.getProgress());
    // Copy, then Paste, both through window taps. The toast confirms that the code just copied,
    // including the faint opacity of 10, was read back.
    windowTap(picker.findViewById(R.id.btnCopy));
    windowTap(picker.findViewById(R.id.btnPaste));
    assertEquals("Color code set from clipboard", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  @Test public void boldItalicAndUnderlineStyleTheSelectedText() throws Exception {
    PosterEditorActivity editor = openEditor("tc8", false);
    app.image.TextElement text = (app.image.TextElement) select(editor, 0);
    // Each tap toggles one style on the selected text, so after three taps all three flags are
    // set.
    tap(editor, "Bold");
    tap(editor, "Italic");
    tap(editor, "Underline");
    assertTrue(text.isBold);
    assertTrue(text.isItalic);
    assertTrue(text.hasUnderline);
    android.text.Spanned shown = (android.text.Spanned) text.getText();
    // The underline is also present as a span on the shown text, not only as a flag on the
    // element.
    assertTrue("the text shows underlined", shown.getSpans(0, shown.length(), android.text.style.UnderlineSpan.class).length > 0);
    tap(editor, "Bold");
    // A second Bold tap clears the flag again, since the entries toggle.
    assertFalse("a second tap takes bold off", text.isBold);
  }

  @Test public void sizeSliderScalesTheSelectedImage() throws Exception {
    PosterEditorActivity editor = openEditor("tc9", true);
    StickerItem image = select(editor, 1);
    tap(editor, "Size");
    app.nudge.SizeFragment size = editor.sizeFragment;
    assertNotNull("the size panel opens", size);
    android.widget.SeekBar bar = size.getBinding().sizeSeekBar;
    // Doubling the slider's current position doubles the image's scale, from 1 to about 2, so
    // scale follows progress in proportion. 0.05 is the tolerance.
    bar.setProgress(bar.getProgress() * 2);
    assertEquals(2f, image.scale, 0.05);
    size.getBinding().doneIcon.performClick();
    ShadowLooper.idleMainLooper();
    undo(editor);
    // After Done, a single undo returns the scale to 1.
    assertEquals("undo gives the size back", 1f, image.scale, 0.05);
  }

  @Test public void layerListHidesLocksAndSelectsLayers() throws Exception {
    PosterEditorActivity editor = openEditor("tc10", true);
    // The menu button expands the layer list's bottom sheet.
    editor.getBinding().imgMenu.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, editor.getBottomSheetBehavior().getState());
    RecyclerView layers = editor.getBinding().rvLayerList;
    // Row 0 of the layer list is element 0, which is why the eye on row 0 acts on that element.
    StickerItem top = editor.getElementContainer().getElementList().get(0);
    listItem(layers, 0).findViewById(R.id.ivVisible).performClick();
    assertFalse("the eye hides the layer", top.visible);
    // Hiding a layer clears its visible flag and also sets its view to GONE.
    assertEquals(View.GONE, top.contentView.getVisibility());
    listItem(layers, 1).findViewById(R.id.ivLock).performClick();
    assertTrue(editor.getElementContainer().getElementList().get(1).locked);
    // Both row icons are checked by the resource they were created from, which shows that each row
    // updates its icon to the new state.
    assertEquals("the eye shows the hidden state", R.drawable.test_ic_layer_hide, shownImage(listItem(layers, 0), R.id.ivVisible));
    assertEquals("the lock shows the locked state", R.drawable.test_ic_lock, shownImage(listItem(layers, 1), R.id.ivLock));
    // A row tap selects its layer, and idling lets the selection apply before getSelectedElement
    // is read.
    listItem(layers, 0).performClick();
    ShadowLooper.idleMainLooper();
    assertSame("a row tap selects its layer", top, editor.getSelectedElement());
    listItem(layers, 0).findViewById(R.id.ivSelectable).performClick();
    // The select mark clears selectable without locking the layer, and it dims the mark to an
    // alpha of 0.2.
    assertFalse("the select mark makes the layer unselectable", top.selectable);
    assertFalse(top.locked);
    assertEquals("and dims itself", 0.2f, listItem(layers, 0).findViewById(R.id.ivSelectable).getAlpha(), 0.01);
  }

  static int shownImage(View row, int id) {
    // Returns the resource id the view's drawable was made from, so tests compare drawables by
    // resource instead of by pixels.
    return shadowOf(((android.widget.ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  /** Edit -> Font: the first tap opens the font list; a font picked from it (shipped under its name) is on the poster's text. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void fontFromTheFontListIsOnThePostersText() throws Exception {
    PosterEditorActivity editor = openEditor("tc15", false);
    app.image.TextElement text = (app.image.TextElement) select(editor, 0);
    // Edit starts the text screen. That screen is built from the started intent, and its result is
    // delivered back later.
    tap(editor, "Edit");
    Intent started = shadowOf(editor).getNextStartedActivity();
    com.dralatro.poster.ui.screen.text.TextEdit2Activity screen =
        Robolectric.buildActivity(com.dralatro.poster.ui.screen.text.TextEdit2Activity.class, started).setup().get();
    screen.getBinding().mbFont.performClick();
    ShadowLooper.idleMainLooper();
    RecyclerView fonts = screen.getBinding().recyclerViewFont;
    assertEquals("the first tap opens the font list", View.VISIBLE, fonts.getVisibility());
    // The first item is the store, and the other ten are fonts, so position 2 is the second font.
    assertEquals("the store and the ten fonts", 11, fonts.getAdapter().getItemCount());
    listItem(fonts, 2).performClick();
    // The menu button finishes the text screen with its result. That result is then passed to the
    // editor as a returning activity's result.
    screen.getBinding().imgMenu.performClick();
    shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    ShadowLooper.idleMainLooper();
    android.text.Spanned shown = (android.text.Spanned) text.getText();
    com.onegravity.rteditor.spans.TypefaceSpan[] font = shown.getSpans(0, shown.length(), com.onegravity.rteditor.spans.TypefaceSpan.class);
    assertEquals("Blackout.ttf", font[0].getFont().getFile().getName());
    // After the font change the box width is recomputed as baseWidth times scale, cut to an int.
    assertEquals("the box takes the words' new measure", (int) (text.baseWidth * text.scale), text.contentView.getLayoutParams().width);
  }

  /** Text -> Size: the words grow with the box, on the canvas and in the saved image. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void sizeSliderScalesTheSelectedTextsWords() throws Exception {
    PosterEditorActivity editor = openEditor("tc16", false);
    app.image.TextElement text = (app.image.TextElement) select(editor, 0);
    // Takes the text size and the saved ink before any change, as baselines.
    float before = ((android.widget.TextView) text.contentView).getTextSize();
    int inkBefore = ink(savedPng(editor));
    // The layer is selected again after the save, so Size opens for it.
    select(editor, 0);
    tap(editor, "Size");
    android.widget.SeekBar bar = editor.sizeFragment.getBinding().sizeSeekBar;
    bar.setProgress(bar.getProgress() * 2);
    editor.sizeFragment.getBinding().doneIcon.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2 * before, ((android.widget.TextView) text.contentView).getTextSize(), 1);
    // Doubling the type size roughly quadruples the area its strokes cover. Requiring more than
    // three times the ink leaves room for anti-aliasing.
    assertTrue("the saved words are larger", ink(savedPng(editor)) > 3 * inkBefore);
  }

  /** Dark pixels of the saved image left of the watermark's corner. */
  static int ink(Bitmap png) {
    // Counts the pixels whose red channel is below 0xa0, so white and other light pixels are
    // skipped. It scans every row, but only the left four fifths of the width: on a 1080-wide
    // image, x runs from 0 to 863.
    int n = 0;
    for (int x = 0; x < png.getWidth() * 4 / 5; x++) {
      for (int y = 0; y < png.getHeight(); y++) if (android.graphics.Color.red(png.getPixel(x, y)) < 0xa0) n++;
    }
    return n;
  }

  /** Save: the image shows the watermark without its close mark; the editor shows the mark again. */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test public void savedPosterShowsTheWatermarkWithoutItsCloseMark() throws Exception {
    PosterEditorActivity editor = openEditor("tc17", false);
    // The close mark is located in window coordinates and then made relative to the poster's
    // origin.
    View close = editor.getBinding().ivClose, poster = editor.getBinding().rlEditor;
    assertTrue(close.isShown());
    int[] at = new int[2], origin = new int[2];
    close.getLocationInWindow(at);
    poster.getLocationInWindow(origin);
    Bitmap png = savedPng(editor);
    // k turns poster pixels into image pixels. For a 540-pixel-wide poster saved at 1080, k is 2.
    float k = (float) png.getWidth() / poster.getWidth();
    // The close mark's centre, mapped into the image, must be plain white, so the mark was hidden
    // while drawing.
    assertEquals("no close mark in the image", 0xffffffff,
        png.getPixel((int) ((at[0] - origin[0] + close.getWidth() / 2) * k), (int) ((at[1] - origin[1] + close.getHeight() / 2) * k)));
    // The mark comes back only after the export has been reported, so the test polls rather than
    // checking at once.
    waitFor("the editor shows the mark again (after the export is reported)", close::isShown);
  }

  @Test public void backgroundBlurAndDefaultActOnTheTemplatesBackground() throws Exception {
    // The template's own background layer has bgType color and its colour in filePath. It covers
    // the full 1080 by 1080 poster, so background() finds it without any tool being used.
    PosterEditorActivity editor = openEditor("tc11", false, new JSONArray().put(new JSONObject().put("type", "Image")
        .put("name", "bg").put("bgType", "color").put("filePath", "#ff0000").put("style", new JSONObject()).put("visible", true).put("id", 3)
        .put("bounds", new JSONObject().put("left", 0).put("top", 0)).put("width", 1080).put("height", 1080)));
    BackgroundComponent bg = background(editor);
    editor.getBinding().emivBackground.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Blur");
    app.nudge.BlurFragment blur = (app.nudge.BlurFragment) editor.subPanel;
    // For the blur slider, progress becomes the blur radius one for one: 10 gives a radius of 10.
    blur.getBinding().opacitySeekbar.setProgress(10);
    assertEquals(10f, bg.blurRadius, 0.01);
    blur.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    tap(editor, "Color");
    listItem(editor.backgroundColorFragment.getBinding().recyclerView, 2).findViewById(R.id.color_picker_view).performClick();
    editor.backgroundColorFragment.getBinding().layoutElementDone.performClick();
    ShadowLooper.idleMainLooper();
    // The picked swatch must differ from the template's red, or the Default check below would
    // prove nothing.
    assertNotEquals(0xffff0000, bg.value);
    tap(editor, "Default");
    // Default puts the template's colour back on the same component, mutating bg rather than
    // replacing it.
    assertEquals("default gives the template's background back", 0xffff0000, bg.value);
  }

  @Test public void cropReplacesTheSelectedImageWithTheCroppersResult() throws Exception {
    PosterEditorActivity editor = openEditor("tc6", true);
    app.image.ImageElement image = (app.image.ImageElement) select(editor, 1);
    tap(editor, "Crop");
    // Crop starts the cropper activity. The test builds that activity from the started intent.
    Intent crop = shadowOf(editor).getNextStartedActivity();
    assertNotNull("the cropper starts", crop);
    assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.getComponent().getClassName());
    com.yalantis.ucrop.UCropActivity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
    // Once set up here, the cropper has already set RESULT_OK, and its output path is read from
    // the result intent.
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    String out = com.yalantis.ucrop.UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath();
    shadowOf(editor).receiveResult(crop, android.app.Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    // The crop swaps the source path of the existing layer. The list keeps its two elements
    // instead of gaining a new image.
    waitFor("the cropped image takes the layer's place", () -> out.equals(image.sourcePath));
    assertEquals("no second image is added", 2, editor.getElementContainer().getElementList().size());
  }
}
