/*
 * Routes two callbacks from the status screen back to its StatusSaverFragment. A swipe-to-refresh
 * gesture reloads the statuses and then stops the spinner. An item action from the adapter shows
 * an ad first and hands the action to a ProjectActionHandler. The fragment is the only state kept.
 */
package app.statussaver;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdLauncher;
import app.photo.project.ProjectActionHandler;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.ui.binding.WhatsappNewStatusBinding;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;


public final class StatusFragmentActions implements SwipeRefreshLayout.OnRefreshListener, ItemActionListener {
    
    public final StatusSaverFragment fragment;
    
    public StatusFragmentActions(StatusSaverFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        StatusSaverFragment fragment = this.fragment;
        // The binding can be null once the fragment's view is gone, so the spinner is stopped only
        // when the binding and its swipeRefresh view still exist.
        fragment.loadStatuses();
        WhatsappNewStatusBinding bindingVar = fragment.binding;
        SwipeRefreshLayout swipeRefresh = null;
        if (bindingVar != null) {
            swipeRefresh = bindingVar.swipeRefresh;
        }
        
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
    
    @Override
    public void onItemAction(AdapterBase target, View view, int action) {
        Fragment fragment = this.fragment;
        // getActivity() is null when the fragment is not attached, and then the action is dropped
        // without showing the ad. The cast assumes the host activity is a BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity != null) {
            AdLauncher.showAdmob(
                    activity,
                    true,
                    new ProjectActionHandler(fragment, action, 1)
            );
        }
    }
}
