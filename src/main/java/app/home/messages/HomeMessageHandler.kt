package app.home.messages

import android.os.Bundle
import app.ads.AdConfig2
import app.connectivity.runOnMainThread
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.dispatch3.DispatchTask
import app.events.AppEvent
import app.events.EventData
import app.photo.PhotoTemplateInfoItem
import app.photo.PhotoTemplateResponse
import app.search.adapter.ItemActionListener
import app.search.result.TemplateListFragment
import app.window.EdgeToEdge
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource
import com.dralatro.ui.screen.extra.UpdateActivity
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity
import items.AdItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMessageHandler: TemplateListFragment() {

    override fun loadData() {
        // Once the app's config is in force the list reloads after a short pause (refreshAfterDelay);
        // before that it refreshes at once.
        if (baseActivity.app.remoteConfig != null) {
            lifecycleScope.launch { refreshAfterDelay(this@HomeMessageHandler) }
        } else {
            refreshData(true)
        }
    }
    override
    suspend fun requestPage(url: String, page: Int): Any {
        val resultList: MutableList<AdItem> = ArrayList()
        // An empty url yields an empty list.
        if (url.isNotEmpty()) {
            try {
                // The url argument is parsed as the JSON response body itself; nothing is fetched
                // here.
                val response = baseActivity.app.gson.fromJson(
                    url,
                    PhotoTemplateResponse::class.java
                )
                // Code 1 fills the page. Code 2 opens UpdateActivity and returns an empty list, as
                // does any other code or a parse error.
                if (response.responseCode == 1) {
                    pageSize = response.perPage
                    val items = response.info as MutableList<PhotoTemplateInfoItem?>
                    for (item in items) {
                        // Premium items are shown as free while photo templates cannot be unlocked
                        // by a rewarded ad.
                        if (item!!.premium == 1) {
                            if (!AdConfig2.rewardPhotoEnabled) {
                                item.clearPremium()
                            }
                        }
                        item.buffer = response.baseUrl
                        resultList.add(AdItem(AdItem.TYPE_PHOTO_TEMPLATE, 1, item))
                    }
                } else if (response.responseCode == 2) {
                    EdgeToEdge.relaunchActivity(baseActivity, UpdateActivity::class.java, true)
                }
            } catch (ignored: Exception) {
            }
        }
        return resultList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override
    fun onMessageEvent(dataEvent: EventData) {
        super.onMessageEvent(dataEvent)
        // Only a String payload is forwarded, and only once an adapter exists. Otherwise the event
        // is dropped.
        if (dataEvent.event == AppEvent.PRE_P_TEMP) {
            (dataEvent.payload as? String)?.let {
                adapter?.also {adp->
                    runOnMainThread(
                        DispatchTask(
                            23, adp, it
                        ))
                }
            }
        }
    }

    override fun bindListeners() {
        // A template opens its details screen; the list type (4 a search, 5 a category) tells where from.
        adapter?.itemActionListener = ItemActionListener { _, _, position ->
            ((adapter?.getItem(position) as AdItem?)?.data as? PhotoTemplateInfoItem)?.let {
                val from = if (arguments?.getInt("type") == 4) FromSource.SEARCH else FromSource.CATEGORY
                PhotoTemplateDetailActivity.Navigator.open(baseActivity, it, from, false)
            }
        }
        refreshCallback = ::loadInitialData
    }

    companion object {
        /** A photo template list of [type] (4 a search, 5 a category) for the request [data]. */
        fun newInstance(type: Int, data: String): HomeMessageHandler {
            val fragment = HomeMessageHandler()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
