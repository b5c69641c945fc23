package app.subtitle.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.particle.ly.lyrical.status.maker.R

abstract class BaseTitleFragment : BaseFragment() {
    protected var tvTitle: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = `$`(R.id.tvTitle) as TextView?
        tvTitle?.text = mPageName
        `$`<View>(R.id.btnLeft).setOnClickListener(IndexClickListener(this, 0))
        `$`<View>(R.id.btnRight).setOnClickListener(IndexClickListener(this, 1))
    }

    abstract fun onLeftClick()

    abstract fun onRightClick()
}
