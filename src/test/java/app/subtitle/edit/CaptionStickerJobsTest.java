package app.subtitle.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import app.text.spans.TextSpans;
import app.ui.binding2.TextEditBinding;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.l.model.AEText;
import com.dralatro.maker.l.vae.model.VAETextLayerInfo;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.poster.ui.screen.text.TextEdit2Activity;
import com.dralatro.ve.activity.VideoEditActivity;
import com.onegravity.rteditor.spans.BoldSpan;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CaptionStickerJobsTest {
  static VideoEditActivity editor() throws Exception {
    return editor(1);
  }

  /** The editor on as many scenes of one picture. */
  static VideoEditActivity editor(int pictures) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    ArrayList<Scene> scenes = new ArrayList<>();
    File f = new File(ctx.getCacheDir(), "cap.jpg");
    try (FileOutputStream out = new FileOutputStream(f)) {
      Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    for (int i = 0; i < pictures; i++) {
      Scene scene = new Scene();
      scene.addMedia(new MediaObject(f.getAbsolutePath()));
      scenes.add(scene);
    }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
    Intent intent = new Intent(ctx, VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    // the project is made on a background dispatcher; the menu shows once it is ready
    for (long end = System.currentTimeMillis() + 60_000; a.findViewById(R.id.rb_word) == null && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertNotNull("the editor's menu shows", a.findViewById(R.id.rb_word));
    return a;
  }

  /** Caption: the caption menu of the video editor opens the caption panel over the preview. */
  @Test public void captionPanelOpensFromEditor() throws Exception {
    VideoEditActivity a = editor();
    a.findViewById(R.id.rb_word).performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull(a.canvasUI);
    assertTrue(a.canvasUI.isAdded());
    assertEquals(a.getString(R.string.subtitle), a.getPreviewHolder().tvTitle.getText().toString());
    assertFalse(a.isUndoEnabled);
  }

  /** Rich text: the text typed in the poster's text editor is saved with the style set on it. */
  @Test public void richTextKeepsSpans() {
    TextSpans.firstSpan = null;
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEdit2Activity.class)
        .putExtra("textAlign", 4).putExtra("textSize", 15f);
    TextEdit2Activity a = Robolectric.buildActivity(TextEdit2Activity.class, intent).setup().get();
    TextEditBinding b = (TextEditBinding) a.getBinding();
    b.imgMenu.performClick();
    assertEquals("You're attempting to save an empty text.\nPlease enter some text before saving.", ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());

    b.rtEditText.setText("Happy birthday");
    b.rtEditText.setSelection(0, 5);
    b.mbBold.performClick();
    b.imgMenu.performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(a.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    Spanned saved = TextSpans.secondSpan;
    assertEquals("Happy birthday", saved.toString());
    BoldSpan[] bold = saved.getSpans(0, saved.length(), BoldSpan.class);
    assertEquals(1, bold.length);
    assertEquals(0, saved.getSpanStart(bold[0]));
    assertEquals(5, saved.getSpanEnd(bold[0]));
  }

  /** Text panel: a template's text layer is edited and handed back with its font. */
  @Test public void textPanelReturnsEditedText() {
    VAETextLayerInfo layer = new VAETextLayerInfo("text1", "Your name", "/fonts/a.ttf");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
        .putExtra(TextActivity.PARAM_TEXT, "Your name").putExtra(TextActivity.PARAM_TTF_INDEX, 2)
        .putExtra(TextActivity.PARAM_TTF_PATH, "/fonts/a.ttf").putExtra(TextActivity.PARAM_LAYER, layer);
    TextActivity a = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    android.widget.EditText input = a.findViewById(R.id.etEditPic);
    assertEquals("Your name", input.getText().toString());
    input.setText("Asha");
    a.findViewById(R.id.btnRight).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    AEText result = shadowOf(a).getResultIntent().getParcelableExtra(TextActivity.PARAM_RESULT);
    assertEquals("Asha", result.getText());
    assertEquals("/fonts/a.ttf", result.getTtf());
    assertEquals(2, result.getTtfIndex());
  }

  static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(10);
    }
  }

  /** Caption: the caption panel's add button adds a caption at the playhead; its font and colour are set; confirm closes the panel. */
  @Test public void captionAddedAndStyled() throws Exception {
    VideoEditActivity a = editor();
    a.findViewById(R.id.rb_word).performClick();
    ShadowLooper.idleMainLooper();
    SubtitleEditFragment f = a.canvasUI;
    f.addItemMenu.performClick();
    idleUntil(() -> f.selectedFont != null);
    assertTrue("the panel stays open", f.isAdded());
    WordInfo word = (WordInfo) f.selectedFont;
    assertNotNull("a caption is added at the playhead", word);
    // it starts at the playhead and lasts up to 3 s, within the video
    assertEquals(0, word.getStart());
    assertTrue(word.getEnd() > 0 && word.getEnd() <= 3000);
    f.ttfItemListener.onItemClick("Roboto.ttf", 1);
    f.$(R.id.btn_color_none).performClick();
    assertEquals("Roboto.ttf", word.getTtfLocalPath());
    assertEquals(0, word.getInputTextColor());
    // the panel's confirm button hands its captions to the edit and closes the panel
    f.$(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse("the panel closes", f.isAdded());
  }

  /** Sticker: the sticker panel's add button starts a sticker at the playhead, the panel staying open. */
  @Test public void stickerAdded() throws Exception {
    VideoEditActivity a = editor();
    a.findViewById(R.id.rb_sticker).performClick();
    ShadowLooper.idleMainLooper();
    StickerEditFragment f = a.stickerFragment;
    idleUntil(() -> f.getDataReady());
    f.addItemMenu.performClick();
    idleUntil(() -> f.selectedFont != null);
    StickerInfo st = (StickerInfo) f.selectedFont;
    assertTrue(f.isAdded());
    assertTrue(f.editing);
    // about 3 s from the playhead, clipped to the end of the 3 s video less 10 ms
    assertEquals(0, st.getStart());
    assertEquals(a.getDuration() - 10, st.getEnd());
  }
}
