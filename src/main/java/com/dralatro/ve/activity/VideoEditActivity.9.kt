package com.dralatro.ve.activity

import android.os.Bundle
import android.view.View
import com.core.models.MediaObject
import com.core.models.MediaType
import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.editor.dialogs.EditChoiceDialog
import editor.BackgroundFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.MvFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.WatermarkFragment
import app.ui.helper.CoverConstants
import app.editor.ActivityHolder2
import logging.CrashLogger
import kotlin.math.max
import kotlin.math.min

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler, IEffectHandler, IEditPreviewHandler, VideoHandleListener,
IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback {

    val pendingClips = ArrayList<Scene>()

    var selectedSceneIndex = 0

    var totalDuration: Int = 0

    var lastAction: Int = 0

    var currentScene: Scene? = null

    var isLooping = false

    var isEdited = false

    var currentPanel: VideoEditMenuFragment? = null


    val sceneUtils = CoverConstants()

    var osdController: MvFragment? = null


    var backgroundController: WatermarkFragment? = null

    var cutoutController: BackgroundFragment? = null

    var filterSelector: EditChoiceDialog? = null

    var analyzerLazy: MusicEffectFragment? = null
    var autoPlay: Boolean = true

    fun updatePreview(elapsed: Int) {

        try {
            val current = sceneUtils
            if (selectedSceneIndex >= 0 && selectedSceneIndex < pendingClips.size) {
                // Assumes each scene holds at least one media; an empty list throws here and is
                // caught by the outer handler.
                val firstMedia: MediaObject = pendingClips[selectedSceneIndex].allMedia[0]
                val videoOb = firstMedia.tag as VideoOb?
                if (firstMedia.mediaType == MediaType.MEDIA_VIDEO_TYPE)
                    currentPanel?.showAllMenus()
                else if (videoOb != null) {
                    val isExt = videoOb.isExtPic == 1
                    currentPanel?.setMenuVisibility(isExt, firstMedia.isMotionImage())
                }
            }

            // Clamps the time to 0..totalDuration, e.g. -50 gives 0 and 12000 with totalDuration
            // 10000 gives 10000.
            val safeMs = max(0, min(elapsed, totalDuration))

            getPreviewHolder().tvProgress.text = getTime(safeMs)

            getPreviewHolder().thumbnail.startLoadPicture()
            // While the effect panel is open, the index follows the playback position and the
            // mode-specific handling below is skipped.
            if (currentPanel?.pendingState == R.id.preview_dg_effect) {
                selectedSceneIndex = getCurrentIndex()
                getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                return
            }


            when (current.mode) {
                // Mode 8: once playback leaves the selected scene, reload that scene into the background panel
                8 -> {
                    val cutoutRange =
                        getSceneBounds(selectedSceneIndex)
                    // Nothing to reload while playback is still inside the selected scene; the
                    // size check also keeps the lookup below in range.
                    if (elapsed in cutoutRange[0]..cutoutRange[1] || selectedSceneIndex >= pendingClips.size) {
                        return
                    }

                    val activeIndex = selectedSceneIndex
                    if (activeIndex == -1) return

                    cutoutController?.let { controller ->
                        val selected = pendingClips[activeIndex]
                        val originalIndex = CoverConstants.findSceneIndex(selectedSceneIndex, pendingClips)

                        if (selected != null) {
                            controller.sceneIndex = activeIndex
                            controller.scene = selected
                            controller.originalIndex = originalIndex
                            // The controller gets the live scene plus a separate copy of it.
                            controller.sceneBackup = selected.copy()
                            val media: MediaObject? = controller.scene!!.allMedia[0]
                            controller.mediaObject = media
                            media?.setClearImageDefaultAnimation(true)
                            controller.loadMedia()
                            controller.refreshUi()
                        }

                    }
                    getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)

                }

                else -> {
                    val bgRange =
                        getSceneBounds(selectedSceneIndex)

                    // On the first tick outside the scene after looping, only the flag is cleared.
                    // Otherwise the index re-syncs to playback only when lastAction is negative
                    // and the menu is hidden.
                    if (safeMs < bgRange[0] || safeMs > bgRange[1]) {
                        when {
                            isLooping -> isLooping = false
                            lastAction < 0 && currentPanel?.menuHidden == true -> {
                                selectedSceneIndex = getCurrentIndex()
                                getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                                currentScene = pendingClips[selectedSceneIndex]
                            }

                            else -> return
                        }
                    } else {

                        getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                        val addView: View = getPreviewHolder().llAdd
                        try {
                            // A failure while showing the add view is ignored so the preview
                            // update still completes.
                            addView.visibility = View.VISIBLE
                        } catch (e: Exception) {
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as an out-of-range index or an empty media list, is logged and
            // this tick's update is dropped.
            CrashLogger.log(e)
        }
    }

    fun showSoundEffectMenu() {
        getPreviewHolder().progressView.setScroll(true)
        getPreviewHolder().tvTitle.text = getString(R.string.sound_effect)


        if (!isPlaying())
            pause()
        // Records the scene index at the moment the menu opens; the sound effect target is taken
        // from it.
        lastAction = getCurrentIndex()
        var f: MusicEffectFragment? = null
        // The fragment and its arguments are created once and reused on later openings.
        if (analyzerLazy == null) {
            val b = Bundle()
            b.putBoolean("param_gone_bottom_menu", false)
            f = MusicEffectFragment()
            f.arguments = b
            analyzerLazy = f
        } else {
            f = analyzerLazy

        }
        // A failure while fetching the scene is only printed, and the fragment is still shown.
        try {
            val sceneAt = getSceneAt(lastAction)
            f?.mediaObject = sceneAt?.allMedia?.get(0)
            analyzerLazy?.effectConfig = ActivityHolder2(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // f is assigned in both branches above.
        showFragment(f!!)
    }

}
