package com.dralatro.ve.activity

import android.util.SparseArray
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.editor.VideoEditTask2
import app.media4.SceneLayoutHelper
import app.subtitle.edit.AudioFragment2
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.StickerEditFragment
import com.core.VirtualVideo
import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.ExportHandler
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.util.ArrayList

/**
 * Main video editor activity implementing playback and UI logic.
 */
class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler , IParamHandler , IEffectHandler , IEditPreviewHandler,
    VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback {

    val lazyAdapter by lazy(VideoEditTask2(this, 2))
    var selectedSceneIndex = 0
    var totalDuration = 0
    var currentPositionMs = 0
    var autoPlay = true
    val validScenes = 0

    var currentPageFragment: Fragment? = null
    val fragmentCache: SparseArray<IVideoEditorHandler.EditorPreivewPositionListener> = SparseArray()
    var currentFragment: BaseFragment? = null
    var effectInfos: ArrayList<Any?>? = null
    var editorViews: StickerEditFragment?= null
    var fragment: AudioFragment2?=null
    var timelineController: EffectsFragment?= null

    val pendingClips: ArrayList<Scene> = ArrayList<Scene>()
    var lastAction = -1
    val messageWhat = 0
    var virtualVideo: VirtualVideo? = null
    var brightnessLevel = 0f
    var fragmentPending = false


    override fun start() {
        if(getPreviewHolder().epvPreview == null) {
            return
        }
        val currentPos = getPreviewHolder().epvPreview.currentPosition
        // rewind the saved position when it is within 30 ms of the end
        val replay = totalDuration > 0 && currentPositionMs >= totalDuration - 30
        if (replay) {
            currentPositionMs = 0
        }
        if (lastAction != -1 && lastAction == this.selectedSceneIndex) {
            val playTime = getPreviewHolder().epvPreview.currentPosition
            val times = getSceneBounds(lastAction)
            val clipStart = (times[0] + 50) / 1000.0f
            val clipEnd = times[1] / 1000.0f
            if (playTime < clipStart || playTime > clipEnd) {
                getPreviewHolder().epvPreview.seekTo(
                    clipStart,
                    5
                )
            }
        } else {
            val end = totalDuration - 30
            if (currentPos >= end / 1000.0f) {
                getPreviewHolder().epvPreview.seekTo(currentPositionMs.toFloat(), 5)
            }
        }
        getPreviewHolder().epvPreview.applyDarkness()
        getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_pause)
        getPreviewHolder().player.setImageResource(R.drawable.edit_music_pause)
    }

    override fun stop() {
        getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_play)
        getPreviewHolder().player.setImageResource(R.drawable.edit_music_play)
        getPreviewHolder().epvPreview.disposeItems()
        brightnessLevel = -1f
    }

    fun showMenuFragment(menuFragment: Fragment?) {
        if (menuFragment == null) {
            return
        }
        super.changeFragment(R.id.fragment_menu, menuFragment)
        currentPageFragment = menuFragment
        val fragmentMenu: View = `$`(R.id.fragment_menu)
        try {
            fragmentMenu.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        val fadeIn =
            AnimationUtils.loadAnimation(this@VideoEditActivity, R.anim.alpha_in)
        val menuView: View = `$`(R.id.fragment_menu)
        menuView.startAnimation(fadeIn)
    }

    fun showFragment(videoFragment: BaseFragment?) {
        if (videoFragment == null) {
            return
        }
        val ivPlayer: View = getPreviewHolder().ivPlayer
        try {
            ivPlayer.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        if (currentFragment != videoFragment) {
            fragmentPending = true
            try {
                val supportFragmentManager = supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_fragment_container, videoFragment)
                transaction.commit()
                setFragment(videoFragment)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        else
        {
            setFragment(videoFragment)
        }
    }

    fun getSceneStartTime(sceneIndex: Int): Float {
        if (sceneIndex < 0 || sceneIndex >= pendingClips.size) {
            return 0.0f
        }
        var startTime: Float = 0.0f
        for (i in 0 until sceneIndex) {
            val scene: Scene? = pendingClips.get(i)
            startTime += scene!!.getDuration()
        }
        return startTime
    }

    fun seekToScene2(
        i: Int) {
        selectScene(i, false)
        displayScene(i)
    }

    override fun unregisterEditorProgressListener(listener: IVideoEditorHandler.EditorPreivewPositionListener) {
        fragmentCache.remove(listener.hashCode())
    }

    override fun updateEffects(effectInfo: ArrayList<*>) {
        if (getPreviewHolder().epvPreview.playbackPreview.I()) {
            getPreviewHolder().epvPreview.acknowledgePlayback()
        }

        if (effectInfos != null) {
            effectInfos!!.clear()
        }
        if (effectInfos != null) {
            effectInfos!!.addAll(effectInfo)
        }
        if (virtualVideo != null) {
            val view = getPreviewHolder().epvPreview
            val animationEffects = virtualVideo!!.allAnimationEffect
            val effects = virtualVideo!!.allEffect
            if (view != null && animationEffects.size > 0) {
                for (item in animationEffects) {
                    view.addVisual(item)
                    item.thing()
                }
            }
            if (view != null && effects.size > 0) {
                for (item in effects) {
                    view.addVisual(item)
                    item.thing()
                }
            }
            virtualVideo!!.clearEffectMaps()
        }

        ExportHandler.addEffects(virtualVideo, effectInfos)

        if (virtualVideo != null) {
            val view = getPreviewHolder().epvPreview
            val animationEffects = virtualVideo!!.allAnimationEffect
            val effects = virtualVideo!!.allEffect
            for (item in effects) {
                view.addVisual(item)
                item.thing()
            }
            effects.clear()
            for (item in animationEffects) {
                view.addVisual(item)
                item.thing()
            }
            animationEffects.clear()
            val resViewEffects =
                SceneLayoutHelper.toEffectList(virtualVideo!!.sceneEffects)
            if (resViewEffects.size > 0) {
                effects.addAll(resViewEffects)
                for (item in resViewEffects) {
                    val effect = virtualVideo!!.findVisual(1, false)
                    view.extVirtualVideoView.renderer.This(item, effect, false, false)
                }
            }
            val resViewEffects1 =
                SceneLayoutHelper.toEffectList(virtualVideo!!.frontEffects)
            if (resViewEffects1.size > 0) {
                animationEffects.addAll(resViewEffects1)
                for (item in resViewEffects1) {
                    val effect = virtualVideo!!.findVisual(3, false)
                    view.extVirtualVideoView.renderer.This(item, effect, false, false)
                }
            }
            view.prepareEnhance()
        }
    }

    override fun updateEffectsReload(effectInfo: ArrayList<*>, selectIndex: Int) {
        if (getPreviewHolder().epvPreview.playbackPreview.I()) {
            getPreviewHolder().epvPreview.acknowledgePlayback()
        }

        if (effectInfos != null) {
            effectInfos!!.clear()
        }
        if (effectInfos != null) {
            effectInfos!!.addAll(effectInfo)
        }
        reload(false)
        selectScene(selectIndex, false)
    }
}
