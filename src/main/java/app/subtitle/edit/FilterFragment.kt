package app.subtitle.edit

import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.LoadingDialog
import app.editor.handler.MessageDispatcher
import app.download.FileUtils2
import app.download.ScreenUtils
import app.download5.DownloadTask
import app.http.CacheKeyHelper
import app.data.SortApiPresenter
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.FilterData
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.WebFilterInfo
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.particle.ly.lyrical.status.maker.R

/**
 * Filter page with a horizontal category list. Filters that are not yet on
 * disk are downloaded when selected.
 */
abstract class FilterFragment : LookupFilterFragment() {
    @JvmField var hostCallback: LoadingDialog? = null
    @JvmField var handler: Handler? = null
    @JvmField var downloadTasks: SparseArray<DownloadTask>? = null
    class PendingList(
        val items: ArrayList<WebFilterInfo>,
    )

    val pendingLists: ArrayList<PendingList> = ArrayList()
    @JvmField val sortItems: ArrayList<ISortApi> = ArrayList()

    @JvmField val MSG_LOAD_DATA: Int = 51
    @JvmField val MSG_REFRESH_LIST: Int = 53
    @JvmField val MSG_UPDATE_PROGRESS: Int = 54

    fun addPendingList(downloadedData: ArrayList<WebFilterInfo>) {
        val pendingList = PendingList(downloadedData)
        pendingLists.add(pendingList)
        if (isRunning && handler != null) {
            handler!!.obtainMessage(MSG_REFRESH_LIST).sendToTarget()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPageName = getString(R.string.filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val size: Int = pendingLists.size
        if (size > 0) {
            pendingLists.clear()
        }
        handler = Handler(MessageDispatcher(this, 2))
        handler!!.removeMessages(MSG_LOAD_DATA)
        handler!!.obtainMessage(MSG_LOAD_DATA).sendToTarget()
        sortRecyclerView = `$`(R.id.filter_sort) as RecyclerView?
        val seekBar: View? = strengthBar
        if (seekBar != null) {
            try {
                seekBar.visibility = View.INVISIBLE
            } catch (_: Exception) {
            }
        }
        return mRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (downloadTasks != null) {
            DownloadTask.cancelled = true
            downloadTasks!!.clear()
        }
        if (handler != null) {
            handler!!.removeMessages(MSG_LOAD_DATA)
            handler!!.removeMessages(MSG_REFRESH_LIST)
            handler = null
        }
        if (filterAdapter != null) {
            filterAdapter!!.setOnItemClickListener(null as com.dralatro.maker.publik.listener.OnItemClickListener?)
            filterAdapter = null
        }
        mRoot = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wrapLayoutManager = WrapContentLinearLayoutManager(context)
        this.wrapLayoutManager = wrapLayoutManager
        wrapLayoutManager.orientation = 0
        sortRecyclerView?.setLayoutManager(wrapLayoutManager)
        val sortAdapter = SortAdapter()
        this.sortAdapter = sortAdapter
        sortRecyclerView?.setAdapter(sortAdapter)
        sortItems.clear()
        sortItems.add(0, ISortApi("0", Integer.toString(R.drawable.edit_none_p1), Integer.toString(R.drawable.edit_none_n1)))
        sortAdapter?.addAll(sortItems, -1)
        sortAdapter?.setOnItemClickListener(FilterItemClickListener(this))
        val task = createParamHolder()
        task.loadCategory(task.type, true, SortApiPresenter(SortListCallback(this), task))
        if (filterHandler != null) {
            if (selectedPosition == -1) {
                val strengthLayout: View = `$`(R.id.ll_sbar)
                try {
                    strengthLayout.visibility = View.INVISIBLE
                } catch (_: Exception) {
                }
            } else {
                val strengthLayout: View = `$`(R.id.ll_sbar)
                try {
                    strengthLayout.visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onPositionChanged(position: Int) {
        sortAdapter?.setCurrent(sortId)
        if (position < 0) {
            lastSelectedIndex = position
            onFilterSelected(lastSelectedIndex)
            filterAdapter?.onItemChecked(lastSelectedIndex)
            return
        }
        val selectedFolder: WebFilterInfo? = filterAdapter?.getItem(position)
        if (lastSelectedIndex != position && selectedFolder != null) {
            if (FileUtils2.isExist(selectedFolder.getLocalPath())) {
                onFilterSelected(position)
                lastSelectedIndex = position
                filterAdapter?.onItemChecked(position)
                FilterData.getInstance().insert(selectedFolder.getUrl())
                return
            }
            if (ScreenUtils.getNetworkType(mContext) == 0) {
                filterAdapter?.onItemChecked(lastSelectedIndex)
                onToast(getString(R.string.please_open_wifi))
                return
            }
            lastSelectedIndex = -1
            if (downloadTasks == null) {
                downloadTasks = SparseArray()
            }
            // A new download starts only while no other download is tracked
            if (downloadTasks!!.size() <= 0 && downloadTasks!!.get(position) == null) {
                val downloadTask = DownloadTask(context, position.toLong(),
                    selectedFolder.getUrl(), "${PathUtils.getFilterPath()}/${CacheKeyHelper.hashKey(selectedFolder.getUrl())}")
                downloadTask.start(FilterDownloadListener(this, selectedFolder))
                if (isRunning && handler != null) {
                    downloadTasks!!.put(position, downloadTask)
                    filterAdapter?.setdownStart(position)
                    return
                }
                return
            }
            filterAdapter?.notifyDataSetChanged()
            selectedFolder.getUrl()
        }
    }
}
