package app.search.result

import analytics.Analytics
import app.media.scan.PhotoToolFragment
import app.media.scan.VideoToolFragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal suspend fun TemplateListFragment.loadPage(query: String?, page: Int) {
    // Set up before the request so the adapter calls below find an adapter.
    if (adapter == null) {
        setupRecyclerView()
    }

    val results = (requestPage(query.orEmpty(), page) as? List<*>)?.filterNotNull() ?: emptyList()

    if (results.size >= pageSize) {
        if (this is VideoToolFragment || this is PhotoToolFragment) {
        } else {
            adapter?.apply {
                // The page is in: the last row may ask for the next one.
                setLoading(false)
                setLoadMoreEnabled(true)
            }
        }
    } else {
        // A short page is the last one: no more pages are asked for.
        canLoadMore = false
        adapter?.setLoadMoreEnabled(false)
    }

    // An empty later page changes nothing, but page 1 always passes, so an empty first result
    // still reaches the adapter.
    if (results.isNotEmpty() || this.page == 1) {
        if (binding.swipeRefreshLayout.isRefreshing) {
            // A pull-to-refresh replaces the whole list; otherwise results are appended after the
            // existing rows.
            adapter?.setItems(ArrayList(results))
        } else {
            if (this.page == 1) {
                try {
                    YoYo.with(Techniques.FadeIn).playOn(binding.recyclerView)
                } catch (e: Exception) {
                    Analytics.logError(Analytics.instance, e)
                }
            }
            adapter?.addItems(ArrayList(results))
        }
    }

    // Update UI states
    adapter?.let {
        // Swipe refresh stays disabled while the list is empty.
        binding.swipeRefreshLayout.isEnabled = it.itemCount > 0
        if (it.itemCount > 2) {
            baseActivity.enableScroll()
        }
    }

    binding.swipeRefreshLayout.isRefreshing = false
    updateStateLayout()
}
