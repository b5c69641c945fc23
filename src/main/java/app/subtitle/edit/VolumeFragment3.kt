package app.subtitle.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import app.connectivity.showAlertDialog

import com.core.models.Scene
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R

class VolumeFragment3 : BaseFragment() {

    companion object {
    }

    @JvmField var listener: VideoHandleListener? = null
    @JvmField var editorHandler: IVideoEditorHandler? = null
    @JvmField var useScene = false
    @JvmField var paramData: IParamData? = null
    private var seekBar: SeekBar? = null
    private var factor = 0
    @JvmField var scene: Scene? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as VideoHandleListener
        editorHandler = context as IVideoEditorHandler
        val paramHandle = context as IParamHandler
        paramData = paramHandle.paramData
        factor = paramData?.factor ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRoot = inflater.inflate(R.layout.fragment_volume, container, false)
        seekBar = `$`(R.id.sb_factor) as SeekBar?
        seekBar?.max = 100
        if (useScene) {
            scene = listener!!.currenScene
            try {
                factor = scene?.allMedia?.let { mediaData ->
                    mediaData.get(0)?.mixFactor ?: 0
                } ?: 0
                seekBar?.progress = factor
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            seekBar?.let {
                it.progress = paramData!!.factor
            }
        }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                editorHandler?.setOriginalVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                editorHandler?.setNoiseValue(0)
            }

        })
        (`$`(R.id.tvFactorType) as TextView).setText(R.string.videoVoice)
        (`$`(R.id.tvBottomTitle) as TextView).setText(R.string.volume)
        `$`<View>(R.id.ivCancel).setOnClickListener {
            editorHandler?.setNoiseValue(0)
            handleBack()
        }
        `$`<View>(R.id.ivSure).setOnClickListener {
            scene?.allMedia?.get(0)?.mixFactor = seekBar?.progress ?: 0
            paramData?.factor = seekBar?.progress ?: 0
            factor = paramData?.factor ?: 0 // kept: leaving asks nothing and undoes nothing
            editorHandler?.setNoiseValue(0)
            handleBack()
        }
        return mRoot
    }

    // Asks before discarding a changed volume; otherwise just leaves the editor.
    fun handleBack() {
        if (activity == null) return
        if (factor != (seekBar?.progress ?: factor)) {
            if (isRunning)
                mContext.showAlertDialog(mContext.getString(R.string.alert),
                    mContext.getString(R.string.cancel_all_changed),
                    mContext.getString(R.string.sure), android.content.DialogInterface.OnClickListener { _, _ ->
                        paramData?.factor = factor
                        scene?.allMedia?.also { it.get(0)?.mixFactor = factor }
                        editorHandler?.setOriginalVolume(factor)
                        editorHandler?.setNoiseValue(0)
                        if (useScene) listener?.onSceneUpdate(scene)
                        editorHandler?.onBack()
                    }, mContext.getString(R.string.cancel), null, true
                )
        } else {
            editorHandler!!.onBack()
        }
    }


}
