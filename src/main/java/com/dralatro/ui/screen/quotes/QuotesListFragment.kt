/*
 * Lists quotes on top of TemplateListFragment. requestPage runs QuoteImagesLoader on the IO
 * dispatcher, and neither query nor page is passed to it. loadInitialData shows the loading state.
 * A QUOTES_SAVE event clears the list and starts the loading again.
 */
package com.dralatro.ui.screen.quotes

import app.search.result.TemplateListFragment
import com.dralatro.ui.view.StateLayout
import app.ui.binding.TemplateFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.delayed.reveal.QuoteImagesLoader
import app.events.AppEvent
import app.events.EventData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotesListFragment : TemplateListFragment() {
    companion object

    /**
     * QuoteImagesLoader is cast to a suspend lambda, which is an unchecked cast; withContext runs
     * it off the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun requestPage(query: String, page: Int): Any =
        withContext(Dispatchers.IO, QuoteImagesLoader(this@QuotesListFragment, null) as suspend CoroutineScope.() -> Any)

    override fun bindListeners() = Unit

    override fun loadInitialData() {
        (binding as TemplateFragmentBinding).stateLayout.setStateLayout(StateLayout.LayoutState.LOADING)
        showMessage(0, "")
    }

    /** A quote saved from a row or the create screen: the saved list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(dataEvent: EventData) {
        // The base class handles the event first, and the reload below happens only for
        // QUOTES_SAVE.
        super.onMessageEvent(dataEvent)
        if (dataEvent.event == AppEvent.QUOTES_SAVE) {
            // Clearing first means the reloaded rows do not add to the old ones; ThreadMode.MAIN
            // keeps the adapter change on the main thread.
            adapter?.clear()
            loadInitialData()
        }
    }
}
