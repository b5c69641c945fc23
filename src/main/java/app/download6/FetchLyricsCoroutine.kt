/*
 * Fetches one page of photo categories and reports the outcome in one of two places: the
 * fragment's full-screen load state or the adapter's load-more footer. A minCount of 1 marks the
 * first page. Only that page drives showState on failure, while later pages update just the
 * adapter's loading flag and loadMoreState. startFetch runs the suspend loader in a scope the
 * caller supplies.
 */
package app.download6

import app.callback.ViewUtils
import app.http.async.ResultStatus
import app.photo.PhotoCategoryInfoResponse
import app.ui.binding2.PhotoPickFragmentBinding
import com.google.android.material.snackbar.Snackbar
import com.dralatro.particle.ly.lyrical.status.maker.R
import data.state.LoadState
import app.core.PosterApplication
import app.http.async.ResponseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loadmore.LoadMoreState

/**
 * Loads a page of photo categories into the adapter and updates the load state.
 * Without a connection, the first page shows the no-internet state and later pages show a snackbar.
 */
internal suspend fun PhotoPickFragment.fetchLyricsCoroutine() {
    if (!ViewUtils.isOnline(requireContext())) {
        if (minCount == 1) {
            showState(LoadState.NO_INTERNET)
        } else {
            // The duration of -1 is Snackbar.LENGTH_SHORT.
            val snack = Snackbar.make(
                (binding as PhotoPickFragmentBinding).contentLayout,
                getString(R.string.no_internet1),
                -1
            )
            snack.setAction(R.string.close) { snack.dismiss() }
            snack.show()
            // Clearing loading and setting FAILED ends the pending load-more request instead of
            // leaving it open.
            adapter.setLoading(false)
            adapter.loadMoreState.status = LoadMoreState.FAILED
        }
        return
    }

    if (minCount == 1) showState(LoadState.LOADING)

    val result = (viewModelProvider.value as PhotoCategoryLoader).loadPhotoCategoryInfo(
        data ?: "0",
        pickType,
        minCount,
        viewModel.value as PosterApplication
    ) as ResponseResult?

    if (result != null && result.status == ResultStatus.SUCCESS) {
        val responseData = result.data as PhotoCategoryInfoResponse?
        val items = ArrayList(responseData?.categories ?: ArrayList())
        // perPage falls back to 50 when it is absent and becomes the full-page threshold used
        // below.
        maxCount = responseData?.perPage ?: 50

        // The prefix comes from the first successful page and is never overwritten afterward.
        if (adapter.urlPrefix.isEmpty()) {
            adapter.urlPrefix = responseData?.baseUrl ?: ""
        }

        adapter.addItems(items)

        // A full page (50 of 50) may have more after it, so only loading is cleared. A short page
        // (12 of 50) ends paging, but only if load-more is enabled.
        if (items.size >= maxCount) {
            adapter.setLoading(false)
        } else if (adapter.loadMoreEnabled) {
            adapter.setLoading(false)
            adapter.nextLoadEnabled = false
            adapter.loadMoreState.status = LoadMoreState.END
        }

        // itemCount is read after addItems.
        if (adapter.itemCount < 1) {
            showState(LoadState.NODATA)
        } else {
            showState(LoadState.NONE)
        }
    } else {
        // Covers both a null result and a non-SUCCESS status.
        if (minCount == 1) {
            showState(LoadState.ERROR)
        } else {
            adapter.setLoading(false)
            adapter.loadMoreState.status = LoadMoreState.FAILED
        }
    }
}

/** Loads the next page in the given scope (the page and its retry start it this way). */
fun PhotoPickFragment.startFetch(scope: CoroutineScope) = scope.launch { fetchLyricsCoroutine() }
