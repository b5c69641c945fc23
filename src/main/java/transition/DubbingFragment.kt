package transition

import app.download3.TransitionAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.CacheKeyHelper
import com.core.base.lib.ui.VTextView
import com.core.models.Transition
import com.core.models.TransitionType
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.TransitionData
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.EffectTypeDataInfo
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.TransitionInfo
import com.dralatro.maker.publik.model.TransitionTagInfo
import com.dralatro.maker.publik.mvp.view.ITransitionView
import com.dralatro.maker.publik.ui.ParallaxRecyclerView
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.TransitionManager
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar
import app.ui.binding.FragmentTransitionBinding
import app.activity.LoadingDialog
import app.download5.DownloadTask
import app.editor.TrimCheckListener
import app.download.ScreenUtils
import data.EffectTypeCallback
import app.subtitle.edit.AdapterLoadListener
import app.subtitle.edit.EffectItemClickListener
import app.subtitle.edit.OptionClickListener
import app.subtitle.edit.ProviderFactory
import app.subtitle.edit.RangeTextListener
import app.subtitle.edit.TransitionDownloadCallback
import app.data.TransitionDownloadListener
import app.data.TransitionModel2
import app.tasks.TaskRunnable
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random

class DubbingFragment : BaseFragment(), ITransitionView<EffectTypeDataInfo<TransitionInfo>> {
    val handler:Handler
    @JvmField var trackIndex=0
    @JvmField var layerIndex=0

    val MSG_SELECT_ITEM=101
    @JvmField var btnRandom: VTextView? = null

    @JvmField var tvTransitionDuration: TextView? = null

    var sbTransitionTime: RangeSeekBar? = null

    @JvmField var gridView: ParallaxRecyclerView? = null

    var sortRecyclerView: RecyclerView? = null

    @JvmField var selectedTransition: Transition? = null

    @JvmField var applyToAll = false

    var originalDuration = 0.0f

    @JvmField var randomCount = 1

    @JvmField var transitionDuration = 0.0f

    @JvmField var isRandom = false

    lateinit var effectTypeList:MutableList<EffectTypeDataInfo<TransitionInfo>>
    @JvmField var currentTypeId: String? = null


    @JvmField var sortAdapter: SortAdapter? = null

    @JvmField var transitionAdapter: TransitionAdapter? = null

    var binding: FragmentTransitionBinding? = null

    @JvmField var editPreviewHandler: IEditPreviewHandler? = null

    @JvmField val minDuration = 0.1f
    @JvmField val maxDuration = 1.9f
    @JvmField val durationFormat: DecimalFormat
    var checkedItemIndex = 0
    val randomTransitions: ArrayList<Transition> = ArrayList()

    val viewModelLazy: Lazy<TransitionModel2> = viewModels<TransitionModel2>(factoryProducer = { ProviderFactory(3).invoke() as ViewModelProvider.Factory })

