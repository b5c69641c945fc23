package com.dralatro.ve.activity

import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.core.VirtualVideo
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.MusicFilterType
import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.MediaTrimFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.fragment.helper.OverLayHandler
import com.dralatro.maker.publik.listener.ICollageListener
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IFreezeHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.model.EffectFilterInfo
import com.dralatro.maker.publik.model.ExtSceneParam
import com.dralatro.maker.publik.ui.ProgressView
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.maker.publik.utils.CollageManager
import com.dralatro.maker.publik.utils.ExportHandler
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.utils.VideoEditCollageHandler
import com.dralatro.maker.publik.widgets.IViewTouchListener
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.particle.ly.lyrical.status.maker.R
import callbacks.MessageCallback
import app.editor.dialogs.EditChoiceDialog
import editor.ClipFragment
import app.subtitle.edit.CollageFragment
import editor.DubbingFragment
import editor.EditMenuFragment
import editor.EditorCallback
import app.subtitle.edit.FilterFragment
import editor.FreezeFragment
import editor.MusicFragment
import app.subtitle.edit.ProportionFragment
import editor.SceneEditFragment
import app.subtitle.edit.SpeedFragment
import editor.StickerFragment
import editor.TitleFragment
import app.subtitle.edit.TransitionFragment
import app.subtitle.edit.VolumeFragment
import exception.VideoException
import items.AdItem
import player.PlayerListener
import app.clip.CropRatio
import app.ui.helper.CoverConstants
import app.dispatch6.SdkServiceSupplier
import tasks.PreviewTask
import tasks.VideoEditAction
import app.editor.VideoEditTask2
import toast.showToastRes
import app.callback.ViewUtils
import app.ads6.ShortVideoTask

