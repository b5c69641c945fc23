/*
 * Handles clicks for a TemplateListFragment in two modes chosen by the action code. Action 0
 * reloads data only from the error state. Any other code scrolls the list, the host activity and
 * an HVideoFragment parent's app bar back to the top.
 */
package app.search.result;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dralatro.ui.view.StateLayout;

import app.home.category.HVideoFragment;

import app.media.delete.BindingFragment;

import app.ui.binding.HVideoFragmentBinding;

import app.ui.binding.TemplateFragmentBinding;

public final class RetryClickListener implements View.OnClickListener {
    public final int action;
    public final TemplateListFragment fragment;
    
    public RetryClickListener(TemplateListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        TemplateListFragment fragment = this.fragment;
        // 0: retry loading after an error; otherwise scroll back to the top
        switch (action) {
        case 0:
            // Clicks in any state other than ERROR are ignored, so a load already in progress or
            // already shown is not restarted.
            if (((TemplateFragmentBinding)fragment.getBinding()).stateLayout.getCurrentState() != StateLayout.LayoutState.ERROR) {
                return;
            }
            // Without a network connection the click does nothing and the error state stays
            // visible.
            if (!fragment.getBaseActivity().isNetworkAvailable()) {
                return;
            }
            fragment.loadData(false);
            break;
        default:
            // The offset is reset to match position 0; otherwise FragmentScrollListener would keep
            // the button visible from the stale distance.
            fragment.pendingCount = 0;
            ((TemplateFragmentBinding)fragment.getBinding()).recyclerView.scrollToPosition(0);
            fragment.getBaseActivity().gotoTopClick();
            Fragment parentFragment = fragment.getParentFragment();
            // Only an HVideoFragment parent has its app bar expanded; any exception from that
            // binding is ignored.
            if (parentFragment != null && parentFragment instanceof HVideoFragment) {
                BindingFragment parent = (HVideoFragment)parentFragment;
                try {
                    ((HVideoFragmentBinding)parent.getBinding()).appBarLayout.setExpanded(true, true);
                } catch (Exception e) {}
            } 
            break;
        } 
    }
}
