/*
 * Handles the three-argument result of a template config request for a TemplateListFragment. The
 * first argument is read as a success flag, the second as a ConfigResult and the third as a
 * message. On success the message is shown with the stored code. On failure the list is cleared,
 * the refresh spinner is stopped and the state layout is switched. Both branches first check that
 * the fragment is still attached and its activity is not finishing.
 */
package app.search.result;

import CommonValues.UnitResult;
import app.callback2.ThreeArgFunction;

import app.net.request2.TemplateClient.ConfigResult;

import app.search.adapter.AdapterBase;

import app.ui.binding.TemplateFragmentBinding;

import com.dralatro.ui.view.StateLayout;


public final class FragmentResultCallback implements ThreeArgFunction {
    public final TemplateListFragment fragment;
    public final int code;
    
    public FragmentResultCallback(TemplateListFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }
    
    @Override
    public final Object invoke(Object p1, Object result, Object msg) {
        TemplateListFragment fragment = this.fragment;
        int code = this.code;
        boolean success = ((Boolean)p1).booleanValue();
        ConfigResult configResult = (ConfigResult) result;
        String message = (String) msg;
        // A null config result throws NullPointerException here, outside both try blocks.
        configResult.toString();
        if (success) {
            // Exceptions thrown by showMessage are swallowed, so a failed display does not
            // propagate to the caller.
            if (!fragment.isRemoving() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getBaseActivity().isFinishing()) {
                try {
                    fragment.showMessage(code, message);
                } catch (Exception ignore) {
                } 
            } 
        } else {
            try {
                if (!fragment.isRemoving() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getBaseActivity().isFinishing()) {
                    AdapterBase adapterBase = fragment.adapter;
                    if (adapterBase != null) {
                        adapterBase.clear();
                    }
                    ((TemplateFragmentBinding)fragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
                    AdapterBase currentAdapter = fragment.adapter;
                    // This count is read after the clear. With no adapter or zero items, ERROR is
                    // shown, and that is the state RetryClickListener's action 0 requires before
                    // it reloads.
                    if (currentAdapter != null && currentAdapter.getItemCount() >= 1) {
                        ((TemplateFragmentBinding)fragment.getBinding()).stateLayout.setStateLayout(StateLayout.LayoutState.NONE);
                    } else {
                        ((TemplateFragmentBinding)fragment.getBinding()).stateLayout.setStateLayout(StateLayout.LayoutState.ERROR);
                    } 
                } 
            } catch (Exception ignore) {}
        } 
        return UnitResult.INSTANCE;
    }
}
