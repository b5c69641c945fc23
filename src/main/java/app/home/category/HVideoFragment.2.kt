package app.home.category

import app.ads.grid.MediaListAdapter
import listeners.OnLoadMoreListener
import app.http.async.PhotoTempClient
import app.http.async.ResultStatus

import androidx.recyclerview.widget.DefaultItemAnimator

import tracking.ScrollTracker

import effects.CellAnimator

import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataResponse

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import items.AdItem

import org.json.JSONObject

suspend fun HVideoFragment.loadCategories() {
        val apiRes = mainActivity.app.photoTempClient.sendRequest(
            app = mainActivity.app,
            api = "category_list",
            requestJson = PhotoTempClient.buildRequestBody(
                mainActivity.app,
                JSONObject().apply {
                    put("type", "ALL")
                    put("page", 1)
                }
            ),
            responseType = CategoryDataResponse::class.java
        )

        val items = arrayListOf<AdItem>()
        // Any status other than SUCCESS leaves items empty, which skips the update below.
        if (apiRes.status == ResultStatus.SUCCESS) {
            apiRes.data?.getResponseData()?.forEachIndexed { _, it ->
                items.add(
                    AdItem(
                        AdItem.viewType,
                        1,
                        it
                    )
                )
            }
        }

        // The adapter, layout manager and scroll effect are created only on the first call. Later
        // calls reuse them and only replace the items.
        if (bannerAdapter == null) {
            bannerAdapter = MediaListAdapter(
                mainActivity,
                arrayListOf(),
                0
            )
            binding.recyclerViewCategories.apply {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = bannerAdapter
                bannerAdapter?.isAnimationEnabled = true
                bannerAdapter?.itemAnimator = DefaultItemAnimator()
                bannerAdapter?.refreshCallback = OnLoadMoreListener(this@loadCategories, 25)
                // attaches the scroll effect to the category list
                ScrollTracker(CellAnimator(this))
            }
        }

        // A failed request or an empty list leaves the current items and the section's visibility
        // unchanged, so earlier data stays on screen.
        if (items.isNotEmpty()) {
            bannerAdapter?.setItems(items)

            binding.clCategory.let {
                try {
                    it.visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            }
        }
    }
