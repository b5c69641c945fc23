/*
 * Applies left-thumb moves on a range seek bar to the owner's requestTrim, as a fraction of
 * seekBar's maximum. User drags pause playback and push throttled updates while the thumb moves.
 * Releasing the thumb pushes the exact final position. tracking records whether the last change
 * came from the user, so onStopTrackingTouch writes only after user drags.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public class RangeSeekListener3 implements OnRangeChangedListener {

  public final EditorPanel owner;
  public boolean tracking;
  public float lastValue;

  public RangeSeekListener3(EditorPanel owner) {
    this.owner = owner;
    this.tracking = false;
    this.lastValue = -1.0F;
  }

  @Override
  public final void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue, boolean isFromUser) {
    // Programmatic changes reset tracking to false, so a later stop-touch callback will not
    // overwrite the value.
    this.tracking = isFromUser;
    if (isFromUser) {
      if (this.owner.player.isPlaying()) {
        this.owner.pausePlayback();
      }

      // Only push an update once the thumb has moved far enough from the last applied value
      if (this.owner.requestTrim != null && Math.abs(this.lastValue - leftValue) > 5.0F) {
        this.lastValue = leftValue;
        MOInfo trimInfo = this.owner.requestTrim;
        // The divisor is seekBar's max, not this bar's: with max 100 and leftValue 40, the value
        // set is 0.4.
        trimInfo.setValue(leftValue / (this.owner.seekBar.getMax() + 0.0F));
        trimInfo.getObject().quitEditCaptionMode(true);
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) {
  }

  @Override
  public final void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {
    if (this.tracking && this.owner.requestTrim != null) {
      MOInfo trimInfo = this.owner.requestTrim;
      // Writes the final position even when it is within 5 of lastValue, which the throttle in
      // onRangeChanged would skip. lastValue is left unchanged.
      trimInfo.setValue(bar.getProgressLeft() / (this.owner.seekBar.getMax() + 0.0F));
    }
  }
}
