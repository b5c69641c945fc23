/*
 * Routes the photo picker list's load-more and item-tap events into the PhotoPickFragment it
 * wraps. Paging and selection state live on that fragment, so this class keeps no state of its
 * own. A tap starts a download continuation in the fragment's lifecycle scope.
 */
package app.download6;

import android.app.Application;
import android.view.View;

import app.core.PosterApplication;

import app.core2.CoroutineBuilders;

import app.photo.PhotoTemplateInfoItem;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.search.adapter.LoadMoreListener;

public final class AdapterListener implements LoadMoreListener,
   ItemActionListener {
    public final PhotoPickFragment fragment;

    public AdapterListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before loadData runs, so loadData sees the new value.
        ++fragment.minCount;
        fragment.loadData();
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int position) {
        // The item is looked up in the fragment's adapter, not the adapter argument. When the
        // lookup gives null, the tap is ignored.
        PhotoTemplateInfoItem item = (PhotoTemplateInfoItem) fragment.adapter.getItem(position);
        if (item != null) {
            fragment.selectedIndex = position;
            Application application = fragment.requireActivity().getApplication();
            // This cast throws if the application object is not a PosterApplication.
            PosterApplication app = (PosterApplication) application;
            new ArchiveDownloadContinuation(app, fragment, item, position).start(CoroutineBuilders.getLifecycleScope(fragment));
        }
    }
}
