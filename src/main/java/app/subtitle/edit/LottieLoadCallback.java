/*
 * Mirrors the loading of a transition effect list on the owning fragment's binding. The loading
 * frame shows while fetching and hides on no-internet or error. When data arrives, the list view
 * becomes visible and the fetched types are handed to the owner to build its sort list.
 */
package app.subtitle.edit;

import app.data.DataCallback;
import transition.DubbingFragment;

import android.view.View;

import java.util.ArrayList;

import app.callback.ViewUtils;
public final class LottieLoadCallback implements DataCallback {
    public final DubbingFragment owner;

    public LottieLoadCallback(DubbingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void showNoInternet() {
        owner.getBinding().flLoading.setVisibility(View.GONE);
    }

    @Override
    public final void showError() {
        owner.getBinding().flLoading.setVisibility(View.GONE);
    }

    @Override
    public final void dataFetch(Object data) {
        // The cast runs before the visibility check, so a non-list payload throws even while the
        // owner is hidden.
        ArrayList effectTypeList = (ArrayList) data;
        // A hidden owner keeps its loading frame and animation unchanged and does not store the
        // list.
        if (!owner.isVisible()) {
            return;
        }
        owner.getBinding().flLoading.setVisibility(View.GONE);
        ViewUtils.stopAnimation(owner.getBinding().lottieAnimation);
        try {
            owner.getBinding().llTransitionList.setVisibility(View.VISIBLE);
        } catch (Exception e) {}
        owner.effectTypeList = effectTypeList;
        owner.setupSortList();
    }

    @Override
    public final void showLoading() {
        try {
            owner.getBinding().flLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {}
    }


}
