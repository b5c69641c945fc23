/*
 * Horizontal progress bar for one story segment, filled up to 100 by an ObjectAnimator on its
 * progress property. The constructor sizes it for a LinearLayout row: 2dp tall, equal weight with
 * its siblings and a 5dp end margin. The owner field is what ProgressAnimatorListener reads to
 * advance the story when the fill ends.
 */
package app.progress2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class StoryProgressBar extends ProgressBar {

  public void cancelAnimation() {
    // Checking isStarted skips cancel on an animator that was never started or has already
    // finished.
    if (progressAnimator.isStarted()) {
      progressAnimator.cancel();
    }
  }

  public ProgressOwner owner;

  public final ObjectAnimator progressAnimator;

  public StoryProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    // Passing Widget_ProgressBar_Horizontal as the default style gives a horizontal bar rather
    // than a spinner.
    super(context, attrs, defStyleAttr, android.R.style.Widget_ProgressBar_Horizontal);
    // Built before setProgress(0) below, so its start value is the progress at this point, not
    // necessarily 0.
    progressAnimator = ObjectAnimator.ofInt(this, "progress", this.getProgress(), 100);


    int heightPx[] =
      new int[]{(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics())};
    int marginEndPx[] =
      new int[]{(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics())};


    // WRAP_CONTENT width with weight 1 makes the bars share the row's width equally.
    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      (int) heightPx[0],
      1f
    );
    layoutParams.setMarginEnd((int) marginEndPx[0]);


    this.setMax(100);
    this.setProgress(0);
    this.setLayoutParams(layoutParams);
    this.setProgressDrawable(context.getDrawable(R.drawable.wc_story_progress_default));
  }

  // Convenience constructors
  public StoryProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StoryProgressBar(Context context) {
    this(context, null, 0);
  }
}
