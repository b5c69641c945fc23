/*
 * A ViewPager whose swiping can be switched off: both touch hooks defer to ViewPager only while
 * pagingEnabled is true, and otherwise return false.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
  // when false, the pager ignores swipe gestures
  public boolean pagingEnabled = true;

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false leaves the gesture to child views instead of letting the pager claim it.
    if (pagingEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // With paging off, returning false means the pager does not consume the touch, so it never
    // scrolls.
    if (pagingEnabled) {
      return super.onTouchEvent(event);
    }
    return false;
  }

  public void setPagingEnabled(boolean enabled) {
    pagingEnabled = enabled;
  }
}
