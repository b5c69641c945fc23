/*
 * Shows a panel where the user picks an MV from a five-column grid, with a horizontal strip of
 * categories above it, and applies the pick to the editor's video. Setup runs in lifecycle order:
 * onAttach takes the host as editor handler and parameter source, onCreate snapshots the current
 * MV id, onCreateView builds both lists and queues MSG_PREPARE, and onViewCreated asks the view
 * model for categories. selectItem either starts a download for entries whose id is -1 or writes
 * the id into the shared parameters and the editor video. handleBack compares the snapshot with
 * the latest pick.
 */
package app.subtitle.edit

import app.connectivity.showAlertDialog

import app.poster.editor.ActionClickListener
import app.download3.MvListAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.VirtualVideo
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.MVData
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.MVWebInfo
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.VideoShortMvBinding
import app.download5.DownloadTask
import app.editor.handler.MessageDispatcher
import app.download.ScreenUtils
import app.data.SortApiCallback3
import app.data.WebInfoPresenter
import app.data.JoinerKt
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import app.data.MvInfoSyncer

class MvFragment : BaseFragment() {

    lateinit var binding: VideoShortMvBinding
    /**
     * Both are taken from the host context in onAttach, so the host must implement
     * IVideoEditorHandler and IParamHandler or the casts throw ClassCastException.
     */
    @JvmField var editorHandler: IVideoEditorHandler? = null
    @JvmField var paramData: IParamData? = null
    /**
     * Created in onCreateView and set to null when the view or fragment is destroyed; selectItem
     * records a download only while this is non-null.
     */
    @JvmField var handler: Handler? = null
    /**
     * Message codes for the handler; onDestroyView removes each of the five before dropping the
     * handler.
     */
    val MSG_WAIT = 0x33
    @JvmField val MSG_DATA_READY = 0x35
    val MSG_PREPARE = 0x3b
    @JvmField val MSG_SELECT_ITEM = 0x38
    @JvmField val MSG_NOTIFY_CHANGED = -0x3a
    var pendingIndex = -1
    var initialMvId: Int? = null
    var selectedMvId: Int? = null
    var initialAspect: Float? = null
    @JvmField var mvAdapter: MvListAdapter? = null
    @JvmField val itemList: ArrayList<Any> = ArrayList()
    /**
     * selectItem casts each entry it reads to MVWebInfo, so only that type may be stored here.
     */
    @JvmField val mvList: ArrayList<Any> = ArrayList()
    /**
     * Index of the last entry that was applied; an offline tap on an entry that needs a download
     * moves the grid's mark back here.
     */
    @JvmField var checkedIndex = -1
    /**
     * Keyed by download url, so a second tap on an entry that is still downloading does not start
     * another task.
     */
    @JvmField val downloadingUrls = HashMap<String, Int?>()
    @JvmField var sortAdapter: SortAdapter? = null

    val viewModel by viewModels<MvInfoSyncer>(factoryProducer = { JoinerKt(App.instance.getRewardConfig()) })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        editorHandler = context as IVideoEditorHandler
        paramData = (context as IParamHandler).getParamData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPageName = getString(R.string.mv)
        // Paired with close() in onDestroy.
        MVData.getInstance().initilize(context)
        TAG = "MVFragment"
        // Snapshot of the MV id at entry; handleBack compares it with selectedMvId to decide
        // whether to ask before discarding changes.
        initialMvId = paramData?.getMVId()
        selectedMvId = initialMvId
        checkedIndex = -1 // the one panel serves every opening: a pick discarded before is not marked (nor its tap ignored)
        initialAspect = paramData?.getMVAsp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built with a callback and no looper, so it uses the looper of the thread running
        // onCreateView, which is the main thread.
        handler = Handler(MessageDispatcher(this, 6))
        binding = VideoShortMvBinding.inflate(inflater, container)

        binding.llAe.visibility = View.VISIBLE
        binding.lvListView.visibility = View.GONE

        try {
            binding.rvAe.visibility = View.VISIBLE
        } catch (ex: Exception) {

        }

        val layoutManager = GridLayoutManager(context, 5)
        if (binding.rvAe.layoutManager != layoutManager)
            binding.rvAe.layoutManager = layoutManager
        mvAdapter = MvListAdapter(
            requireContext(), TimelineBinder(this)
        )
        binding.rvAe.adapter = mvAdapter
        mvAdapter?.setOnItemClickListener(SortItemClickListener(this, 0))

        binding.incBottom.ivCancel.setOnClickListener(EditorToolbarClickListener(this, 0))
        binding.incBottom.ivSure.setOnClickListener(EditorToolbarClickListener(this, 1))
        binding.incBottom.tvBottomTitle.setText(R.string.mv)

        // Queued rather than run directly, so it is handled after this method has returned and the
        // adapters below are attached.
        handler?.obtainMessage(MSG_PREPARE)?.sendToTarget()

        sortAdapter = SortAdapter()
        binding.rvAeSort.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvAeSort.adapter = sortAdapter

