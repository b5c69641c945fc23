package com.dralatro.ve.activity

import app.core2.CoroutineBuilders
import app.editor.EditHandler
import app.editor.VideoEditTask2
import app.editor.VideoExportTask
import editorpanels.AbstractShape
import editorpanels.BackgroundFragment
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.CollageFragment
import editorpanels.DubbingFragment
import editorpanels.EditorActivity
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EditorPanel
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.FilterConfigFragment
import app.subtitle.edit.GraffitiFragment
import editorpanels.MapEntryFormatter
import app.subtitle.edit.MixedModeFragment
import app.subtitle.edit.MvFragment
import app.subtitle.edit.ProportionFragment
import editorpanels.RotateEditor
import app.subtitle.edit.SpeedFragment
import app.subtitle.edit.StickerEditFragment
import app.subtitle.edit.SubtitleEditFragment
import editorpanels.TimelinePanel
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment3
import app.subtitle.edit.VolumeViewModelHost
import com.core.VirtualVideo
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.CutoutFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback {
    var binding: BeautyFragment?=null
    var currentPanel: VideoEditMenuFragment?=null


    /**
     * When true, backing out of preview_dg_effect restores sceneList from sceneList2 and reloads
     * the video.
     */
    var isEditingScenes = false
    val sceneList: ArrayList<Any> = ArrayList<Any>()
    /**
     * Copy that sceneList is restored from when scene edits are discarded.
     */
    val sceneList2: ArrayList<Any> = ArrayList<Any>()
    var previewVideo: VirtualVideo? = null

    var currentFragment: BaseFragment?=null
    var autoPlay = true

    var playerHelper: EditorPanel?=null
    var timelineController: EffectsFragment?=null
    var dataLoader: MapEntryFormatter?=null
    var collageController: AbstractShape?= null
    var effectPanel: SpeedFragment?=null
    var editorController: TimelinePanel?=null
    var osdController: MvFragment?=null
    var previewController: VolumeFragment3?=null
    var beautyController: MixedModeFragment?=null
    var cropController: FilterConfigFragment?=null
    var effectFilterProvider: VolumeViewModelHost?=null
    var editorViews: StickerEditFragment?=null
    var graffitiController: GraffitiFragment?=null
    var artViewController: SubtitleEditFragment?=null
    var timelineView: EditorActivity?=null
    var editorHandler: ProportionFragment?=null
    var overlayController: CollageFragment?=null
    var cutoutController: BackgroundFragment?=null
    var commitScenes: DubbingFragment?=null
    var handler: EditHandler?=null

    var cutoutFragment: CutoutFragment?=null
    var backgroundController: RotateEditor?=null

    // Message sent to the handler when leaving the filter panel
    val filterBackMessage: Int
    val auxiliaryCode: Int
    /**
     * Set to -1 when a back press does not start the export.
     */
    var selectedSceneIndex: Int = 0
    /**
     * Set to -1 when backing out of the volume or sound effect panels.
     */
    var selectedSoundIndex: Int = 0

    override fun onBackPressed() {
        // When this call returns true the press is consumed here and no panel state below is
        // checked.
        if (supportFragmentManager.xbdtipjbafbgshsxnedflqinjzqimebm(-1, 0)) return

        // A visible commitScenes panel handles the press before any other panel, whatever
        // pendingState holds.
        if (commitScenes?.isVisible == true) {
            commitScenes?.resetDuration()
            return
        }

        // Null when currentPanel is null; then no id branch matches and the press falls through to
        // the fragment container check.
        val state = currentPanel?.pendingState

        if (state == R.id.rb_graffiti) {
            graffitiController?.onBackPressed()
            return
        }

        if (state == R.id.rb_word) {
            artViewController?.onBackPressed()
            return
        }

        if (state == R.id.rb_osd) {
            playerHelper?.onLeftClick()
            return
        }

        if (state == R.id.rb_mosaic) {
            playerHelper?.onLeftClick()
            return
        }

        if (state == R.id.rb_watermark) {
            backgroundController?.onBackPressed()
            return
        }

        if (state == R.id.rb_overlay) {
            val currentPreviewState = overlayController?.menuHandler?.onBackPressed()
            if (currentPreviewState == 0) {
                overlayController?.onLeftClick()
                return
            }

            // 1: a sub-panel of the overlay menu is open and gets the back press
            if (currentPreviewState == 1) {
                when (overlayController?.menuHandler?.checkedId) {
                    R.id.preview_cutout -> cutoutFragment?.onBackPressed()
                    R.id.preview_beauty -> binding?.onBackPressed()
                    R.id.preview_volume -> dataLoader?.onBackPressed()
                    R.id.preview_speed -> effectPanel?.onBackPressed()
                    R.id.preview_filter -> effectFilterProvider?.onBackPressed()
                    R.id.preview_mixed_mode -> beautyController?.onBackPressed()
                    R.id.preview_toning -> cropController?.onBackPressed()
                    R.id.preview_alpha -> collageController?.onBackPressed()
                }

                // Runs even when checkedId matches none of the branches above.
                overlayController?.menuHandler?.reset()
                return
            }
            // Any other result, including null when menuHandler is absent, also closes the overlay
            // panel.
            overlayController?.onLeftClick()
            return
        }

        if (state == R.id.rb_sticker) {
            editorViews?.onBackPressed()
            return
        }

        if (state == R.id.rb_effect) {
            val currentPreviewState = timelineController?.onBackPressed()
            // Null also leads to exitEffectMode, since null is neither 0 nor -2.
            if (currentPreviewState != 0 && currentPreviewState != -2) {
                exitEffectMode()
            }
            return
        }

        if (state == R.id.preview_dg_effect) {
            val currentPreviewState = editorController?.onBackPressed()
            // Any nonzero result, including null, discards scene edits; -2 still restores the
            // scenes and only skips exitEffectMode.
            if (currentPreviewState != 0) {
                if (isEditingScenes) {
                    // Restores sceneList from the sceneList2 copy, dropping changes made while
                    // editing scenes.
                    sceneList.clear()
                    sceneList.addAll(sceneList2)
                    previewVideo = null
                    reloadVideo()
                }
                if (currentPreviewState != -2) {
                    exitEffectMode()
                }
            }
            return
        }

        if (state == R.id.rb_filter) {
            handler?.obtainMessage(filterBackMessage)?.sendToTarget()
            return
        }

        if (state == R.id.rb_music) {
            onBack()
            return
        }

        if (state == R.id.rb_volume || state == R.id.preview_volume) {
            selectedSoundIndex = -1
            previewController?.closeVolumeEditor()
            return
        }

        if (state == R.id.preview_sound_effect) {
            selectedSoundIndex = -1
            timelineView?.onBackPressed()
            return
        }

        if (state == R.id.rb_proportion) {
            // A null editorHandler still consumes the press instead of falling through.
            val editorTool = editorHandler ?: return
            editorTool.adapter.setSelectedPosition(editorTool.checkedPosition)
            editorTool.musicEditor.onBack()
            return
        }

        if (state == R.id.rb_background) {
            cutoutController?.release()
            // Nulled after release so the released instance is not reached again from this
            // activity.
            cutoutController = null
            return
        }

        if (state == R.id.rb_mv) {
            osdController?.closeMvEditor()
            return
        }

        // With a null currentPanel this branch does not return and the generic handling below
        // runs.
        if (state == R.id.rb_voice) {
            val panel = currentPanel
            if (panel != null) {
                panel.updateState(2)
                return
            }
        }
        // currentFragment is asked only when the container has a child; any result but 0,
        // including null, consumes the press.
        if (getPreviewHolder().flFragmentContainer.childCount > 0) {
            val currentPreviewState = currentFragment?.onBackPressed()
            if (currentPreviewState != 0) return
        }

        val currentPreviewState = currentPanel?.onBackPressed()
        // Starts the export only when the menu panel reports 0; a null currentPanel takes the else
        // branch.
        if (currentPreviewState == 0) {
            val task = VideoEditTask2(this, 1)
            CoroutineBuilders.launchTask(
                CoroutineBuilders.scopeOf(this),
                null,
                null,
                VideoExportTask(this, task, null),
                3
            )
        } else {
            // -1 clears the scene selection, and the thumbnail strip is given the same index.
            selectedSceneIndex = -1
            getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
        }
    }


}
