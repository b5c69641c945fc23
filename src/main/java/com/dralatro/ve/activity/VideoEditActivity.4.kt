package com.dralatro.ve.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import com.core.VirtualVideo
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.VisualFilterConfig
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IMediaParamImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.util.ArrayList
import corelib.LazyFactory
import corelib.LazyValue
import app.ui.binding.VideoEditBinding2
import app.editor.EditHandler
import app.editor.VideoEditTask2
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.MvFragment
import app.subtitle.edit.VideoEditMenuFragment
import exceptions.MediaException
import app.ui.helper.CoverConstants
import app.ads6.ShortVideoTask

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack,
    EditorCallback {
    lateinit var timelineController: EffectsFragment
    lateinit var handler: EditHandler
    var currentPanel: VideoEditMenuFragment? = null
    var overlayController: CollageFragment? = null
    var currentPositionMs = 0
    var fragmentPending = false
    var virtualVideo: VirtualVideo? = null
    lateinit var osdController: MvFragment
    var totalDuration = 0
    var fragmentIndex = 0

    val infoHolder: LazyValue<VideoEditBinding2> = LazyFactory.create(VideoEditTask2(this, 3))
    val binding2: eybndvhdiznmhotzfewwuzjowmlbeuwl_2
    val messageWhat: Int
    val exitResult: Int
    val activeSceneIndex: Int
    val sceneUtils: CoverConstants
    val pendingClips: ArrayList<Scene>
    var selectedSceneIndex = 0

    fun getVideoTask(): ShortVideoTask {
        return this.binding2.getValue() as ShortVideoTask
    }

    val previewHolder: VideoEditBinding2
        get() = this.infoHolder.getValue() as VideoEditBinding2

    override fun changeFilterLookup(config: VisualFilterConfig?, index:Int, name:String) {
        val scenes: List<Scene?> = this.pendingClips
        if (this.fragmentIndex == 1) {
            if (this.overlayController != null) {
                overlayController?.applyFilter(config)
                pause()
                return
            }
        }
        try {
            if (this.currentPanel != null && currentPanel!!.menuHidden) {
                if (selectedSceneIndex >= 0 && selectedSceneIndex < pendingClips.size) {
                    val scene = scenes[selectedSceneIndex]!!
                    val mediaObject: MediaObject = scene.getAllMedia().get(0)
                    val mediaParam: IMediaParamImp = sceneUtils.createMediaParam(mediaObject)
                    mediaParam.setLookupConfig(config)
                    mediaObject.changeFilterList(Utils.getFilterList(mediaParam))
                }
            } else if (this.virtualVideo != null) {
                virtualVideo?.changeFilter(config)
            }
        } catch (ex: MediaException) {
            ex.printStackTrace()
        }
    }

    override fun changeFragment(id: Int, fragment: Fragment) {
        super.changeFragment(id, fragment)
        val findViewById: View = `$`(id)
        try {
            findViewById.visibility = View.VISIBLE
        } catch (ignored: java.lang.Exception) {
        }
        val loadAnimation: Animation? = AnimationUtils.loadAnimation(this, R.anim.alpha_in)
        `$`(id).startAnimation(loadAnimation)
    }

    fun updateProgress(targetMs: Int, userInitiated: Boolean) {
        var updatedPositionMs = targetMs
        if (this.fragmentPending) {
            this.previewHolder.thumbnail.startLoadPicture()
        }
        if (updatedPositionMs < 0) {
            updatedPositionMs = 0
        }
        val totalDurationMs = Utils.s2ms(this.previewHolder.epvPreview.duration)
        if (totalDurationMs > 0) {
            updatedPositionMs = Math.min(totalDurationMs, updatedPositionMs)
        }
        if (updatedPositionMs != this.getCurrentPosition() || userInitiated) {
            this.previewHolder.epvPreview.seekTo(
                Utils.ms2s(updatedPositionMs), 5
            )
            this.currentPositionMs = updatedPositionMs
            if (this.fragmentPending) {
                previewHolder.hsvTimeline.setProgress(this.currentPositionMs)
            }
        }
        this.previewHolder.progressView.setProgress(updatedPositionMs)
        val formattedTime: String = this.getTime(updatedPositionMs)
        this.previewHolder.tvProgress.text = formattedTime
    }

    fun scrollTimeline(targetScrollPosition: Int) {
        val calculatedScrollPosition = Math.max(0, Math.min(targetScrollPosition, this.totalDuration))
        this.updatePreview(calculatedScrollPosition)
        val scrollX = previewHolder.hsvTimeline.getScrollX(calculatedScrollPosition)
        previewHolder.hsvTimeline.appScrollTo(scrollX, true)
    }

    fun sendMessage() {
        val msg =
            this.handler.obtainMessage(this.messageWhat, 0, 1)
        msg.sendToTarget()
    }
}
