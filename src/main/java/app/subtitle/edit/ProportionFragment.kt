package app.subtitle.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.clip.CropRatio
import app.decoration.SpacingDecoration
import items.AdItem
import app.download3.RatioAdapter
import app.vido.dispatch.DispatchLambda
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R

import java.util.ArrayList

class ProportionFragment : BaseFragment() {

    @JvmField val items: Lazy<Any> = lazy { PanelContentProvider(this, 0).invoke() }

    @JvmField var selectedIndex = 0

    lateinit var editorHandler: IVideoEditorHandler
    lateinit var paramHandler: IParamHandler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorHandler = context as IVideoEditorHandler
        paramHandler = context as IParamHandler
        val asp = paramHandler.paramData.proportionAsp
        // falls back to the first entry when no ratio matches
        selectedIndex = (items.value as ArrayList<AdItem>)
            .indexOfFirst { item ->
                (item.data as? CropRatio)!!.aspectRatio == asp
            }
            .coerceAtLeast(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRoot = inflater.inflate(R.layout.fragment_proportion, container, false)
        val recyclerView: RecyclerView = mRoot.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val spacing = SpacingDecoration(15, 0)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(spacing)
        (`$`(R.id.tvBottomTitle) as TextView).setText(R.string.canvas)
        `$`<View>(R.id.ivSure).setOnClickListener(EditorButtonClickListener(this, 0))
        `$`<View>(R.id.ivCancel).setOnClickListener(EditorButtonClickListener(this, 1))
        adapter.selectionListener = DispatchLambda(this, 4)
        adapter.itemActionListener = app.search.adapter.ItemActionListener { _, _, position -> adapter.setSelectedPosition(position) } // a tapped ratio is chosen
        adapter.setSelectedPosition(selectedIndex)
        return mRoot
    }

    val adapterHolder: Lazy<Any> = lazy { PanelContentProvider(this, 1).invoke() }

    val adapter: RatioAdapter
        get() = adapterHolder.value as RatioAdapter

    companion object
}
