package com.dralatro.ve.activity

import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.editor.dialogs.EditChoiceDialog
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.VideoEditMenuFragment
import com.core.VirtualVideo
import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import exceptions.VideoException

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler, IEffectHandler,
    IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack,
    EditorCallback {

    var requestCodeCrop = 0
    var requestCodeEdit = 0
    var autoPlay = true
    var fragmentPending = false
    val pendingClips: ArrayList<Scene> = ArrayList<Scene>()
    var contrastLevel = 0f
    var filterSelector: EditChoiceDialog? = null
    val fragmentCache = SparseArray<IVideoEditorHandler.EditorPreivewPositionListener>()
    var totalDuration = 0
    var selectedSceneIndex = 0
    lateinit var paramData: IParamDataImp
    var isAudioEnabled = false
    var isUndoEnabled = false
    var virtualVideo: VirtualVideo? = null
    var binding: BeautyFragment? = null
    var textEffectController: VideoEditMenuFragment? = null
    var proportion = 0f
    var timelineController: EffectsFragment? = null
    var currentFragment: BaseFragment? = null
    var overlayController: CollageFragment? = null

    fun initEditorViews() {
        getPreviewHolder().tvTitle.setText(R.string.video_edit)
        showExportButton()
        getPreviewHolder().progressView.setScroll(true)
        try {
            getPreviewHolder().progressView.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        // -1 matches no radio button id, so the next reload does not treat the menu as in sticker
        // state.
        textEffectController?.pendingState = -1
        isUndoEnabled = true
        var transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            transaction.jcxchhkdvsxlxuuuoucnyspomopusdzg(currentFragment!!)
            transaction.gyujwxcjaklirnmqawysqhipljuwmbhu()
            transaction.emgkhbshigxhpbslivlfkznurdhiqcow = FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
            currentFragment = null
        }
        if (textEffectController?.menuHidden == true) {
            refreshSceneMenu()
        } else {
            // -1 marks no selected scene; getSceneAt returns null for it.
            selectedSceneIndex = -1
            getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
        }
        currentFragment?.let {
            transaction = supportFragmentManager.beginTransaction()
            transaction.jcxchhkdvsxlxuuuoucnyspomopusdzg(it)
            transaction.gyujwxcjaklirnmqawysqhipljuwmbhu()
            transaction.emgkhbshigxhpbslivlfkznurdhiqcow = FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
            currentFragment = null
        }
        fragmentPending = false
    }

    override fun registerEditorPostionListener(preivewPositionListener: IVideoEditorHandler.EditorPreivewPositionListener) {
        // Keyed by hashCode, so registering the same listener again replaces its entry instead of
        // adding a second.
        fragmentCache.append(preivewPositionListener.hashCode(), preivewPositionListener)
    }

    override fun reload(clear: Boolean) {
        // The clear path only pauses, reattaches music and resyncs audio, then returns without
        // rebuilding scenes; virtualVideo must be non-null here.
        if (clear) {
            if (getPreviewHolder().epvPreview.player.isPlaying()) {
                getPreviewHolder().epvPreview.apply {
                }.also { getPreviewHolder().epvPreview.pause() }
            }
            attachMusic(virtualVideo!!)
            virtualVideo?.syncAudioToView(getPreviewHolder().epvPreview)
            return
        }
        if (getPreviewHolder().epvPreview == null) return
        // A failed reset is ignored so the preview is still rebuilt.
        try {
            getPreviewHolder().epvPreview.reset()
        } catch (_: Exception) {
        }
        virtualVideo?.clearAll()
        // A zero proportion means none is set, so contrastLevel gives the aspect ratio instead.
        if (proportion == 0f)
            getPreviewHolder().epvPreview.setPreviewAspectRatio(contrastLevel)
        else getPreviewHolder().epvPreview.setPreviewAspectRatio(proportion)
        // The flag is cleared before showing the animation, so later reloads skip it until it is
        // enabled again.
        if (textEffectController?.pendingState != R.id.rb_sticker && isAudioEnabled) {
            isAudioEnabled = false
            getPreviewHolder().lottieAnimation.apply {
                try {
                    visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            }.mfjqamixgmsbxsmdapffsusclukmpmyt()
        }
        if (paramData.isEnableBackground())
            getPreviewHolder().epvPreview.setBackgroundColor(paramData.getBgColor())
        else getPreviewHolder().epvPreview.setBackgroundColor(-0x1000000)
        val scenes: ArrayList<Scene> = ArrayList<Scene>()
        prepareScenes(scenes)
        val virtualVideo = virtualVideo!!
        var duration = 0.0f
        for (scene in scenes)
            duration += scene.getDuration()
        // The float seconds are converted once after the loop, so rounding applies to the total,
        // not to each scene.
        totalDuration = Utils.s2ms(duration)
        paramData.setDuration(totalDuration)
        // The same total goes to paramData and TempVideoParams so both read one duration.
        TempVideoParams.getInstance().editingVideoDuration = totalDuration
        applyTimelineCut(virtualVideo, scenes, duration)
        attachMusic(this.virtualVideo!!)
        try {
            // A VideoException is only logged; reload still returns normally.
            this.virtualVideo!!.setPlaybackView(getPreviewHolder().epvPreview)
        } catch (e: VideoException) {
            e.printStackTrace()
        }
    }

    override fun removeMvMusic(remove: Boolean) {
        paramData.setRemoveMVMusic(remove)
        virtualVideo!!.hasAudioMix = remove
    }

    // Returns the scroll offset for the scene when the position falls outside its bounds
    // (the last scene keeps a wider end margin), or -1 when no scroll is needed.
    fun computeScrollTarget(targetPosition: Int, sceneIndex: Int): Int {
        val bounds = getSceneBounds(sceneIndex)
        // Example with bounds [1000, 5000]: a middle scene scrolls once the position passes 4950,
        // the last scene once it passes 4600, and any scene scrolls below 1000.
        val leftMargin = if (sceneIndex == pendingClips.size - 1) 400 else 50
        if (targetPosition > bounds[1] - leftMargin) {
            return computeStartOffset(bounds)
        } else {
            if (targetPosition < bounds[0]) {
                return computeStartOffset(bounds)
            }
            return -1
        }
    }

    fun getSceneAt(index: Int): Scene? {
        return if (index < 0 || index >= pendingClips.size) null else pendingClips[index]
    }

    override fun seekTo(position: Int) {
        seekToPosition(position, false)
    }

    override fun setMediaFactor(progress: Int) {
        paramData.setFactor(progress)
        // Every media item in every pending scene gets the same factor; with no clips it is only
        // stored.
        pendingClips.forEach { scene ->
            scene.allMedia.forEach {
                it.mixFactor = paramData.getFactor()
            }
        }
    }
}
