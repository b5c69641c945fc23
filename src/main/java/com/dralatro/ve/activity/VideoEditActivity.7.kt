package com.dralatro.ve.activity

import android.view.View
import com.core.VirtualVideo
import com.core.models.EffectInfo
import com.core.models.caption.CaptionLiteObject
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
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.helper.CoverConstants
import app.subtitle.edit.AudioFragment2
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EffectFreezeFragment
import app.subtitle.edit.ProportionFragment
import app.subtitle.edit.SubtitleEditFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.WatermarkFragment
import app.export.ExportSceneApplier
import handler.IEditorHandler
import helper.StringUtils2

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler, IEffectHandler, IEditPreviewHandler,
        VideoHandleListener,
        IFactorCallBack,
        IThumbViewCallBack,
        IPlayerCallBack,
        EditorCallback {

    lateinit var sceneUtils: CoverConstants

    lateinit var editorHandler: IEditorHandler
    lateinit var paramData: IParamDataImp

    var canvasUI: SubtitleEditFragment? = null
    var currentFragment: BaseFragment? = null
    var totalDuration = 0
    val defaultTrackIndex = 0
    val defaultLayerIndex = 0

    // Trims captions, collages and effects to the cut point before handing them to the export
    fun applyTimelineCut(virtualVideo: VirtualVideo, paramsScenes: List<*>?, mrate: Float) {
        var subtitleListToApply = captionLites

        val resultTextEditScene: java.util.ArrayList<CaptionLiteObject> = java.util.ArrayList()
        for (captionLiteObject: CaptionLiteObject in subtitleListToApply) {
            // Captions starting at or after mrate are dropped, and ones running past it are cut to
            // end at mrate. For example, with mrate 5, a caption from 2 to 8 becomes 2 to 5, and
            // one starting at 6 is left out. The objects are changed in place, so the entries in
            // captionLites are trimmed as well.
            if (captionLiteObject.timelineStart < mrate) {
                if (captionLiteObject.timelineEnd > mrate)
                    captionLiteObject.setTimelineRange(captionLiteObject.timelineStart, mrate)

                resultTextEditScene.add(captionLiteObject)
            }
        }


        val resultMedia: java.util.ArrayList<CollageInfo> = java.util.ArrayList()

        for (media in collageInfos) {
            // Collages starting before totalDuration are kept. Ones ending after it are refitted
            // from their start, converted with Utils.ms2s, up to mrate.
            if (media.start < totalDuration) {
                if (media.end > totalDuration) {
                    media.fixMediaLine(Utils.ms2s(media.start), mrate)
                }
                resultMedia.add(media)
            }
        }
        // The watermark is added only while WatermarkFragment is not the current fragment. It is
        // stretched to span 0 to mrate.
        if (paramData.watermark != null && currentFragment !is WatermarkFragment) {
            val watermark: CollageInfo = paramData.watermark!!
            watermark.fixMediaLine(0F, mrate)
            resultMedia.add(watermark)
        }


        val resultEffect: java.util.ArrayList<EffectInfo> = java.util.ArrayList()
        for (effect: EffectInfo in effectInfos) {
            // Effects follow the same rule as captions: ones starting at or after mrate are
            // dropped, and longer ones are cut in place to end at mrate.
            if (effect.startTime < mrate) {
                if (effect.endTime > mrate)
                    effect.setTimelineRange(effect.startTime, mrate)

                resultEffect.add(effect)
            }
        }

        ExportSceneApplier.applyExportSettings(
            virtualVideo = virtualVideo,
            paramsScenes = paramsScenes,
            filterList = resultEffect,
            mvId = paramData.mvId,
            audioState = uiConfiguration.enableTitlingAndSpecialEffectOuter,
            objectList2 = TempVideoParams.getInstance().captionObjects,
            textEditSceneList = resultTextEditScene,
            markList = TempVideoParams.getInstance().markList,
            handleMediaList = resultMedia,
            paramData = paramData
        )
    }

    override fun isMediaMute(): Boolean = paramData.isMediaMute


    var editorController: EffectFreezeFragment? = null
    var audioFragment: AudioFragment2? = null
    var proportionFragment: ProportionFragment? = null
    lateinit var overlayController: CollageFragment

    override fun isPlaying(): Boolean {
        return previewHolder.epvPreview.videoView.isPlaying
    }


    fun showExportButton() {
        val titlebarLayout = previewHolder.titlebarLayout
        // Failures are ignored so the remaining views are still shown.
        try {
            titlebarLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        val rlPlayerBottomMenu = previewHolder.rlPlayerBottomMenu
        try {
            rlPlayerBottomMenu.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        // Drawables are cleared so the right button shows only the export label.
        previewHolder.btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        previewHolder.btnRight.setText(R.string.export)

        val rlThumbnail = previewHolder.rlThumbnail
        try {
            rlThumbnail.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }


    fun seekMusic(seekPositionMs: Float) {
        if (previewHolder.epvPreview != null) {
            previewHolder.epvPreview.seekTo(seekPositionMs, 5)
        }
    }


    fun updateMusicButtons() {
        if (previewHolder.epvPreview.videoView.isPlaying) {
            previewHolder.ivPlayer.setImageResource(R.drawable.edit_music_pause)
            previewHolder.player.setImageResource(R.drawable.edit_music_pause)
        } else {
            previewHolder.ivPlayer.setImageResource(R.drawable.edit_music_play)
            previewHolder.player.setImageResource(R.drawable.edit_music_play)
        }
    }

    fun togglePlayback() {
        if (isPlaying()) {
            pause()
            // The pause UI is updated only when the effect fragment is the one on screen.
            if (StringUtils2.isSame(
                    currentFragment,
                    editorController
                )
            ) if (editorController != null) editorController!!.onPlayerPauseUI()
        } else {
            // While the special menu is visible, play runs the word preview instead of normal
            // playback. Any caption still being edited is applied first and its selection is
            // cleared.
            if (canvasUI != null && canvasUI!!.specialMenuLayout != null && canvasUI!!.specialMenuLayout.visibility == View.VISIBLE) {
                if (canvasUI != null && canvasUI!!.selectedIndex != -1 && canvasUI!!.captionDrawRect.mIsCanvasEditBtn) {
                    canvasUI!!.applyEditedSubtitle()
                    canvasUI!!.selectedIndex = -1
                    canvasUI!!.captionDrawRect.setIsCanvasEditBtn(false)
                }
                canvasUI?.startWordPreview(canvasUI?.autoPlayEnabled ?: false)
            } else {
                // The caption edit overlay is hidden before normal playback starts.
                if (canvasUI != null && canvasUI!!.captionDrawRect.mIsCanvasEditBtn) canvasUI!!.captionDrawRect.setVisibleUI(
                    false
                )
                start()
            }

            // The pause icon is set only when the effect fragment is current and has a player
            // button.
            if (StringUtils2.isSame(
                    currentFragment,
                    editorController
                )
            ) if (editorController != null && editorController!!.playerStateButton != null) editorController!!.playerStateButton.setImageResource(
                R.drawable.btn_edit_pause
            )
        }
    }


    var effectInfos: ArrayList<EffectInfo> = ArrayList()
    var captionLites: ArrayList<CaptionLiteObject> = ArrayList()
    var collageInfos: ArrayList<CollageInfo> = ArrayList()

    lateinit var collageEventListener: VirtualVideo.VideoSize

    fun setFragment(baseFragment: BaseFragment?) {
        this.currentFragment = baseFragment
        // Auto-repeat is turned on only for the menu fragment, and only when the configuration
        // allows it. Every other fragment, and null, turns it off.
        if (uiConfiguration.enableAutoRepeat && baseFragment is VideoEditMenuFragment) {
            previewHolder.epvPreview.setAutoRepeat(true)
            return
        }
        previewHolder.epvPreview.setAutoRepeat(false)
    }

}
