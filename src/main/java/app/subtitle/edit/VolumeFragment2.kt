package app.subtitle.edit

import app.connectivity.showAlertDialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.AudioInfo
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.model.SoundInfo
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

class VolumeFragment2 : BaseFragment() {
    var audioSeekBar: com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar? =
        null
    var videoSeekBar: com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar? =
        null
    @JvmField var audioInfo: AudioInfo? = null
    @JvmField var soundInfo: SoundInfo? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorHandler = context as IVideoEditorHandler
        paramData = (context as IParamHandler).paramData
        if (context is IFactorCallBack) {
            factorCallBack = context
        }
    }

    // Leaves directly when nothing was changed, otherwise asks before discarding the changes.
    override fun onBackPressed(): Int {
        if (audioInfo != null) {
            if (factor == soundMixFactor && paramFactor == paramData!!.factor) {
                backListener?.onBack()
            } else {
                onShowAlert()
            }
        } else if (soundInfo != null) {
            if (factor == soundInfo!!.mixFactor && paramFactor == paramData!!.factor) {
                backListener?.onBack()
            } else {
                onShowAlert()
            }
        }
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRoot = inflater.inflate(R.layout.fragment_audio_volume, container, false)
        audioSeekBar = `$`(R.id.sbAudio) as RangeSeekBar?
        audioSeekBar?.setMaxProgress(100f)
        if (audioInfo != null) {
            factor = audioInfo!!.factor
            soundMixFactor = factor
            audioSeekBar?.setProgress(factor)
        }
        if (soundInfo != null) {
            factor = soundInfo!!.mixFactor
            soundMixFactor = factor
            audioSeekBar?.setProgress(factor)
        }
        audioSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                audioSeekBar?.isSeekEnabled = false
            }

            override fun onRangeChanged(
                view: RangeSeekBar,
                progressFloat: Float,
                rightValue: Float,
                fromUser: Boolean
            ) {
                factor = (progressFloat + 0.5).toInt()
                if (audioInfo != null) {
                    editorHandler!!.onChangeAudioFactor(audioInfo!!, factor)
                } else if (soundInfo != null && factorCallBack != null) {
                    factorCallBack!!.onSoundFactorChanged(soundInfo, factor)
                }
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                audioSeekBar?.isSeekEnabled = true
            }
        })
        videoSeekBar = `$`(R.id.sbarVideo) as RangeSeekBar?
        videoSeekBar?.setMaxProgress(100f)
        paramFactor = paramData!!.factor
        videoSeekBar?.setProgress(paramFactor)
        videoSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                videoSeekBar?.isSeekEnabled = false
            }

            override fun onRangeChanged(
                view: RangeSeekBar,
                progressFloat: Float,
                rightValue: Float,
                fromUser: Boolean
            ) {
                paramFactor = (progressFloat + 0.5).toInt()
                editorHandler!!.onChangeParamFactor(paramFactor)
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                videoSeekBar?.isSeekEnabled = true
            }
        })
        (`$`(R.id.tvBottomTitle) as TextView).setText(R.string.volume)
        `$`<View>(R.id.ivCancel).setOnClickListener { onBackPressed() }
        `$`<View>(R.id.ivSure).setOnClickListener { soundInfo?.mixFactor = factor; if (paramFactor != paramData!!.factor) factorCallBack?.setMediaFactor(paramFactor); backListener?.onBack() }
        return mRoot
    }

    fun onShowAlert() {
        mContext!!.showAlertDialog(
            mContext.getString(R.string.alert),
            mContext.getString(R.string.cancel_all_changed),
            mContext.getString(R.string.sure),
            { _, _ ->
                if (audioInfo != null) editorHandler?.onChangeAudioFactor(audioInfo!!, soundMixFactor)
                else factorCallBack?.onSoundFactorChanged(soundInfo, soundMixFactor)
                if (paramFactor != paramData!!.factor) editorHandler?.onChangeParamFactor(paramData!!.factor)
                backListener?.onBack()
            }, mContext.getString(R.string.cancel), null, true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    @JvmField var paramData: IParamData? = null
    var paramFactor = 0
    var factor = 0
    @JvmField var soundMixFactor = 0
    @JvmField var editorHandler: IVideoEditorHandler? = null
    @JvmField var backListener: DialogActionListener? = null
    @JvmField var factorCallBack: IFactorCallBack? = null

    companion object {
        @JvmStatic
        fun newInstance(): VolumeFragment2 {
            val args = Bundle()
            val fragment = VolumeFragment2()
            fragment.arguments = args
            return fragment
        }
    }
}
