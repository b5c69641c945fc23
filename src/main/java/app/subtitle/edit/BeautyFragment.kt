package app.subtitle.edit

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.connectivity.showAlertDialog
import com.core.models.VisualFilterConfig
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

class BeautyFragment : BaseFragment() {

    @JvmField var selectedTab = 1

    var beauty: VisualFilterConfig.SkinBeauty? = null

    @JvmField var degreeBar: RangeSeekBar? = null

    var originalBeauty: VisualFilterConfig.SkinBeauty? = null

    @JvmField var applyAllBox: CheckBox? = null
    var applyAllHidden = false

    @JvmField var beautyLevel = 0f

    @JvmField var whitening = 0f

    @JvmField var ruddy = 0f

    @JvmField var beautyDetail = 0f

    override fun onBackPressed(): Int {
        val skinBeauty = this.originalBeauty
        if (skinBeauty != null && skinBeauty.beauty.compareTo(beautyLevel) == 0 && skinBeauty.whitening.compareTo(whitening) == 0
                && skinBeauty.ruddy.compareTo(ruddy) == 0 && skinBeauty.beautyDetail.compareTo(beautyDetail) == 0) {
            if (beauty != null) backup?.onBeautyRemoved(skinBeauty) // nothing changed: closes without asking
            else { backup?.onBeautyApplied(null); (mContext as com.dralatro.maker.publik.IEditPreviewHandler).onBack() } // a clip or overlay that had none is left so (a level previewed and brought back is taken out of its filters, the others stay): the editor closes the panel
            return -1
        }
        mContext.showAlertDialog(mContext.getString(R.string.alert),
                                mContext.getString(R.string.cancel_all_changed),
                                mContext.getString(R.string.sure),
                                android.content.DialogInterface.OnClickListener { _, _ ->
                                    // 放弃修改，恢复到应用配置时的数值
                                    applyConfig(if (beauty != null) originalBeauty else null)
                                    backup?.onBeautyApplied(beauty); onBackPressed() // the preview back to the clip's beauty as it was (none: taken out), and the panel closes as unchanged
                                },
                                mContext.getString(R.string.cancel), null, true)
        return -1
    }

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View? {
        mRoot = layoutInflater.inflate(R.layout.fragment_beauty, viewGroup, false)

        applyAllBox = `$`(R.id.cbVolumeApplyToAll) as CheckBox?
        applyAllBox?.post(DelayedViewUpdater(this, 1))

        degreeBar = `$`(R.id.sb_degree) as RangeSeekBar?

        val tvTitle = `$`(R.id.tvBottomTitle) as TextView
        tvTitle.setText(getString(R.string.camare_fu_beauty))


        degreeBar?.let {
            it.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                        rangeSeekBar: RangeSeekBar?,
                        f: Float,
                        f2: Float,
                        z: Boolean
                ) {
                    when (selectedTab) {
                        1 -> beautyLevel = f
                        2 -> whitening = f
                        3 -> ruddy = f
                        4 -> beautyDetail = f
                    }
                }

                override fun onStartTrackingTouch(rangeSeekBar: RangeSeekBar?, z: Boolean) {}
                override fun onStopTrackingTouch(rangeSeekBar: RangeSeekBar?, z: Boolean) {}
            })
        }
        degreeBar?.setOnRangeChangedListener(BeautySeekListener(this)) // levels as fractions of the bar, previewed as they change

        (`$`(R.id.btn_beauty) as View)
                .setOnClickListener(View.OnClickListener {
                    selectedTab = 1

                    degreeBar?.setProgress((beautyLevel * 100).toFloat())
                })

        (`$`(R.id.btn_whitening) as View)
                .setOnClickListener(View.OnClickListener {
                    selectedTab = 2

                    degreeBar?.setProgress(((if (whitening.isNaN()) 0f else whitening) * 100).toFloat()) // never set (NaN, left to the engine): the panel's start, 0
                })

        (`$`(R.id.btn_ruddy) as View).setOnClickListener(View.OnClickListener {
            selectedTab = 3

            degreeBar?.setProgress(((if (ruddy.isNaN()) 0f else ruddy) * 100).toFloat()) // never set: 0, as whitening
        })

        (`$`(R.id.btn_detail) as View).setOnClickListener(View.OnClickListener {
            selectedTab = 4

            degreeBar?.setProgress((((if (beautyDetail.isNaN()) 0f else beautyDetail) + 0.5f) * 100).toFloat()) // detail is kept centred on 0 (BeautySeekListener); never set: the centre, 0
        })


        (`$`(R.id.ivCancel) as View).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        (`$`(R.id.ivSure) as View).setOnClickListener(View.OnClickListener {
            // 保存当前编辑的数值
            beauty = buildBeauty()
            backup?.onBeautyToggled(applyAllBox?.isChecked ?: false, beauty!!)
        })

        selectedTab = 1
        val beautyButton = `$`(R.id.btn_beauty) as RadioButton
        beautyButton.post(Runnable {
            beautyButton.isChecked = true
        })
        degreeBar?.post(DelayedViewUpdater(this, 2)) // the slider at the kept level on opening
        applyAllBox?.visibility = (if (applyAllHidden) 8 else 0)
        return mRoot
    }


    @JvmField var backup: SkinBeautyListener? = null

    fun buildBeauty(): VisualFilterConfig.SkinBeauty {
        val beauty = VisualFilterConfig.SkinBeauty(beautyLevel)
        beauty.whitening = whitening
        beauty.ruddy = ruddy
        beauty.beautyDetail = beautyDetail

        return beauty
    }

    /**
     * 更新滤镜配置
     */
    fun applyConfig(config: VisualFilterConfig?) {
        if (config == null) {
            beauty = null
            beautyLevel = 0f
            whitening = Float.NaN
            // 其他参数重置为默认
            ruddy = Float.NaN
            beautyDetail = Float.NaN
            originalBeauty = buildBeauty()
        } else {
            val beautyConfig = config as? VisualFilterConfig.SkinBeauty
                    ?: VisualFilterConfig.SkinBeauty(config.defaultValue)

            beauty = beautyConfig
            originalBeauty = beautyConfig.copy()
            beautyLevel = beautyConfig.beauty
            whitening = beautyConfig.whitening
            ruddy = beautyConfig.ruddy
            beautyDetail = beautyConfig.beautyDetail
        }
    }


    class BeautyHandler() : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    @JvmField val resetRunnable = DelayedViewUpdater(this, 0)

    @JvmField val handler: BeautyHandler = BeautyHandler()


    companion object

}
