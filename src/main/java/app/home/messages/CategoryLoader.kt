/*
 * Fetches the "Templates" photo categories and turns them into a tabbed pager on the given
 * fragment. The fragment shows the loading state before the single request is sent. Each returned
 * category becomes a HomeMessageHandler page whose arguments hold that category's id as JSON. The
 * pager and tabs are attached even when the request fails, so they then hold an empty adapter. The
 * final load state comes from the response status and payload.
 */
package app.home.messages

import adapter.CategoryAdapter
import android.os.Bundle
import app.connectivity.disableOverScroll
import app.connectivity.setVisible
import app.http.async.PhotoTempClient
import app.http.async.ResultStatus
import app.photo.PhotoCategoryDataItem
import app.photo.PhotoCategoryResponse
import com.google.android.material.tabs.TabLayoutMediator
import data.state.LoadState
import org.json.JSONObject

internal suspend fun loadCategories(fragment: HPhotoFragment) {
    fragment.showState(LoadState.LOADING)
    val client = fragment.mainActivityLazy.value!!.app.settings
    val appCtx = fragment.mainActivityLazy.value!!.app
    val param = JSONObject()
    param.put("type", "Templates")
    val request = PhotoTempClient.toEntity(appCtx, param)
    val response = PhotoTempClient.sendRequest(
        client, appCtx, "photo_category", request,
        PhotoCategoryResponse::class.java
    )
    val adapter = CategoryAdapter(fragment)
    val categoryResponse = response.data as PhotoCategoryResponse?

    // One filtered page per category, keyed by the category id
    @Suppress("UNCHECKED_CAST")
    (categoryResponse?.responseData as ArrayList<PhotoCategoryDataItem>?)?.forEach { cat ->
        val orderParam = JSONObject()
        // The page receives the serialized object holding only this id under "data", next to the
        // integer type 5.
        orderParam.put("id", cat.id)
        val orderData = orderParam.toString()
        val homeFilteredFragment = HomeMessageHandler()
        val bundle = Bundle()
        bundle.putInt("type", 5)
        bundle.putString("data", orderData)
        homeFilteredFragment.arguments = bundle
        adapter.addFragment(homeFilteredFragment, cat.name ?: "")
    }
    fragment.binding.viewPager.adapter = adapter

    TabLayoutMediator(
        fragment.binding.tabLayout,
        fragment.binding.viewPager,
    ) { tab, position -> tab.text = adapter.getTitle(position) }.attach()

    // The tab strip is shown only with two or more pages, so it stays hidden for zero or one
    // category.
    fragment.binding.tabLayout.setVisible(adapter.items.size > 1)
    fragment.binding.viewPager.disableOverScroll()
    // With more than one page, every page is kept alive off screen; for example, 4 categories give
    // a limit of 4. A single page keeps the pager's default.
    if (adapter.items.size > 1) {
        fragment.binding.viewPager.offscreenPageLimit = adapter.items.size
    }
    // The data counts as loaded only if the status is neither SERVER_NOT_RESPONSE nor FAIL and a
    // category list came back. An empty list then gives NODATA.
    if (response.status != ResultStatus.SERVER_NOT_RESPONSE && response.status != ResultStatus.FAIL) {
        if ((response.data as PhotoCategoryResponse?)?.responseData != null) {
            if (adapter.items.size == 0) {
                fragment.showState(LoadState.NODATA)
            } else {
                fragment.showState(LoadState.NONE)
            }
        } else {
            fragment.showState(LoadState.ERROR)
            // loadStarted is cleared on both error paths, while success leaves it unchanged.
            fragment.loadStarted = false
        }
    } else {
        fragment.showState(LoadState.ERROR)
        fragment.loadStarted = false
    }
}
