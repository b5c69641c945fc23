package com.dralatro.ve.activity

import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.editor.EditHandler
import app.editor.VideoEditTask2
import app.ui.helper.CoverConstants
import lazyinit.LazyFactory
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.subtitle.edit.VolumeFragment3
import app.subtitle.edit.VolumeViewModelHost
import app.subtitle.edit.WatermarkFragment
import java.util.ArrayList

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback {

    val infoHolder = LazyFactory.create(VideoEditTask2(this, 3))
    var previewController: VolumeFragment3? = null
    val messageWhat: Int
    val sceneUtils: CoverConstants

    var proportion: Float = 0f
    var timelineView: MusicEffectFragment? = null
    val sceneList2: ArrayList<Scene?>
    val paramData: IParamDataImp
    var lastPosition: Float = 0f
    var currentPositionMs = 0
    var timelineController: EffectsFragment? = null
    var currentPanel: VideoEditMenuFragment? = null
    var handler: EditHandler? = null
    var binding: BeautyFragment? = null
    var effectFilterProvider: VolumeViewModelHost? = null
    var backgroundController: WatermarkFragment? = null
    var selectedSceneIndex = 0
    var dataLoader: VolumeFragment? = null
    var brightnessLevel = 0f
    var lastAction = -1

    // Called when the open editing panel is confirmed; stores its settings in the video info.
    override fun onSure() {
        // The previous action is cleared whichever panel is confirmed.
        lastAction = -1

        val state = currentPanel?.pendingState

        // A null pendingState matches no branch, so only the trailing initEditorViews() and
        // pause() run. Branches that return skip that trailing refresh and pause.
        when (state) {
            R.id.rb_graffiti -> {
                savedPosition()
                exportConfigHolder().videoInfo?.graffitiList = paramData.graffitiList
                launchExport(this)
            }

            R.id.rb_word -> {
                savedPosition()
                exportConfigHolder().videoInfo?.wordInfoList = TempVideoParams.getInstance().subsDuraionChecked
                launchExport(this)
            }

            R.id.rb_sticker -> {
                savedPosition()
                exportConfigHolder().videoInfo?.stickerList = TempVideoParams.getInstance().specailsDurationChecked
                launchExport(this)
            }

            R.id.rb_mosaic, R.id.rb_osd -> {
                // Unlike the graffiti, word and sticker branches, no savedPosition() call is made
                // here.
                exportConfigHolder().videoInfo?.moInfos = TempVideoParams.getInstance().mosaicDuraionChecked
                launchExport(this)
            }

            R.id.rb_filter -> {
                // Falls back to paramData when no provider is attached. The filter is applied to
                // every scene and also stored as the video-wide filter.
                val data = effectFilterProvider?.syncMediaParam() ?: paramData
                val sortId = data.filterSortId
                val index = data.filterIndex
                val config = data.lookupConfig

                sceneList2?.forEach { scene ->
                    CoverConstants.applyFilter(scene, sortId, index, config)
                }

                exportConfigHolder().videoInfo?.filterGroupId = data.filterSortId
                exportConfigHolder().videoInfo?.setFilter(data.filterIndex, data.lookupConfig)

                launchExport(this)
            }

            R.id.preview_filter -> {
                val data = effectFilterProvider?.syncMediaParam()
                if (data != null) {
                    val scene = sceneList2[selectedSceneIndex]
                    val sortId = data.filterSortId
                    val index = data.filterIndex
                    val config = data.lookupConfig

                    scene?.let {
                        CoverConstants.applyFilter(it, sortId, index, config)
                    }

                    // The video-wide filter is overwritten only when there is exactly one scene.
                    // Otherwise only the selected scene gets the filter. Export still launches
                    // when syncMediaParam() returns null.
                    if (sceneList2.size == 1) {
                        exportConfigHolder().videoInfo?.filterGroupId = data.filterSortId
                        exportConfigHolder().videoInfo?.setFilter(data.filterIndex, data.lookupConfig)
                    }
                }

                launchExport(this)
            }

            R.id.rb_volume -> {
                initEditorViews()
                launchExport(this)
                return
            }

            R.id.preview_volume -> {
                // Playback is paused before the controller reference is cleared.
                pause()
                previewController = null
                initEditorViews()
                launchExport(this)
                return
            }

            R.id.preview_sound_effect -> {
                pause()
                timelineView = null
                initEditorViews()
                launchExport(this)
            }

            R.id.rb_watermark -> {
                // handler must be set by this point, or !! throws. The message is posted and the
                // method returns with no export and no trailing refresh.
                handler!!.obtainMessage(messageWhat).sendToTarget()
                return
            }

            R.id.rb_overlay -> {
                effectFilterProvider?.syncMediaParam()
                closeFragment()
                exportConfigHolder().videoInfo?.collageInfos = TempVideoParams.getInstance().collageDurationChecked
                launchExport(this)
                return
            }

            R.id.rb_proportion -> {
                // The reload runs before the new proportion is written to the video info.
                reload(false)
                exportConfigHolder().videoInfo?.proportion = proportion
                launchExport(this)
                // seekTo takes seconds, while the timeline progress takes milliseconds. For
                // example, 2500 ms seeks to 2.5.
                getPreviewHolder().epvPreview.seekTo((currentPositionMs.toFloat()/1000).toFloat(), 5)
                getPreviewHolder().hsvTimeline.progress = currentPositionMs
            }

            R.id.rb_background -> {
                // Only resets the background index; no export is launched from this branch.
                sceneUtils.backgroundIndex = 0
            }

            R.id.preview_transition_menu -> {
                // lastPosition is truncated toward zero, so 2.9 becomes 2.
                modeRadioGroup(lastPosition.toInt(), false)
            }
        }

        initEditorViews()
        pause()
    }
}
