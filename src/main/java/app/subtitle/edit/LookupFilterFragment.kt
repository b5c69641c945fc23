package app.subtitle.edit

import app.connectivity.showAlertDialog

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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.DispatchRunnable
import app.data.FilterTask
import app.download3.WebFilterAdapter
import app.poster.editor.ActionClickListener
import com.core.models.VisualFilterConfig
import com.dralatro.maker.publik.IVideoMusicEditor
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFilterHandler
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.WebFilterInfo
import com.dralatro.maker.publik.ui.ParallaxRecyclerView
import com.dralatro.maker.publik.utils.IMediaParam
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

abstract class LookupFilterFragment : BaseFragment() {
    @JvmField
    var sortId: String? = null

    @JvmField
    var sortRecyclerView: RecyclerView? = null

    @JvmField
    var strengthBar: RangeSeekBar? = null

    @JvmField
    var seekbarText: TextView? = null

    @JvmField
    var fragmentInfo: VisualFilterConfig? = null

    @JvmField
    var defaultValue: Float = Float.NaN

    @JvmField
    var wrapLayoutManager: WrapContentLinearLayoutManager? = null

    @JvmField
    var filterHandler: IFilterHandler? = null

    @JvmField
    var editor: IVideoMusicEditor? = null

    @JvmField
    var mediaParam: IMediaParam? = null

    @JvmField
    var linearLayoutManager: LinearLayoutManager? = null

    @JvmField
    var filterRecycler: RecyclerView? = null

    @JvmField
    var filterAdapter: WebFilterAdapter? = null

    @JvmField
    var sortAdapter: SortAdapter? = null

    @JvmField
    var titleText: TextView? = null

    @JvmField
    var lastSelectedIndex: Int = -1

    @JvmField
    var filterIndex: Int = -1

    @JvmField
    var initialIndex: Int = -1

    @JvmField
    var selectedPosition: Int = -1

    @JvmField
    var applyToAllBox: CheckBox? = null

    @JvmField
    var items: ArrayList<Any> = ArrayList()

    @JvmField
    var showStrength: Boolean = true

    @JvmField
    var originalConfig: VisualFilterConfig? = null

    @JvmField
    var initialSortId: String? = null

    @JvmField
    var changed = false

    @JvmField
    val updateWhat: Int = 601

