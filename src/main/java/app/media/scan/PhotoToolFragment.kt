package app.media.scan

import app.search.result.TemplateListFragment
import com.dralatro.ui.view.StateLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PhotoToolFragment : TemplateListFragment() {

    companion object {}

    /**
     * The rows are the saved photos the scan (PhotoLoadContinuation) finds, read on the IO dispatcher.
     */
    override suspend fun requestPage(query: String, page: Int): Any {
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, PhotoLoadContinuation(this, null) as suspend CoroutineScope.() -> Any)
    }

    /**
     * Shows the loading state and loads the scan's rows.
     */
    override fun loadInitialData() {
        binding.stateLayout.setStateLayout(StateLayout.LayoutState.LOADING)
        this.showMessage(0, "")
    }

    /**
     * A refresh scans again.
     */
    override fun bindListeners() {
        refreshCallback = {
            loadInitialData()
        }
    }
}
