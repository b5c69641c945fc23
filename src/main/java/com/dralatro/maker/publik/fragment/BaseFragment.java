package com.dralatro.maker.publik.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;

/**
 * Base of the video editor's bottom panels: keeps the context and the inflated root, tells
 * whether the panel is showing, and answers the host's back press.
 */
public abstract class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();
    public String mPageName;
    public Context mContext;
    public View mRoot;
    /** True from onAttach (a panel's lists read from the cache arrive before onResume) and between onResume and onPause. */
    public boolean isRunning;
    /** The editor runs a single tool (no full timeline of thumbnails). */
    public boolean isSmallFunction;
    /** The panel's side buttons are hidden. */
    public boolean bGoneMenu;
    /** The screen's title bar, when the screen has one. */
    public IMainBarCallBack mBarCallBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        isRunning = true;
        if (context instanceof IMainBarCallBack) {
            mBarCallBack = (IMainBarCallBack) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onPause() {
        isRunning = false;
        super.onPause();
    }

    /** Looks a view up in the panel's root; null before onCreateView set mRoot. */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return mRoot == null ? null : (T) mRoot.findViewById(id);
    }

    /**
     * The host's back press. Returns 0 when the panel did nothing of its own, so the host closes
     * it; subclasses return another value when they handled it.
     */
    public int onBackPressed() {
        return 0;
    }

    /** The player paused: panels that show a play state update it. */
    public void onPlayerPauseUI() {
    }

    public void onToast(int resId) {
        if (mContext != null) {
            onToast(mContext.getString(resId));
        }
    }

    public void onToast(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Scrolls the list so that position shows; a negative position is ignored. */
    public static void scrollToPosition(int position, RecyclerView recyclerView) {
        if (recyclerView != null && position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Sizes a panel's thumbnail line for a video of duration ms and tells its scroll strip the
     * line's scale: it draws duration ms over size[0] px after its padding, the room of a handle
     * (getSelectedBmpWidth), so with halfWidth - handle of margin time 0 lies halfWidth in, and
     * the line is a handle wider at each end so that the strip scrolls to the end.
     */
    public void fixThumbNail(int halfWidth, OSDThumbNailLines lines, int duration, TimelineHorizontalScrollView scroll) {
        scroll.setHalfParentWidth(halfWidth);
        int[] size = lines.setDuration(duration, halfWidth);
        int handle = lines.getSelectedBmpWidth();
        scroll.setLineWidth(size[0]);
        scroll.setDuration(duration);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size[0] + handle * 2, size[1]);
        lp.setMargins(halfWidth - handle, 0, halfWidth - handle, 0);
        lines.setLayoutParams(lp);
    }
}
