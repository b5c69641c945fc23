package app.subtitle.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connectivity.showAlertDialog
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.ui.RulerSeekbar
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.text.DecimalFormat
import app.tasks.TaskRunnable

class SpeedFragment : BaseFragment() {

    @JvmField var currentSpeed: Float = 0.toFloat()
    @JvmField var originalSpeed: Float = 0.toFloat()
    @JvmField var changeListener: SpeedChangeListener? = null

    lateinit var speedSeekBar: RulerSeekbar
    var speedText: TextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRoot = inflater.inflate(R.layout.fragment_speed, container, false)

        speedSeekBar = `$`(R.id.rs_speed) as RulerSeekbar
        speedText = `$`(R.id.tv_speed) as TextView?
        val tvEditTitle = `$`(R.id.tvBottomTitle) as TextView

        tvEditTitle.text = getString(R.string.preview_speed)

        `$`<View>(R.id.ivCancel).setOnClickListener(ButtonClickListener3(this, 0))
        `$`<View>(R.id.ivSure).setOnClickListener(ButtonClickListener3(this, 1))

        speedSeekBar.max = 100

        speedSeekBar.postDelayed(TaskRunnable(this, 7), 200)


        speedSeekBar.setOnSeekListener(SeekListener(this))
        return mRoot
    }

    /** The phone's back is the panel's cancel (ivCancel), and the clip menu under it stays. */
    override fun onBackPressed(): Int {
        handleCancel(this)
        return 1
    }

    fun updateSpeedText() {

        val df = DecimalFormat("##0.00")
        val speed = df.format(originalSpeed.toDouble())
        speedText!!.text = "x$speed"

    }

    companion object {
        // Maps seek bar progress onto four equal segments: 0.25x-0.5x, 0.5x-1x, 1x-2x and 2x-4x.
        @JvmStatic
        fun progressToSpeed(progress: Float, maxProgress: Int): Float {
            var speed: Float
            val quarterMax = (maxProgress / 4).toFloat()
            val multiplier: Float
            when {
                progress < quarterMax -> {
                    multiplier = 0.25f
                    speed = progress
                }
                progress < (maxProgress / 2).toFloat() -> {
                    multiplier = 0.5f
                    speed = progress - quarterMax
                }
                progress < (maxProgress * 3 / 4).toFloat() -> {
                    multiplier = 1f
                    speed = progress - (maxProgress / 2).toFloat()
                }
                else -> {
                    multiplier = 2f
                    speed = progress - (maxProgress * 3 / 4).toFloat()
                }
            }
            return multiplier + speed * multiplier / quarterMax
        }

        // Inverse of progressToSpeed for a 0-100 seek bar.
        @JvmStatic
        fun speedToProgress(speed: Float): Float {

            return when {
                speed < 0.5f -> 25 * (speed - 0.25f) / 0.25f
                speed < 1 -> 25 + 25 * (speed - 0.5f) / 0.5f
                speed < 2 -> 50 + 25 * (speed - 1) / 1
                else -> 75 + 25 * (speed - 2) / 2
            }
        }

        @JvmStatic
        fun handleCancel(speedFragment: SpeedFragment) {
            if (speedFragment.currentSpeed != speedFragment.originalSpeed) {

                speedFragment.mContext.showAlertDialog(speedFragment.mContext.getString(R.string.alert), speedFragment.mContext.getString(R.string.cancel_all_changed), speedFragment.mContext.getString(R.string.sure), app.poster.editor.ActionClickListener(speedFragment, 23), speedFragment.mContext.getString(R.string.cancel), null, true)
            } else {
                speedFragment.changeListener?.setStart(speedFragment.currentSpeed)
            }
        }
    }
}
