package app.home.messages

import app.ads.items.AdItem
import app.connectivity.runOnMainThread
import app.core2.CoroutineBuilders
import app.dispatch3.DispatchTask
import app.events.AppEvent
import app.events.EventData
import app.photo.PhotoTemplateInfoItem
import app.photo.PhotoTemplateResponse
import app.search.result.PageLoadCoroutine
import app.search.result.TemplateListFragment
import com.dralatro.ui.screen.extra.UpdateActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMessageHandler: TemplateListFragment() {

    override fun loadData() {
        if (!baseActivity.app.settings.needsSetup) {
            CoroutineBuilders.launchScoped(CoroutineBuilders.scopeOf(this),null, null, AnimationController(this, null))
        } else {
            refreshData(true)
        }
    }
    override
    fun requestPage(url: String?, page: Int, pageLoadCoroutine: PageLoadCoroutine?): List<AdItem> {
        val resultList: MutableList<AdItem> = ArrayList()
        // A null url throws here, outside the try. An empty url yields an empty list.
        if (url!!.isNotEmpty()) {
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
                        // Premium items whose id the manager does not have in storage get their
                        // premium flag cleared.
                        if (item!!.premium == 1) {
                            if (!viewModel.manager.isInStorage(item.id)) {
                                item.clearPremium()
                            }
                        }
                        item.buffer = response.baseUrl
                        resultList.add(AdItem(AdItem.viewType, 1, item))
                    }
                } else if (response.responseCode == 2) {
                    baseActivity.relaunchActivity(UpdateActivity::class.java, true)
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
        adapter?.also {
            it.refreshCallback = ::loadInitialData
        }
    }

    companion object
}
