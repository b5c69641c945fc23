/*
 * Builds each page of a template list from a JSON response string, turning each template into a
 * staggered card and adding native ad slots at fixed indices. The base list fragment calls
 * requestPage with the page's data. The first load waits for the remote config or two seconds, and
 * a refresh resets paging before reloading. Tapping a card opens the details screen with a source
 * taken from the "type" argument set at creation.
 */
package app.home.category

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.window.EdgeToEdge
import items.AdItem
import androidx.lifecycle.lifecycleScope
import video.api.ApiResponse
import video.api.MediaItem
import app.search.result.TemplateListFragment
import com.dralatro.ui.screen.extra.UpdateActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.TemplateShelfViewModel
import app.search.adapter.ItemActionListener
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource
import com.dralatro.ui.screen.video.TemplateDetailsActivity

class ShelfFragment : TemplateListFragment() {

    val viewModel: TemplateShelfViewModel by viewModels()

    /**
     * Returns an empty list when data is empty, when parsing throws (the exception is ignored), or
     * when responseCode is neither 1 nor 2; code 2 relaunches into the update screen instead.
     */
    override suspend fun requestPage(data: String, page: Int): List<AdItem> {
        val responseData = ArrayList<AdItem>()
        if (data.isNotEmpty()) {
            try {
                val resultResponse = baseActivity.app.gson.fromJson(data, ApiResponse::class.java)
                if (resultResponse.responseCode == 1) {
                    resultResponse.responseData.forEachIndexed { index, mediaItem ->
                        if (viewModel.isPremiumPreviewRules(mediaItem)) {
                            // Items that match the view model's preview rules have their premium
                            // flag reset before they are wrapped as cards.
                            mediaItem.resetPremium()
                        }
                        responseData.add(AdItem(AdItem.TYPE_STAGGERED_CARD, 1, mediaItem))
                        // The ads config gives no ad positions in the list: an ad follows the
                        // second item and every eighth one, each only while viewModel.isReady.
                        if (index == 1 || (index + 1) % 8 == 0) {
                            // For indices 0 to 9, ads follow indices 1 and 7, so ten templates
                            // give twelve entries when ready.
                            if (viewModel.isReady) {
                                responseData.add(AdItem(AdItem.TYPE_NATIVE_AD, 1))
                            }
                        }
                    }
                } else if (resultResponse.responseCode == 2) {
                    EdgeToEdge.relaunchActivity(
                        baseActivity, UpdateActivity::class.java, true
                    )
                }
            } catch (e: Exception) {
            }
        }
        return responseData
    }

    override fun loadInitialData() {
        // The app has loaded once its config is in force.
        if (baseActivity.app.remoteConfig != null) {
            loadData(true)
        } else {
            // Without the remote config the load still runs, after 2000 ms in the lifecycle scope,
            // which cancels it if the fragment is destroyed first.
            lifecycleScope.launch {
                delay(2000)
                loadData(true)
            }
        }
    }

    override fun bindListeners() {
        // A template opens its details screen; the list type tells where it was opened from.
        adapter?.itemActionListener = ItemActionListener { _, _, position ->
            val template = (adapter?.getItem(position) as AdItem?)?.data as? MediaItem
            if (template != null) {
                // Missing arguments fall back to type 1; types 2 and 3 map to category and search,
                // and any other value maps to home.
                val type = arguments?.getInt("type") ?: 1
                val from = if (type == 2) FromSource.CATEGORY else if (type == 3) FromSource.SEARCH else FromSource.HOME
                TemplateDetailsActivity.open(baseActivity, template, from, false)
            }
        }
        refreshCallback = {
            page = 1
            canLoadMore = false
            // The templates are the list's own request.
            refreshData(true)
        }
    }

    companion object {
        /**
         * Stores the type used for the source mapping and an empty "data" string.
         */
        fun newInstance(type: Int): ShelfFragment {
            val fragment = ShelfFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("data", "")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Waits 500 ms, then runs a first-page load; because it suspends, the caller must supply the
     * coroutine.
     */
    suspend fun loadAfterDelay() {
        delay(500)
        loadData(true)
    }
}
