package indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import indicators.LineIndicator;
import navigator.NavigatorAdapter;
import titles.TitleView;

/**
 * The navigator of a MagicIndicator: the adapter's tab title, selected, with its selection line
 * drawn under it. scrollPivotX is where, across the tab, a scrolled strip would centre it.
 */
public class ScrollIndicator extends FrameLayout {
    private NavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;

    public ScrollIndicator(Context context) {
        super(context);
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        TitleView title = adapter.getTitleView(context);
        title.setSelected(true);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LineIndicator line = adapter.getIndicator(context);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
