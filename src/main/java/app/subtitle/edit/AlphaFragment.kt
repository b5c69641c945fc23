package app.subtitle.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import app.connectivity.showAlertDialog
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

class AlphaFragment : BaseFragment() {

    var currentAlpha: Float = 0f
    @JvmField var originalAlpha: Float = 0f
    @JvmField var changeListener: ProgressListener? = null

    @JvmField var selectAllBox: CheckBox? = null
    var rangeSeekBar: RangeSeekBar? = null
    var hideSelectAll: Boolean = false


    override fun onBackPressed(): Int {
        if (originalAlpha == 0f || currentAlpha == originalAlpha) {
            changeListener?.onStopTracking(currentAlpha)
        } else {
            mContext.showAlertDialog(mContext.getString(R.string.alert), mContext.getString(R.string.cancel_all_changed), mContext.getString(R.string.sure), app.poster.editor.ActionClickListener(this, 8), mContext.getString(R.string.cancel), null, true)
        }
        return super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRoot = inflater.inflate(R.layout.fragment_alpha, container, false)

        rangeSeekBar = `$`(R.id.sb_alpha) as RangeSeekBar?
        rangeSeekBar?.setOnRangeChangedListener(SuspendLambda(this))
        val tvEditTitle = `$`(R.id.tvBottomTitle) as TextView

        tvEditTitle.setText(R.string.subtitle_alpha)

        selectAllBox = `$`(R.id.cb_All) as CheckBox?
        `$`<View>(R.id.ivCancel).setOnClickListener(ActionClickListener(this, 0))
        `$`<View>(R.id.ivSure).setOnClickListener(ActionClickListener(this, 1))

        selectAllBox?.visibility = if (hideSelectAll) View.GONE else View.VISIBLE

        return mRoot
    }

    override fun onResume() {
        super.onResume()
        rangeSeekBar!!.setProgress((currentAlpha * 100).toInt())
    }

    companion object {

    }
}
