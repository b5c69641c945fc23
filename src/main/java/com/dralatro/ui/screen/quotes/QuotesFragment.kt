package com.dralatro.ui.screen.quotes

import android.os.Bundle
import android.view.View
import com.dralatro.ui.screen.extra.UpdateActivity
import compat.ViewInsets
import app.core2.CoroutineBuilders
import app.ui.binding.TemplateFragmentBinding
import items.AdItem
import app.photo.PhotoTemplateResponse
import app.window.EdgeToEdge
import app.delayed.reveal.DelayedRevealJob
import app.delayed.reveal.QuotesPageMargins
import app.search.result.TemplateListFragment

class QuotesFragment : TemplateListFragment() {

    override fun loadInitialData() {
        // Until the app state is ready, loading is handed to DelayedRevealJob instead of fetching
        // now.
        if (!baseActivity.app.appState().ready) {
            CoroutineBuilders.launch(CoroutineBuilders.scopeOf(this), null, null, DelayedRevealJob(this, null), 3)
        } else {
            loadData(true)
        }
    }

    override suspend fun parseData(json: String, page: Int): List<AdItem> {
        val result = mutableListOf<AdItem>()
        if (json.isNotEmpty()) {
            try {
                val response = baseActivity.app.gson().fromJson(json, PhotoTemplateResponse::class.java)
                if (response.responseCode == 1) {
                    // The page size is taken from the server's perPage on every successful
                    // response.
                    pageSize = response.perPage
                    response.info.forEach { 
                        // Items carry the response-level baseUrl before wrapping.
                        it.baseUrl = response.baseUrl
                        result.add(AdItem(AdItem.TYPE_TEMPLATE, 1, it))
                    }
                } else if (response.responseCode == 2) {
                    // Response code 2 relaunches into UpdateActivity, and this page's list stays
                    // empty.
                    EdgeToEdge.relaunchActivity(baseActivity, UpdateActivity::class.java, true)
                }
            } catch (e: Exception) {
                // Unparseable responses are ignored
            }
        }
        // Empty JSON, a parse failure or any other response code yields an empty list.
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updatedAt.observe(viewLifecycleOwner, this::onResourceDownloaded)
        ViewInsets.setOnApplyWindowInsetsListener((binding as TemplateFragmentBinding).scrollTopButton, QuotesPageMargins(this))
    }

    override fun bindListeners() {
        adapter?.onItemClickListener = QuotesPageMargins(this)
    }

    companion object
}
