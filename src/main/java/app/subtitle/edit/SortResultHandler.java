/*
 * Fills MvFragment's sort list from fetched categories, leaving out freeze-named ones. showLoading
 * shows the loading view and plays the Lottie animation; the other three callbacks hide both. On
 * data, the owner's itemList is rebuilt and loaded into sortAdapter. The first entry is then
 * selected and passed to onSortSelected.
 */
package app.subtitle.edit;

import android.view.View;

import app.callback.ViewUtils;
import app.data.DataCallback;
import app.ui.binding.VideoShortMvBinding;

import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the result of fetching sort categories for {@link MvFragment}.
 */
public final class SortResultHandler implements DataCallback {

    public final MvFragment owner;

    public SortResultHandler(MvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showLoading() {
        VideoShortMvBinding binding = owner.binding;
        // Visibility failures are ignored
        try {
            binding.loadingView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        try {
            binding.lottieAnimation.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // This call sits outside a try block, so an exception here is passed on to the caller.
        binding.lottieAnimation.playAnimation();
    }

    @Override
    public void dataFetch(Object data) {
        ArrayList<ISortApi> list = (ArrayList<ISortApi>) data;

        // When the fragment is not visible, the result is dropped and the loading views are left
        // as they are.
        if (!owner.isVisible()) return;

        VideoShortMvBinding binding = owner.binding;
        binding.loadingView.setVisibility(View.GONE);
        ViewUtils.hideAnimation(binding.lottieAnimation);
        // Clearing first makes each fetch replace the previous entries instead of adding to them.
        owner.itemList.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ISortApi sortApi = list.get(i);
                // For example, a fetched [A (freeze), B, C] gives itemList [B, C], and B is
                // selected.
                if (!EffectsDataAdapter.isFreeze(sortApi.getName())) {
                    owner.itemList.add(sortApi);
                }
            }
        }
        if (owner.itemList.size() > 0) {
            owner.sortAdapter.addAll((List) owner.itemList, 0);
            if (owner.sortAdapter != null) {
                owner.sortAdapter.selectSort(0);
            }
            try {
                binding.sdvNone.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
            // When every fetched sort is freeze, or the list is empty, nothing is selected and
            // sdvNone is left unchanged.
            owner.onSortSelected((ISortApi) owner.itemList.get(0));
        }
    }

    @Override
    public void showNoInternet() {
        VideoShortMvBinding binding = owner.binding;
        binding.loadingView.setVisibility(View.GONE);
        ViewUtils.hideAnimation(binding.lottieAnimation);
    }

    @Override
    public void showError() {
        VideoShortMvBinding binding = owner.binding;
        binding.loadingView.setVisibility(View.GONE);
        ViewUtils.hideAnimation(binding.lottieAnimation);
    }
}
