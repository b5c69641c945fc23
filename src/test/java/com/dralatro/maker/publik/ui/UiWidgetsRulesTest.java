package com.dralatro.maker.publik.ui;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.subtitle.edit.SpeedFragment;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ui.view.StateLayout;
import java.util.ArrayList;
import java.util.List;
import navigation.NavTabItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Rules of the custom views the editor panels, the trim screen and the main screen rest on. */
@RunWith(AppTestRunner.class)
public class UiWidgetsRulesTest {
  private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

  /** Adds the view to a screen and lays it out at width x 100 px. */
  private <V extends View> V laidOut(V view, int width) {
    FrameLayout root = new FrameLayout(activity);
    root.addView(view, new FrameLayout.LayoutParams(width, 100));
    activity.setContentView(root);
    view.layout(0, 0, width, 100);
    return view;
  }

  private static void touch(View v, int action, float x) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, 50, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  /** The volume/beauty/alpha slider: a drag reports its clamped values as the user's, and ends even when the
   *  listener turned seeking off as it began; with seeking off a new drag is ignored. */
  @Test public void rangeSeekBarReportsDragAndReleasesSeeking() {
    RangeSeekBar bar = laidOut(new RangeSeekBar(activity), 400);
    List<String> heard = new ArrayList<>();
    bar.setOnRangeChangedListener(new OnRangeChangedListener() {
      @Override public void onRangeChanged(RangeSeekBar v, float l, float r, boolean fromUser) { heard.add(l + "/" + fromUser); }
      @Override public void onStartTrackingTouch(RangeSeekBar v, boolean isLeft) { heard.add("start"); v.setSeekEnabled(false); }
      @Override public void onStopTrackingTouch(RangeSeekBar v, boolean isLeft) { heard.add("stop"); }
    });
    touch(bar, MotionEvent.ACTION_DOWN, 200);
    touch(bar, MotionEvent.ACTION_MOVE, -50);
    touch(bar, MotionEvent.ACTION_UP, 900);
    assertEquals(List.of("start", "50.0/true", "0.0/true", "100.0/true", "stop"), heard);
    assertEquals(100f, bar.getProgress(), 0f);
    heard.clear();
    touch(bar, MotionEvent.ACTION_DOWN, 200);
    touch(bar, MotionEvent.ACTION_UP, 200);
    assertTrue(heard.isEmpty());
    assertEquals(100f, bar.getProgress(), 0f);
  }

  /** The trim bar: a handle dragged past the other stops at it, the end handle stops at the clip's end, a refused
   *  drag moves nothing, the range is reported on release; a fixed-length window keeps its length inside the clip. */
  @Test public void trimBarKeepsItsRangeInOrderAndInsideTheClip() {
    TrimRangeSeekbarPlus bar = laidOut(new TrimRangeSeekbarPlus(activity, null), 1060); // 1 px = 10 ms past padding 30
    List<String> heard = new ArrayList<>();
    boolean[] allow = {true};
    bar.setOnRangSeekBarChangeListener(new RangSeekBarBase.OnRangeSeekBarChangeListener() {
      @Override public boolean beginTouch(int handle) { heard.add("begin" + handle); return allow[0]; }
      @Override public void rangeSeekBarValuesChanged(long min, long max, long pos) { heard.add(min + "-" + max); }
      @Override public void rangeSeekBarValuesChanging(long value) { heard.add("~" + value); }
    });
    bar.setDuration(10000);
    bar.setSeekBarRangeValues(2000, 6000);
    touch(bar, MotionEvent.ACTION_DOWN, 630); // the end handle
    touch(bar, MotionEvent.ACTION_MOVE, 2000);
    touch(bar, MotionEvent.ACTION_UP, 2000);
    bar.setSeekBarRangeValues(2000, 6000);
    touch(bar, MotionEvent.ACTION_DOWN, 230); // the start handle, dragged past the end
    touch(bar, MotionEvent.ACTION_MOVE, 1050);
    touch(bar, MotionEvent.ACTION_UP, 1050);
    assertEquals(List.of("begin2", "~10000", "2000-10000", "begin1", "~6000", "6000-6000"), heard);
    heard.clear();
    allow[0] = false;
    bar.setSeekBarRangeValues(2000, 6000);
    touch(bar, MotionEvent.ACTION_DOWN, 230);
    touch(bar, MotionEvent.ACTION_MOVE, 500);
    touch(bar, MotionEvent.ACTION_UP, 500);
    assertEquals(List.of("begin1"), heard);
    assertEquals(2000, bar.getSelectedMinValue());

    heard.clear();
    bar.setDuration(10000);
    bar.setItemDuration(3000);
    bar.setMoveMode(false);
    bar.setItemVideo(new TrimRangeSeekbarPlus.onRangDurationListener() {
      @Override public void onItemVideoChanged(long s, long e) { heard.add("changed " + s + "-" + e); }
      @Override public void onItemVideoChanging(long s, long e) { heard.add("~" + s + "-" + e); }
      @Override public void onItemVideoPasue(int position) { heard.add("pause " + position); }
      @Override public void onSeekto(long position) { heard.add("seek " + position); }
    });
    touch(bar, MotionEvent.ACTION_DOWN, 100);
    touch(bar, MotionEvent.ACTION_MOVE, 400);
    touch(bar, MotionEvent.ACTION_MOVE, 2000);
    touch(bar, MotionEvent.ACTION_UP, 2000);
    assertEquals(List.of("pause 0", "~3000-6000", "~7000-10000", "changed 7000-10000", "seek 7000"), heard);
  }

