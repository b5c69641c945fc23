/*
 * Loads sticker categories for a sticker edit fragment, running the owner's loading animation
 * while fetching and stopping it on every outcome. When categories arrive and the owner is
 * visible, they go into the category adapter. The first category's details are then requested from
 * the owner's sticker loader, with results routed to a FetchCallback bound to that category id.
 */
package app.subtitle.edit;

import app.data.DataCallback;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

import app.data.StickerLoader;
import app.data.StyleListCallback2;

public final class SortLoadCallback implements DataCallback {
    public final StickerEditFragment owner;

    public SortLoadCallback(StickerEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void showNoInternet() {
        owner.setAnimationPlaying(false);
    }


    @Override
    public final void showError() {
        owner.setAnimationPlaying(false);
        // The failure toast appears only when owner.isPlaying is true; the
        // animation is stopped either way.
        if (owner.isPlaying) {
            owner.onToast(R.string.load_http_failed);
        }
    }

    @Override
    public final void dataFetch(Object data) {
        // The cast runs before the visibility check, so a non-list payload throws even while the
        // owner is hidden.
        ArrayList sortList = (ArrayList) data;
        if (owner.isVisible()) {
            owner.setAnimationPlaying(false);
            SortAdapter adapter = owner.categoryAdapter;
            if (adapter != null) {
                adapter.addAll(sortList, 0);
            }

            // An empty list requests no details, and a first entry with a null id also skips the
            // request.
            if (sortList.size() > 0) {
                String id = ((ISortApi) sortList.get(0)).getId();
                if (id != null) {
                    StickerLoader loader = (StickerLoader) owner.lifecycleOwner.getValue();
                    FetchCallback fetchCallback = new FetchCallback(owner, id);
                    // The loader's own type and cacheable flag are passed back to it together with
                    // the first category's id.
                    loader.loadCategoryInfo(loader.type, id, loader.cacheable,
                            new StyleListCallback2(fetchCallback, loader, id));
                }
            }
        }

    }

    @Override
    public final void showLoading() {
        this.owner.setAnimationPlaying(true);
    }

}
