/*
 * Robolectric tests that drive the video editor through a user's steps: exporting, keeping and
 * reopening drafts, renaming a draft, and checking that overlays, captions, stickers, mosaics,
 * freezes, effects and clip animations reach the export and survive a reopen. Each test starts
 * from startSdk, which registers a fake AVC encoder and starts the SDK. It then builds the editor
 * with openEditor, or reopens a kept draft with reopenNewestDraft. exportsToTheRefusal is the
 * shared ending: it picks 720p and polls the export until the engine's licence check stops it,
 * handing each poll to a caller's Runnable so a test can snapshot what the engine was given. State
 * moves between tests only through files and the app's persisted drafts, and several tests read
 * the singleton TempVideoParams, whose contents change as the editor opens or reopens a draft.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.TempVideoParams;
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

/**
 * Runs under AppTestRunner with a fixed phone screen so panel strips lay out with measurable
 * widths; helper methods are static so other test classes can reuse them.
 */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: room on the panels' strips beside their items
public class VideoExportJobsTest {
  /**
   * Writes a 64x48 JPEG (quality 90) into the app's cache dir under the given name and returns its
   * absolute path; a repeated name overwrites the earlier file, so openEditor's "p0.jpg" is
   * rewritten each time.
   */
  static String picture(String name) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    File f = new File(ctx.getCacheDir(), name);
    Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
    return f.getAbsolutePath();
  }

  /**
   * Runs before every test: the encoder must be registered and the codec caches cleared before
   * checkEncoderProfile and initSdk read them, otherwise the engine sees no encoder.
   */
  @org.junit.Before public void startSdk() {
    // the device's AVC encoder, which the engine's export settings read its profiles from
    android.media.MediaFormat avc = new android.media.MediaFormat();
    // Only the MIME type is set on this format; it is what the capabilities builder matches the
    // profile levels and color formats against.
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
    // Both static caches are cleared, so the next MediaCodecList query rebuilds them from the
    // shadow list that now holds the added encoder.
    org.robolectric.util.ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sRegularCodecInfos", null);
    com.core.models.VideoConfig.checkEncoderProfile(); // as the engine's start does (it may have started before)
    // as BaseSimpleActivity.initSdkIfNeeded does once storage access is granted
    ((app.sdk.init.SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    // Grants whatever permission names MediaUtils maps the two request codes to, so the editor and
    // pickers find storage access already given.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        app.media3.MediaUtils.getPermissionNames(RuntimeEnvironment.getApplication(), new ArrayList<>(java.util.Arrays.asList(10, 11))));
  }

  /** The editor as the picker hands it on (VideoEditActivity.start2): one scene a picked picture. */
  static VideoEditActivity openEditor(int count) throws Exception {
    // Each picture gets its own Scene with one MediaObject, so count scenes reach the editor in
    // order p0, p1, ...
    ArrayList<Scene> scenes = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      Scene scene = new Scene();
      scene.addMedia(new MediaObject(picture("p" + i + ".jpg")));
      scenes.add(scene);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
    intent.putParcelableArrayListExtra("intent_extra_scene", scenes);
    // setup() takes the activity through create, start, resume and visible before the wait below.
    VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    // Waits up to 60 s of real time until the title label gets text or the activity finishes; the
    // real 20 ms sleep lets background loading threads progress between main-looper drains.
    for (long end = System.currentTimeMillis() + 60_000; a.getPreviewHolder().tvTitle.getText().length() == 0 && !a.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    // A last drain runs tasks the loading posted after the title was set.
    ShadowLooper.idleMainLooper();
    return a;
  }

  /** The timeline dragged to 1 s; Export -> quality dialog -> export: the engine's licence check refuses, the editor says so and stays open at 1 s. */
  @Test public void exportEndsWithLicenceError() throws Exception {
    // One picture gives one scene, so the timeline has a single clip to scroll over.
    VideoEditActivity a = openEditor(1);
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline;
    // The finger starts at three quarters of the strip and moves left by the pixels of 1000 ms
    // plus the touch slop; the slop is added because a drag moves that far before the view starts
    // scrolling, so the scroll lands on 1 s.
    EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, strip.getHeight() / 2f, -strip.getScrollX(1000) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    exportsToTheRefusal(a);
    // Checks the editor after the failed export, when the player is rebuilt, not before.
    EditorScenePanelsJobsTest.atOnePlace(a); // the rebuilt player, its label and the timeline
    // The delta of 50 accepts any progress from 950 to 1050 ms, allowing for pixel rounding of the
    // drag.
    assertEquals(1000, strip.getProgress(), 50);
  }

  /** The first tap on Export opens the quality choice; 720p, OK: the rebuilt edit is refused its export. */
  static void exportsToTheRefusal(VideoEditActivity a) throws Exception { exportsToTheRefusal(a, () -> {}); }

  static void exportsToTheRefusal(VideoEditActivity a, Runnable exporting) throws Exception {
    // btnRight is the editor's Export button; the idle lets the quality dialog show before it is
    // read from filterSelector.
    a.getPreviewHolder().btnRight.performClick();
    ShadowLooper.idleMainLooper();
    app.editor.dialogs.EditChoiceDialog quality = a.filterSelector;
    assertTrue(quality.getDialog().isShowing());
    quality.getBinding().quality720Radio.setChecked(true);
    // exitButton confirms the 720p choice and starts the export; sceneTransitionHolder then holds
    // the running export until it ends.
    quality.getBinding().exitButton.performClick();
    // the editor polls the engine's progress every 100 ms; the refused licence stops the export
    for (int i = 0; i < 500 && a.sceneTransitionHolder != null; i++) {
      // Runs before each idle, while the loop condition has just seen sceneTransitionHolder
      // non-null, so callers can read its video field without a null holder.
      exporting.run();
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
    // A null holder means the export ended; the toast text and a still-open activity distinguish
    // the refusal from the editor closing.
    assertNull(a.sceneTransitionHolder);
    assertEquals(a.getString(R.string.export_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
  }

  /**
   * Back: the first press closes the clip menu, the next keeps the edit as a draft and leaves; the projects list reopens it.
   * A song laid from a later playhead is handed to the export, and to the reopened draft's preview, at its place.
   */
  @Test public void backKeepsTheDraftAndTheProjectsListReopensIt() throws Exception {
    // Puts one song into the fake media store so the music picker has exactly one row to list.
    EditorAudioOverlayJobsTest.mediaStoreWith("song.mp3", "audio/mpeg", null, 20000);
    VideoEditActivity a = openEditor(2);
    app.subtitle.edit.AudioFragment2 panel = (app.subtitle.edit.AudioFragment2) VideoEditorJobsTest.panel(a, R.id.rb_music);
    // Dragging the music panel's line to the position of 2000 ms moves the playhead there, which
    // is where a new song is laid.
    EditorPanelsJobsTest.drag(panel.getView().findViewById(R.id.priview_subtitle_line), panel.timeToPosition(2000));
    com.dralatro.ve.activity.MusicPickActivity m = EditorAudioOverlayJobsTest.openMusicPicker(a, panel);
    EditorPanelsJobsTest.waitFor("the song listed", () -> m.findViewById(R.id.llItem) != null);
    m.findViewById(R.id.llItem).performClick();
    ShadowLooper.idleMainLooper();
    // The latest dialog is the song's preview sheet; its Select button takes the song.
    ShadowDialog.getLatestDialog().findViewById(R.id.btnSelect).performClick();
    com.dralatro.maker.publik.model.SoundInfo song = EditorAudioOverlayJobsTest.confirmMusic(a, panel, m);
    // Start is in milliseconds; 30 ms of tolerance covers the pixel-to-time rounding of the drag.
    assertEquals("laid where the finger put the playhead", 2000, song.getStart(), 30);
    // Filled as start, end for each background audio on the first poll that sees the exporting
    // video.
    java.util.List<Integer> exported = new ArrayList<>();
    exportsToTheRefusal(a, () -> {
      // The isEmpty guard keeps only the first snapshot, so later polls do not append the same
      // audios again.
      if (a.sceneTransitionHolder.video != null && exported.isEmpty()) {
        for (Object o : a.sceneTransitionHolder.video.bgmAudios) {
          exported.add(((com.alvaza.internal.editor.modal.AudioObject) o).getStartTime());
          exported.add(((com.alvaza.internal.editor.modal.AudioObject) o).getEndTime());
        }
      }
    });
    // A two-element list also proves exactly one background audio was handed to the export.
    assertEquals(java.util.Arrays.asList(song.getStart(), song.getEnd()), exported);
    // After the export, the clip menu is no longer open, so one press of the editor's back button
    // keeps the draft and leaves.
    a.getPreviewHolder().btnLeft.performClick(); // the editor's own back button
    ShadowLooper.idleMainLooper();
    assertTrue(a.isFinishing());
    // RESULT_OK is the result the editor sets when it keeps the draft.
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    VideoEditActivity reopened = reopenNewestDraft();
    assertEquals(2, reopened.getSceneList().size());
    // The reopened preview's first background audio must keep the song's times, not restart at
    // zero.
    com.alvaza.internal.editor.modal.AudioObject played = (com.alvaza.internal.editor.modal.AudioObject) reopened.getEditorVideo().bgmAudios.get(0);
    assertEquals(song.getStart(), played.getStartTime());
    assertEquals(song.getEnd(), played.getEndTime());
  }

  /** The video projects list (newest first) -> its first draft: the editor it opens. */
  public static VideoEditActivity reopenNewestDraft() throws Exception {
    // A fresh projects screen reads the persisted drafts, so it also proves the draft outlived the
    // finished editor.
    com.dralatro.ui.screen.video.project.VideoProjectActivity projects = TemplatesContentJobsTest.start(
        com.dralatro.ui.screen.video.project.VideoProjectActivity.class, TemplatesContentJobsTest.intent(com.dralatro.ui.screen.video.project.VideoProjectActivity.class));
    TemplatesContentJobsTest.waitUntil(projects, "the kept draft", () -> TemplatesContentJobsTest.listed(projects, app.draft.DraftVideoRecord.class) > 0); // newest first
    // Clicks the first draft row's main area, which starts the editor with the draft; the intent
    // is taken from the shadow and built by hand.
    TemplatesContentJobsTest.clickRow(projects, app.draft.DraftVideoRecord.class, R.id.flMain);
    VideoEditActivity reopened = Robolectric.buildActivity(VideoEditActivity.class, shadowOf(projects).getNextStartedActivity()).setup().get();
    // Same real-time wait as openEditor for the reopened editor's title, with no final drain.
    for (long end = System.currentTimeMillis() + 60_000; reopened.getPreviewHolder().tvTitle.getText().length() == 0 && !reopened.isFinishing() && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper(); Thread.sleep(20);
    }
    return reopened;
  }

  /** A draft's sheet -> Rename: the dialog holds its field, a blank name can't be confirmed, a typed one is listed (and kept). */
  @Test public void renamedDraftIsListedUnderTheTypedName() throws Exception {
    // The draft is created by leaving the editor, so a single picture is enough.
    VideoEditActivity a = openEditor(1);
    a.getPreviewHolder().btnLeft.performClick();
    ShadowLooper.idleMainLooper();
    // The editor's back button followed by the activity's back press leaves the editor, keeping
    // the draft the projects list then shows.
    a.onBackPressed();
    Class<com.dralatro.ui.screen.video.project.VideoProjectActivity> cls = com.dralatro.ui.screen.video.project.VideoProjectActivity.class;
    android.app.Activity projects = TemplatesContentJobsTest.start(cls, TemplatesContentJobsTest.intent(cls));
    TemplatesContentJobsTest.waitUntil(projects, "the kept draft", () -> TemplatesContentJobsTest.listed(projects, app.draft.DraftVideoRecord.class) > 0); // newest first
    // aivMore opens the draft row's sheet, which holds Rename among its entries.
    TemplatesContentJobsTest.clickRow(projects, app.draft.DraftVideoRecord.class, R.id.aivMore);
    // Finds the sheet's text labelled Rename; the label itself may carry no listener, so the loop
    // climbs to the nearest ancestor that does.
    android.view.View rename = TemplatesContentJobsTest.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class)
        .stream().filter(t -> "Rename".equals(String.valueOf(t.getText()))).findFirst().get();
    while (!rename.hasOnClickListeners()) rename = (android.view.View) rename.getParent();
    rename.performClick();
    ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    // The rename dialog's first EditText is taken as its name field.
    android.widget.EditText field = TemplatesContentJobsTest.views(dialog.getWindow().getDecorView(), android.widget.EditText.class).get(0);
    field.setText("");
    // With an empty field the positive button must be disabled, so a blank name can never be
    // confirmed.
    assertFalse(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
    field.setText("Beach day");
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(dialog.isShowing());
    // A new projects screen reads the stored name, so seeing it there shows the rename was saved,
    // not only redrawn.
    android.app.Activity again = TemplatesContentJobsTest.start(cls, TemplatesContentJobsTest.intent(cls));
    TemplatesContentJobsTest.waitUntil(again, "the new name", () -> TemplatesContentJobsTest.shows(again, "Beach day"));
  }

  /** Overlay -> a picture, Sure; Watermark -> a picture, OK; Export -> 720p: the engine is handed both, then refuses the licence. */
  @Test public void exportHandsTheOverlayAndTheWatermarkToTheEngine() throws Exception {
    VideoEditActivity a = openEditor(1);
    // Opening the overlay panel creates overlayController, which the picked list is then handed to
    // directly instead of through the picker screen.
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(picture("overlay.jpg")));
    a.overlayController.addMediaFromList(picked);
    // currentInfo is set once the picture is placed; btnSure confirms it.
    EditorPanelsJobsTest.waitFor("the picture is placed", () -> a.overlayController.currentInfo != null);
    a.overlayController.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    androidx.fragment.app.Fragment mark = VideoEditorJobsTest.panel(a, R.id.rb_watermark);
    // The watermark panel's rb_alpha starts the album picker; its started intent is answered below
    // with the picture's path.
    mark.getView().findViewById(R.id.rb_alpha).performClick(); // "add watermark"
    ShadowLooper.idleMainLooper();
    ArrayList<String> marks = new ArrayList<>(java.util.Arrays.asList(picture("mark.jpg")));
    // The result is delivered as if the album returned one path under "album_result".
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().putStringArrayListExtra("album_result", marks));
    // dragView appears once the watermark picture is placed over the preview.
    EditorPanelsJobsTest.waitFor("the mark is placed", () -> ((app.subtitle.edit.WatermarkFragment) mark).dragView != null);
    mark.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // A set so repeated polls add each path once; the final equality ignores order.
    java.util.Set<String> built = new java.util.LinkedHashSet<>(); // the layers built into the exporting engine's timeline
    exportsToTheRefusal(a, () -> {
      if (a.sceneTransitionHolder.video != null) {
        // Only main-track items whose internal object has a main group count as built layers.
        for (Object m : a.sceneTransitionHolder.video.mainTrack.mediaList) {
          if (((MediaObject) m).getInternalObj().getMainGroup() != null) built.add(((MediaObject) m).getMediaPath());
        }
      }
    });
    // Exactly the overlay's path and the watermark's path: neither missing, nothing else built
    // with a group.
    assertEquals(new java.util.LinkedHashSet<>(java.util.Arrays.asList(picked.get(0).getMediaPath(), marks.get(0))), built);
  }

  /**
   * A caption, a sticker, a mosaic, a freeze and a clip's Fade in; back keeps the draft; My videos reopens it showing each
   * as it was (the caption's words, time, place and picture, on the preview and in the export; the freeze listed in its panel).
   */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the caption's picture has its text's pixels
  @Test public void reopenedDraftShowsItsCaptionStickerMosaicFreezeAndAnimation() throws Exception {
    // Two pictures give two scenes, so the later animation and freeze have a second clip to act
    // on.
    VideoEditActivity a = openEditor(2);
    app.subtitle.edit.SubtitleEditFragment caption = app.subtitle.edit.CaptionTextJobsTest.addCaption(a);
    app.subtitle.edit.CaptionTextJobsTest.type(caption, "Hello");
    app.subtitle.edit.CaptionTextJobsTest.confirm(caption);
    a.findViewById(R.id.rb_sticker).performClick();
    app.subtitle.edit.StickerEditFragment sticker = a.stickerFragment;
    EditorPanelsJobsTest.waitFor("the stickers are listed", sticker::getDataReady);
    sticker.addItemMenu.performClick();
    EditorPanelsJobsTest.waitFor("the served style is listed", () -> sticker.styleAdapter.getItemCount() > 0);
    // Tapping the first category row places a sticker; it shows once its rotateView is attached to
    // the sticker container.
    sticker.getCategoryListView().getChildAt(0).performClick();
    EditorPanelsJobsTest.waitFor("the sticker shows", () -> sticker.rotateView != null && sticker.rotateView.getParent() == sticker.stickerContainer);
    // ivSure keeps the sticker, then btnRight closes the panel.
    sticker.getView().findViewById(R.id.ivSure).performClick();
    sticker.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // The Mosaic button sits in a scrolled menu two parents up; it may start off screen on this
    // narrow layout.
    android.view.View item = a.findViewById(R.id.rb_mosaic), menu = (android.view.View) item.getParent().getParent();
    // Starting x at the menu's width makes the first check see the button as off screen, so at
    // least one drag is tried.
    int[] at = {menu.getWidth(), 0};
    // Up to 5 leftward drags by half the menu's width, stopping once the button's right edge fits
    // inside the menu's width.
    for (int i = 0; i < 5 && at[0] + item.getWidth() > menu.getWidth(); i++) { // the menu dragged by a finger on its buttons till Mosaic shows
      EditorPanelsJobsTest.finger(menu, menu.getWidth() - 20, menu.getHeight() / 2f, -menu.getWidth() / 2f);
      item.getLocationInWindow(at);
    }
    // A zero-length finger is a tap; it goes through the window's touch path as a user's press
    // would.
    EditorPanelsJobsTest.finger(item, item.getWidth() / 2f, item.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    androidx.fragment.app.Fragment mosaic = a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    mosaic.getView().findViewById(R.id.btn_add_item).performClick();
    app.subtitle.edit.EditorPanel mosaicPanel = (app.subtitle.edit.EditorPanel) mosaic;
    // The mosaic's end time before the trim, kept to check the trimmed end after the reopen.
    long end = mosaicPanel.itemList.get(0).getEnd();
    // ms is the time that 200 px of strip stand for; the end handle is dragged back by that much.
    int ms = EditorPanelsJobsTest.dragEndHandleBack(mosaicPanel.scrollView, mosaicPanel.thumbNailLines, 200);
    // its end now before the playhead: none selected or framed, Delete takes nothing
    assertTrue(mosaicPanel.requestTrim == null && !mosaicPanel.thumbNailLines.showCurrent && !mosaicPanel.cropView.isShown());
    tap(mosaic.getView().findViewById(R.id.btn_del_item));
    // The delete tap removed nothing, since no item was selected.
    assertEquals(1, mosaicPanel.itemList.size());
    EditorPanelsJobsTest.playheadOnItsBox(a, mosaic.getView());
    // A 60 px drag moves the playhead before playing, so following the player can be seen on the
    // strip.
    EditorPanelsJobsTest.drag(mosaicPanel.scrollView, 60); // a finger's drag on, then Play, a second later Pause: the strip followed
    tap(mosaic.getView().findViewById(R.id.ivPlayerState));
    // One second of main-looper time plays the preview, so the position passes 500 ms.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    tap(mosaic.getView().findViewById(R.id.ivPlayerState));
    assertTrue("played", a.getCurrentPosition() > 500);
    // The 100 ms tolerance allows for the strip's pixel rounding of the player's position.
    assertEquals("the playhead on the strip is the player's", a.getCurrentPosition(), mosaicPanel.scrollView.getProgress(), 100);
    mosaic.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // reopened, its mosaic deleted: the arrow, then back, ask; Cancel stays with the deletion, OK gives the kept one back
    tap(item);
    tap(mosaic.getView().findViewById(R.id.btn_fast_start));
    tap(mosaic.getView().findViewById(R.id.btn_del_item));
    // Deleting in the panel removes it from the preview's dewatermarks at once, before the panel
    // is left.
    assertEquals(0, a.getEditorVideo().dewatermarks.size());
    tap(mosaic.getView().findViewById(R.id.btnLeft));
    // Cancel keeps the deletion: the panel stays open with no items.
    answer("Discard all changes?", android.content.DialogInterface.BUTTON_NEGATIVE);
    assertTrue("the panel stays", mosaic.isVisible() && mosaicPanel.itemList.isEmpty());
    // A full key down and up pair makes the activity handle a system back press, which asks the
    // same question.
    a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    // After OK the preview's dewatermarks hold exactly the kept mosaic's object again.
    assertEquals("the preview shows the kept one again", java.util.List.of(TempVideoParams.getInstance().getMosaics().get(0).getObject()), a.getEditorVideo().dewatermarks);
    app.subtitle.edit.EffectFreezeFragment freeze = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> freeze.filterDataAdapter != null && freeze.filterDataAdapter.getItemCount() > 0);
    // Moves the preview so the freeze is taken at a point other than the start.
    a.getPreviewHolder().epvPreview.seekTo(1f);
    freeze.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    // The first listed freeze frame is chosen; selectedFilterInfo is set once it is applied.
    EditorPanelsJobsTest.clickRow(freeze.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    EditorPanelsJobsTest.waitFor("the freeze frame is taken", () -> freeze.selectedFilterInfo != null);
    freeze.getView().findViewById(R.id.ivSure).performClick();
    freeze.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    fadeIn(a);
    // The caption, sticker and mosaic are taken now so their values can be compared with the
    // reopened draft's copies.
    com.dralatro.maker.publik.model.WordInfo word = TempVideoParams.getInstance().getSubs().get(0);
    com.dralatro.maker.publik.model.StickerInfo st = TempVideoParams.getInstance().getRSpecialInfos().get(0);
    com.dralatro.maker.publik.model.MOInfo mo = TempVideoParams.getInstance().getMosaics().get(0);
    // The delta is a tenth of ms. If 200 px are 1000 ms and the end was 5000 ms, it must now be
    // 4000 ms within 100 ms.
    assertEquals("its end handle dragged back: it ends the time of 200 px earlier", end - ms, mo.getEnd(), ms / 10f);
    a.getPreviewHolder().btnLeft.performClick(); // the editor's own back
    EditorPanelsJobsTest.waitFor("the editor leaves with the draft", a::isFinishing);

    VideoEditActivity reopened = reopenNewestDraft();
    com.dralatro.maker.publik.model.WordInfo word2 = TempVideoParams.getInstance().getSubs().get(0);
    // A different object proves the caption was rebuilt from the stored draft, not left over in
    // memory.
    assertNotSame(word, word2);
    assertEquals("Hello", word2.getText());
    assertEquals(word.getStart(), word2.getStart());
    assertEquals(word.getEnd(), word2.getEnd());
    assertEquals("its box on the preview", word.getListPointF(), word2.getListPointF());
    assertTrue("the preview shows it", reopened.getEditorVideo().captionObjects.contains(word2.getCaptionObject()));
    // handed is a one-element array so the lambda below can store the exported bytes.
    byte[] typed = word.getCaptionObject().getList().get(0).getBytes(), handed[] = {null};
    // The caption's picture bytes must match byte for byte, so its text is drawn again the same
    // way.
    assertArrayEquals("its picture drawn again", typed, word2.getCaptionObject().getList().get(0).getBytes());
    // Each poll overwrites handed[0], so it holds the bytes from the last poll before the export
    // ended.
    exportsToTheRefusal(reopened, () -> handed[0] = ((com.core.models.caption.CaptionObject) reopened.sceneTransitionHolder.video.captionObjects.get(0)).getList().get(0).getBytes());
    assertArrayEquals("the export hands it", typed, handed[0]);
    com.dralatro.maker.publik.model.StickerInfo st2 = TempVideoParams.getInstance().getRSpecialInfos().get(0);
    // A delta of zero means the sticker's centre must be stored and read back exactly.
    assertArrayEquals(st.getCenterxy(), st2.getCenterxy(), 0f);
    assertEquals(st.getEnd(), st2.getEnd());
    assertTrue("the preview shows it", reopened.getEditorVideo().captions.contains(st2.getList().get(0)));
    com.dralatro.maker.publik.model.MOInfo mo2 = TempVideoParams.getInstance().getMosaics().get(0);
    assertEquals(mo.getShowRectF(), mo2.getShowRectF());
    assertEquals(mo.getEnd(), mo2.getEnd());
    assertTrue("the preview shows it", reopened.getEditorVideo().dewatermarks.contains(mo2.getObject()));
    // The reopened canvas must keep the saved aspect ratio, compared within 0.001.
    assertEquals("the frame it was saved in", a.collageEventListener.width / (float) a.collageEventListener.height, reopened.collageEventListener.width / (float) reopened.collageEventListener.height, 0.001f);
    // Leaving the Canvas panel by its cancel arrow must not move the mosaic.
    tap(VideoEditorJobsTest.panel(reopened, R.id.rb_proportion).getView().findViewById(R.id.ivCancel)); // Canvas, left by its arrow: nothing moves
    assertEquals(mo.getShowRectF(), TempVideoParams.getInstance().getMosaics().get(0).getShowRectF());
    // The second ratio row is 1:1; its tick applies it and refits the mosaic's area.
    EditorPanelsJobsTest.clickRow(VideoEditorJobsTest.panel(reopened, R.id.rb_proportion).getView().findViewById(R.id.recyclerView), 1, R.id.item_ratio_layout); // Canvas 1:1, the tick
    tap(reopened.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container).getView().findViewById(R.id.ivSure));
    // After the refit, the mosaic's area and the first mark's object area must be the same
    // rectangle.
    assertEquals("the preview and the export take the refitted area", TempVideoParams.getInstance().getMosaics().get(0).getShowRectF(), TempVideoParams.getInstance().getMarkList().get(0).getLiteObject().getShowRectF());
    // The second scene, the one the playhead stood on when the animation was chosen, keeps Fade
    // in.
    assertEquals("the still at the playhead fades in", "Fade in", animationOf(reopened.getSceneList().get(1)));
    reopened.findViewById(R.id.rb_sticker).performClick(); // its Edit: the sticker's view over the preview (its style's frames read again), the tick keeps it
    app.subtitle.edit.StickerEditFragment sticker2 = reopened.stickerFragment;
    EditorPanelsJobsTest.waitFor("the stickers are listed", sticker2::getDataReady);
    // Moves the sticker panel's line by 30 px before Edit.
    EditorPanelsJobsTest.drag(sticker2.getView().findViewById(R.id.priview_subtitle_line), 30);
    sticker2.editItemMenu.performClick();
    EditorPanelsJobsTest.waitFor("its view shows", () -> sticker2.rotateView != null && sticker2.rotateView.getParent() == sticker2.stickerContainer);
    sticker2.getView().findViewById(R.id.ivSure).performClick();
    sticker2.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    // Editing and keeping the sticker must not change its style.
    assertEquals(st.getStyleId(), TempVideoParams.getInstance().getRSpecialInfos().get(0).getStyleId());
    assertTrue("the preview shows it", reopened.getEditorVideo().captions.contains(TempVideoParams.getInstance().getRSpecialInfos().get(0).getList().get(0)));
    app.subtitle.edit.EffectFreezeFragment freeze2 = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(reopened, R.id.preview_dg_effect);
    // backupEffects holds what the freeze panel loaded from the draft; one entry is the single
    // freeze.
    assertEquals("the freeze is listed", 1, freeze2.backupEffects.size());
  }

  /**
   * A video's Clips -> Freeze and an effect; back keeps the draft; My videos reopens it in the same run, then after the
   * registrations are emptied as a restart leaves them: the preview and Export are handed ids that EffectManager has registered.
   */
  @Test public void draftReopenedAfterARestartLinksItsFreezeAndEffect() throws Exception {
    // A 1280x720 video clip, unlike a picture, offers the clip effects and freeze this test adds.
    VideoEditActivity a = EditorEffectPanelsJobsTest.openWith(new MediaObject(RuntimeEnvironment.getApplication(), EngineJobsTest.pickedMedia("clip.mp4", "6000", "1280", "720", "0")));
    app.subtitle.edit.EffectsFragment effects = (app.subtitle.edit.EffectsFragment) VideoEditorJobsTest.panel(a, R.id.rb_effect);
    EditorPanelsJobsTest.waitFor("the served effects are listed", () -> effects.effectsDataAdapter.getItemCount() > 0);
    // Adds the first listed effect through the panel's add button.
    EditorPanelsJobsTest.pick(effects, R.id.btn_add_item);
    tap(effects.getView().findViewById(R.id.ivSure));
    tap(effects.getView().findViewById(R.id.btnRight));
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = a.getPreviewHolder().hsvTimeline; // the timeline dragged to 1 s
    // Same 1 s drag as in exportEndsWithLicenceError, so the freeze is taken at 1 s of the clip.
    EditorPanelsJobsTest.finger(strip, strip.getWidth() * 3 / 4f, strip.getHeight() / 2f, -strip.getScrollX(1000) - android.view.ViewConfiguration.get(a).getScaledTouchSlop());
    app.subtitle.edit.EffectFreezeFragment freeze = (app.subtitle.edit.EffectFreezeFragment) VideoEditorJobsTest.panel(a, R.id.preview_dg_effect);
    EditorPanelsJobsTest.waitFor("the served freeze frames are listed", () -> freeze.filterDataAdapter != null && freeze.filterDataAdapter.getItemCount() > 0);
    tap(freeze.getView().findViewById(R.id.btn_add_item));
    EditorPanelsJobsTest.clickRow(freeze.getView().findViewById(R.id.rv_data), 0, R.id.ivItemImage);
    EditorPanelsJobsTest.waitFor("the freeze frame is taken", () -> freeze.selectedFilterInfo != null);
    tap(freeze.getView().findViewById(R.id.ivSure));
    tap(freeze.getView().findViewById(R.id.btnRight));
    tap(a.getPreviewHolder().btnLeft); // the editor's own back
    EditorPanelsJobsTest.waitFor("the editor leaves with the draft", a::isFinishing);
    // The first pass reopens with the registrations the editor left; the second clears them first.
    for (int restart = 0; restart < 2; restart++) {
      // Clearing the static EffectManager instance means the draft's effects must be registered
      // again by the reopen itself.
      if (restart == 1) org.robolectric.util.ReflectionHelpers.setStaticField(com.dralatro.maker.publik.utils.EffectManager.class, "instance", null);
      VideoEditActivity reopened = reopenNewestDraft();
      // previewed is read from the preview's video once the editor is open; exported is filled on
      // the first poll that sees the exporting video.
      java.util.List<Integer> previewed = effectIds(reopened.getEditorVideo()), exported = new ArrayList<>();
      exportsToTheRefusal(reopened, () -> { if (exported.isEmpty() && reopened.sceneTransitionHolder.video != null) exported.addAll(effectIds(reopened.sceneTransitionHolder.video)); });
      // Two ids: the freeze and the effect.
      assertEquals("the freeze and the effect", 2, previewed.size());
      assertEquals(previewed, exported);
      // Every id handed to the preview must resolve in EffectManager, on the first pass and after
      // the clear alike.
      for (int id : previewed) assertNotNull("registered: " + id + (restart == 1 ? " after a restart" : ""), com.dralatro.maker.publik.utils.EffectManager.getInstance().getRegisterFilterInfo(id));
    }
  }

  /** The ids of the clips' effects and of the effects laid on the video. */
  static java.util.List<Integer> effectIds(com.core.VirtualVideo v) {
    // Gathers the clip effects scene by scene and media by media, then the ids of effects laid on
    // the whole video.
    java.util.List<Integer> ids = new ArrayList<>();
    // Media with no effect list are skipped, not counted as empty.
    for (Object s : v.sceneHolder.scenes)
      for (MediaObject m : ((Scene) s).getAllMedia()) if (m.getEffectInfos() != null) m.getEffectInfos().forEach(e -> ids.add(e.getFilterId()));
    // Each value of effectsByKey is a list of descriptors; all their filter ids are appended.
    for (Object l : v.effectsByKey.values()) for (Object e : (java.util.List<?>) l) ids.add(((com.core.models.internal.EffectDescriptor) e).getFilterId());
    return ids;
  }

  /** A finger's tap on the view, through its window. */
  static void tap(android.view.View v) {
    // A zero-length finger at the centre, followed by a drain so the click's posted work runs
    // before the caller goes on.
    EditorPanelsJobsTest.finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
  }

  /** The question shown, answered by a finger on the button (BUTTON_POSITIVE: OK). */
  static void answer(String question, int button) {
    // Drains first so a dialog opened by the previous step is shown and laid out.
    ShadowLooper.idleMainLooper(); // laid out
    android.app.Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue("it asks", ask instanceof androidx.appcompat.app.AlertDialog && ask.isShowing());
    // The message must match exactly, so a different question fails here instead of being
    // answered.
    assertEquals(question, ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
    tap(((androidx.appcompat.app.AlertDialog) ask).getButton(button));
  }

  /** The clip menu's Animation -> the served Fade in, OK: the current clip fades in. */
  static void fadeIn(VideoEditActivity a) throws Exception {
    // Opens the animation panel for the current clip.
    app.subtitle.edit.AnimationFragment f = (app.subtitle.edit.AnimationFragment) VideoEditorJobsTest.panel(a, R.id.preview_anim);
    // More than one row is needed because row 0 is "none".
    EditorPanelsJobsTest.waitFor("the served animations are listed", () -> f.animAdapter.getItemCount() > 1);
    EditorPanelsJobsTest.clickRow(f.binding.animList, 1); // the row after "none"
    // getAnimation(1) turning non-null shows the chosen animation reached the clip's media.
    EditorPanelsJobsTest.waitFor("the animation is applied", () -> f.mediaObject.getAnimation(1) != null);
    // The tick keeps the animation and closes the panel.
    f.binding.bottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
  }

  static String animationOf(Scene scene) {
    // Reads the name of the animation kept on the tag of the scene's first media.
    return ((com.dralatro.maker.publik.model.VideoOb) scene.getAllMedia().get(0).getTag()).getAnimInfo().getName();
  }

  /** The clip's Fade in, then the clip menu's Copy: the copy fades in too. */
  @Test public void copiedClipKeepsItsAnimation() throws Exception {
    // One scene, so the copy gives exactly two.
    VideoEditActivity a = openEditor(1);
    fadeIn(a);
    // preview_copy is the clip menu's Copy, which adds a duplicate of the current clip.
    a.findViewById(R.id.preview_copy).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2, a.getSceneList().size());
    assertEquals("Fade in", animationOf(a.getSceneList().get(0)));
    // The copy must carry the animation, not only the clip it was copied from.
    assertEquals("Fade in", animationOf(a.getSceneList().get(1)));
  }
}
