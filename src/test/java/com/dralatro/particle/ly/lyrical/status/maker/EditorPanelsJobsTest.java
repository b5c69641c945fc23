package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.ve.activity.VideoEditActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The editor's panels change the edit: effects, filters, music, volumes, overlays (collage) and MV. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: room on the panels' strips beside their items
public class EditorPanelsJobsTest {
  @org.junit.Before public void startSdk() { new VideoEditorJobsTest().startSdk(); }

  static void waitFor(String what, BooleanSupplier done) throws Exception {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) { // at most 60 s, for a busy machine: downloads run on their own threads
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(50);
    }
    assertTrue(what, done.getAsBoolean());
  }

  /** Lays a list out as the screen would and clicks its row. */
  static void clickRow(RecyclerView list, int position) { clickRow(list, position, 0); }

  static void clickRow(RecyclerView list, int position, int viewId) {
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 300);
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position + " is shown", row);
    (viewId == 0 ? row.itemView : row.itemView.findViewById(viewId)).performClick();
    ShadowLooper.idleMainLooper();
  }

  static void touch(View v, float x) {
    long now = android.os.SystemClock.uptimeMillis();
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 10, 0));
    ShadowLooper.idleMainLooper();
  }

  @Test public void volumePanelSetsTheVideosOwnVolume() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_volume);
    SeekBar slider = f.getView().findViewById(R.id.sb_factor);
    assertEquals(100, slider.getProgress());
    // the user taps the middle of the slider: half volume, heard in the preview at once
    int pad = slider.getPaddingLeft() + slider.getPaddingRight();
    slider.measure(0, 0); slider.layout(0, 0, 200 + pad, 40);
    touch(slider, slider.getPaddingLeft() + 100);
    assertEquals(50, slider.getProgress());
    for (Object scene : a.getEditorVideo().sceneHolder.scenes) {
      assertEquals(50, ((com.core.models.Scene) scene).getAllMedia().get(0).getMixFactor());
    }
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertEquals(50, a.paramDataImpl.getFactor());
    assertEquals(50, a.getSceneList().get(0).getAllMedia().get(0).getMixFactor());
  }

  @Test public void volumePanelCancelAfterADragAsksAndGivesTheVolumeBack() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    Fragment f = VideoEditorJobsTest.panel(a, R.id.rb_volume);
    SeekBar slider = f.getView().findViewById(R.id.sb_factor);
    int pad = slider.getPaddingLeft() + slider.getPaddingRight();
    slider.measure(0, 0); slider.layout(0, 0, 200 + pad, 40);
    touch(slider, slider.getPaddingLeft() + 100);
    View cancel = f.getView().findViewById(R.id.ivCancel);
    finger(cancel, cancel.getWidth() / 2f, cancel.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue("it asks", ask != null && ask.isShowing());
    View ok = ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
    finger(ok, ok.getWidth() / 2f, ok.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    for (Object scene : a.getEditorVideo().sceneHolder.scenes) {
      assertEquals("the preview plays the clip at its volume again", 100, ((com.core.models.Scene) scene).getAllMedia().get(0).getMixFactor());
    }
  }

  @Test public void musicPickedThroughMusicPickBecomesTheEditsMusic() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.AudioFragment2 f = (app.subtitle.edit.AudioFragment2) VideoEditorJobsTest.panel(a, R.id.rb_music);
    f.getView().findViewById(R.id.btn_add_item).performClick();
    Intent pick = shadowOf(a).getNextStartedActivity();
    assertEquals(com.dralatro.ve.activity.MusicPickActivity.class.getName(), pick.getComponent().getClassName());
    File track = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
    java.nio.file.Files.write(track.toPath(), new byte[1024]);
    // as MusicPickCallback hands the pick back: path, name, range 0..2 s, volume
    Intent result = new Intent().putExtra("musicinfo.....",
        new com.dralatro.maker.publik.model.AudioMusicInfo(track.getAbsolutePath(), "song", 0, 2000, 50));
    shadowOf(a).receiveResult(pick, -1, result);
    ShadowLooper.idleMainLooper();
    assertEquals(1, f.soundInfos.size());
    int ms = dragEndHandleBack(f.timeline, f.rangeBar);
    assertEquals("its end handle dragged back: it ends the time of 80 px earlier", 2000 - ms, f.soundInfos.get(0).getEnd(), ms / 10f);
    playheadOnItsBox(a, f.getView());
    drag(f.timeline, f.timeToPosition(500)); // on half a second by a finger, then play a second: the playhead follows it
    View play = f.getView().findViewById(R.id.ivPlayerState);
    int[] at = new int[2];
    play.getLocationInWindow(at);
    VideoEditorJobsTest.finger(a, at[0] + play.getWidth() / 2f, at[1] + play.getHeight() / 2f, 0);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    VideoEditorJobsTest.finger(a, at[0] + play.getWidth() / 2f, at[1] + play.getHeight() / 2f, 0);
    assertTrue("played", a.getCurrentPosition() > 1000);
    assertEquals("the playhead on the strip is the player's", a.getCurrentPosition(), f.timeline.getProgress(), 100);
    View start = f.getView().findViewById(R.id.btn_fast_start); // back to the track
    start.getLocationInWindow(at);
    VideoEditorJobsTest.finger(a, at[0] + start.getWidth() / 2f, at[1] + start.getHeight() / 2f, 0);
    // the picked track is selected; its volume panel mutes it (its slider dragged to the start)
    f.getView().findViewById(R.id.btn_edit_item).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("each bar's word above it", java.util.List.of("Music", "Video sound", "Volume"), TemplatesContentJobsTest.views(f.volumeFragment.getView(),
        android.widget.TextView.class).stream().map(t -> t.getText().toString()).collect(java.util.stream.Collectors.toList()));
    com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar level = f.volumeFragment.getView().findViewById(R.id.sbAudio);
    level.measure(0, 0); level.layout(0, 0, 300, 40);
    touch(level, 0);
    // its cancel asks: Cancel leaves the drag, OK gives the song back its volume; the tick keeps a drag
    for (int button : new int[] {android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_POSITIVE}) {
      f.volumeFragment.getView().findViewById(R.id.ivCancel).performClick();
      androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
      assertTrue("it asks", ask != null && ask.isShowing());
      assertEquals("Discard all changes?", ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
      ask.getButton(button).performClick();
      ShadowLooper.idleMainLooper();
    }
    assertNull("the volume panel closes", f.volumeFragment);
    assertEquals(50, f.soundInfos.get(0).getMixFactor());
    f.getView().findViewById(R.id.btn_edit_item).performClick();
    ShadowLooper.idleMainLooper();
    level = f.volumeFragment.getView().findViewById(R.id.sbAudio);
    level.measure(0, 0); level.layout(0, 0, 300, 40);
    touch(level, 0);
    f.volumeFragment.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, TempVideoParams.getInstance().getMusicInfoList().size());
    assertEquals(track.getAbsolutePath(), TempVideoParams.getInstance().getMusicInfoList().get(0).getPath());
    assertEquals(0, TempVideoParams.getInstance().getMusicInfoList().get(0).getMixFactor());
    com.core.Music played = null;
    for (Object m : a.getEditorVideo().musicList) if (track.getAbsolutePath().equals(((com.core.Music) m).path)) played = (com.core.Music) m;
    assertNotNull("the rebuilt preview plays the track", played);
    assertEquals(0, played.volume);
    assertEquals("at its dragged range on the video (s)", (2000 - ms) / 1000f, played.fadeOutTime, ms / 10000f);
    // reopened: the preview's song plays at the slider while it moves; the alert's OK, and the Volume's tick then the panel's arrow, put back the edit's 0
    VideoEditorJobsTest.panel(a, R.id.rb_music).getView().findViewById(R.id.btn_fast_start).performClick();
    for (int close : new int[] {R.id.ivCancel, R.id.ivSure}) {
      f.getView().findViewById(R.id.btn_edit_item).performClick();
      ShadowLooper.idleMainLooper();
      level = f.volumeFragment.getView().findViewById(R.id.sbAudio);
      level.measure(0, 0); level.layout(0, 0, 300, 40);
      touch(level, 150);
      assertTrue("the preview's song plays at the slider", played.volume > 0 && played.volume == f.volumeFragment.getFactor());
      View video = f.volumeFragment.getView().findViewById(R.id.sbarVideo); // and the video's own sound: OK puts back 100, the tick keeps it
      video.measure(0, 0); video.layout(0, 0, 300, 40);
      touch(video, 150);
      int sound = close == R.id.ivCancel ? 100 : f.volumeFragment.getParamFactor();
      com.dralatro.maker.publik.utils.IParamData kept = f.volumeFragment.paramData;
      f.volumeFragment.getView().findViewById(close).performClick();
      ShadowLooper.idleMainLooper();
      if (close == R.id.ivCancel) ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
      else f.getView().findViewById(R.id.btnLeft).performClick();
      ShadowLooper.idleMainLooper();
      assertEquals(0, played.volume);
      assertEquals(java.util.List.of(sound, sound), java.util.List.of(kept.getFactor(), a.getSceneList().get(0).getAllMedia().get(0).getMixFactor()));
    }
  }

  @Test public void filterPickedFromTheServedListFiltersTheScenes() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.LookupFilterFragment f = (app.subtitle.edit.LookupFilterFragment) VideoEditorJobsTest.panel(a, R.id.rb_filter);
    waitFor("the served filters are listed", () -> f.filterAdapter != null && f.filterAdapter.getItemCount() == 10);
    assertEquals("none kept, none marked", -1, f.filterAdapter.getChecked());
    TemplatesContentJobsTest.categoryTaps(f.sortRecyclerView, f.filterRecycler, f.sortAdapter, 2);
    clickRow(f.filterRecycler, 0);
    waitFor("the filter is downloaded and chosen", () -> f.fragmentInfo != null && f.fragmentInfo.getFilterFilePath() != null);
    String lookup = f.fragmentInfo.getFilterFilePath();
    assertTrue("the served lookup picture is stored", new File(lookup).length() > 0);
    // the preview shows it while the panel is open ...
    assertEquals(lookup, ((com.core.models.VisualFilterConfig) a.getEditorVideo().filterConfigs.get(0)).getFilterFilePath());
    // a finger tap at the middle of its strength bar (shown once the lists came) halves it on the preview, the label shows it
    finger(f.strengthBar, f.strengthBar.getWidth() / 2f, f.strengthBar.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper();
    assertEquals(java.util.List.of(0.5f, "50"), java.util.List.of(((com.core.models.VisualFilterConfig) a.getEditorVideo().filterConfigs.get(0)).getDefaultValue(), f.seekbarText.getText().toString()));
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    // ... and confirming gives every scene the filter and closes the panel
    assertEquals(java.util.List.of(lookup, 0.5f), java.util.List.of(((com.core.models.VisualFilterConfig) a.getSceneList().get(0).getAllMedia().get(0).getFilterList().get(0)).getFilterFilePath(), ((com.core.models.VisualFilterConfig) a.getSceneList().get(0).getAllMedia().get(0).getFilterList().get(0)).getDefaultValue()));
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    // reopened, its lists read from the cache at once: they show, the kept filter framed around its cover, its strength on the bar and its label
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    assertEquals(java.util.List.of(10, 0, 50, "50"), java.util.List.of(f.filterAdapter.getItemCount(), f.filterAdapter.getChecked(), Math.round(f.strengthBar.getProgress()), f.seekbarText.getText().toString()));
    android.view.ViewGroup frame = (android.view.ViewGroup) ((android.view.ViewGroup) f.filterRecycler.getChildAt(0)).getChildAt(0);
    assertTrue("the mark is seen", frame.getChildAt(0).getWidth() < frame.getWidth());
    // its strength moved to a quarter, then dropped at the phone's back (Discard all changes? OK): the edit keeps 50
    finger(f.strengthBar, f.strengthBar.getWidth() / 4f, f.strengthBar.getHeight() / 2f, 0);
    a.onBackPressed();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertEquals(0.5f, ((com.core.models.VisualFilterConfig) a.getEditorVideo().filterConfigs.get(0)).getDefaultValue(), 0.001f);
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    clickRow(f.sortRecyclerView, 0); // the category row's none takes it off
    assertEquals(java.util.Arrays.asList((String) null), lookups(a.getEditorVideo().sceneHolder.scenes));
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    // reopened: Warm put on, then dropped at the phone's back (it asks, as the arrow does); reopened, Warm picked again is on
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    assertEquals(-1, f.filterAdapter.getChecked());
    clickRow(f.filterRecycler, 0);
    a.onBackPressed();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    assertEquals(java.util.Arrays.asList((String) null), lookups(a.getEditorVideo().sceneHolder.scenes));
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    clickRow(f.filterRecycler, 0);
    assertEquals(java.util.Arrays.asList(lookup), lookups(a.getEditorVideo().sceneHolder.scenes));
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(java.util.Arrays.asList(lookup), lookups(a.getSceneList()));
    // at the strength its bar showed (full, as none was kept), not the quarter dropped earlier
    assertEquals(Float.NaN, ((com.core.models.VisualFilterConfig) a.getSceneList().get(0).getAllMedia().get(0).getFilterList().get(0)).getDefaultValue(), 0f);
    // reopened: Mood's Dusk picked and kept; reopened, Dusk is framed and in view, and Mood is marked
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    View mood = f.sortRecyclerView.findViewHolderForAdapterPosition(2).itemView;
    finger(mood, mood.getWidth() / 2f, mood.getHeight() / 2f, 0);
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    clickRow(f.filterRecycler, 5);
    waitFor("Dusk is downloaded and chosen", () -> f.fragmentInfo != null && f.fragmentInfo.getFilterFilePath() != null && !lookup.equals(f.fragmentInfo.getFilterFilePath()));
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    VideoEditorJobsTest.panel(a, R.id.rb_filter);
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals(java.util.List.of(2, 5, 9), java.util.List.of(f.sortAdapter.getChecked(), f.filterAdapter.getChecked(), ((androidx.recyclerview.widget.LinearLayoutManager) f.filterRecycler.getLayoutManager()).findLastCompletelyVisibleItemPosition()));
  }

  /** A served filter tapped, then the editor left (paused) while it downloads: back in the editor, its file is kept and known, and a tap puts it on at once. */
  @Test public void filterDownloadedWhileAwayIsKept() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.FilterFragment f = (app.subtitle.edit.FilterFragment) VideoEditorJobsTest.panel(a, R.id.rb_filter);
    waitFor("the served filters are listed", () -> f.filterAdapter != null && f.filterAdapter.getItemCount() == 10);
    f.filterRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    f.filterRecycler.layout(0, 0, 720, 300);
    f.filterRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
    android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    assertEquals("its download runs", 1, f.downloadTasks.size());
    phone.callActivityOnPause(a); // left at once: the download ends while the editor is paused
    waitFor("the download ends", () -> f.downloadTasks != null && f.downloadTasks.size() == 0);
    phone.callActivityOnResume(a);
    ShadowLooper.idleMainLooper();
    com.dralatro.maker.publik.model.WebFilterInfo filter = (com.dralatro.maker.publik.model.WebFilterInfo) f.filterAdapter.getItem(3);
    com.dralatro.maker.publik.model.WebFilterInfo stored = com.dralatro.maker.publik.database.FilterData.getInstance().quweryOne(filter.getUrl());
    assertTrue("its file is known for the next run", stored != null && stored.getLocalPath() != null && new File(stored.getLocalPath()).length() > 0);
    clickRow(f.filterRecycler, 3);
    assertTrue("a tap puts it on at once", f.fragmentInfo != null && stored.getLocalPath().equals(f.fragmentInfo.getFilterFilePath()));
  }

  /** Clips -> Filter: none marked on a clip with none kept; Warm picked goes on that clip only, in the preview and the edit. */
  @Test public void filterPickedFromAClipsMenuFiltersThatClip() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    VideoEditorJobsTest.panel(a, R.id.rb_partedit);
    app.subtitle.edit.LookupFilterFragment f = (app.subtitle.edit.LookupFilterFragment) VideoEditorJobsTest.panel(a, R.id.preview_filter);
    waitFor("the served filters are listed", () -> f.filterAdapter != null && f.filterAdapter.getItemCount() > 0);
    assertEquals("none kept, none marked", -1, f.filterAdapter.getChecked());
    clickRow(f.filterRecycler, 0);
    waitFor("Warm is picked", () -> f.fragmentInfo != null && f.fragmentInfo.getFilterFilePath() != null);
    assertEquals(java.util.Arrays.asList(f.fragmentInfo.getFilterFilePath(), null), lookups(a.getEditorVideo().sceneHolder.scenes));
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(java.util.Arrays.asList(f.fragmentInfo.getFilterFilePath(), null), lookups(a.getSceneList()));
  }

  @Test public void pickedPictureIsAddedAsAnOverlay() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    VideoEditorJobsTest.panel(a, R.id.rb_overlay);
    app.subtitle.edit.CollageFragment f = a.overlayController;
    f.getView().findViewById(R.id.btn_add_item).performClick();
    ShadowLooper.idleMainLooper();
    Intent pick = shadowOf(a).getNextStartedActivity();
    assertEquals(com.dralatro.media.picker.SelectMediaActivity.class.getName(), pick.getComponent().getClassName());
    ArrayList<MediaObject> picked = new ArrayList<>();
    picked.add(new MediaObject(VideoEditorJobsTest.picture("overlay.jpg")));
    shadowOf(a).receiveResult(pick, -1, new Intent().putParcelableArrayListExtra("extra_media_list", picked));
    waitFor("the picture is placed", () -> f.currentInfo != null);
    assertEquals(1, f.model.getList().size());
    f.getView().findViewById(R.id.btnSure).performClick();
    ShadowLooper.idleMainLooper();
    // confirming hands the overlay to the edit: the list the preview is rebuilt from, and the edit's collages
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertEquals(1, a.collageInfoList.size());
    assertEquals(picked.get(0).getMediaPath(), a.collageInfoList.get(0).getMediaObject().getMediaPath());
    assertEquals(1, TempVideoParams.getInstance().getCollageDurationChecked().size());
  }

  /** A finger drag on the effect panel's strip that moves the playhead on by ms (back for a negative ms), as the strip maps its scroll to time. */
  static void drag(app.subtitle.edit.EffectsFragment f, int ms) {
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = f.timelineScroll;
    drag(strip, strip.getScrollX(strip.getProgress() + ms) - strip.getScrollX());
  }

  /** A finger on the window: down at (x, y) of the view, moves of 4 px to x + dx, held still (so that nothing flings), up. */
  public static void finger(View v, float x, float y, float dx) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    View window = v.getRootView();
    long t = android.os.SystemClock.uptimeMillis();
    int n = (int) Math.ceil(Math.abs(dx) / 4);
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
    for (int i = 1; i <= n; i++)
      window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, at[0] + x + dx * i / n, at[1] + y, 0));
    if (n > 0) window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * n + 200, android.view.MotionEvent.ACTION_MOVE, at[0] + x + dx, at[1] + y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * n + 300, android.view.MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y, 0));
  }

  /** Finger drags on a panel's strip, each down away from its items (where the line takes the touch), that scroll it on by px (back for a negative px). */
  public static void drag(View strip, int px) {
    com.dralatro.maker.publik.ui.edit.OSDThumbNailLines line = (com.dralatro.maker.publik.ui.edit.OSDThumbNailLines) ((android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(0)).getChildAt(0);
    int slop = android.view.ViewConfiguration.get(strip.getContext()).getScaledTouchSlop(), w = strip.getWidth();
    for (int left = px; left != 0; ) {
      int from = -1, room = 0;
      for (int x = 5; x <= w - 5; x += 5) { // the down with the most room for the finger
        int at = x + strip.getScrollX() - line.getLeft(), margin = line.getSelectedBmpWidth() + 5, r = left > 0 ? x - 5 : w - 5 - x;
        if (r > room && line.getData().stream().allMatch(s -> at < s.getStart() - margin || at > s.getEnd() + margin)) { from = x; room = r; }
      }
      assertTrue("room on the strip away from its items", room > slop);
      int travel = Math.min(Math.abs(left) + slop, room);
      finger(strip, from, strip.getHeight() / 2f, -Integer.signum(left) * travel);
      left -= Integer.signum(left) * (travel - slop);
    }
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
  }

  /**
   * The selected item's end handle, as its strip's line draws it, dragged back 80 px from just inside the screen's middle
   * (the line's own edge zones, where a held handle scrolls the strip by itself: the outer 30% right of its 73dp margin);
   * the time 80 px shows on the line (ms).
   */
  public static int dragEndHandleBack(View strip, com.dralatro.maker.publik.ui.edit.OSDThumbNailLines line) throws Exception { return dragEndHandleBack(strip, line, 80); }

  /** The same, dragged back px (200: past the playhead in the screen's middle). */
  public static int dragEndHandleBack(View strip, com.dralatro.maker.publik.ui.edit.OSDThumbNailLines line, int px) throws Exception {
    java.lang.reflect.Field handle = com.dralatro.maker.publik.ui.edit.OSDThumbNailLines.class.getDeclaredField("rightRect");
    handle.setAccessible(true);
    android.graphics.Rect right = (android.graphics.Rect) handle.get(line);
    float margin = line.getResources().getDimension(R.dimen.dp_73), x = margin + 0.7f * (line.getResources().getDisplayMetrics().widthPixels - margin) - 10;
    int[] at = new int[2];
    for (int i = 0; i < 2; i++) {
      line.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(line.getWidth(), line.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
      line.getLocationInWindow(at);
      if (i == 0) drag(strip, (int) (at[0] + right.centerX() - x));
    }
    finger(line, right.exactCenterX(), right.exactCenterY(), -px);
    ShadowLooper.idleMainLooper();
    return line.getProgress(line.getpadding() + px) - line.getProgress(line.getpadding());
  }

  /** The panel's Add or Edit, then the served effect picked (downloaded the first time) and previewed alone. */
  static void pick(app.subtitle.edit.EffectsFragment f, int button) throws Exception {
    f.getView().findViewById(button).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue("the loaded effects are shown", f.getDataRecycler().isShown());
    clickRow(f.getDataRecycler(), 0, R.id.ivItemImage);
    waitFor("the effect is picked and previewed", () -> f.filterInfo != null);
  }

  static java.util.List<Float> starts(java.util.List<com.core.models.EffectInfo> effects) {
    return effects.stream().map(com.core.models.EffectInfo::getStartTime).sorted().collect(java.util.stream.Collectors.toList());
  }

  @Test public void effectPickedFromTheServedListIsAddedWithItsTimeRange() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    app.subtitle.edit.EffectsFragment f = (app.subtitle.edit.EffectsFragment) VideoEditorJobsTest.panel(a, R.id.rb_effect);
    waitFor("the served effects are listed", () -> f.effectsDataAdapter.getItemCount() > 0);
    pick(f, R.id.btn_add_item);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, f.effectList.size());
    View copy = f.getView().findViewById(R.id.btn_copy_item), delete = f.getView().findViewById(R.id.btn_del_item);
    assertEquals("the disabled Copy is drawn dimmed, Delete of the effect under the playhead is not", java.util.List.of(false, 0.4f, true, 1f),
        java.util.List.of(copy.isEnabled(), copy.getAlpha(), delete.isEnabled(), delete.getAlpha()));
    int ms = dragEndHandleBack(f.timelineScroll, f.thumbNailLines);
    f.getView().findViewById(R.id.btn_fast_start).performClick();
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertEquals(1, a.getEffectInfos().size());
    com.core.models.EffectInfo e = a.getEffectInfos().get(0);
    assertEquals(65557, e.getFilterId()); // the engine's id of the served "illusion" effect
    // from the playhead for the 2 s its config gives, less the time of 80 px: its end handle was dragged back
    assertEquals(0f, e.getStartTime(), 0.01f);
    assertEquals(2f - ms / 1000f, e.getEndTime(), ms / 10000f);
    assertTrue("the preview renders it", a.getEditorVideo().effectsByKey.containsKey(e.getKey()));

    // reopened with the playhead over it: Edit and Delete are on at once, and Edit picked and ticked replaces it
    VideoEditorJobsTest.panel(a, R.id.rb_effect);
    assertEquals("Edit and Delete of the effect under the playhead", java.util.List.of(true, true), java.util.List.of(f.getView().findViewById(R.id.btn_edit_item).isEnabled(), f.getView().findViewById(R.id.btn_del_item).isEnabled()));
    pick(f, R.id.btn_edit_item);
    f.getView().findViewById(R.id.ivSure).performClick();
    assertEquals(java.util.List.of(0f), starts(f.effectList));
    // a second at 3 s; the jump to the start selects the first and Delete removes it (the edit and the preview)
    drag(f, 3000);
    pick(f, R.id.btn_add_item);
    f.getView().findViewById(R.id.ivSure).performClick();
    java.util.List<Float> second = starts(f.effectList).subList(1, 2);
    assertEquals("added at the playhead", f.timelineScroll.getProgress() / 1000f, second.get(0), 0.1f);
    finger(f.getView().findViewById(R.id.btn_fast_start), 5, 5, 0);
    ShadowLooper.idleMainLooper();
    f.getView().findViewById(R.id.btn_del_item).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(second, starts(a.getEffectInfos()));
    delete = f.getView().findViewById(R.id.btn_del_item);
    assertEquals("with none under the playhead Delete is disabled and drawn dimmed", java.util.List.of(false, 0.4f), java.util.List.of(delete.isEnabled(), delete.getAlpha()));
    assertEquals(1, ((java.util.List<?>) a.getEditorVideo().effectsByKey.get(e.getKey())).size());
    // Edit, the playhead on it further on: picked again and ticked, it stays where it was
    drag(f, 3000);
    pick(f, R.id.btn_edit_item);
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(second, starts(f.effectList));
    playheadOnItsBox(a, f.getView());
    // a pick discarded (Discard all changes? OK) leaves the effect kept before it
    pick(f, R.id.btn_add_item);
    f.getView().findViewById(R.id.ivCancel).performClick();
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(second, starts(a.getEffectInfos()));
    // a pick left by back is not in hand when the panel opens again: the same effect picked anew is previewed
    pick(f, R.id.btn_add_item);
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes the panel", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    VideoEditorJobsTest.panel(a, R.id.rb_effect);
    pick(f, R.id.btn_add_item);
    assertEquals(1, a.getEffectInfos().size());
  }

  /** Clips -> Effect: the phone's back and the panel's arrow close it, as they close the main menu's Effect. */
  @Test public void effectFromAClipsMenuClosesByBackAndByItsArrow() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    for (int i = 0; i < 2; i++) {
      VideoEditorJobsTest.panel(a, R.id.rb_partedit);
      View arrow = VideoEditorJobsTest.panel(a, R.id.preview_effect).getView().findViewById(R.id.btnLeft);
      if (i == 0) a.onBackPressed(); else arrow.performClick();
      ShadowLooper.idleMainLooper();
      assertNull(i == 0 ? "back closes it" : "the arrow closes it", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    }
  }

  /** Voice (the Music panel): the phone's back closes it as its arrow does, the preview's song back at the edit's volume. */
  @Test public void voiceClosesByBackAtTheEditsVolume() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.AudioFragment2 f = (app.subtitle.edit.AudioFragment2) VideoEditorJobsTest.panel(a, R.id.rb_voice);
    f.getView().findViewById(R.id.btn_add_item).performClick();
    File track = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
    java.nio.file.Files.write(track.toPath(), new byte[1024]);
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().putExtra("musicinfo.....",
        new com.dralatro.maker.publik.model.AudioMusicInfo(track.getAbsolutePath(), "song", 0, 2000, 50)));
    f.getView().findViewById(R.id.btnRight).performClick();
    ShadowLooper.idleMainLooper();
    VideoEditorJobsTest.panel(a, R.id.rb_voice).getView().findViewById(R.id.btn_fast_start).performClick();
    f.getView().findViewById(R.id.btn_edit_item).performClick(); // its Volume dragged and ticked, then back
    ShadowLooper.idleMainLooper();
    View level = f.volumeFragment.getView().findViewById(R.id.sbAudio);
    level.measure(0, 0); level.layout(0, 0, 300, 40);
    touch(level, 0);
    f.volumeFragment.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull("back closes it", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertEquals(50, TempVideoParams.getInstance().getMusicInfoList().get(0).getmMusic().volume);
  }

  @Test public void mvPickedFromTheServedListBecomesTheEditsTheme() throws Exception {
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.MvFragment f = (app.subtitle.edit.MvFragment) VideoEditorJobsTest.panel(a, R.id.rb_mv);
    waitFor("the served MVs are listed", () -> f.mvAdapter != null && f.mvAdapter.getItemCount() > 0);
    clickRow(f.getBinding().rvAe, 0);
    waitFor("the MV is downloaded and applied", () -> a.paramDataImpl.getMVId() != 0);
    int mv = a.paramDataImpl.getMVId();
    assertEquals("the preview renders in the MV's mode", mv, a.getEditorVideo().renderMode);
    // dropped at the phone's back; reopened from the cache: listed once (its mark, then its rows), none marked, and picked again it is on
    a.onBackPressed();
    VideoExportJobsTest.answer("Discard all changes?", android.content.DialogInterface.BUTTON_POSITIVE);
    int[] redraws = {0};
    a.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
      @Override public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment g, View v, android.os.Bundle b) {
        f.mvAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() { @Override public void onChanged() { redraws[0]++; } });
      }
    }, false);
    VideoEditorJobsTest.panel(a, R.id.rb_mv);
    assertEquals(java.util.List.of(2, -1), java.util.List.of(redraws[0], f.mvAdapter.getChecked()));
    clickRow(f.getBinding().rvAe, 0);
    assertEquals(mv, a.paramDataImpl.getMVId());
    f.getBinding().incBottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
    assertNull("the panel closes", a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    assertEquals(mv, a.paramDataImpl.getMVId());
  }

  /** A served MV tapped, then the editor left (paused) while it downloads: back in the editor, it is kept and known, and in the panel opened again a tap puts it on at once. */
  @Test public void mvDownloadedWhileAwayIsKept() throws Exception {
    // The one served MV, downloaded by an earlier case of this class, is gone from the disk: it is downloaded again.
    com.dralatro.maker.publik.database.MVData.getInstance().queryAll().forEach(m -> app.download.FileUtils2.deleteAll(m.getLocalPath()));
    VideoEditActivity a = VideoEditorJobsTest.openEditor(1);
    app.subtitle.edit.MvFragment f = (app.subtitle.edit.MvFragment) VideoEditorJobsTest.panel(a, R.id.rb_mv);
    waitFor("the served MVs are listed", () -> f.mvAdapter != null && f.mvAdapter.getItemCount() > 0);
    RecyclerView rows = f.getBinding().rvAe;
    rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 720, 300);
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    int[] ends = {0}; // a download's end redraws the whole list
    f.mvAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() { @Override public void onChanged() { ends[0]++; } });
    android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    assertEquals("its download runs", 1, f.downloadingUrls.size());
    phone.callActivityOnPause(a); // left at once: the download ends while the editor is paused
    waitFor("the download ends", () -> ends[0] > 0);
    phone.callActivityOnResume(a);
    ShadowLooper.idleMainLooper();
    assertTrue("it is no longer downloading", f.downloadingUrls.isEmpty());
    assertEquals("nothing was put on while away", 0, a.paramDataImpl.getMVId());
    // the panel closed and opened again: listed as downloaded, a tap puts it on at once
    f.getBinding().incBottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
    VideoEditorJobsTest.panel(a, R.id.rb_mv);
    waitFor("the served MVs are listed again", () -> f.mvAdapter != null && f.mvAdapter.getItemCount() > 0);
    clickRow(f.getBinding().rvAe, 0);
    int mv = a.paramDataImpl.getMVId();
    assertTrue("a tap puts it on at once", mv != 0);
    assertTrue("it is known for the next run", com.dralatro.maker.publik.database.MVData.getInstance().queryAll().stream()
        .anyMatch(m -> m.getId() == mv && m.getLocalPath() != null && new File(m.getLocalPath()).exists()));
  }

  /** Each clip's lookup picture path (null for a clip without it). */
  static java.util.List<String> lookups(java.util.List<?> scenes) {
    return scenes.stream().map(s -> ((com.core.models.Scene) s).getAllMedia().get(0).getFilterList())
        .map(f -> f == null || f.isEmpty() ? null : f.get(0).getFilterFilePath()).collect(java.util.stream.Collectors.toList());
  }

  @Test public void wholeVideoFilterIsOnEachClipAfterAnMvChangeAndInTheDraft() throws Exception {
    int drafts = TemplatesContentJobsTest.savedProjects().size();
    VideoEditActivity a = VideoEditorJobsTest.openEditor(2);
    app.subtitle.edit.LookupFilterFragment f = (app.subtitle.edit.LookupFilterFragment) VideoEditorJobsTest.panel(a, R.id.rb_filter);
    waitFor("the served filters are listed", () -> f.filterAdapter != null && f.filterAdapter.getItemCount() > 0);
    clickRow(f.filterRecycler, 0);
    assertEquals("its name is light on the dark panel", android.graphics.Color.WHITE, TemplatesContentJobsTest.views(f.filterRecycler, android.widget.TextView.class)
        .stream().filter(t -> "Warm".contentEquals(t.getText())).findFirst().get().getCurrentTextColor());
    waitFor("the filter is downloaded and chosen", () -> f.fragmentInfo != null && f.fragmentInfo.getFilterFilePath() != null);
    String lookup = f.fragmentInfo.getFilterFilePath();
    f.getView().findViewById(R.id.ivSure).performClick();
    ShadowLooper.idleMainLooper();
    java.util.List<String> both = java.util.Arrays.asList(lookup, lookup);
    assertEquals(both, lookups(a.getSceneList()));
    app.subtitle.edit.MvFragment mv = (app.subtitle.edit.MvFragment) VideoEditorJobsTest.panel(a, R.id.rb_mv);
    waitFor("the served MVs are listed", () -> mv.mvAdapter != null && mv.mvAdapter.getItemCount() > 0);
    clickRow(mv.getBinding().rvAe, 0);
    waitFor("the MV is applied", () -> a.paramDataImpl.getMVId() != 0);
    mv.getBinding().incBottom.ivSure.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("the rebuilt preview", both, lookups(a.getEditorVideo().sceneHolder.scenes));
    assertTrue(VideoEditorJobsTest.leaves(a, drafts));
    assertEquals("the reopened draft", both, lookups(VideoExportJobsTest.reopenNewestDraft().getSceneList()));
  }

  /**
   * A panel's strip at the end, the middle and the start of the video (finger drags through the window on the strip
   * below its boxes): the time drawn under the playhead (the strip's middle) is the one the panel's label shows, and
   * the box drawn there is the one the strip selects (none is selected where none is drawn).
   */
  public static void playheadOnItsBox(android.app.Activity a, View panel) {
    com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView strip = panel.findViewById(R.id.priview_subtitle_line);
    com.dralatro.maker.publik.ui.edit.OSDThumbNailLines line = panel.findViewById(R.id.subline_view);
    int end = strip.getChildAt(0).getWidth() - strip.getWidth(), third = strip.getWidth() / 3, at[] = new int[2];
    strip.getLocationInWindow(at);
    for (int to : new int[] {2 * end, end / 2, -end}) { // past the ends: each stroke's start takes the touch slop
      for (int px = to - strip.getScrollX(), d; px != 0; px -= d) {
        d = Math.max(-third, Math.min(third, px));
        VideoEditorJobsTest.finger(a, at[0] + strip.getWidth() / 2f + d / 2f, at[1] + strip.getHeight() - 2, -d);
      }
      int x = strip.getScrollX() + strip.getWidth() / 2 - line.getLeft(), drawn = line.getProgress(x);
      String[] label = ((android.widget.TextView) panel.findViewById(R.id.tvAddProgress)).getText().toString().split("[:.]");
      assertEquals("the label's time is drawn under the playhead",
          (Integer.parseInt(label[0]) * 60 + Integer.parseInt(label[1])) * 1000 + Integer.parseInt(label[2]) * 100, drawn, 100);
      int[] selected = line.showCurrent ? line.getCurrent(-1) : null;
      assertEquals("a box is drawn under the playhead where one is selected", selected != null,
          line.getData().stream().anyMatch(box -> box.getStart() <= x && x <= box.getEnd()));
      if (selected != null) assertTrue("it is the selected one", selected[0] - 50 <= drawn && drawn <= selected[1] + 50);
    }
  }
}
