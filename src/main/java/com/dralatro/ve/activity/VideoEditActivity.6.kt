package com.dralatro.ve.activity

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.core.VirtualVideo
import com.core.VirtualVideoView
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.MediaType
import com.core.models.Scene
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.database.FilterData
import com.dralatro.maker.publik.database.StickerData
import com.dralatro.maker.publik.database.SubData
import com.dralatro.maker.publik.database.TTFData
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.net.StickerUtils
import com.dralatro.maker.publik.net.SubUtils
import com.dralatro.maker.publik.net.TTFUtils
import com.dralatro.maker.publik.utils.CollageManager
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.ThumbNailUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.utils.WeakDataHolder
import app.editor.dialogs.EditChoiceDialog
import app.editor.dialogs.WatermarkRemoveDialog
import app.subtitle.edit.EditorCallback
import editpanel.TimelinePanel
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment3
import app.editor.EditHandler
import app.editor.VideoEditTask
import app.ui.helper.CoverConstants
import app.download.TaskExecutor
import app.callback.ViewUtils

class VideoEditActivity : BaseExportActivity(),
    IVideoEditorHandler,
    IParamHandler, IEffectHandler,
    IEditPreviewHandler,
    VideoHandleListener, IFactorCallBack,
    IThumbViewCallBack, IPlayerCallBack, EditorCallback {
    var editorController: TimelinePanel? = null
    var filterSelector: EditChoiceDialog? = null
    var previewLayout: PreviewFrameLayout? = null
    var previewController: VolumeFragment3? = null
    var currentPanel: VideoEditMenuFragment? = null

    var effectInfoList: ArrayList<Any?>? = null
    var previewVideo: VirtualVideo? = null
    var currentScene: Scene? = null
    var lastPosition = 0f
    var lastPositionTime: Long = 0
    var selectedSceneIndex: Int = 0

    var handler: EditHandler? = null
    lateinit var mExportConfig: ExportConfiguration
    val sceneUtils: CoverConstants
    var totalDuration: Int = 0
    val defaultTrackIndex: Int
    val playButtonRes: Int
    var virtualVideo: VirtualVideo? = null
    var editState: WatermarkRemoveDialog? = null
    val scenes: ArrayList<Scene>
    val paramDataImpl: IParamDataImp

    override fun finish() {
        // Shared singletons and databases are released only when the wizard is off. ZOOM is reset
        // and the task is queued in every case.
        super.finish()
        if (!uiConfiguration!!.isEnableWizard) {
            SubUtils.getInstance().recycle()
            StickerUtils.getInstance().recycle()
            if (TempVideoParams.getInstance() != null) {
                TempVideoParams.getInstance().recycle()
            }
            TTFUtils.recycle()
            SubData.getInstance().close()
            StickerData.getInstance().close()
            TTFData.getInstance().close()
            FilterData.getInstance().close()
            WeakDataHolder.getInstance().clear()
        }
        ThumbNailUtils.ZOOM = 1.0f
        TaskExecutor.executeOnLargePool(VideoEditTask(this, 0))
        CollageManager.recycle()
    }

    fun showLoadingOverlay() {
        previewHolder.titlebarLayout.visibility = View.VISIBLE
        pause()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // playButtonRes is sent as the message code with arg1 0 and arg2 1.
        handler!!.obtainMessage(playButtonRes, 0, 1).sendToTarget()
    }

    /**
     * Sums the durations of all scenes before index and then subtracts the transition of the last
     * of them, since that transition overlaps the next scene. Example: durations 3 and 4 with a
     * 0.5 transition on the second give 7 - 0.5 = 6.5 for index 2. Index 0 seeks to 0.
     */
    fun seekToScene(index: Int) {
        var nearScene: Scene? = null
        var time = 0f
        for (i in 0 until index) {
            nearScene = sceneList[i]
            time += nearScene.duration
        }
        if (nearScene != null && nearScene.transition != null) time -= nearScene.transition.duration
        seekMusic(time)
    }

    fun restorePlayback() {
        // The reload must finish first; seeking before it would target the old timeline.
        reload(false)
        seekMusic(lastPosition)
    }

    fun refreshSceneMenu() {
        currentScene?.let { scene ->
            val media = scene.getAllMedia()[0]
            if (media.getMediaType() === MediaType.MEDIA_VIDEO_TYPE) {

                currentPanel?.let {
                    if (it.isAllHidden) {
                        it.isVideoMedia = true
                    }
                    it.showAllMenus()
                }

            } else {
                val vob = media.tag as VideoOb?
                if (vob != null) {

                    // Images hide or show menus by their VideoOb flags. The fallback block runs
                    // only when every menu is already hidden.
                    currentPanel?.setMenuVisibility(vob.isExtPic == 1, media.isMotionImage)
                    currentPanel?.let {
                        if (it.isAllHidden) {
                            it.showBelow = vob.isExtPic == 1
                            it.showAudio = media.isMotionImage
                            it.setMenuVisibility(it.showBelow, it.showAudio)
                            it.isVideoMedia = false
                        }
                    }
                }
            }

            currentPanel?.let {
                // Fullscreen and the delete menu are enabled only when more than one scene exists.
                it.fullscreen = sceneList.size > 1
                it.binding?.previewDeleteMenu?.let { menu ->
                    ViewUtils.setVisible(menu, sceneList.size > 1)
                }
            }
        }
    }

    override val currenScene: Scene
        get() = getSceneAt(this.currentIndex)

    override var currentIndex: Int
        get() {
            // The cached scene index is recomputed only when it is out of range for the current
            // scene list or is more than 100 ms old, so rapid repeated reads reuse one lookup.
            if (selectedSceneIndex < 0 || selectedSceneIndex >= scenes.size || System.currentTimeMillis() - lastPositionTime > 100) {
                lastPositionTime = System.currentTimeMillis()
                selectedSceneIndex =
                    sceneUtils.findSceneIndex(currentPosition, scenes)
                // The lookup can return -1 when no scene matches the position; it is clamped to 0,
                // so callers always get a usable index for a non-empty list.
                if (selectedSceneIndex == -1) selectedSceneIndex = 0
            }

            return selectedSceneIndex
        }
        set(currentIndex) {
            selectedSceneIndex = currentIndex
        }
    override val currentLookupIndex: Int
        get() = paramDataImpl.filterIndex
    override val currentPosition: Int
        get() {
            // Reports 0 when no preview view is present.
            val time = previewHolder.epvPreview?.currentPosition
            if (time != null) {
                return Utils.s2ms(time)
            }
            return 0
        }
    override val duration: Int
        get() {
            // Returns 1 rather than 0 while finishing, so callers never see a zero length at that
            // point.
            if (isFinishing) {
                return 1
            }

            // A player length of 0 falls back to totalDuration.
            return if (previewHolder.epvPreview.duration == 0f) {
                totalDuration
            } else Utils.s2ms(previewHolder.epvPreview.duration)
        }
    override val editor: VirtualVideoView?
        get() {
            val vv = previewHolder.epvPreview
            return vv ?: null
        }
    override val editorVideo: VirtualVideo?
        get() {
            return if (virtualVideo != null) {
                virtualVideo
            } else {
                null
            }
        }
    override val effectInfos: ArrayList<Any?>?
        get() {
            // Created on first read, so this getter never returns null.
            if (effectInfoList == null) {
                effectInfoList = ArrayList()
            }
            return effectInfoList
        }
    override val exportConfig: ExportConfiguration?
        get() = mExportConfig
    override val paramData: IParamData?
        get() = paramDataImpl
    override val player: VirtualVideoView?
        get() {
            return previewHolder.epvPreview
        }
    override val playerProgress: Int
        get() = currentPosition
    override val reverseMediaObjcet: MediaObject?
        get() {
            // Non-null only when the project is exactly one scene holding exactly one media
            // object, and that object is a video.
            if (sceneList.size == 1 && sceneList[0].getAllMedia().size == 1) {
                val mediaObject = sceneList[0].getAllMedia()[0]
                if (mediaObject.mediaType === MediaType.MEDIA_VIDEO_TYPE) {
                    return mediaObject
                }
            }
            return null
        }
    override val sceneList: List<Scene>
        get() {
            return scenes
        }
    override val snapVideo: VirtualVideo
        get() = snapshotEditor
    override val snapshotEditor: VirtualVideo
        get() {
            // Built from the scenes on first use and cached in previewVideo. Later reads return
            // the same instance, and snapVideo shares it.
            var video = previewVideo
            if (video == null) {
                video = sceneUtils.createVirtualVideo(scenes)
                previewVideo = video
            }
            return video
        }
    override val subEditorParent: FrameLayout?
        get() {
            return previewHolder.linearWords
        }

    override fun getSubGroupSize(): IntArray {
        return previewHolder.thumbnail.viewSize
    }
}
