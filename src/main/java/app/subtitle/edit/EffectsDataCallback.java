/*
 * Receives the result of an asynchronous load for AnimationFragment. On success it rebuilds the
 * fragment's selectedItems from the fetched entries, skipping those whose name
 * EffectsDataAdapter.isFreeze accepts, hands that list to sortAdapter and applies its first entry.
 * On error it adds a "none" animation entry to the animation list and hides the time layout;
 * loading and no-internet notices are ignored.
 */
package app.subtitle.edit;

import app.data.DataCallback;

import android.view.View;

import com.dralatro.maker.publik.adapter.AnimDataAdapter;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.AnimFragmentBinding;

import java.util.ArrayList;

public final class EffectsDataCallback implements DataCallback {
    public final AnimationFragment fragment;

    public EffectsDataCallback(AnimationFragment animationFragment) {
        this.fragment = animationFragment;
    }

    @Override
    public final void dataFetch(Object data) {
        // data must be an ArrayList of ISortApi, or the casts here and below fail.
        ArrayList list = (ArrayList) data;
        AnimationFragment fragment3 = this.fragment;

        ArrayList selectedItems = fragment3.selectedItems;
        // Cleared first so a repeated fetch replaces the earlier entries instead of adding to
        // them.
        selectedItems.clear();

        if (list.size() > 0) {
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                Object obj = list.get(i2);
                obj.getClass();
                ISortApi iSortApi = (ISortApi) obj;
                // For example, entries [A, B, C] where only A is frozen leave selectedItems as [B,
                // C], and B is applied below.
                if (!EffectsDataAdapter.isFreeze(iSortApi.getName())) {
                    selectedItems.add(iSortApi);
                }
            }
        }
        SortAdapter sortAdapter = fragment3.sortAdapter;
        sortAdapter.getClass();
        sortAdapter.addAll(selectedItems, 0);
        // With an empty or fully frozen result the adapter gets an empty list and no entry is
        // applied.
        if (selectedItems.size() > 0) {
            Object obj2 = selectedItems.get(0);
            obj2.getClass();
            fragment3.applySortApi((ISortApi) obj2);
        }
    }

    @Override
    public final void showError() {
        AnimationFragment animationFragment = this.fragment;
        // Skipped when the fragment has no context, since getString needs one.
        if (animationFragment.getContext() != null) {
            // Each call appends one more entry to items before the whole list is handed to the
            // adapter.
            animationFragment.items.add(new AnimInfo(animationFragment.getString(R.string.anim_none), Integer.toString(R.drawable.edit_none_p)));
            AnimDataAdapter animDataAdapter = animationFragment.animAdapter;
            if (animDataAdapter != null) {
                animDataAdapter.addAll(animationFragment.items, -1);
            }
            AnimFragmentBinding animFragmentBinding = animationFragment.binding;
            if (animFragmentBinding != null) {
                View timeLayout = animFragmentBinding.timeLayout;
                if (timeLayout != null) {
                    try {
                        // 4 is View.INVISIBLE, so the layout keeps its space; any exception from
                        // the call is swallowed.
                        timeLayout.setVisibility(4);
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showNoInternet() {
    }
}
