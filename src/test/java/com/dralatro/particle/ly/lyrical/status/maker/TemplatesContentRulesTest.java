/*
 * Robolectric tests for the refusal and failure paths of the template screens, run on a 360x640dp
 * xhdpi screen. Each test starts one screen through the helpers it shares with
 * TemplatesContentJobsTest: start, intent, waitUntil and listed. It then drives the screen with
 * clicks, taps or activity results and checks its toasts, dialogs, started intents and fields.
 * Installed packages come from install, which registers them with the shadow package manager. The
 * search test reads the requests recorded by AppTestRunner.SERVER, and the screens that load
 * templates or hits rely on that server too.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.intent;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.listed;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.start;
import static com.dralatro.particle.ly.lyrical.status.maker.TemplatesContentJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.video.CategoryTemplateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the templates-content jobs rest on. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplatesContentRulesTest {

  /**
   * Registers pkg with the shadow package manager, setting the same name on both PackageInfo and
   * its ApplicationInfo. After this, the screens under test see the package as installed.
   */
  static void install(String pkg) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /**
   * Details and category screens started with no extras must finish at once. A search started with
   * "love" must list its one hit before the blank search is tried.
   */
  @Test
  public void screensWithoutTheirItemCloseAndBlankSearchesAreRefused() {
    assertTrue(start(TemplateDetailsActivity.class, intent(TemplateDetailsActivity.class)).isFinishing());
    assertTrue(start(CategoryTemplateActivity.class, intent(CategoryTemplateActivity.class)).isFinishing());

    SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("data", "love"));
    // The one hit comes from the test server and must be shown before the keyword is cleared, so
    // the refusal is checked against a finished search.
    waitUntil(search, "hits for love", () -> listed(search, video.api.MediaItem.class) == 1);
    search.getSearchEditText().setText("");
    // A blank word is refused with a hint, and the list keeps the last search.
    search.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals("Please enter search text.", ShadowToast.getTextOfLatestToast());
    // The keyword field still holds the last accepted word, so the refusal never replaced it.
    assertEquals("love", search.keyword);
    // (counting requests would race the photo page's own search, which may still be on its way)
    assertTrue(AppTestRunner.SERVER.requests().stream().noneMatch(r -> r.contains("\"keyword\":\"\"")));
  }

  @Test
  public void templatePickerAsksForMediaOnAnEmptyConfirmAndClosesItsDialogWhenTheImportFails() throws Exception {
    // Permissions are granted before the picture is added to the fake media store, so the picker
    // can list it.
    TemplatesContentJobsTest.grantMediaPermissions();
    android.content.ContentValues red = TemplatesContentJobsTest.mediaStore().add("red.png", "image/png", 0xFFFF0000);
    // As the template details open it: one picture place of the template.
    com.dralatro.ve.ip.model.AssetDataModel places = new com.dralatro.ve.ip.model.AssetDataModel();
    com.dralatro.ve.ip.model.AssetDataItem place = new com.dralatro.ve.ip.model.AssetDataItem(1, com.dralatro.ve.ip.model.AssetDataMediaType.IMAGE, 540, 960, false);
    place.enabled = true;
    places.items.add(place);
    // The places model and a picture count of one go in as extras, the way the details screen
    // sends them.
    com.dralatro.media.picker.SelectMediaActivity picker = start(com.dralatro.media.picker.SelectMediaActivity.class,
        intent(com.dralatro.media.picker.SelectMediaActivity.class).putExtra("ae_a_m_p", -1).putExtra("PARAM_AE_MEDIA_detail", true)
            .putExtra("ae_a_d_m", places).putExtra("ae_media_pic_num", 1));
    // The picker lists the picture asynchronously, so the test waits for its one row before
    // pressing confirm.
    waitUntil(picker, "the photo", () -> listed(picker, app.model.MediaModels.MediaItem.class) == 1);
    // Nothing picked: the picker says so and starts no import.
    picker.getBinding().confirmButton.performClick();
    android.app.Dialog alert = ShadowDialog.getLatestDialog();
    assertTrue(TemplatesContentJobsTest.views(alert.getWindow().getDecorView(), android.widget.TextView.class).stream()
        .anyMatch(t -> "Please select image or video!".contentEquals(t.getText())));
    // A null mediaLoader shows the empty confirm created no loading dialog.
    assertNull(picker.mediaLoader);
    alert.dismiss();
    // A picked picture that can no longer be read: the import fails and its loading dialog closes.
    TemplatesContentJobsTest.clickRow(picker, app.model.MediaModels.MediaItem.class, R.id.imageView);
    waitUntil(picker, "the pick in its place", () -> ((app.selection.MediaSelectItem) picker.getSelectedAdapter().items.get(0)).media != null);
    // Deleting the file behind the media row's _data path leaves the selection pointing at a
    // picture that can no longer be read.
    assertTrue(new java.io.File(red.getAsString("_data")).delete());
    picker.getBinding().confirmButton.performClick();
    // The loading dialog opens as soon as confirm is pressed with a pick in place.
    assertTrue(picker.mediaLoader.isShowing());
    waitUntil(picker, "the failed import", () -> !picker.mediaLoader.isShowing());
    // After the failed import the loader has closed and the picker is still open, so the user can
    // pick again.
    assertTrue(!picker.isFinishing());
  }

  @Test
  public void statusSaverAsksForTheStatusFolderUntilItIsGranted() {
    // First run: with no messenger package installed, the path stays empty and no grant dialog
    // appears.
    Application application = RuntimeEnvironment.getApplication();
    // No messenger installed: nothing to list and nothing to ask.
    StatusSaverHomeActivity none = start(StatusSaverHomeActivity.class, intent(StatusSaverHomeActivity.class));
    assertEquals("", none.statusFolderPath);
    assertNull(ShadowDialog.getLatestDialog());
    none.finish();

    // The second run needs three things: the messenger installed, an emulated primary volume with
    // id "primary", and FakeStatusFolder answering the external-storage documents authority.
    // Together they let the granted tree Uri resolve.
    install("com.whatsapp");
    shadowOf(application.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
        new org.robolectric.shadows.StorageVolumeBuilder("primary", application.getExternalFilesDir(null), "Internal storage",
            android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = "com.android.externalstorage.documents";
    Robolectric.buildContentProvider(TemplatesContentJobsTest.FakeStatusFolder.class).create(info);
    // The status page is taken as the first fragment of the home screen, where the grant button
    // and the prompt live.
    StatusSaverHomeActivity home = start(StatusSaverHomeActivity.class, intent(StatusSaverHomeActivity.class));
    app.ui.binding.WhatsappNewStatusBinding page = ((app.statussaver.StatusSaverFragment)
        home.getSupportFragmentManager().getFragments().get(0)).binding;
    // With the messenger present but no folder granted, the grant button is shown.
    assertEquals(View.VISIBLE, page.grantButton.getVisibility());
    // The prompt's button opens the system folder picker for the status folder ...
    ShadowDialog.getLatestDialog().findViewById(R.id.mbtnUpdate).performClick();
    Intent pick = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
    // ... and the folder the user grants is kept and listed.
    Uri tree = DocumentsContract.buildTreeDocumentUri(info.authority, "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    // The result carries the read and persistable grant flags, as the system folder picker returns
    // them.
    shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    // Listing happens off the main thread. The fake folder yields two statuses, so the test waits
    // until two rows are shown.
    waitUntil(home, "the granted folder's statuses", () -> listed(home, ModelWhatsAppStatus12.class) == 2);
    // The granted tree Uri is stored in preferences under the messenger's package name.
    assertEquals(tree.toString(), app.media3.MediaUtils.getPreferences(application).getWsValue("com.whatsapp"));
  }

  @Test
  public void shareButtonsOfferOnlyInstalledAppsAndSendThere() throws Exception {
    // Only the business messenger is installed, so the Facebook button must hide and the WhatsApp
    // button must target that package.
    install("com.whatsapp.w4b");
    java.io.File video = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
    // Sixteen zero bytes are written so the shared file exists. Its file Uri fills both Uri
    // extras.
    java.nio.file.Files.write(video.toPath(), new byte[16]);
    String uri = Uri.fromFile(video).toString();
    ShareActivity share = start(ShareActivity.class, intent(ShareActivity.class).putExtra("fu", uri).putExtra("pu", uri)
        .putExtra("st", 1).putExtra("sf1", 0));
    app.ui.binding.ShareBinding binding = (app.ui.binding.ShareBinding) share.getBinding();
    assertEquals(View.GONE, binding.facebookImage.getVisibility());
    assertEquals(View.VISIBLE, binding.whatsAppImage.getVisibility());
    binding.whatsAppImage.performClick();
    // The started activity is a chooser. The real send intent rides inside it as EXTRA_INTENT and
    // carries the target package and the file as EXTRA_STREAM.
    Intent chooser = shadowOf(share).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("com.whatsapp.w4b", send.getPackage());
    assertEquals(uri, String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
  }

  @Test
  public void pickMadeAfterTheTemplateFailedToDownloadIsToldSo() throws Exception {
    TemplateDetailsActivity details = TemplatesContentJobsTest.loveDetails();
    // Offline: the template's zip request fails, once.
    com.loopj.android.http.AsyncHttpClient client = (com.loopj.android.http.AsyncHttpClient) details.pendingFilesLazy.getValue();
    client.setMaxRetriesAndTimeout(0, 0);
    ((cz.msebera.android.httpclient.impl.client.DefaultHttpClient) client.getHttpClient()).addRequestInterceptor((request, context) -> {
      throw new java.io.IOException("offline");
    });
    Intent pick = TemplatesContentJobsTest.create(details);
    // The test waits until the details screen has opened its preview, which happens after the
    // failed download, before the pick is delivered.
    waitUntil(details, "the failed download", () -> details.previewOpened);
    TemplatesContentJobsTest.pick(details, pick);
    assertEquals(details.getString(R.string.sorry_downloading_fail), ShadowToast.getTextOfLatestToast());
    // After the failure toast, no further screen is started for the pick.
    assertNull(shadowOf(details).peekNextStartedActivity());
  }

  @Test
  public void cropFrameKeepsAFrameOfItsRatioAndResetTurnsItselfOffLeavingTheFlipsToATap() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = TemplatesContentJobsTest.lovePreview();
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity crop = start(
        com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity.class, TemplatesContentJobsTest.editPlace(preview, 0));
    // The frame: one given with the asked ratio keeps its place; asked another ratio it is centred at its largest.
    com.dralatro.maker.l.crop.CropView frame = crop.getBinding().cvVideoCrop;
    // The frame starts as a 36 by 64 rectangle at the origin over the view's own photo.
    frame.initialize(new android.graphics.RectF(0, 0, 36, 64), frame.getPhoto());
    // The asked ratio 64/36 matches the frame's height over width, so the frame stays at
    // (0,0,36,64).
    frame.applyAspect(1f, 64f / 36f);
    assertEquals(new android.graphics.RectF(0, 0, 36, 64), frame.getCrop());
    // Asked for 1:1, the frame becomes the 64 by 64 square from the origin, as asserted.
    frame.applyAspect(1f, 1f);
    assertEquals(new android.graphics.RectF(0, 0, 64, 64), frame.getCrop());
    // Reset, tapped after a turn, undoes it and is off until the next change; Flip still takes a tap.
    View reset = crop.findViewById(R.id.vebmvReset);
    // A down and up at the same point act as a tap. Rotate turns the media by 90 degrees once the
    // crop view reports ready.
    TemplatesContentJobsTest.touch(crop.findViewById(R.id.vebmvRotate), new float[] {10, 10}, new float[] {10, 10});
    waitUntil(crop, "the turn shown", crop::getCropViewReady);
    assertEquals(90, crop.getMMedia().getShowAngle());
    TemplatesContentJobsTest.touch(reset, new float[] {10, 10}, new float[] {10, 10});
    assertEquals(0, crop.getMMedia().getShowAngle());
    // After Reset brings the angle back to 0, Reset itself stops taking clicks.
    assertTrue(!reset.isClickable());
    TemplatesContentJobsTest.touch(crop.findViewById(R.id.vebmvFlipV), new float[] {10, 10}, new float[] {10, 10});
    assertEquals(com.core.models.FlipType.FLIP_TYPE_VERTICAL, crop.getMMedia().getFlipType());
    // A vertical flip is a new change, so Reset takes clicks again.
    assertTrue(reset.isClickable());
  }

  /**
   * Native graphics mode makes the decoded word pictures hold real pixels, which assertWordsWhole
   * scans.
   */
  @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words' pictures drawn with their pixels
  public void aTextPlaceHandsOnItsWordsWhole() throws Exception {
    com.dralatro.ui.screen.video.VidoPreviewActivity preview = TemplatesContentJobsTest.lovePreview();
    // The template's first preview media gets its clip rectangle asynchronously, so the test waits
    // before checking the template's own text.
    waitUntil(preview, "the template's own text handed on", () -> preview.previewMedia.size() > 0 && preview.previewMedia.get(0).getClipRectF() != null);
    assertWordsWhole(preview, "the template's own text");
    // Words wider than the place, through the Text tab's row, Edit and Done.
    tap(textShown(preview, "Text"));
    tap(textShown(preview, "Your lyrics"));
    Intent edit = shadowOf(preview).getNextStartedActivity();
    com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity text = start(com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity.class, edit);
    ((android.widget.TextView) text.findViewById(R.id.etEditPic)).setText("Sun rises over the sea");
    tap(text.findViewById(R.id.btnRight));
    // The editor's result code and intent are handed back to the preview, as the platform would do
    // after Done.
    shadowOf(preview).receiveResult(edit, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
    // The wait ends when the first place's media path has been handed on. Only then are the new
    // words checked.
    waitUntil(preview, "the long text handed on", () -> TemplatesContentJobsTest.handedOn(preview, 0, preview.aeMediaInfos.get(0).getMediaObject().getMediaPath()));
    assertTrue(TemplatesContentJobsTest.texts(preview).contains("Sun rises over the sea"));
    assertWordsWhole(preview, "a long text");
  }

  /**
   * Presses at the view's centre, then idles the main looper so click handlers have run before the
   * caller checks anything.
   */
  static void tap(View v) {
    EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
  }

  /**
   * Returns the first TextView under the window's decor whose text equals words exactly. Otherwise
   * it fails the test by naming the missing words.
   */
  static View textShown(Activity a, String words) {
    for (android.widget.TextView t : TemplatesContentJobsTest.views(a.getWindow().getDecorView(), android.widget.TextView.class))
      if (words.equals(String.valueOf(t.getText()))) return t;
    throw new AssertionError("no " + words + " shown");
  }

  /** Every drawn pixel of the text place's words lies inside the part of its picture handed to the preview and to Export. */
  static void assertWordsWhole(com.dralatro.ui.screen.video.VidoPreviewActivity preview, String what) {
    com.core.models.MediaObject words = preview.previewMedia.get(0);
    // The preview's first media must be the very object held by the "ReplaceableText1" layer, so
    // the preview and Export use the same picture and clip.
    assertEquals(words, com.dralatro.maker.l.vae.VAETemplateUtils.getLayer(preview.mAETemplateInfo.getAEFragmentInfo().getLayers(), "ReplaceableText1").getMediaObject());
    android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(words.getMediaPath());
    android.graphics.RectF ink = new android.graphics.RectF();
    // Every pixel with non-zero alpha adds its 1x1 cell to ink. For example, a lone ink pixel at
    // (3,5) makes ink (3,5,4,6). The final rect bounds all drawn ink.
    for (int y = 0; y < picture.getHeight(); y++)
      for (int x = 0; x < picture.getWidth(); x++) if (android.graphics.Color.alpha(picture.getPixel(x, y)) != 0) ink.union(x, y, x + 1, y + 1);
    // The clip rectangle must contain the whole ink rect, or part of the words would be cut off
    // when handed on.
    assertTrue(what + ": the words " + ink + " in the part handed on " + words.getClipRectF(), words.getClipRectF().contains(ink));
  }
}
