package com.dralatro.ve.activity

import android.os.Handler
import com.core.VirtualVideo
import com.core.models.Scene
import com.core.models.Transition
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EditorPanel
import app.subtitle.edit.EffectFreezeFragment
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.SubtitleEditFragment
import playback.PlaybackHandler
import kotlin.math.max
import kotlin.math.min

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack,
    EditorCallback {

    lateinit var collageEventListener: VirtualVideo.Size
    var proportion = 0f
    var editorPanel: EditorPanel? = null
    lateinit var handler: PlaybackHandler
    var subtitleEditFragment: SubtitleEditFragment? = null
    var currentPositionMs = 0
    lateinit var virtualVideo: VirtualVideo
    var effectFreezeFragment: EffectFreezeFragment? = null
    var effectsFragment: EffectsFragment? = null
    val sceneList2: ArrayList<Scene>
    var cropLeft = 0
    var selectedSceneIndex = 0

    override fun onTransitionChanged(list: ArrayList<Any>, z: Boolean) {
        pause()
        handler.removeMessages(requestCodeExport)
        currentSceneIndex = 0
        var sceneIndex = cropLeft
        // Several entries are matched to scenes by index, and entries beyond the shorter list are
        // ignored. A single entry goes only to scene cropLeft, so the list must not be empty.
        if (list.size > 1) {
            var i = 0
            while (i < list.size && i < sceneList2.size) {
                var t = list[i] as Transition
                var s = sceneList2[i] as Scene
                // A transition may last at most half its scene; for example, a 3 s transition on a
                // 4 s scene becomes 2 s.
                t.setDuration(min(t.getDuration(), s.getDuration() / 2))
                s.setTransition(list[i] as Transition)
                // currentSceneIndex holds the length in milliseconds of the transition at scene
                // cropLeft, which the preview uses.
                currentSceneIndex = if (i == cropLeft) Utils.s2ms(t.getDuration()) else currentSceneIndex
                virtualVideo.updateSceneTiming(s, false)
                i++
            }
        } else {
            var t = list[0] as Transition
            if (sceneIndex < 0 || sceneIndex >= sceneList2.size) {
                lastPositionTime = 0
            }
            lastPositionTime = 0
            var s = sceneList2[cropLeft] as Scene
            t.setDuration(min(t.getDuration(), s.getDuration() / 2))
            s.setTransition(list[0] as Transition)
            currentSceneIndex = Utils.s2ms(t.getDuration())
            virtualVideo.updateSceneTiming(s, false)
        }
        // The preview window is at least 1500 ms, so a 0.5 s transition still gets a 1500 ms
        // preview.
        currentSceneIndex = max(1500, currentSceneIndex)
        isPreviewing = true
        applyTransitionPreview()
    }

    var currentSceneIndex = 0
    var lastPositionTime = 0L



    override fun onTransitionDurationChanged(f: Float, z: Boolean) {
        pause()
        // When z is true the duration goes to every scene that has a transition; otherwise it goes
        // only to the selected scene.
        if (z) {
            for (s in sceneList2) {
                if (s.getTransition() != null) {
                    s.getTransition().setDuration(f)
                    virtualVideo.updateSceneTiming(s, false)
                }
            }
        } else {
            // A value of -1 means no selection, so scene cropLeft is used.
            if (selectedSceneIndex == -1) {
                selectedSceneIndex = cropLeft
            }
            val scene = sceneList2[selectedSceneIndex]
            val transition = scene.getTransition()
            if (transition != null) {
                transition.setDuration(f)
                virtualVideo.updateSceneTiming(scene, false)
            }
        }
        if (z) {
            seekToScene(1)
        } else {
            seekToScene(selectedSceneIndex + 1)
        }
        updateMusicPauseIcon()
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        // The play and pause icons are only resynced with the player state when focus is gained.
        if (z) {
            if (getPreviewHolder().epvPreview.tvCurTime.isPlaying()) {
                getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_pause)
                getPreviewHolder().player.setImageResource(R.drawable.edit_music_pause)
                return
            }
            getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_play)
            getPreviewHolder().player.setImageResource(R.drawable.edit_music_play)
        }
    }

    override fun pause() {
        if (getPreviewHolder().epvPreview != null) {
            if (getPreviewHolder().epvPreview.tvCurTime.isPlaying()) {
                getPreviewHolder().epvPreview.pause()
            }
            // The icon shows play even if nothing was playing.
            getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_play)
            getPreviewHolder().player.setImageResource(R.drawable.edit_music_play)
        }
    }

    // A proportion of 0 means: use the video's own width-to-height ratio.
    fun updateAspectRatio() {
        if (proportion == 0f) {
            getPreviewHolder().rlPlayerContainer.setAspectRatio((collageEventListener.width.toFloat() / collageEventListener.height).toDouble())
            return
        }
        getPreviewHolder().rlPlayerContainer.setAspectRatio(proportion.toDouble())
    }

    var brightnessLevel = 0f

    val messageWhat: Int
    fun requestStop() {
        pause()
        handler.sendEmptyMessage(messageWhat)
    }

    var isPreviewing = false
    var autoPlay = true
    var lastPosition = 0f

    // Plays a short stretch around the current transition, then stops via a delayed message.
    fun applyTransitionPreview() {
        if (isPreviewing) {
            val endTime = getSceneBounds(cropLeft)[1]
            // For example, endTime 10000 and window 1500 give lastPosition 9.25 s and a start at
            // 8750 ms, and the stop message fires 2000 ms later.
            lastPosition = ((endTime - (currentSceneIndex / 2)).toFloat() / 1000.0f)
            currentPositionMs = endTime - (currentSceneIndex / 2) - 500
            seekToPosition(currentPositionMs, false)
            start()
            // Only one stop message stays queued, so an earlier preview cannot cut this one short.
            uiHandler.removeMessages(requestCodeExport)
            uiHandler.sendEmptyMessageDelayed(requestCodeExport, (currentSceneIndex + 500).toLong())
            // The flag is one-shot and is set again only by a transition change.
            isPreviewing = false
        }
    }

    val requestCodeExport: Int
    val uiHandler: Handler
}