    init {
        durationFormat = DecimalFormat("##0.00")
        transitionAdapter = null
        effectTypeList=ArrayList()
         handler=object :Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what==MSG_SELECT_ITEM){
                    val effectTypeDataInfo = effectTypeList[msg.arg1]

                    currentTypeId = effectTypeDataInfo.type.id
                    sortAdapter!!.setCurrent(currentTypeId)
                    if (effectTypeDataInfo.list!=null&&effectTypeDataInfo.list.size>0){
                        selectTransitionInList(effectTypeDataInfo.list)
                    }else{
                        // the category's items are not loaded yet, retry a second later
                        sendMessageDelayed(obtainMessage(MSG_SELECT_ITEM,msg.arg1,msg.arg1),1000)
                    }
                }
            }
        }
    }

    fun createRandomTransition(info: TransitionInfo?): Transition {
        val transition = TransitionManager.getInstance().fixTransition(
            context,
            info,
            editPreviewHandler!!.editor
        )
        if (transition.tag is TransitionTagInfo) {
            val info2 = transition.tag as TransitionTagInfo?
            info2!!.setRandom(true)
        }
        return transition
    }

    fun resetDuration() {
        sortId=1
        layerIndex=-1
        trackIndex=-1
        editPreviewHandler!!.onTransitionDurationChanged(originalDuration, applyToAll)
        tvTransitionDuration!!.text =
            getString(R.string.long_s, durationFormat.format(originalDuration.toDouble()))
        editPreviewHandler!!.onBack()
    }

    fun createNoneTransition() {
        var transition = Transition(TransitionType.TRANSITION_NULL)
        transition.title = getString(R.string.none)
        val info = TransitionTagInfo()
        info.setPath(transition.title)
        transition.tag = info
        selectedTransition = transition
    }

    @JvmField var sortId = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editPreviewHandler = context as IEditPreviewHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TAG = "TransitionFragment"
        super.onCreate(savedInstanceState)
        TransitionData.getInstance().initilize(getContext())
        mPageName = getString(R.string.transition)
        if (transitionAdapter == null) {
            transitionAdapter = TransitionAdapter(getContext())
        }
        if (selectedTransition == null) {
            selectedTransition = Transition(TransitionType.TRANSITION_NULL)
            selectedTransition!!.setDuration(1.0f)
        }
        if (TextUtils.isEmpty(selectedTransition!!.title)) {
            selectedTransition!!.title = getString(R.string.none)
        }
        originalDuration = selectedTransition!!.duration
        transitionDuration = originalDuration
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentTransitionBinding.inflate(inflater,container)
        mRoot=binding!!.root
        sortRecyclerView = `$`(R.id.sort_transition) as RecyclerView?
        gridView = `$`(R.id.gridview_transition) as ParallaxRecyclerView?
        btnRandom = `$`(R.id.btn_random) as VTextView?
        tvTransitionDuration = `$`(R.id.tvTransitionDuration) as TextView?
        sbTransitionTime = `$`(R.id.sbTransitionTime) as RangeSeekBar?
        if (selectedTransition?.tag is TransitionTagInfo) {
            val tagInfo = selectedTransition!!.tag as TransitionTagInfo
            this.isRandom = tagInfo.isRandom
        }
        btnRandom!!.isSelected = this.isRandom
        btnRandom?.setOnClickListener(OptionClickListener(this,0))
        (`$`(R.id.cbTransitionApplyToAll) as CheckBox)
            .setOnCheckedChangeListener(TrimCheckListener(this,1))
        `$`<View>(R.id.btnRight).setOnClickListener(OptionClickListener(this,1))
        `$`<View>(R.id.btnLeft).setOnClickListener(OptionClickListener(this,2))
        sbTransitionTime?.setOnRangeChangedListener( RangeTextListener(this))
        tvTransitionDuration?.text = getString(R.string.long_s,  durationFormat.format(transitionDuration.toDouble()))
        sortId = if (selectedTransition!!.tag is TransitionTagInfo) {
            (selectedTransition!!.tag as TransitionTagInfo).sortId
        } else 1
        isRandom = btnRandom!!.isSelected
        applyToAll = false // the box below is new and unchecked (its layout keeps no saved state), so setting it fires no change
        (`$`(R.id.cbTransitionApplyToAll) as CheckBox).isChecked = false
        gridView!!.layoutManager = LinearLayoutManager(getContext(), 0, false)
        gridView!!.adapter = transitionAdapter
        gridView!!.setListener(AdapterLoadListener(this))
        transitionAdapter?.setOnItemClickListener(EffectItemClickListener(this,0))
        sortRecyclerView!!.layoutManager =
            WrapContentLinearLayoutManager(getContext(), 0, false)
        sortAdapter = SortAdapter()
        sortRecyclerView!!.adapter = sortAdapter
        sortAdapter?.setOnItemClickListener(EffectItemClickListener(this,1))
        return binding!!.root
    }

    override fun onDestroy() {
        transitionAdapter = null
        super.onDestroy()
        TransitionData.getInstance().close()
        effectTypeList.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(MSG_SELECT_ITEM)

    }

    override fun onSuccess(list: MutableList<EffectTypeDataInfo<TransitionInfo>>) {
        effectTypeList=list
        setupSortList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSortList()
        sbTransitionTime!!.post(TaskRunnable(this,9))
        val transitionModel: TransitionModel2 = viewModelLazy.value
        transitionModel.loadCategory(transitionModel.category, true, EffectTypeCallback(PendingLoadCallback(this), transitionModel))
    }

    @JvmField var firstLoad=true
    @JvmField var initialIndex = 0

    fun selectTransitionInList(list: List<TransitionInfo>?) {
        var selectedIndex = -1
        if (selectedTransition != null && selectedTransition!!.getTag() is TransitionTagInfo) {
            val tagInfo = selectedTransition!!.getTag() as TransitionTagInfo
            if (list != null) {
                var i = 0
                val size = list.size
                while (i < size) {
                    if (isSameTransition(list[i], tagInfo)) {
                        selectedIndex = i
                        break
                    }
                    i++
                }
            }
        }
        if (transitionAdapter != null) {
            transitionAdapter!!.setItems(selectedIndex, list)
            gridView!!.scrollToPosition(selectedIndex)
        }

    }

    @JvmField var sortPosition = 1
    fun updateTransitionList() {

        val transitions: ArrayList<Transition>?
        var transition: Transition
        if (isRandom) {

            transitions = ArrayList()

            val transitionInfos = ArrayList<TransitionInfo?>()
            for (effectTypeDataInfo in effectTypeList!!) {
                if (effectTypeDataInfo.list != null && effectTypeDataInfo.list.size > 0) {
                    for (transitionInfo in effectTypeDataInfo.list!!) {
                        if (transitionInfo.type != null || transitionInfo.isExistFile(context)) {
                            transitionInfos.add(transitionInfo)
                        }
                    }
                }
            }
            if (transitionInfos.size == 0) {
                transitionInfos.add(null)
            }
            val rand = Random()
            val size = transitionInfos.size
            if (this.applyToAll) {
                for (i in 0..<randomCount) {
                    val transitionInfo = transitionInfos[rand.nextInt(size)]
                    transition = createRandomTransition(transitionInfo)
                    transitions.add(transition)
                }
            } else {
                val transitionInfo = transitionInfos[rand.nextInt(size)]
                transition = createRandomTransition(transitionInfo)
                transitions.add(transition)
            }
        } else {
            transitions = ArrayList()
            if (selectedTransition == null) {
                createNoneTransition()
            }
            if (this.applyToAll) {
                for (i in 0..<randomCount) {
                    transitions.add(selectedTransition!!.copy()) // a copy a junction: the slider on a reopened junction changes that one only
                }
            } else {
                transitions.add(selectedTransition!!)
            }
        }
        for (t in transitions) {
            t!!.duration=transitionDuration
        }
        if (isRandom) {
            randomTransitions.clear()
            randomTransitions.addAll(transitions)
        }
        if (transitions.size > 0) {
             var i=0
            if (transitions.size > 1 && transitions.size > initialIndex ) {
                i=initialIndex
            }
            selectedTransition = transitions[i]
            if (this.isRandom && selectedTransition!!.tag is TransitionTagInfo) {
                val pos = sortAdapter!!.checked
                val tagInfo = selectedTransition!!.tag as TransitionTagInfo
                var checkedIndex = -1
                this.sortPosition = 1
                this.checkedItemIndex = -1
                val allData = sortAdapter!!.getmISortApis()
                val n = allData.size
                for (i in 1..<n) {
                    val list = (allData[i] as ISortApi).dataList
                    var j = 0
                    val len = list.size
                    while (j < len) {
                        if (isSameTransition(list[j] as TransitionInfo, tagInfo)) {
                            break
                        }
                        j++
                    }
                    if (j < len) {
                        checkedIndex = j
                        this.sortPosition = i
                        this.checkedItemIndex = checkedIndex
                        break
                    } else {
                        checkedIndex = -1
                    }
                }
                sortAdapter!!.setChecked(this.sortPosition)
                if (pos == this.sortPosition || pos == 0) {
                    transitionAdapter?.setChecked(this.checkedItemIndex)
                }
            }
        }
        editPreviewHandler!!.onTransitionChanged(transitions, this.applyToAll)
    }

    override fun showLoading() {

    }

    override fun downSuccessed(index: Int, item: TransitionInfo) {
        applyDownloadedTransition(index)
    }


    override fun downFailed(index: Int, msgId: Int) {
        onToast(msgId)
    }



    fun setupSortList() {
        if (effectTypeList!!.size > 0) {
            val list: MutableList<ISortApi> = ArrayList()
            val effectTypeLen = effectTypeList!!.size
            for (i in 0..<effectTypeLen) {
                val effectTypeDataInfo = effectTypeList!![i]
                val api = effectTypeDataInfo.type
                val sortShowApi = ISortApi()
                sortShowApi.name = api.name
                sortShowApi.id = api.id
                sortShowApi.setDataList(effectTypeDataInfo.list)
                list.add(sortShowApi)
            }
            list.add(
                0, ISortApi(
                    "0", Integer.toString(
                        R.drawable.edit_none_p
                    ),
                    Integer.toString(
                        R.drawable.edit_none_n
                    )
                )
            )

            sortAdapter?.addAll(list, sortId)

            val id = if ((sortId - 1) >= 0)
                (sortId - 1) else 0
            val effectTypeDataInfo: EffectTypeDataInfo<TransitionInfo> = effectTypeList!![id]
            currentTypeId = effectTypeDataInfo.type.id
            sortAdapter!!.setCurrent(currentTypeId)
            selectTransitionInList(effectTypeDataInfo.list)

        }
    }

    fun applyDownloadedTransition(position: Int) {

        var transition: Transition? =null
        val list: List<TransitionInfo>? = transitionAdapter?.items as List<TransitionInfo>?
        val item = if (list != null && position < list.size) list[position] else null
        if (item != null) {
            if (item.type != null) {
                transition = TransitionManager.getInstance().fixTransition(
                    context,
                    item,
                    layerIndex,
                    trackIndex,
                    editPreviewHandler!!.editor
                )

            }else{
                if (viewModelLazy.value.toTransitionType(item.name) == null && !item.isExistFile(requireContext())) {
                    if (ScreenUtils.getNetworkType(requireContext()) == 0) {
                        onToast(R.string.please_check_network)
                    } else {
                       val  mContext = requireContext()
                        if (!isRemoving) {
                            val loadingDialog = LoadingDialog(requireActivity(), getString(R.string.isloading))
                            val model: TransitionModel2 = viewModelLazy.value
                            val callback =
                                TransitionDownloadCallback(this, loadingDialog)
                            if (!model.pendingDownloads.containsKey(position.toLong())) {
                                loadingDialog.show()
                                val url = item.url
                                val path = PathUtils.getTransitionPath() + "/" + CacheKeyHelper.hashKey(
                                    item.url
                                ) + (if (item.file.lowercase(Locale.getDefault()).endsWith(
                                        "glsl".lowercase(Locale.getDefault())
                                    )
                                ) ".glsl" else ".jpg")
                                val id64 = position.toLong()
                                val downloadTask = DownloadTask(
                                    mContext,
                                    id64,
                                    url,
                                    path
                                )
                                downloadTask.start(
                                    TransitionDownloadListener(
                                        model,
                                        callback,
                                        item
                                    )
                                )
                                model.pendingDownloads[position.toLong()] = downloadTask
                            }
                        }
                    }
                }else{
                    transition = TransitionManager.getInstance()
                        .fixTransition(context, item, layerIndex, trackIndex, editPreviewHandler!!.editor)

                }
            }
        }

        if (transition != null) {
            selectedTransition = transition
            transitionAdapter?.setChecked(position)
            updateTransitionList()
        }
    }



    companion object {

        @JvmStatic
        fun isSameTransition(transitionInfo: TransitionInfo?, tagInfo: TransitionTagInfo?): Boolean {
            if (transitionInfo!!.coreFilterId != -1) {
                return TextUtils.equals(transitionInfo.localPath, tagInfo!!.path) || transitionInfo.coreFilterId == tagInfo.coreFilterId
            }else if (!TextUtils.isEmpty(transitionInfo.name) && TextUtils.equals(transitionInfo.name, tagInfo!!.path) ){
                return true
            }else if (transitionInfo.type != null && TextUtils.equals(
                    transitionInfo.type.name, tagInfo!!.builtin
                )
            ) {
                return true
            }
            return false
        }
    }
}