  /** The speed ruler: where the thumb is dragged is the speed the speed panel reads (0.25x .. 4x, 1x mid-way). */
  @Test public void speedRulerMapsADragToTheSpeed() {
    RulerSeekbar ruler = laidOut(new RulerSeekbar(activity, null), 400);
    List<Float> speeds = new ArrayList<>();
    ruler.setOnSeekListener(new RulerSeekbar.OnSeekListener() {
      @Override public void onSeekStart(float p, int max) { speeds.add(SpeedFragment.progressToSpeed(p, max)); }
      @Override public void onSeek(float p, int max) { speeds.add(SpeedFragment.progressToSpeed(p, max)); }
      @Override public void onSeekEnd(float p, int max) { speeds.add(SpeedFragment.progressToSpeed(p, max)); }
    });
    touch(ruler, MotionEvent.ACTION_DOWN, 200);
    touch(ruler, MotionEvent.ACTION_MOVE, -30);
    touch(ruler, MotionEvent.ACTION_MOVE, 50);
    touch(ruler, MotionEvent.ACTION_UP, 500);
    assertEquals(List.of(1f, 0.25f, 0.375f, 4f), speeds);
    assertEquals(50f, SpeedFragment.speedToProgress(1f), 0.01f);
  }

  /** The state overlay shows one state's text at a time, hides the description where a state has none, and hides
   *  itself once the data is there. */
  @Test public void stateLayoutShowsOneStateAtATime() {
    StateLayout state = laidOut(new StateLayout(activity, null), 400);
    state.setStateLayout(StateLayout.LayoutState.ERROR);
    assertEquals(View.VISIBLE, state.getVisibility());
    assertEquals(activity.getString(R.string.somthing_went_wrong_title), state.binding.stateText.getText().toString());
    assertEquals(activity.getString(R.string.request_error), state.binding.descriptionText.getText().toString());
    assertEquals(View.VISIBLE, state.binding.descriptionText.getVisibility());
    state.setStateLayout(StateLayout.LayoutState.NO_DATA);
    assertEquals(activity.getString(R.string.no_data), state.binding.stateText.getText().toString());
    assertEquals(View.GONE, state.binding.descriptionText.getVisibility());
    state.setStateLayout(StateLayout.LayoutState.DATA);
    assertEquals(View.GONE, state.getVisibility());
    assertEquals(StateLayout.LayoutState.DATA, state.getCurrentState());
  }

  /** The main screen's bottom bar: a tapped tab is the one selected, coloured and titled, and the listener hears it;
   *  a position outside the tabs changes nothing. */
  @Test public void bottomNavigationSelectsTheTappedTab() {
    BottomNavigation nav = laidOut(new BottomNavigation(activity), 400);
    for (String t : new String[] {"Video", "Photo", "Tools", "Saved"}) nav.items.add(new NavTabItem(t, 0));
    nav.setAccentColor(0xFF00FF00);
    nav.createItems();
    List<String> heard = new ArrayList<>();
    nav.setOnTabSelectedListener((position, item) -> heard.add(position + " " + ((NavTabItem) item).title));
    nav.getChildAt(2).performClick();
    nav.setCurrentItem(4);
    assertEquals(List.of("2 Tools"), heard);
    assertEquals(2, nav.getCurrentItem());
    for (int i = 0; i < 4; i++) {
      TextView title = (TextView) ((LinearLayout) nav.getChildAt(i)).getChildAt(1);
      assertEquals(i == 2 ? View.VISIBLE : View.GONE, title.getVisibility());
      assertEquals(i == 2, title.getCurrentTextColor() == 0xFF00FF00);
    }
  }
}
