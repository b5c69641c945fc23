package app.home.category

import adapter.AdItem
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import video.api.ApiResponse
import video.api.MediaItem
import app.search.result.TemplateListFragment
import com.dralatro.ui.screen.extra.UpdateActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import viewmodel.TemplateShelfViewModel

class ShelfFragment : TemplateListFragment<MediaItem, TemplateShelfViewModel>() {

    override suspend fun requestPage(data: String, page: Int): List<AdItem<MediaItem>> {
        val responseData = ArrayList<AdItem<MediaItem>>()
        if (data.isNotEmpty()) {
            try {
                val resultResponse = baseActivity.app.gson.fromJson(data, ApiResponse::class.java)
                // Code 2 relaunches into UpdateActivity; any other code returns an empty list.
                if (resultResponse.responseCode == 1) {
                    // On an exception the list is returned as filled so far, so a partly parsed
                    // page keeps its earlier items and ads.
                    resultResponse.responseData.forEachIndexed { index, mediaItem ->
                        if (viewModel.isPremiumPreviewRules(mediaItem)) {
                            mediaItem.resetPremium()
                        }
                        responseData.add(AdItem(AdItem.TYPE_ITEM, 1, mediaItem))
                        val config =
                            baseActivity.app.configurationData?.parseAdsData(baseActivity.app)
                        val native = config?.config?.native?.firstLoad
                        if (native != null) {
                            if (page == 1) {
                                // Indexes are positions within this page's response, so page 1 and
                                // later pages use separate position sets.
                                if (native.first.contains(index) && viewModel.isReady) {
                                    // Each ad follows the item just added, and is added only while
                                    // viewModel.isReady.
                                    responseData.add(AdItem(AdItem.TYPE_AD, 1))
                                }
                            } else {
                                if (native.second.contains(index) && viewModel.isReady) {
                                    responseData.add(AdItem(AdItem.TYPE_AD, 1))
                                }
                            }
                        } else if (index == 1 || (index + 1) % 8 == 0) {
                            // Without ad positions from the config: after the second item and every eighth one
                            if (viewModel.isReady) {
                                responseData.add(AdItem(AdItem.TYPE_AD, 1))
                            }
                        }
                    }
                } else if (resultResponse.responseCode == 2) {
                    ActivityLauncher.relaunchActivity(
                        baseActivity, UpdateActivity::class.java, true
                    )
                }
            } catch (e: Exception) {
            }
        }
        return responseData
    }

    override fun loadInitialData() {
        if (baseActivity.app.status.isLoaded) {
            loadData(true)
        } else {
            lifecycleScope.launch {
                // If the app has not finished loading, the load runs after 2 s whether or not
                // loading has completed.
                delay(2000)
                loadData(true)
            }
        }
    }

    override fun bindListeners() {
        // A refresh restarts from page 1 and turns off further paging.
        adapter?.onRefresh = {
            page = 1
            canLoadMore = false
            viewModel.requestAllTemplates(page)
        }
    }

    companion object {
        fun newInstance(type: Int): ShelfFragment {
            val fragment = ShelfFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("data", "")
            fragment.arguments = args
            return fragment
        }
    }

    suspend fun loadAfterDelay() {
        // If the coroutine is cancelled during this 500 ms wait, loadData never runs.
        delay(500)
        loadData(true)
    }
}
