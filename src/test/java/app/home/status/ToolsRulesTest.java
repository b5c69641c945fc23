package app.home.status;

import static app.home.status.ToolsJobsTest.openTool;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.api.manager.CompressConfiguration;
import com.dralatro.maker.publik.ui.extrangseekbar.InterceptToolTrimRangeSeekbarPlus;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The rules the tools' jobs rest on: compress size/rate/bitrate choices and the trim's minimum length. */
@RunWith(AppTestRunner.class)
public class ToolsRulesTest {

  static void idle() { shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); }

  @Test public void compressResolutionAndFrameChoicesGoToTheExport() throws Exception {
    VideoCompressActivity compress = openTool(3, VideoCompressActivity.class); // 1280*720 at 30/s
    // A 720p short side preselects 720p and, at 24/s or more, 24/s: the choices the export uses.
    assertTrue(((android.widget.RadioButton) compress.findViewById(R.id.size_720p)).isChecked());
    assertTrue(((android.widget.RadioButton) compress.findViewById(R.id.frame_24)).isChecked());
    assertEquals(24, compress.fps);
    compress.findViewById(R.id.frame_20).performClick();
    assertEquals(20, compress.fps);
    // 480p keeps the aspect: the short side becomes 480.
    compress.findViewById(R.id.size_480p).performClick();
    compress.getBinding().sureImage.performClick();
    idle();
    CompressConfiguration config = BaseSdkEntry.getSdkService().compressConfig;
    assertEquals(853, config.maxWidth);
    assertEquals(480, config.maxHeight);
    assertTrue(compress.isFinishing());
  }

  /** The compressed copy keeps the source's sound: the export the sure button starts carries the audio track. */
  @Test public void compressKeepsTheSound() throws Exception {
    VideoCompressActivity compress = openTool(3, VideoCompressActivity.class); // a clip with audio
    compress.getBinding().sureImage.performClick();
    idle();
    assertTrue("the export keeps the audio", BaseSdkEntry.getSdkService().compressConfig.toCompressConfig().keepAudio);
  }

  @Test public void bitrateSliderSetsTheRateAndTheEstimate() throws Exception {
    VideoCompressActivity compress = openTool(3, VideoCompressActivity.class);
    SeekBar bar = compress.bitRateSeekBar;
    assertEquals(120, bar.getMax()); // the source's 1.2 Mbps
    SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
    // At the slider's end the label reads the source rate; the estimate is rate * seconds / 8.
    bar.setProgress(120);
    drag.onProgressChanged(bar, 120, true);
    assertEquals("1.20Mbps", compress.bitRateText.getText().toString());
    assertTrue(compress.newSizeText.getText().toString(), compress.newSizeText.getText().toString().startsWith("0.90M(↓"));
    // A user drag to 0.3 Mbps: the label, a quarter of the estimate, and the export's rate follow.
    bar.setProgress(30);
    drag.onProgressChanged(bar, 30, true);
    assertEquals("0.3Mbps", compress.bitRateText.getText().toString());
    assertTrue(compress.newSizeText.getText().toString(), compress.newSizeText.getText().toString().startsWith("0.23M(↓"));
    // A change the code makes itself (not the user's) leaves the rate alone.
    drag.onProgressChanged(bar, 90, false);
    compress.getBinding().sureImage.performClick();
    idle();
    assertEquals(0.3, BaseSdkEntry.getSdkService().compressConfig.ratio, 0.001);
  }

  /** Drags one handle of the trim's range bar from one time (ms) to another, as a finger does. */
  static void drag(InterceptToolTrimRangeSeekbarPlus bar, long fromMs, long toMs, long totalMs) {
    float usable = bar.getWidth() - 2f * bar.getpadding();
    float from = bar.getpadding() + usable * fromMs / totalMs, to = bar.getpadding() + usable * toMs / totalMs;
    long t = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
  }

  @Test public void trimRefusesARangeUnderASecond() throws Exception {
    InterceptActivity trim = openTool(0, InterceptActivity.class); // 6 s
    InterceptToolTrimRangeSeekbarPlus bar = trim.getBinding3().extRangeSeekBar;
    assertEquals(6000, bar.getSelectedMaxValue()); // the ready preview's whole length
    drag(bar, 6000, 2800, 6000);
    drag(bar, 0, 2000, 6000);
    assertEquals(2000, bar.getSelectedMinValue(), 30);
    assertEquals(2800, bar.getSelectedMaxValue(), 30);
    assertEquals(0.8f, trim.videoOb.nEnd - trim.videoOb.nStart, 0.05f);
    // Under the code's minimum length the start can't be stepped further in.
    assertFalse(trim.getBinding3().btnAdjustRight.isEnabled());
    trim.getBinding3().ivSure.performClick(); // refused at once (the looper is not idled: the preview's timer runs on)
    assertEquals(trim.getString(R.string.trim_video_prompt), ShadowToast.getTextOfLatestToast());
    assertFalse(trim.isFinishing());
  }
}
