package app.search.result

import app.ads.grid.MediaListAdapter
import app.media.scan.PhotoToolFragment
import app.media.scan.VideoToolFragment

internal suspend fun TemplateListFragment.loadPage(query: String?, page: Int) {
    // Set up before the request so the adapter() calls below find an adapter.
    if (adapter() == null) {
        setupRecyclerView()
    }

    val results = requestPage(query, page)

    if (results.size >= pageSize()) {
        if (this is VideoToolFragment || this is PhotoToolFragment) {
        } else {
            adapter()?.apply {
                resetSelection()
                setLoadComplete(true) // Show "Load Complete"
            }
        }
    } else {
        // Hide the placeholder row if it is shown
        (adapter() as? MediaListAdapter)?.apply {
            if (this.isPlaceholderShown) {
                this.isPlaceholderShown = false
                this.shouldShowLoadingFooter = false
                this.placeholder.state = 4
                // The placeholder row sits at index items.size, just after the last item.
                notifyItemChanged(this.items.size)
            }
        }
        (adapter() as? MediaListAdapter)?.let { mediaAdapter ->
            val query = query()

            mediaAdapter.apply {
                if (this.isPlaceholderShown) {
                    placeholder.text = query
                    notifyItemChanged(items.size)
                }
            }
        }
    }

    // An empty later page changes nothing, but page 1 always passes, so an empty first result
    // still reaches the adapter.
    if (results.isNotEmpty() || this.page == 1) {
        if (binding().swipeRefreshLayout.isRefreshing) {
            // A pull-to-refresh replaces the whole list; otherwise results are appended after the
            // existing rows.
            adapter()?.setItems(results)
        } else {
            if (this.page == 1) {
                try {
                    Animations.SlideAnimator.create(Animations.AnimationType.FadeIn)
                        .animate(binding().recyclerView)
                } catch (e: Exception) {
                    e.reportAndLog("PageLoadHelper.layoutAnimation")
                }
            }
            adapter()?.addItems(results)
        }
    }

    // Update UI states
    adapter()?.let {
        // Swipe refresh stays disabled while the list is empty.
        binding().swipeRefreshLayout.isEnabled = it.itemCount > 0
        if (it.itemCount > 2) {
            getBaseActivity().enableScroll()
        }
    }

    binding().swipeRefreshLayout.isRefreshing = false
    updateStateLayout()
}