        binding.sdvNone.setOnClickListener(EditorToolbarClickListener(this, 2))
        sortAdapter?.setOnItemClickListener(SortItemClickListener(this, 1))

        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        MVData.getInstance().close()
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        downloadingUrls.let {
            // The cancel flag is set on the DownloadTask class, not on one task, before the url
            // map is emptied.
            DownloadTask.cancelled = true
            it.clear()
        }
        handler?.let {
            // Removing queued messages first keeps the dispatcher from acting on a view that no
            // longer exists.
            it.removeMessages(MSG_PREPARE)
            it.removeMessages(MSG_WAIT)
            it.removeMessages(MSG_DATA_READY)
            it.removeMessages(MSG_SELECT_ITEM)
            it.removeMessages(MSG_NOTIFY_CHANGED)
            handler = null
        }
    }

    /**
     * Loads the entries of the tapped category, using the view model's type and the category's id;
     * the result is passed to a DataFetchListener that wraps this fragment.
     */
    fun onSortSelected(api: ISortApi) {
        viewModel.run {
            loadCategoryInfo(
                type, api.id, true,
                WebInfoPresenter(DataFetchListener(this@MvFragment), this)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the category list once the view exists; the result is passed to
        // SortResultHandler.
        viewModel.run {
            loadCategory(
                type, true,
                SortApiCallback3(SortResultHandler(this@MvFragment), this)
            )
        }
    }

    /**
     * An index outside mvList, or an entry whose id is already applied, changes nothing, but the
     * editor still reloads and playback resumes. For example, an index of 9 with 5 entries reaches
     * reload. Only a download entry skips the reload.
     */
    fun selectItem(index: Int, fromTimer: Boolean) {
        var flag = true
        if (index >= 0 && index < mvList.size) {
            val webInfo = mvList[index] as MVWebInfo
            // Recorded before any download finishes, so handleBack treats a pending download as a
            // change.
            selectedMvId = webInfo.id
            if (paramData!!.getMVId() != webInfo.id) {
                // An id of -1 means the MV has to be downloaded first
                if (webInfo.id == -1) {
                    // A network type of 0 is taken as offline: no task starts and the mark returns
                    // to checkedIndex.
                    if (ScreenUtils.getNetworkType(mContext) == 0) {
                        mvAdapter?.setCheckItem(checkedIndex)
                        onToast(R.string.please_open_wifi)
                    } else {
                        val url = webInfo.url
                        if (!downloadingUrls.containsKey(url)) {
                            DownloadTask(
                                context, index.toLong(),
                                webInfo.url,
                                webInfo.getMVFilePath()
                            )
                                .start(MvDownloadCallback(this, webInfo.url, webInfo))
                            // The url is stored only while the fragment is running and the handler
                            // is still set.
                            if (isRunning && handler != null) {
                                downloadingUrls[url] = 1
                                mvAdapter?.setdownStart(index)
                            }
                        }
                        mvAdapter?.setCheckItem(index)
                    }
                    flag = false
                } else {
                    // Head and tail durations go into TempVideoParams before the id and aspect are
                    // stored, and the editor video's render mode is set to the same id.
                    TempVideoParams.getInstance().setThemeHeader(webInfo.headDuration)
                    TempVideoParams.getInstance().setThemeLast(webInfo.lastDuration)
                    paramData!!.setMVId(webInfo.id, webInfo.asp)
                    val editorVideo: VirtualVideo? = editorHandler?.getEditorVideo()
                    if (editorVideo != null) {
                        editorVideo.renderMode = webInfo.id
                        editorVideo.extraVisuals.clear()
                    }
                    checkedIndex = index
                    mvAdapter?.setCheckItem(index)
                }
            }
        } else {
            mvList.size
        }
        // The MV music is removed on every call with this flag set; the music object is also
        // recycled unless the index is 0.
        if (fromTimer) {
            editorHandler?.removeMvMusic(false)
            if (index != 0) {
                TempVideoParams.getInstance().recycleMusicObject()
            }
        }
        if (flag) {
            editorHandler?.reload(false)
        }
        // Playback is started only if it is not already running.
        editorHandler?.let {
            if (!it.isPlaying) it.start()
        }
    }

    fun handleBack() {
        // If the MV id was 3 on entry and is still 3, the panel closes at once; if it is now 7, a
        // confirm dialog appears whose cancel button has no listener.
        if (initialMvId == selectedMvId) {
            editorHandler?.onBack()
            return
        }
        mContext.showAlertDialog(
            mContext.getString(R.string.alert),
            mContext.getString(R.string.cancel_all_changed),
            mContext.getString(R.string.sure),
            ActionClickListener(this, 18),
            mContext.getString(R.string.cancel),
            null,
            true
        )
    }

    companion object {
        /** A download of the panel ended (done, failed or cancelled): its row stops showing progress. */
        @JvmStatic
        fun onDownloadEnd(fragment: MvFragment) {
            // Being @JvmStatic, this can be called from Java as a static method; it rebinds every
            // row of the grid.
            fragment.mvAdapter?.notifyDataSetChanged()
        }
    }
}