class VideoEditActivity :
    BaseExportActivity(),
    IVideoEditorHandler,
    IParamHandler,
    IEffectHandler,
    IEditPreviewHandler,
    VideoHandleListener,
    IFactorCallBack,
    IThumbViewCallBack,
    IPlayerCallBack,
    EditorCallback {

    var playNextScene = false

    var exportConfig: VirtualVideo.ExportConfig? = null

    var sceneEditFragment: SceneEditFragment? = null

    var clipFragment: ClipFragment? = null

    var loopStartPosition = 0f

    var previewLayout: PreviewFrameLayout? = null

    var freezeFragment: FreezeFragment? = null

    var editMenuFragment: EditMenuFragment? = null

    var currentMedia: MediaObject? = null

    var collageFragment: CollageFragment? = null

    var titleFragment: TitleFragment? = null

    var currentPositionMs = 0

    var isCollageMode = false

    var scenesChanged = false

    var loopEndPosition = 0f

    var speedFragment: SpeedFragment? = null

    var virtualVideo: VirtualVideo? = null

    var volumeFragment: VolumeFragment? = null

    var transitionFragment: TransitionFragment? = null

    var hasEdited = false

    var isFreezeActive = false

    var currentTimeSeconds = 0f

    var proportionFragment: ProportionFragment? = null

    var musicFragment: MusicFragment? = null

    var isLoopPlaying = false

    var totalDuration = 0

    var resetMenuOnPrepared = false

    var editChoiceDialog: EditChoiceDialog? = null

    var mediaTrimFragment: MediaTrimFragment? = null

    var dubbingFragment: DubbingFragment? = null

    var filterFragment: FilterFragment? = null

    var lastPosition = 0f

    var stickerFragment: StickerFragment? = null

    var collageHandler: VideoEditCollageHandler? = null

    var effectInfos: ArrayList<Any>? = null

    var isFirstResume = true

    val lazyAdapter = lazy(VideoEditTask2(this, 2))

    val binding2 = ViewModelLazy(
        ShortVideoTask::class,
        { viewModelStore },
        SdkServiceSupplier(10),
        { defaultViewModelCreationExtras }
    )

    val editMode = 1

    init {
        panelId = 12
        requestCodeMusic = 2003
        requestCodeCrop = 1003
        requestCodeEffect = 1
        messageWhat = 55
        playButtonRes = 56
        exitResult = 58
        defaultTrackIndex = 7
        previewMessageWhat = 22
        requestCodeDuration = 24
        requestCodeExport = 23
        activeSceneIndex = 30
        sceneUtils = CoverConstants()
        sceneList = ArrayList()
        effectList = ArrayList()
        trackList = ArrayList()
        findViewPlaceholder = SparseArray()
        hasPendingSave = true
        isSceneDirty = true
        historyStack = ArrayList()
        requestAlbum = lazy(SdkServiceSupplier(11))
        paramData = IParamDataImp()
        lastSceneIndex = -1
        previewEnabled = true
        playerAspectRatio = 1.0f
        shouldHandleVolumeChange = true
        musicFilterType = MusicFilterType.MUSIC_FILTER_NORMAL.ordinal
        originalVolume = true
        collageList = ArrayList()
        captionList = ArrayList()
        selectedSceneIndex = -1
        lastSelectedIndex = -1
        previewSceneIndex = -1
        pendingSceneIndex = -1
        maxTrackCount = 615
        overlayHandler = OverLayHandler()
        collageCallback = VideoEditAction(this, 4)
        collageExitHandler = object {
            fun exitCollage() {
                pause()
                collageList.clear()
                collageList.addAll(TempVideoParams.getInstance().collageDurationChecked)
                for (info in collageList) {
                    CollageManager.insertCollage(info as CollageInfo)
                }
                getPreviewHolder().epvPreview.refresh()
                val handler: ICollageListener? = collageHandler
                if (handler != null) {
                    handler.onCollageExit(VideoEditAction(this@VideoEditActivity, 5))
                    return
                }
                onCollageClosed()
            }
        }
        exitAction = VideoEditAction(this, 0)
        pendingMediaList = ArrayList()
        AppConfiguration.isDeleteDraft()
        zoomSetting = 21
        uiHandler = Handler(MessageCallback(this, 1))
        seekListener = object : PlayerListener {
            fun updatePosition(position: Int) {
                currentPositionMs = position
                getPreviewHolder().progressView.setProgress(position)
                getPreviewHolder().sbEditor.setProgress(position)
                currentTimeSeconds = Utils.ms2s(position)
                val time = getTime(position)
                getPreviewHolder().tvProgress.setText(time)
                getPreviewHolder().tvCurTime.setText(time)
                val listeners = findViewPlaceholder
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorGetPosition(position, totalDuration)
                }
                updateSceneIndex(position)
                mediaTrimFragment?.setProgress(position)
            }

            override fun onPlayerCompletion() {
                val listeners = findViewPlaceholder
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorPreviewComplete()
                }
                getPreviewHolder().btnPlay.setImageResource(R.drawable.edit_music_play)
                getPreviewHolder().btnPlayMain.setImageResource(R.drawable.edit_music_play)
                onPlayComplete(totalDuration)
            }

            override fun onPlayerError(): Boolean {
                ViewUtils.hide(getPreviewHolder().loadingView)
                showToastRes(this@VideoEditActivity, R.string.preview_error)
                return false
            }

            override fun onGetCurrentPosition(position: Float) {
                if (isLoopPlaying) {
                    val end = loopEndPosition
                    if (end != 0.0f && position * 1000.0f > end) {
                        pause()
                        seekToPosition(loopStartPosition.toInt(), false)
                        return
                    }
                }
                val sceneIndex = previewSceneIndex
                if (sceneIndex >= 0) {
                    val range = getSceneRange(sceneIndex)
                    if (range[1] / 1000.0f - 0.1 <= position) {
                        pause()
                        val start = getLoopStart(range)
                        seekToPosition(start, false)
                        updatePosition(start)
                        return
                    }
                }
                val range = getSceneRange(selectedSceneIndex)
                if (1000.0f * position >= range[1]) {
                    val menu = editMenuFragment
                    if (menu != null && menu.isSceneMode && !isLoopPlaying && !isFreezeActive) {
                        pause()
                        seekToPosition(range[0], false)
                        getPreviewHolder().timelineView.setProgress(range[0])
                        return
                    }
                }
                var positionMs = Utils.s2ms(position)
                val fragment: Fragment? = clipFragment
                if (fragment != null && fragment.isVisible && currentMedia != null) {
                    val limit = findSceneLimit(positionMs, getPreviewHolder().thumbnail.index)
                    if (limit >= 0 && limit < positionMs) {
                        pause()
                        seekToPosition(limit, false)
                        positionMs = limit
                    }
                }
                updatePosition(positionMs)
            }

            override fun onPlayerPrepared() {
                val listeners = findViewPlaceholder
                if (!previewEnabled) {
                    return
                }
                try {
                    val info = getDraftHolder().shortVideoInfo
                    info?.setPlayerAsp(
                        getPreviewHolder().epvPreview.videoWidth /
                            (getPreviewHolder().epvPreview.videoHeight + 0.0f)
                    )
                } catch (e: Exception) {
                }
                updatePlayerLayout()
                val container = getPreviewHolder().playerContainer
                try {
                    container.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                ViewUtils.hide(getPreviewHolder().loadingView)
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorPrepred()
                }
                afterPlayerPrepared()
                // On the first prepare, fit the preview frame to the video's aspect ratio
                if (isSceneDirty) {
                    playerAspectRatio = (getPreviewHolder().epvPreview.videoWidth + 0.0f) /
                        getPreviewHolder().epvPreview.videoHeight
                    previewLayout!!.setAspectRatio(playerAspectRatio)
                    previewLayout!!.post(PreviewTask(this@VideoEditActivity, 1))
                    val layout = previewLayout!!
                    try {
                        layout.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    isSceneDirty = false
                }
                if (resetMenuOnPrepared) {
                    editMenuFragment?.setState(4)
                }
                resetMenuOnPrepared = false
                var currentPosition = getCurrentPosition()
                if (playNextScene) {
                    currentPosition = getSceneRange(++selectedSceneIndex)[0]
                    currentPositionMs = currentPosition
                    getPreviewHolder().epvPreview.seekTo(Utils.ms2s(currentPositionMs), 5)
                }
                updateSceneIndex(currentPosition)
                if (playNextScene) {
                    selectedSceneIndex = -1
                    editMenuFragment?.setState(2)
                    getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                }
                playNextScene = false
            }
        }
        progressListener = object : ProgressView.onProgressListener {
            var wasPlaying: Boolean = false

            override fun onChanged() {
                if (wasPlaying) {
                    start()
                }
            }

            override fun onClick() {
                togglePlay()
            }

            override fun onProgressing(progress: Int) {
                seekToPosition(progress, false)
                seekListener.onGetCurrentPosition(Utils.ms2s(getCurrentPosition()))
            }

            override fun onStart() {
                wasPlaying = isPlaying()
                if (wasPlaying) {
                    pause()
                }
            }

            override fun onSeekbarChanging(progress: Int) {
            }
        }
        freezeHandler = object : IFreezeHandler {
            override fun onFreezeEffectBackToMain() {
                isFreezeActive = false
                val scenes = sceneList
                resetFreeze(0, scenes)
                showMainMenu()
                getPreviewHolder().thumbnail.setSceneList(scenes)
            }

            override fun onFreezeEffectSure() {
                isFreezeActive = false
                getDraftHolder().shortVideoInfo?.setDuration(Utils.ms2s(totalDuration))
                launchExport(this@VideoEditActivity)
                showMainMenu()
                getPreviewHolder().thumbnail.setSceneList(sceneList)
            }

            override fun resetFreeze(progress: Int) {
                val tempDataList = ArrayList<Any>()
                val size = sceneList.size
                for (i in 0 until size) {
                    val scene: Scene = (sceneList[i] as Scene).copy()
                    tempDataList.add(scene)
                }
                resetFreeze(progress, tempDataList)
            }

            fun resetFreeze(progress: Int, sceneList: ArrayList<Any>) {
                virtualVideo!!.reset()
                getPreviewHolder().epvPreview.reset()
                val seekTime = Utils.ms2s(progress)
                var totalDuration = 0f
                for (scene in sceneList) {
                    totalDuration += (scene as Scene).duration
                }
                loadScenes(virtualVideo, sceneList, totalDuration)
                ExportHandler.addEffects(virtualVideo, effectInfos)
                try {
                    virtualVideo?.build(getPreviewHolder().epvPreview)
                    getPreviewHolder().epvPreview.seekTo(seekTime, 5)
                } catch (e: VideoException) {
                    e.printStackTrace()
                }
            }

            override fun updateFreezeEffects(progress: Int, effectFilterInfo: EffectFilterInfo) {
                val holder = getPreviewHolder()
                val sceneList = sceneList
                if (holder.epvPreview.mediaPlayer.isPlaying()) {
                    getPreviewHolder().epvPreview.stop()
                }
                val tempDataList = ArrayList<Any>()
                val size = sceneList.size
                for (i in 0 until size) {
                    val scene: Scene = (sceneList[i] as Scene).copy()
                    tempDataList.add(scene)
                }
                val seekTime = Utils.ms2s(progress)
                sceneUtils.applyFreezeEffect(
                    tempDataList,
                    seekTime,
                    getPreviewHolder().thumbnail,
                    selectedSceneIndex,
                    effectFilterInfo
                )
                resetFreeze(progress, tempDataList)
            }
        }
        defaultStartTime = -1.0f
        scrollListener = object : ScrollViewListener {
            override fun onScrollBegin(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!appScroll) {
                    seekToPosition(getPreviewHolder().timelineView.progress, false)
                    return
                }
                if (!isPlaying()) {
                    updatePreview(getPreviewHolder().timelineView.progress)
                }
            }

            override fun onScrollEnd(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!isDestroyed) {
                    if (!appScroll) {
                        getPreviewHolder().epvPreview.seekTo(
                            Utils.ms2s(getPreviewHolder().timelineView.progress),
                            5
                        )
                        currentPositionMs = getPreviewHolder().timelineView.progress
                        updatePreview(getPreviewHolder().timelineView.progress)
                        getPreviewHolder().thumbnail.startLoadPictureSeek()
                        return
                    }
                    if (!isPlaying()) {
                        updatePreview(getCurrentPosition())
                    }
                }
            }

            override fun onScrollProgress(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!isDestroyed) {
                    if (!appScroll) {
                        currentPositionMs = getPreviewHolder().timelineView.progress
                        getPreviewHolder().epvPreview.seekTo(Utils.ms2s(currentPositionMs), 5)
                        updatePreview(currentPositionMs)
                        return
                    }
                    if (!isPlaying()) {
                        updatePreview(currentPositionMs)
                    }
                }
            }
        }
        touchListener = object : IViewTouchListener {
            override fun onActionDown() {
                pause()
            }

            override fun onActionMove() {
                val currentPosition: Int = getPreviewHolder().timelineView.progress
                seekToPosition(currentPosition, false)
                updatePreview(currentPosition)
            }

            override fun onActionUp() {
                if (getPreviewHolder().timelineView.isMove) {
                    selectedSceneIndex = -1
                    getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                    val audioItem = getPreviewHolder().llAdd
                    try {
                        audioItem.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    editMenuFragment?.onBackPressed()
                    return
                }
                getPreviewHolder().timelineView.resetForce()
                val currentPosition: Int = getPreviewHolder().timelineView.progress
                seekToPosition(currentPosition, false)
                updatePreview(currentPosition)
                getPreviewHolder().thumbnail.startLoadPictureSeek()
            }
        }
        editMenuHandler = object {
            fun openFreeze() {
                previewSceneIndex = getCurrentIndex()
                lastPosition = getPreviewHolder().epvPreview.currentPosition.toFloat()
                hideViews()
                if (editMenuFragment != null) {
                    val bundle = Bundle()
                    val fragment = FreezeFragment()
                    fragment.arguments = bundle
                    freezeFragment = fragment
                }
                val freeze = freezeFragment!!
                val menu = editMenuFragment
                freeze.isSceneMode = if (menu != null) menu.isSceneMode else false
                hasPendingSave = false
                showFragment(freezeFragment)
            }

            fun openSceneEdit() {
                val currentIndex = getCurrentIndex()
                val scenes = sceneList
                val backup = historyStack
                selectedSceneIndex = currentIndex
                hideViews()
                getPreviewHolder().epvPreview.setAutoRepeat(false)
                if (sceneEditFragment == null) {
                    val bundle = Bundle()
                    bundle.putBoolean("param_gone_bottom_menu", false)
                    bundle.putBoolean("Small_function", false)
                    val fragment = SceneEditFragment()
                    fragment.arguments = bundle
                    sceneEditFragment = fragment
                }
                backup.clear()
                val size = scenes.size
                for (i in 0 until size) {
                    backup.add((scenes[i] as Scene).copy())
                }
                scenesChanged = false
                showFragment(sceneEditFragment)
                hasPendingSave = false
            }

            fun getProportionName(): String {
                val proportionAsp = paramData.proportionAsp
                for (item in CropRatio.getList(this@VideoEditActivity)) {
                    val ratio = (item as AdItem).data as? CropRatio
                    if (ratio!!.value != proportionAsp) {
                        continue
                    }
                    return ratio.name ?: ""
                }
                return ""
            }

            fun openCollage() {
                hideViews()
                hasPendingSave = false
                getPreviewHolder().epvPreview.setAutoRepeat(false)
                val view: View = `$`(R.id.edit_video_layout)
                if (collageHandler == null) {
                    collageHandler = VideoEditCollageHandler(
                        view,
                        getPreviewHolder().collageContainer,
                        supportFragmentManager
                    )
                }
                if (collageFragment == null) {
                    val bundle = Bundle()
                    bundle.putBoolean("param_gone_bottom_menu", false)
                    bundle.putBoolean("Small_function", false)
                    val fragment = CollageFragment()
                    fragment.arguments = bundle
                    collageFragment = fragment
                    fragment.containerHeight = view.height
                }
                collageFragment!!.callback = CollageCallback(this@VideoEditActivity)
                collageFragment?.playControl = getPreviewHolder().playControl
                collageFragment?.editorContainer = getPreviewHolder().editorContainer
                val fragment = collageFragment
                fragment?.exitListener = collageExitHandler
                fragment?.clickListener = collageCallback
                val handler: ICollageListener? = collageHandler
                handler?.onCollage(R.id.mixContainer, fragment)
                showFragment(collageFragment)
                isCollageMode = true
            }

            fun applyBackgroundFlip(scene: Scene, media: MediaObject) {
                val tag = scene.tag
                if (tag is ExtSceneParam) {
                    val background = scene.background
                    if (tag.bgBlur != -1.0f && background != null) {
                        background.flipType = media.flipType
                        scene.background = background
                        virtualVideo!!.updateScene(scene, true)
                    }
                }
                refreshTimeline(lastPosition)
                exitEditPanel()
            }

            fun openFilter() {
                pause()
                lastPosition = getPreviewHolder().epvPreview.currentPosition.toFloat()
                val scenes = sceneList
                hideViews()
                if (filterFragment == null) {
                    val fragment = FilterFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("param_gone_bottom_menu", false)
                    fragment.arguments = bundle
                    filterFragment = fragment
                }
                val index = selectedSceneIndex
                if (index >= 0 && index < scenes.size) {
                    val scene = scenes[selectedSceneIndex] as Scene
                    val media = scene.allMedia[0] as MediaObject
                    val imp = sceneUtils.getMediaParam(media)
                    filterFragment!!.mediaParam = imp
                    val filter = filterFragment!!
                    val filterIndex = imp.filterIndex
                    val filterSortId = imp.filterSortId
                    filter.filterIndex = filterIndex
                    filter.filterSortId = filterSortId
                    filter.selectSort(filterSortId)
                    filter.itemSelection?.onItemChecked(filter.filterIndex)
                    filter.refreshFilters()
                } else {
                    filterFragment!!.mediaParam = null
                }
                showFragment(filterFragment!!)
                hasPendingSave = false
                if (isPlaying()) {
                    pause()
                }
                getPreviewHolder().tvTitle.setText(R.string.filter)
            }
        }
        previewMode = 2
    }
}
