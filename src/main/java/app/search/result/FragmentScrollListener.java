/*
 * Tracks the vertical scroll distance of a TemplateListFragment's list and shows its floating
 * button only after the user has scrolled far enough down.
 */
package app.search.result;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ScreenUtils;

public final class FragmentScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateListFragment fragment;
    
    public FragmentScrollListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TemplateListFragment fragment = this.fragment;
        super.onScrolled(recyclerView, dx, dy);
        try {
            int offset = fragment.pendingCount;
            // dy is negative when scrolling up, so pendingCount is a running net offset.
            // RetryClickListener resets it to 0 when it jumps back to the top.
            fragment.pendingCount = offset + dy;
            // 0 = View.VISIBLE, 8 = View.GONE
            fragment.setFabState((offset + dy > ScreenUtils.dpToPx(1000)) ? 0 : 8);
        } catch (Exception ignored) {}
    }
}
