package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class VideoExportJobsTest {
  static String picture(String name) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    File f = new File(ctx.getCacheDir(), name);
    Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
    return f.getAbsolutePath();
  }

  @org.junit.Before public void startSdk() {
    // the device's AVC encoder, which the engine's export settings read its profiles from
    android.media.MediaFormat avc = new android.media.MediaFormat();
    avc.setString(android.media.MediaFormat.KEY_MIME, "video/avc");
    android.media.MediaCodecInfo.CodecProfileLevel level = new android.media.MediaCodecInfo.CodecProfileLevel();
    level.profile = 1; level.level = 512;
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
        .setName("avc.encoder").setIsEncoder(true)
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(avc).setIsEncoder(true).setColorFormats(new int[] {21}).setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {level}).build())
        .build());
    // the platform's codec list was read (empty) while the app started: read it again
    org.robolectric.util.ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sAllCodecInfos", null);
    org.robolectric.util.ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sRegularCodecInfos", null);
    com.core.models.VideoConfig.checkEncoderProfile(); // as the engine's start does (it may have started before)
    // as BaseSimpleActivity.initSdkIfNeeded does once storage access is granted
    ((app.sdk.init.SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        app.media3.MediaUtils.getPermissionNames(RuntimeEnvironment.getApplication(), new ArrayList<>(java.util.Arrays.asList(10, 11))));
  }

  /** The editor as the picker hands it on (VideoEditActivity.start2): one scene a picked picture. */
  static VideoEditActivity openEditor(int count) throws Exception {
    ArrayList<Scene> scenes = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      Scene scene = new Scene();
      scene.addMedia(new MediaObject(picture("p" + i + ".jpg")));
      scenes.add(scene);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    for (int i = 0; i < 100 && a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing(); i++) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    return a;
  }

  /** Export -> quality dialog -> export: the engine's licence check refuses, the editor says so and stays open. */
  @Test public void exportEndsWithLicenceError() throws Exception {
    exportsToTheRefusal(openEditor(1));
  }

  /** The first tap on Export opens the quality choice; 720p, OK: the rebuilt edit is refused its export. */
  static void exportsToTheRefusal(VideoEditActivity a) throws Exception {
    a.getPreviewHolder().btnRight.performClick();
    ShadowLooper.idleMainLooper();
    app.editor.dialogs.EditChoiceDialog quality = a.filterSelector;
    assertTrue(quality.getDialog().isShowing());
    quality.getBinding().quality720Radio.setChecked(true);
    quality.getBinding().exitButton.performClick();
    // the editor polls the engine's progress every 100 ms; the refused licence stops the export
    for (int i = 0; i < 50 && a.sceneTransitionHolder != null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
    assertNull(a.sceneTransitionHolder);
    assertEquals(a.getString(R.string.export_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
  }

  /** Back: the first press closes the clip menu, the next keeps the edit as a draft and leaves; the projects list reopens it. */
  @Test public void backKeepsTheDraftAndTheProjectsListReopensIt() throws Exception {
    VideoEditActivity a = openEditor(2);
    a.getPreviewHolder().btnLeft.performClick(); // the editor's own back button
    ShadowLooper.idleMainLooper();
    assertTrue(a.isFinishing());
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(2, reopenNewestDraft().getSceneList().size());
  }

  /** The video projects list (newest first) -> its first draft: the editor it opens. */
  static VideoEditActivity reopenNewestDraft() throws Exception {
    com.dralatro.ui.screen.video.project.VideoProjectActivity projects = TemplatesContentJobsTest.start(
        com.dralatro.ui.screen.video.project.VideoProjectActivity.class, TemplatesContentJobsTest.intent(com.dralatro.ui.screen.video.project.VideoProjectActivity.class));
    TemplatesContentJobsTest.waitUntil(projects, "the kept draft", () -> TemplatesContentJobsTest.listed(projects, app.draft.DraftVideoRecord.class) > 0); // newest first
    TemplatesContentJobsTest.clickRow(projects, app.draft.DraftVideoRecord.class, R.id.flMain);
    VideoEditActivity reopened = Robolectric.buildActivity(VideoEditActivity.class, shadowOf(projects).getNextStartedActivity()).setup().get();
    for (int i = 0; i < 100 && reopened.getPreviewHolder().tvTitle.getText().length() == 0 && !reopened.isFinishing(); i++) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    return reopened;
  }

  /** A draft's sheet -> Rename: the dialog holds its field, a blank name can't be confirmed, a typed one is listed (and kept). */
  @Test public void renamedDraftIsListedUnderTheTypedName() throws Exception {
    VideoEditActivity a = openEditor(1);
    a.getPreviewHolder().btnLeft.performClick();
    ShadowLooper.idleMainLooper();
    a.onBackPressed();
    Class<com.dralatro.ui.screen.video.project.VideoProjectActivity> cls = com.dralatro.ui.screen.video.project.VideoProjectActivity.class;
    android.app.Activity projects = TemplatesContentJobsTest.start(cls, TemplatesContentJobsTest.intent(cls));
    TemplatesContentJobsTest.waitUntil(projects, "the kept draft", () -> TemplatesContentJobsTest.listed(projects, app.draft.DraftVideoRecord.class) > 0); // newest first
    TemplatesContentJobsTest.clickRow(projects, app.draft.DraftVideoRecord.class, R.id.aivMore);
    android.view.View rename = TemplatesContentJobsTest.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class)
        .stream().filter(t -> "Rename".equals(String.valueOf(t.getText()))).findFirst().get();
    while (!rename.hasOnClickListeners()) rename = (android.view.View) rename.getParent();
    rename.performClick();
    ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    android.widget.EditText field = TemplatesContentJobsTest.views(dialog.getWindow().getDecorView(), android.widget.EditText.class).get(0);
    field.setText("");
    assertFalse(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
    field.setText("Beach day");
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(dialog.isShowing());
    android.app.Activity again = TemplatesContentJobsTest.start(cls, TemplatesContentJobsTest.intent(cls));
    TemplatesContentJobsTest.waitUntil(again, "the new name", () -> TemplatesContentJobsTest.shows(again, "Beach day"));
  }
}
