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

  static void install(String pkg) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  @Test
  public void screensWithoutTheirItemCloseAndBlankSearchesAreRefused() {
    assertTrue(start(TemplateDetailsActivity.class, intent(TemplateDetailsActivity.class)).isFinishing());
    assertTrue(start(CategoryTemplateActivity.class, intent(CategoryTemplateActivity.class)).isFinishing());

    SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("data", "love"));
    waitUntil(search, "hits for love", () -> listed(search, video.api.MediaItem.class) == 1);
    int asked = AppTestRunner.SERVER.requests().size();
    search.getSearchEditText().setText("");
    // A blank word is refused with a hint, and the list keeps the last search.
    search.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals("Please enter search text.", ShadowToast.getTextOfLatestToast());
    assertEquals("love", search.keyword);
    assertEquals(asked, AppTestRunner.SERVER.requests().size());
  }

  @Test
  public void statusSaverAsksForTheStatusFolderUntilItIsGranted() {
    Application application = RuntimeEnvironment.getApplication();
    // No messenger installed: nothing to list and nothing to ask.
    StatusSaverHomeActivity none = start(StatusSaverHomeActivity.class, intent(StatusSaverHomeActivity.class));
    assertEquals("", none.statusFolderPath);
    assertNull(ShadowDialog.getLatestDialog());
    none.finish();

    install("com.whatsapp");
    shadowOf(application.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
        new org.robolectric.shadows.StorageVolumeBuilder("primary", application.getExternalFilesDir(null), "Internal storage",
            android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
    info.authority = "com.android.externalstorage.documents";
    Robolectric.buildContentProvider(TemplatesContentJobsTest.FakeStatusFolder.class).create(info);
    StatusSaverHomeActivity home = start(StatusSaverHomeActivity.class, intent(StatusSaverHomeActivity.class));
    app.ui.binding.WhatsappNewStatusBinding page = ((app.statussaver.StatusSaverFragment)
        home.getSupportFragmentManager().getFragments().get(0)).binding;
    assertEquals(View.VISIBLE, page.grantButton.getVisibility());
    // The prompt's button opens the system folder picker for the status folder ...
    ShadowDialog.getLatestDialog().findViewById(R.id.mbtnUpdate).performClick();
    Intent pick = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
    // ... and the folder the user grants is kept and listed.
    Uri tree = DocumentsContract.buildTreeDocumentUri(info.authority, "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    waitUntil(home, "the granted folder's statuses", () -> listed(home, ModelWhatsAppStatus12.class) == 2);
    assertEquals(tree.toString(), app.media3.MediaUtils.getPreferences(application).getWsValue("com.whatsapp"));
  }

  @Test
  public void shareButtonsOfferOnlyInstalledAppsAndSendThere() throws Exception {
    install("com.whatsapp.w4b");
    java.io.File video = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
    java.nio.file.Files.write(video.toPath(), new byte[16]);
    String uri = Uri.fromFile(video).toString();
    ShareActivity share = start(ShareActivity.class, intent(ShareActivity.class).putExtra("fu", uri).putExtra("pu", uri)
        .putExtra("st", 1).putExtra("sf1", 0));
    app.ui.binding.ShareBinding binding = (app.ui.binding.ShareBinding) share.getBinding();
    assertEquals(View.GONE, binding.facebookImage.getVisibility());
    assertEquals(View.VISIBLE, binding.whatsAppImage.getVisibility());
    binding.whatsAppImage.performClick();
    Intent chooser = shadowOf(share).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("com.whatsapp.w4b", send.getPackage());
    assertEquals(uri, String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
  }
}
