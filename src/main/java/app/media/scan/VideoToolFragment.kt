package app.media.scan

import app.search.result.TemplateListFragment
import com.dralatro.ui.view.StateLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class VideoToolFragment : TemplateListFragment() {

    companion object

    /**
     * Produces no page data: it returns the Unit result of delay after about 5000 ms on the IO
     * dispatcher.
     */
    override suspend fun requestPage(query: String, page: Int): Any {
        return withContext(Dispatchers.IO) {
            showMessage(0, "")
            delay(5000L)
        }
    }

    /**
     * Leaves the state layout in LOADING.
     */
    override fun loadInitialData() {
        binding.stateLayout.setStateLayout(StateLayout.LayoutState.LOADING)
        this.showMessage(0, "")
    }

    /**
     * A refresh only restarts the loading state.
     */
    override fun bindListeners() {
        // We should check if adapter exists
        adapter?.refreshCallback = {
            loadInitialData()
        }
    }
}
