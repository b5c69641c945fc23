package app.media.scan

import app.connectivity.showAlertDialog
import app.saved.SavedMedia
import app.search.adapter.ItemActionListener
import app.search.result.TemplateListFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.screen.share.ShareActivity
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType
import items.AdItem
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
     * A refresh scans again. A tapped photo opens in the share screen; its delete mark asks first.
     */
    override fun bindListeners() {
        refreshCallback = {
            loadInitialData()
        }
        adapter?.itemActionListener = ItemActionListener { list, view, position ->
            val item = (list.getItem(position) as AdItem).data as SavedMedia
            if (view.id == R.id.ivDelete) {
                baseActivity.showAlertDialog(null, getString(R.string.saved_photo_delete_msg), getString(R.string.yes),
                    DeleteDialogClickListener(this, item, list, position, 0), getString(R.string.no))
            } else {
                ShareActivity.start(baseActivity, item.uri, item.uri, ShareType.PHOTO, ShareFrom.PHOTO_SAVED, item.width.toInt(), item.height.toInt())
            }
        }
    }
}