    // Re-applies the current lookup with the latest default strength.
    @JvmField
    val updateHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what != updateWhat) return
            fragmentInfo?.let { info ->
                info.setDefaultValue(defaultValue)
                filterHandler!!.changeFilterLookup(info, filterIndex, sortId)
            }
        }
    }

    abstract fun createParamHolder(): FilterTask

    /** Called whenever the selected filter position changes. */
    abstract fun onPositionChanged(position: Int)

    fun syncMediaParam(): IMediaParam? {
        val param = mediaParam
        if (param != null) {
            param.filterIndex = filterIndex
            param.filterSortId = sortId
            param.lookupConfig = fragmentInfo
        }
        return mediaParam
    }

    fun showCancelDialog() {
        val context = mContext!!
        val title = context.getString(R.string.alert)
        val message = context.getString(R.string.cancel_all_changed)
        val confirmLabel = context.getString(R.string.sure)
        val dismissLabel = context.getString(R.string.cancel)
        requireContext().showAlertDialog(
            title,
            message,
            confirmLabel,
            ActionClickListener(this, 16),
            dismissLabel,
            null,
            true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        filterHandler = context as IFilterHandler
        if (context is IVideoMusicEditor) {
            editor = context
        }
        when (context) {
            is IMediaParam -> mediaParam = context
            is IParamHandler -> if (mediaParam == null) {
                mediaParam = context.paramData as? IMediaParam
            }
        }
    }

    override fun onBackPressed(): Int {
        if (isRunning) {
            if (changed) {
                showCancelDialog()
            } else {
                editor?.onBack()
            }
            return 1
        }
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mediaParam?.let { param ->
            val idx = param.filterIndex
            filterIndex = idx
            initialIndex = idx
            selectedPosition = idx
            lastSelectedIndex = idx

            originalConfig = param.lookupConfig
            fragmentInfo = originalConfig?.copy()

            sortId = param.filterSortId
            initialSortId = sortId
            if (TextUtils.isEmpty(sortId)) {
                selectedPosition = -1
            }
        }

        mRoot = inflater.inflate(R.layout.fragment_lookup_base_layout, container, false)

        if (bGoneMenu) {
            `$`<View>(R.id.rlBottomMenu)!!.visibility = View.GONE
        } else {
            (`$`(R.id.tvBottomTitle) as TextView).setText(R.string.filter)
        }

        titleText = `$`(R.id.tvBottomTitle) as TextView?
        seekbarText = `$`(R.id.seekbatText) as TextView?
        applyToAllBox = `$`(R.id.cbApplyToAll) as CheckBox?
        filterRecycler = `$`(R.id.recyclerViewFilter) as RecyclerView?

        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager!!.setReverseLayout(false)
        linearLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
        filterRecycler?.layoutManager = linearLayoutManager
        filterRecycler?.itemAnimator = DefaultItemAnimator()

        val adapter = WebFilterAdapter(context)
        filterAdapter = adapter
        filterRecycler?.adapter = adapter

        titleText?.setText(R.string.filter)
        titleText?.setTextColor(resources.getColor(R.color.transparent_white))

        adapter.setEnableRepeatClick(true)
        adapter.setOnItemClickListener(object : com.dralatro.maker.publik.listener.OnItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                selectFilter(this@LookupFilterFragment, position, item as WebFilterInfo)
            }
        })

        val parallaxRecycler = filterRecycler as ParallaxRecyclerView?
        parallaxRecycler?.setListener(SortLoadListener(this))

        strengthBar = `$`(R.id.sbarStrength) as RangeSeekBar?
        strengthBar?.setMaxValue(100f)
        strengthBar?.setEnabled(selectedPosition >= 0)

        applyToAllBox?.setVisibility(View.GONE)

        `$`<View>(R.id.ivCancel).setOnClickListener(EditorButtonClickListener2(this, 0))
        `$`<View>(R.id.ivSure).setOnClickListener(EditorButtonClickListener2(this, 1))

        return mRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharpenRatio: Float = fragmentInfo?.defaultValue ?: Float.NaN
        val bar = strengthBar!!
        val progress: Int = if (java.lang.Float.isNaN(sharpenRatio)) {
            bar.getMax().toInt()
        } else {
            (bar.getMax() * sharpenRatio).toInt()
        }
        bar.post(DispatchRunnable(this, progress, 7))
        seekbarText?.setText(progress.toString())
        defaultValue = sharpenRatio
        bar.setOnRangeChangedListener(StrengthRangeListener(this))
    }

    fun adjustSeekBarHeight() {
        val seekBarRoot: View? = `$`(R.id.ll_sbar)
        if (seekBarRoot != null) {
            if (seekBarRoot.visibility != View.VISIBLE) {
                resources.getDimension(R.dimen.dp_211)
            } else {
                resources.getDimension(R.dimen.dp_240)
            }
        }
    }

    fun onFilterSelected(position: Int) {
        changed = true
        selectedPosition = position
        filterIndex = position

        if (position >= 0) {
            val info = filterAdapter!!.getItem(position)
            if (info == null) {
                filterIndex = 0
                val newConfig = VisualFilterConfig(0)
                fragmentInfo = newConfig
                filterHandler!!.changeFilterLookup(newConfig, 0, sortId)
                return
            }
            val path = info.localPath
            val newConfig = VisualFilterConfig(path)
            fragmentInfo = newConfig
            newConfig.setDefaultValue(defaultValue)
            filterHandler!!.changeFilterLookup(newConfig, position, sortId)
        } else {
            val emptyConfig = VisualFilterConfig(0)
            fragmentInfo = emptyConfig
            filterHandler!!.changeFilterLookup(emptyConfig, position, sortId)
        }
    }

    fun selectSortById(id: String?) {
        val adapter = sortAdapter
        if (adapter == null || adapter.getmISortApis() == null) return
        val sorts = adapter.getmISortApis()
        for (i in 0 until sorts.size) {
            if (TextUtils.equals(id, (sorts[i] as ISortApi).id)) {
                adapter.selectSort(i)
                sortId = id
            }
        }
    }

    companion object {
        @JvmStatic
        fun selectFilter(
            fragment: LookupFilterFragment,
            position: Int,
            info: WebFilterInfo
        ) {
            fragment.sortId = info.groupId
            fragment.selectedPosition = position

            if (position >= 0) {
                val seekBarRoot: View = fragment.`$`<View>(R.id.ll_sbar)!!
                try {
                    seekBarRoot.setVisibility(View.VISIBLE)
                } catch (ignored: Exception) {
                    // visibility change failures are ignored
                }
            } else {
                val seekBarRoot: View = fragment.`$`<View>(R.id.ll_sbar)!!
                try {
                    seekBarRoot.setVisibility(View.INVISIBLE)
                } catch (ignored: Exception) {
                    // visibility change failures are ignored
                }
            }

            fragment.adjustSeekBarHeight()
            fragment.onPositionChanged(position)

            fragment.strengthBar!!.setEnabled(position >= 0)

            if (fragment.bGoneMenu) {
                fragment.editor?.onSure()
            }

            fragment.selectSortById(info.groupId)
        }
    }
}
