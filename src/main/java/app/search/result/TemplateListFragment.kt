package app.search.result

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.grid.MediaListAdapter
import app.ads7.MultiCallback
import app.callback2.OneArgFunction
import app.events.EventData
import app.media.delete.BindingFragment
import app.net.request2.TemplateClient
import app.ui.binding.TemplateFragmentBinding
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.base.activity.DeleteActivity
import com.dralatro.ui.view.StateLayout
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A paged list of templates or media in a swipe-to-refresh grid with a state layout (loading, no
 * internet, no data, error) and a back-to-top button.
 *
 * The arguments say what is listed: "type" picks the API the pages are posted to (1 the home
 * templates, 2 a category's templates, 3 a video search, 4 a photo search, 5 a photo category) and
 * "data" is the JSON body of the request (for example {"id": "7"}). A page is posted with its number
 * ([loadData]); the answer comes back through FragmentResultCallback to [showMessage], which hands
 * its text to [requestPage] (the subclass turns it into list rows) and shows the rows (loadPage).
 */
open class TemplateListFragment : BindingFragment<TemplateFragmentBinding>(TemplateFragmentBinding::inflate) {

    /** The list's adapter; made by [setupRecyclerView]. */
    @JvmField
    var adapter: MediaListAdapter? = null

    /** The page asked for last; 1 is the first. */
    @JvmField
    var page = 1

    /** The scroll offset of the list, which shows the back-to-top button past 1000 dp. */
    @JvmField
    var pendingCount = 0

    /** Rows of a full page; a shorter page is the last one. */
    var pageSize = 20

    /** False once the last page has come. */
    var canLoadMore = true

    /** Run by a pull to refresh; without one the list reloads from page 1. */
    var refreshCallback: (() -> Unit)? = null

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    /** The rows of one page, from the answer text of its request. */
    open suspend fun requestPage(query: String, page: Int): Any = ArrayList<Any>()

    /** The first load when the list is shown. */
    open fun loadInitialData() {
        loadData(true)
    }

    /** Sets the subclass's listeners once the list exists. */
    open fun bindListeners() {
    }

    /** Empties the list and loads it again from its first page. */
    open fun loadData() {
        adapter?.clear()
        loadData(true)
    }

    /**
     * Posts the request of the current page ([refresh] starts again from page 1). Without network
     * an empty list shows the no-internet state.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
            canLoadMore = true
        }
        val activity = baseActivity
        val empty = (adapter?.itemCount ?: 0) == 0
        if (!activity.isNetworkAvailable()) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (empty) binding.stateLayout.setStateLayout(StateLayout.LayoutState.NO_INTERNET)
            return
        }
        if (empty && !binding.swipeRefreshLayout.isRefreshing) {
            binding.stateLayout.setStateLayout(StateLayout.LayoutState.LOADING)
        }
        val app = activity.app
        val body = try {
            JSONObject(arguments?.getString("data").orEmpty().ifEmpty { "{}" })
        } catch (e: Exception) {
            JSONObject()
        }
        searchKeyword()?.let { body.put("keyword", it) }
        body.put("page", page)
        val apiName = apiName(arguments?.getInt("type") ?: 1)
        // Keyed by the list's own request too: the pager's category pages ask at once, and a page's
        // request under another page's name would be cancelled by it.
        app.getApiClient().post2(app, apiName, TemplateClient.buildBody(app, body), apiName + query() + page,
            FragmentResultCallback(this, page))
    }

    /** Pull to refresh: the list starts again from page 1. */
    fun refreshData(refreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = refreshing
        loadData(true)
    }

    /** The answer text of page [code] has come: its rows are shown. */
    fun showMessage(code: Int, message: String?) {
        page = if (code > 0) code else page
        val text = message.orEmpty()
        lifecycleScope.launch { loadPage(text, page) }
    }

    /** The back-to-top button's visibility (View.VISIBLE or View.GONE). */
    fun setFabState(visibility: Int) {
        binding.scrollTopButton.visibility = visibility
    }

    /** The request text the rows are made from: the "data" argument. */
    fun query(): String = arguments?.getString("data").orEmpty()

    /** Makes the adapter and the grid; the last row asks for the next page. */
    fun setupRecyclerView() {
        val listAdapter = MediaListAdapter(baseActivity, ArrayList(), 0, this, null)
        listAdapter.loadMoreListener = MultiCallback(this, 0)
        listAdapter.setLoadMoreEnabled(true)
        adapter = listAdapter
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = listAdapter
    }

    /** The state layout follows the list: no data when it is empty, else the list itself. */
    fun updateStateLayout() {
        val count = adapter?.itemCount ?: 0
        binding.stateLayout.setStateLayout(
            if (count > 0) StateLayout.LayoutState.NONE else StateLayout.LayoutState.NO_DATA
        )
    }

    /**
     * Deletes [file] (before Android R) or [uri] (from R) through the host screen and tells
     * [callback] whether it is gone.
     */
    fun confirmDelete(file: File?, uri: Uri?, callback: OneArgFunction?) {
        val activity = baseActivity
        if (activity is DeleteActivity<*>) {
            DeleteActivity.launchDelete(activity, file, uri, callback, 0)
        }
    }

    /** Subclasses react to the app's events they know; registered while the fragment exists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(dataEvent: EventData) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.recyclerView.addOnScrollListener(FragmentScrollListener(this))
        binding.scrollTopButton.setOnClickListener(RetryClickListener(this, 1))
        binding.stateLayout.setOnClickListener(RetryClickListener(this, 0))
        binding.swipeRefreshLayout.setOnRefreshListener {
            val callback = refreshCallback
            if (callback != null) callback() else refreshData(true)
        }
        bindListeners()
        loadInitialData()
    }

    /** The search text of the host screen, for the search lists (types 3 and 4). */
    private fun searchKeyword(): String? {
        val type = arguments?.getInt("type") ?: 1
        if (type != 3 && type != 4) return null
        return (activity as? com.dralatro.ui.screen.search.SearchActivity)?.keyword
    }

    companion object {
        /** The API each list type posts its pages to. */
        fun apiName(type: Int): String = when (type) {
            2 -> "category_temp_list"
            3 -> "search_temp"
            4 -> "search_photo_temp"
            5 -> "photo_category_info"
            else -> "temp_list"
        }

        /** [confirmDelete] as the Java callers call it; [mask] marks defaulted arguments and is not read. */
        @JvmStatic
        @JvmName("confirmDelete\$default")
        fun confirmDeleteDefault(fragment: TemplateListFragment, file: File?, uri: Uri?, callback: OneArgFunction?, mask: Int) {
            fragment.confirmDelete(file, uri, callback)
        }
    }
}
