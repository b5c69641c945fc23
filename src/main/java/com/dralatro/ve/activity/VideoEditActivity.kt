package com.dralatro.ve.activity

import ae.quarevex.BitmapUtils2
import analytics.ShareAnalytics
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads6.CreateProjectCoroutine
import app.ads6.ShortVideoTask
import app.ads7.SelectMediaFunction
import app.callback.ViewUtils
import app.callback2.OneArgFunction
import app.clip.CropRatio
import app.core2.CoroutineBuilders
import app.dispatch.ToolbarTask
import app.dispatch6.SdkServiceSupplier
import app.download.ScreenUtils
import app.download.TaskExecutor
import app.editor.ActivityHolder2
import app.editor.CutoutEditCallbacks
import app.editor.VideoExportTask
import app.editor.VideoEditDeferredAction
import app.editor.EditHandler
import app.editor.IndexedClickListener
import app.editor.PlaybackSeekListener
import app.editor.TimelineListener
import app.editor.TimelineZoomListener
import app.editor.VideoEditAction
import app.editor.VideoEditClickListener
import app.editor.VideoEditTask2
import app.editor.dialogs.ExitConfirmDialog
import app.editor.dialogs.EditChoiceDialog
import app.editor.dialogs.WatermarkRemoveDialog
import app.export.ExportSceneApplier
import app.export.VideoEditExportListener
import app.export.VideoExporter
import app.media4.SceneLayoutHelper
import app.media4.VideoRenderHelper
import app.editor.EditorResultCallback
import app.poster.editor.CancelListener
import app.subtitle.edit.AlphaFragment
import app.subtitle.edit.AnimationFragment
import app.subtitle.edit.AudioFragment2
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.BaseTitleFragment
import app.subtitle.edit.EffectFreezeFragment
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.FilterConfigFragment
import app.subtitle.edit.FilterFragment
import app.subtitle.edit.GraffitiFragment
import app.subtitle.edit.KadianPreviewFragment
import app.subtitle.edit.MixedModeFragment
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.MvFragment
import app.subtitle.edit.ProportionFragment
import app.subtitle.edit.SpeedFragment
import app.subtitle.edit.StickerEditFragment
import app.subtitle.edit.SubtitleEditFragment
import app.subtitle.edit.EditorCallback
import com.dralatro.maker.publik.fragment.helper.IFilterHandler
import app.subtitle.edit.WatermarkFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.subtitle.edit.VolumeFragment3
import app.subtitle.edit.VolumeViewModelHost
import app.ui.binding.VideoEditBinding2
import app.ui.helper.CoverConstants
import app.util.ListUtils
import android.os.Looper
import com.bumptech.glide.Glide
import com.core.Music
import com.core.VirtualVideo
import com.core.VirtualVideoView
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.AspectRatioFitMode
import com.core.models.EffectInfo
import com.core.models.MediaObject
import com.core.models.MediaType
import com.core.models.MusicFilterType
import com.core.models.Scene
import com.core.models.Transition
import com.core.models.TransitionType
import com.core.models.VisualFilterConfig
import com.core.models.caption.CaptionLiteObject
import com.alvaza.internal.editor.modal.VisualM
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.UIConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.database.EffectData
import com.dralatro.maker.publik.database.FilterData
import com.dralatro.maker.publik.database.StickerData
import com.dralatro.maker.publik.database.SubData
import com.dralatro.maker.publik.database.TTFData
import com.dralatro.maker.publik.fragment.AudioInfo
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.CutoutFragment
import com.dralatro.maker.publik.fragment.DurationFragment
import com.dralatro.maker.publik.fragment.MediaTrimFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.fragment.helper.OverLayHandler
import com.dralatro.maker.publik.listener.ICollageListener
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IFreezeHandler
import com.dralatro.maker.publik.listener.IMainBarCallBack
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.model.EffectFilterInfo
import com.dralatro.maker.publik.model.ExtPicInfo
import com.dralatro.maker.publik.model.ExtSceneParam
import com.dralatro.maker.publik.model.MediaCoverInfo
import com.dralatro.maker.publik.model.RCInfo
import com.dralatro.maker.publik.model.SoundInfo
import com.dralatro.maker.publik.model.TransitionTagInfo
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.mvp.model.EditPreviewModel
import com.dralatro.maker.publik.mvp.model.ProportionFragmentModel
import com.dralatro.maker.publik.net.StickerUtils
import com.dralatro.maker.publik.net.SubUtils
import com.dralatro.maker.publik.ui.ProgressView
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.maker.publik.utils.CollageManager
import com.dralatro.maker.publik.utils.EditValueUtils
import com.dralatro.maker.publik.utils.ExportHandler
import com.dralatro.maker.publik.utils.IMediaParamImp
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.ThumbNailUtils
import com.dralatro.maker.publik.utils.TransitionManager
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.VideoEditCollageHandler
import com.dralatro.maker.publik.utils.WeakDataHolder
import com.dralatro.maker.publik.utils.cache.ThumbNailCache
import com.dralatro.maker.publik.widgets.IViewTouchListener
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.subtitle.edit.BackgroundFragment
import transition.DubbingFragment
import exceptions.MediaException
import exceptions.VideoException
import helper.KotlinIntrinsics
import items.AdItem
import java.io.File
import java.util.ArrayList
import kotlin.Lazy
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashLogger
import app.audio.PlaybackListener
import app.editor.DialogListeners.VideoEditTask
import tasks.PreviewTask
import app.connectivity.showToastRes

/**
 * Main video editing activity.
 */
class VideoEditActivity : BaseExportActivity<VideoEditBinding2>(VideoEditBinding2::inflate), IVideoEditorHandler, IParamHandler,
    IEffectHandler,
    IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack,
    IPlayerCallBack, IFilterHandler, EditorCallback, IMainBarCallBack {


    @JvmField var isAudioEnabled: Boolean = false
    /**
     * This starts null, like every nullable field here. Each use needs a null check or a ?. call
     * until a value is assigned.
     */
    @JvmField var virtualVideo: VirtualVideo? = null
    @JvmField val sceneUtils: CoverConstants
    @JvmField var activeSceneIndex: Int = 0
    @JvmField var pendingFilePath: String? = null
	/**
	 * 当前播放到视频具体位置
	 * */
	@JvmField var brightnessLevel = 0f
    @JvmField var fragment: AudioFragment2? = null
    @JvmField var filterSelector: EditChoiceDialog? = null
    @JvmField var previewVideo: VirtualVideo? = null
    @JvmField var previewController: VolumeFragment3? = null
    @JvmField var selectedSceneIndex = 0
    @JvmField var clipStartTime: Float = 0f
    /** The trimmed clip's frame rate, as the trim panel reports it. */
    @JvmField var frameRate: Float = 0f

	@JvmField var isMusicMode = false
    @JvmField var previewLayout: PreviewFrameLayout? = null
    @JvmField var effectFilterProvider: VolumeViewModelHost? = null
    @JvmField var dataLoader: VolumeFragment? = null
    @JvmField var timelineController: EffectsFragment? = null
    @JvmField var durationFragment: DurationFragment? = null
    @JvmField var graffitiController: GraffitiFragment? = null
    @JvmField var currentPositionMs = 0
    @JvmField var currentMedia: MediaObject? = null
    @JvmField var canvasUI: SubtitleEditFragment? = null
    @JvmField var isShowingDialog: Boolean = false
    @JvmField var isUndoEnabled: Boolean = false
    @JvmField var beautyController: MixedModeFragment? = null
    @JvmField var beautyFragment: BeautyFragment? = null
    @JvmField var isRedoEnabled: Boolean = false
    @JvmField var filterIndex: Int = 0
    @JvmField var isEditingScenes: Boolean = false
    @JvmField var fragmentPending = false
    @JvmField var backgroundController: WatermarkFragment? = null
    @JvmField var isPreviewing: Boolean = false
    @JvmField var editHandler: EditHandler? = null
    @JvmField var lastPosition = 0f
    @JvmField var layoutController: KadianPreviewFragment? = null
    @JvmField var exportVideo: VirtualVideo? = null
    override fun getExportConfig(): ExportConfiguration? = mExportConfig
    @JvmField var editorViews: StickerEditFragment? = null
    @JvmField var selectedMediaIndex: Int = 0
    @JvmField var canvasEditPending: Boolean = false
    @JvmField var cutoutFragment: CutoutFragment? = null
    @JvmField var currentFragment: BaseFragment? = null
    @JvmField var isDirty: Boolean = false
    @JvmField var speedLevel: Float = 0f
    @JvmField var playerHelper: BaseTitleFragment? = null
    @JvmField var timelineView: MusicEffectFragment? = null
    @JvmField var isPaused: Boolean = false
    @JvmField var effectListener: AnimationFragment? = null
    @JvmField var isFreezeActive: Boolean = false
    @JvmField var currentScene: Scene? = null
    private var exportWidth = 0
    @JvmField var isCropping: Boolean = false
    @JvmField var timelineMinSeek: Float = 0f
    @JvmField var exportTask: VideoEditExportListener? = null
    @JvmField var editorHandler: ProportionFragment? = null
    /**
     * Elements are typed Any, so reads need a cast. A plain cast throws ClassCastException on a
     * wrong element, while as? gives null. The same applies to the other ArrayList<Any> fields.
     */
    @JvmField var mediaList: ArrayList<Any>? = null
    @JvmField var editorController: EffectFreezeFragment? = null
    @JvmField var mediaTrimFragment: MediaTrimFragment? = null
    @JvmField var osdController: MvFragment? = null
    @JvmField var collageController: AlphaFragment? = null
    private var exportHeight = 0
    @JvmField var transitionFragment: DubbingFragment? = null
    private var contrastLevel = 0f
    @JvmField var effectPanel: SpeedFragment? = null
    @JvmField var factorPlaying: Boolean = false
    @JvmField var panelId: Int = 0
    @JvmField var currentPanel: VideoEditMenuFragment? = null
    @JvmField var collageHandler: VideoEditCollageHandler? = null
    @JvmField var backgroundFragment: BackgroundFragment? = null
    @JvmField var layoutIndex: Int = 0
    @JvmField var handler: EditHandler? = null
    @JvmField var voiceEnabled = 0L
    @JvmField var currentPageFragment: Fragment? = null
    override fun getEffectInfos(): ArrayList<EffectInfo> {
        // Created on first read, so this getter never returns null.
        if (effectInfoList == null) {
            effectInfoList = ArrayList()
        }
        return effectInfoList!!
    }
    @JvmField var displayDuration: Boolean = false
    @JvmField var cropController: FilterConfigFragment? = null
    /**
     * This starts true, unlike every other Boolean flag in this class, which starts false.
     */
    @JvmField var autoPlay = true
    @JvmField val lazyAdapter: Lazy<Any?> = lazy(VideoEditTask2(this, 2))
    /**
     * This is built by the same task type with argument 3. Reading this value does not initialize
     * lazyAdapter, and reading lazyAdapter does not initialize this one.
     */
    val infoHolder: Lazy<ShortVideoTask>
        get() = binding2
    @JvmField val binding2: Lazy<ShortVideoTask> = ViewModelLazy(
        ShortVideoTask::class,
        { viewModelStore },
        { SdkServiceSupplier(10).invoke() as ViewModelProvider.Factory },
        { defaultViewModelCreationExtras }
    )
    /**
     * These ids serve as Message.what values. Each must differ from the others, or
     * removeMessages(what) and hasMessages(what) would also match another kind.
     */
    @JvmField val messageWhat: Int
    @JvmField val previewMessageWhat: Int
    @JvmField val messageUpdateTime: Int = 51
    @JvmField val messageSelected: Int = 52
    @JvmField val autoHiddenMessage: Int = 53
    /**
     * Each request code must differ from the others. The result callback can only tell which
     * launch a result answers by its code.
     */
    @JvmField val requestCodeMusic: Int
    @JvmField val requestCodeCrop: Int
    @JvmField val requestCodeEffect: Int
    @JvmField val requestCodeExport: Int
    @JvmField val requestCodeDuration: Int
    @JvmField val playButtonRes: Int
    @JvmField val osdMaxDuration: Int = 0
    @JvmField val maxSceneCount: Int = 0
    @JvmField var sceneTransitionHolder: VideoExporter? = null
    override fun getSceneList(): List<Scene> {
        return scenes
    }
     @JvmField val filterList: ArrayList<VisualFilterConfig> = ArrayList()
    @JvmField var collageInfos: ArrayList<Any>? = null
    /**
     * Keys are plain Ints, stored without boxing. get on an absent key returns null, so each
     * lookup needs a null check.
     */
    @JvmField val fragmentCache: SparseArray<IVideoEditorHandler.EditorPreivewPositionListener>
    @JvmField var handleSaveExit: Boolean = false
    @JvmField var isClearingMemory: Boolean = false
    @JvmField val graffitiInfos: ArrayList<Any> = ArrayList()
    @JvmField val rootOperator: Lazy<UIConfiguration> = lazy {
        BaseSdkEntry.getSdkService()?.uiConfig ?: UIConfiguration.Builder().build()
    }
    override fun getParamData(): IParamData? = paramDataImpl
    @JvmField var fragmentIndex: Int = 0
    @JvmField var isTrimming: Boolean = false
    /** The shortest piece (ms) a split may leave on either side. */
    @JvmField val minSplitDuration: Int = 500
    /** The clip's trim end before the trim panel opened. */
    @JvmField var originalTrimEnd: Float = 0f
    /** A scene copy is being laid in. */
    @JvmField var copying: Boolean = false
    /** The freeze panel's backups: the scenes as they were and their freeze effects. */
    @JvmField val scenesBackup: ArrayList<Scene> = ArrayList()
    @JvmField var freezeItemsBackup: ArrayList<EffectInfo> = ArrayList()
    @JvmField var freezeChanged: Boolean = false
    @JvmField var seekProgress: Float = 0f
    @JvmField var isFreezeLimited: Boolean = false
    @JvmField val defaultTrackIndex: Int
    @JvmField var isSpeedArc: Boolean = false
    @JvmField var effectList: ArrayList<Any>? = null
    @JvmField val captionInfos: ArrayList<Any> = ArrayList()
    @JvmField var currentSceneIndex: Int = 0
    @JvmField var sceneOffset: Int = 2
    @JvmField var cropLeft: Int = 0
    @JvmField var trimViewState: Int = 0
    @JvmField val toolbarHeight: Int = 57
    @JvmField val overlayHandler: OverLayHandler
    @JvmField val mediaListener: CutoutEditCallbacks = CutoutEditCallbacks(this, 0)
    @JvmField val playbackListener: PlaybackListener
    @JvmField val subGlobalLayoutListener: CutoutEditCallbacks = CutoutEditCallbacks(this, 2)
    @JvmField val captionLites: ArrayList<CaptionLiteObject> = ArrayList()
    @JvmField var onlyAlbumMode: Int = 0
    /**
     * Posted messages and runnables stay queued until they run or are removed by what or token.
     * Any left pending can still run after the activity has finished.
     */
    @JvmField val uiHandler: Handler
    @JvmField val sceneTrackHandler: IViewTouchListener
    @JvmField val fragmentCallback: ActivityRef = ActivityRef(this)
    /** The timeline's last applied zoom, -1 when none; zooming: a pinch is in progress. */
    @JvmField var zoomMeasure: Float = 0f
    @JvmField var zooming: Boolean = false
    @JvmField val eventListener: Any? = null
    @JvmField val exportCallback: Any? = null
    @JvmField var cutoutIndex: Int = 0


    @JvmField var playNextScene = false
    @JvmField var clipFragment: Fragment? = null
    @JvmField var loopStartPosition = 0f
    @JvmField var titleFragment: SubtitleEditFragment? = null
    @JvmField var isCollageMode = false
    @JvmField var scenesChanged = false
    @JvmField var loopEndPosition = 0f
    @JvmField var speedFragment: SpeedFragment? = null
    @JvmField var volumeFragment: VolumeFragment? = null
    @JvmField var hasEdited = false
    @JvmField var currentTimeSeconds = 0f
    @JvmField var proportionFragment: ProportionFragment? = null
    @JvmField var musicFragment: MusicEffectFragment? = null
    @JvmField var isLoopPlaying = false
    @JvmField var totalDuration = 0
    @JvmField var resetMenuOnPrepared = false
    @JvmField var editChoiceDialog: EditChoiceDialog? = null
    @JvmField var exitConfirmDialog: ExitConfirmDialog? = null
    @JvmField var dubbingFragment: DubbingFragment? = null
    @JvmField var filterFragment: FilterFragment? = null
    @JvmField var stickerFragment: StickerEditFragment? = null
    @JvmField var isFirstResume = true
    @JvmField val editMode: Int = 1
    @JvmField var trackList: ArrayList<Any> = ArrayList()
    @JvmField var hasPendingSave: Boolean = false
    @JvmField var isSceneDirty: Boolean = false
    @JvmField var requestAlbum: Lazy<Any?>? = null
    @JvmField var previewEnabled: Boolean = false
    @JvmField var playerAspectRatio: Float = 0f
    @JvmField var shouldHandleVolumeChange: Boolean = false
    @JvmField var musicFilterType: Int = 0
    @JvmField var originalVolume: Boolean = false
    @JvmField var collageList: ArrayList<CollageInfo> = ArrayList()
    @JvmField var captionList: ArrayList<Any> = ArrayList()
    @JvmField var lastSelectedIndex: Int = 0
    @JvmField var previewSceneIndex: Int = 0
    @JvmField var pendingSceneIndex: Int = 0
    @JvmField var collageCallback: VideoEditAction? = null
    @JvmField var exitAction: VideoEditAction? = null
    @JvmField var pendingMediaList: ArrayList<Any> = ArrayList()
    @JvmField var zoomSetting: Int = 0
    @JvmField var freezeCallback: FreezeCallback? = null
    @JvmField var defaultStartTime: Float = 0f
    @JvmField var previewMode: Int = 0

    @JvmField var inputClickListener: VideoEditExportListener? = null
    @JvmField var editState: WatermarkRemoveDialog? = null
    /** The collage layers of the edit, as the preview is built from them (one list: see collageInfoList). */
    val trackItems: ArrayList<CollageInfo>
        get() = collageInfoList!!
    lateinit var mExportConfig: ExportConfiguration
    @JvmField var overlayController: CollageFragment? = null
    @JvmField val exitResult: Int

    /** The scenes of the edit (one list: see scenes). */
    val pendingClips: ArrayList<Scene>
        get() = scenes
    fun getVideoTask(): ShortVideoTask {
        return this.binding2.value
    }
    /** The same binding as getPreviewHolder(), under a JVM name that does not clash with it. */
    val previewHolder: VideoEditBinding2
        @JvmName("previewBinding") get() = binding

    fun getPreviewHolder(): VideoEditBinding2 = binding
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
                    val mediaParam: IMediaParamImp = CoverConstants.getOrCreateParam(mediaObject)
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
            this.handler!!.obtainMessage(this.messageWhat, 0, 1)
        msg.sendToTarget()
    }


    @JvmField var proportion = 0f

    /** The scenes of the edit (one list: see scenes). */
    val sceneList2: ArrayList<Scene>
        get() = scenes
    @JvmField var musicEffectFragment: MusicEffectFragment? = null
    @JvmField var collageInfoList: ArrayList<CollageInfo>? = null
    @JvmField var isMuted = false
    /** The mask button's on state (rbMask). */
    @JvmField var isLoadingMedia = false
    @JvmField var initialized = false
    @JvmField val saveListener: ProgressView.onProgressListener
    @JvmField val musicTrackHandler: ScrollViewListener
    lateinit var collageEventListener: VirtualVideo.VideoSize
    @JvmField var brightness = 0f
    @JvmField var contrast = 0f
    @JvmField val channelId: Int = 0
    override fun getDuration(): Int {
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
    fun initViews() {
        previewHolder.sbEditor.max = 1000
        previewHolder.sbEditor.setOnSeekBarChangeListener(PlaybackSeekListener(this))
        if (getUiConfiguration().isEnableDraft) {
            previewHolder.btnDraft.visibility = View.GONE
            previewHolder.btnDraft.setOnClickListener(IndexedClickListener(this, 0))
        } else {
            previewHolder.btnDraft.visibility = View.GONE
        }
        handler = EditHandler(this, mainLooper)
        var shortVideoInfo = getVideoTask().shortVideoInfo
        if (shortVideoInfo == null) {
            finish()
        } else {
            proportion = shortVideoInfo.curProportion
            effectInfoList = shortVideoInfo.effectInfos
            collageInfoList = shortVideoInfo.collageInfos
            val sceneList = shortVideoInfo.sceneList
            sceneList2.clear()
            if (sceneList != null && sceneList.size > 0) {
                sceneList2.addAll(sceneList)
            }
            TempVideoParams.getInstance().setAudioList(shortVideoInfo.audioInfos)
            TempVideoParams.getInstance().subs = shortVideoInfo.wordInfoList
            TempVideoParams.getInstance().setSpecial(shortVideoInfo.stickerList)
            TempVideoParams.getInstance().mosaics = shortVideoInfo.getMOInfos()
            TempVideoParams.getInstance().musicObject = shortVideoInfo.music
            TempVideoParams.getInstance().soundInfoList = shortVideoInfo.soundInfos
            TempVideoParams.getInstance().musicInfoList = shortVideoInfo.musicInfos
            TempVideoParams.getInstance().setCollageList(shortVideoInfo.collageInfos)
            paramDataImpl.restore(shortVideoInfo)
            val filterId = TransitionManager.getInstance()
            for (i in sceneList2.indices) {
                val transition = sceneList2[i].transition
                if (transition != null) {
                    val tag = transition.tag
                    if (tag is String) {
                        val filterId2 = filterId.getFilterId(tag)
                        if (filterId2 != -1) {
                            transition.filterId = filterId2
                        }
                    } else if (tag is TransitionTagInfo) {
                        val filterId3 = filterId.getFilterId((tag as TransitionTagInfo).path)
                        if (filterId3 != -1) {
                            transition.filterId = filterId3
                        }
                    }
                }
            }

            if (sceneList2.size == 0) {
                showToastRes(R.string.no_media)
                finish()
            } else {
                onlyAlbumMode = intent.getIntExtra("only_album", 0)

                initialized = true
                SubData.getInstance().initilize(this)
                StickerData.getInstance().initilize(this)
                TTFData.getInstance().initilize(this)
                EffectData.getInstance().initilize(this)
                ThumbNailUtils.ZOOM = 1.0f
                ThumbNailCache.getInstance().init(PathUtils.getThumbNail())

                previewHolder.tvTitle.setText(R.string.video_edit)

                previewHolder.btnLeft.setOnClickListener(VideoEditClickListener(this, 0))
                previewHolder.btnLeft.setPadding(25, 0, 0, 0)
                try {
                    previewHolder.btnRight.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                previewHolder.btnRight.setText(R.string.export)
                previewHolder.btnRight.setOnClickListener(VideoEditClickListener(this, 1))
                previewHolder.player.setOnClickListener(VideoEditClickListener(this, 2))

                previewLayout = `$`(R.id.rlPreview) as PreviewFrameLayout

                previewHolder.progressView.setScroll(true)
                previewHolder.progressView.setListener(saveListener)
                brightness = -1.0f
                virtualVideo = VirtualVideo()
                previewHolder.epvPreview.setOnPlaybackListener(playbackListener)
                previewHolder.epvPreview.setOnClickListener(VideoEditClickListener(this, 3))
                previewHolder.btnDraft.visibility = if (getUiConfiguration().isEnableDraft) View.GONE else View.GONE
                previewHolder.ivPlayer.setOnClickListener(VideoEditClickListener(this, 4))
                previewHolder.ivParteditAdd.setOnClickListener(VideoEditClickListener(this, 5))
                showExportButton()
                previewHolder.rbMask.setOnClickListener(VideoEditClickListener(this, 6))
                (`$`(R.id.btn_fast_start) as View).setOnClickListener(VideoEditClickListener(this, 7))
                (`$`(R.id.btn_fast_end) as View).setOnClickListener(VideoEditClickListener(this, 8))

                val timelineDuration = if (shortVideoInfo.duration > 0) {
                    Utils.s2ms(shortVideoInfo.duration)
                } else {
                    // Total length is the sum of scene durations minus the transition overlaps
                    var duration = 0
                    for (i in sceneList2.indices) {
                        val currentScene = (sceneList2[i] as Scene)
                        val transition = currentScene.transition
                        if (transition != null) {
                            val transitionType = transition.type
                            if (transitionType !== TransitionType.TRANSITION_BLINK_WHITE && transitionType !== TransitionType.TRANSITION_BLINK_BLACK && transitionType !== TransitionType.TRANSITION_NULL) {
                                duration -= if (currentScene.duration < transition.duration) {
                                    Utils.s2ms(currentScene.duration)
                                } else {
                                    Utils.s2ms(transition.duration)
                                }
                            }
                        }
                        duration += Utils.s2ms(currentScene.duration)
                    }
                    TempVideoParams.getInstance().setEditingVideoDuration(duration)
                    val shortVideoInfo2 = getVideoTask().shortVideoInfo
                    shortVideoInfo2?.duration = duration / 1000.0f

                    launchExport(this@VideoEditActivity)

                    duration
                }
                TempVideoParams.getInstance().checkParams(timelineDuration)
                TempVideoParams.getInstance().setEditingVideoDuration(timelineDuration)
                totalDuration = timelineDuration
                paramDataImpl.duration = timelineDuration
                collageEventListener = VirtualVideo.VideoSize(0, 0)
                contrast = shortVideoInfo.playerAsp
                if (contrast == 0.0f) {
                    updatePreviewSize()
                } else {
                    // Fit the preview size to the player aspect ratio, laid out as the fresh edit's frame that the items were placed in
                    val maxPreviewSize = previewHolder.epvPreview.previewMaxWH
                    if (contrast > 1) {
                        if (collageEventListener != null) {
                            collageEventListener!!.width = maxPreviewSize
                            updatePreviewSize()
                        }
                    } else if (collageEventListener != null) {
                        collageEventListener!!.height = maxPreviewSize
                        updatePreviewSize()
                    }
                }
                updateAspectRatio()
                val config = getUiConfiguration()
                val fragment = VideoEditMenuFragment()
                val bundle = Bundle()
                bundle.putParcelable("ui_config", config)
                fragment.arguments = bundle
                currentPanel = fragment
                fragment.needsRefresh = getUiConfiguration().isEnableWizard
                currentPanel?.activityRef = fragmentCallback
                fragment.menuListener = EditMenuListener(this)
                changeFragment(R.id.fl_fragment_container1, currentPanel as Fragment)
                isMuted = getUiConfiguration().useCustomAlbum
                paramDataImpl.enableBackground(true)
                AppConfiguration.getAppConfig().isEnableBGMode = false
                AppConfiguration.saveAppConfig()
                paramDataImpl.isEnableBackground
                reload(false)
                TaskExecutor.executeOnLargePool(ToolbarTask(14))
            }
        }
        previewHolder.thumbnail.setCallBack(this)
        setTimelineDuration(duration)
        previewHolder.thumbnail.setSceneList(sceneList2)
        previewHolder.hsvTimeline.addScrollListener(musicTrackHandler)
        previewHolder.hsvTimeline.setViewTouchListener(sceneTrackHandler)
        previewHolder.edThumbnail.setListener(TimelineZoomListener(this))
        previewHolder.thumbnail.setVideoHandleListener(this)
        previewHolder.thumbnail.setListener(TimelineListener(this))
    }
    @JvmField var effectInfoList: ArrayList<EffectInfo>? = null
    @JvmField var lastPositionTime: Long = 0
    @JvmField val scenes: ArrayList<Scene>
    @JvmField val paramDataImpl: IParamDataImp
    override fun finish() {
        // Shared singletons and databases are released only when the wizard is off. ZOOM is reset
        // and the task is queued in every case.
        super.finish()
        if (!getUiConfiguration()!!.isEnableWizard) {
            SubUtils.getInstance().recycle()
            StickerUtils.getInstance().recycle()
            if (TempVideoParams.getInstance() != null) {
                TempVideoParams.getInstance().recycle()
            }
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
    /**
     * Shows the snapshot of the current media on the colour picker, over the preview where the
     * media stands, so the cutout's key colour can be touched; the media's drag frame is hidden
     * meanwhile.
     */
    fun showColorPicker(bitmap: Bitmap) {
        val media = currentMedia ?: return
        // Preview width and height are read now, after layout, not when the snapshot was started.
        previewHolder.colorPicker.setOriginalDrawable(bitmap, media.showAngle, media.showRectF,
            previewHolder.rlPlayerContainer.width, previewHolder.rlPlayerContainer.height)
        try {
            previewHolder.colorPicker.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        overlayController?.dragMediaView?.visibility = View.GONE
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
                    if (it.menuHidden) {
                        it.menuOpen = true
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
                        if (it.menuHidden) {
                            it.showTrim = vob.isExtPic == 1
                            it.showAudio = media.isMotionImage
                            it.setMenuVisibility(it.showTrim, it.showAudio)
                            it.menuOpen = false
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
    override fun getCurrenScene(): Scene = getSceneAt(this.currentIndex)!!
    override fun getCurrentIndex(): Int {
        // The cached scene index is recomputed only when it is out of range for the current
        // scene list or is more than 100 ms old, so rapid repeated reads reuse one lookup.
        if (selectedSceneIndex < 0 || selectedSceneIndex >= scenes.size || System.currentTimeMillis() - lastPositionTime > 100) {
            lastPositionTime = System.currentTimeMillis()
            selectedSceneIndex =
                CoverConstants.getSceneIndexAt(currentPosition, scenes)
            // The lookup can return -1 when no scene matches the position; it is clamped to 0,
            // so callers always get a usable index for a non-empty list.
            if (selectedSceneIndex == -1) selectedSceneIndex = 0
        }

        return selectedSceneIndex
    }
    override fun setCurrentIndex(currentIndex: Int) {
        selectedSceneIndex = currentIndex
    }
    override fun getCurrentLookupIndex(): Int = paramDataImpl.filterIndex
    override fun getCurrentPosition(): Int {
        // Reports 0 when no preview view is present.
        val time = previewHolder.epvPreview?.currentPosition
        if (time != null) {
            return Utils.s2ms(time)
        }
        return 0
    }
    override fun getEditor(): VirtualVideoView? {
        val vv = previewHolder.epvPreview
        return vv ?: null
    }
    override fun getEditorVideo(): VirtualVideo? {
        return if (virtualVideo != null) {
            virtualVideo
        } else {
            null
        }
    }
    fun getPlayer(): VirtualVideoView? {
        return previewHolder.epvPreview
    }
    override fun getPlayerProgress(): Int = currentPosition
    override fun getReverseMediaObjcet(): MediaObject? {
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
    override fun getSnapVideo(): VirtualVideo = snapshotEditor
    override fun getSnapshotEditor(): VirtualVideo {
        // Built from the scenes on first use and cached in previewVideo. Later reads return
        // the same instance, and snapVideo shares it.
        var video = previewVideo
        if (video == null) {
            video = CoverConstants.buildVirtualVideo(scenes)
            previewVideo = video
        }
        return video
    }
    override fun getSubEditorParent(): FrameLayout? {
        return previewHolder.linearWords
    }
    override fun getSubGroupSize(): IntArray {
        return previewHolder.thumbnail.viewSize
    }
    @JvmField val defaultLayerIndex = 0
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

        for (media in collageInfoList ?: ArrayList()) {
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
        if (paramDataImpl.watermark != null && currentFragment !is WatermarkFragment) {
            val watermark: CollageInfo = paramDataImpl.watermark!!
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
            virtualVideo,
            paramsScenes as List<Scene>,
            resultEffect,
            paramDataImpl.mvId,
            getUiConfiguration().enableTitlingAndSpecialEffectOuter,
            TempVideoParams.getInstance().captionObjects,
            resultTextEditScene,
            TempVideoParams.getInstance().markList,
            resultMedia,
            paramDataImpl
        )
    }
    fun isMediaMute(): Boolean = paramDataImpl.isMediaMute
    @JvmField var audioFragment: AudioFragment2? = null
    override fun isPlaying(): Boolean {
        return previewHolder.epvPreview.isPlaying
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
        if (previewHolder.epvPreview.isPlaying) {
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
            if (KotlinIntrinsics.isSame(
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
            if (KotlinIntrinsics.isSame(
                    currentFragment,
                    editorController
                )
            ) if (editorController != null && editorController!!.playerStateButton != null) editorController!!.playerStateButton!!.setImageResource(
                R.drawable.btn_edit_pause
            )
        }
    }
    fun setFragment(baseFragment: BaseFragment?) {
        this.currentFragment = baseFragment
        // Auto-repeat is turned on only for the menu fragment, and only when the configuration
        // allows it. Every other fragment, and null, turns it off.
        if (getUiConfiguration().enableAutoRepeat && baseFragment is VideoEditMenuFragment) {
            previewHolder.epvPreview.setAutoRepeat(true)
            return
        }
        previewHolder.epvPreview.setAutoRepeat(false)
    }
    private var sceneCount = 0
    private val androidView1: Any? = null
    /**
     * totalDuration is the preview duration converted by Utils.s2ms; every progress view, label
     * and seek bar max below takes this same value so they stay in step.
     */
    fun refreshDuration() {
        val duration = getPreviewHolder().epvPreview.duration
        totalDuration = Utils.s2ms(duration)
        TempVideoParams.getInstance().editingVideoDuration = totalDuration
        paramDataImpl.setDuration(totalDuration)
        getPreviewHolder().progressView.setDuration(totalDuration)
        getPreviewHolder().tvTotalDuration.text = getTime(totalDuration)
        getPreviewHolder().tvTotalTime.text = getTime(totalDuration)
        getPreviewHolder().sbEditor.max = totalDuration
        sceneCount = getPreviewHolder().epvPreview.videoWidth
        selectedMediaIndex = getPreviewHolder().epvPreview.videoHeight
        exportWidth = getPreviewHolder().epvPreview.videoWidth
        exportHeight = getPreviewHolder().epvPreview.videoHeight
        // A failure to set the duration on shortVideoInfo is ignored, so launchExport and the
        // thumbnail update still run.
        try {
            getVideoTask().shortVideoInfo?.setDuration(duration)
        } catch (_: Exception) {
        }
        launchExport(this)

        // When isTrimming is set, it is cleared here and this one refresh keeps the current
        // thumbnail scene list; the next refresh resets it again.
        if (isTrimming ) {
            isTrimming  = false
            return
        }
        getPreviewHolder().thumbnail.setSceneList(pendingClips)
    }
    fun showMusicTrack() {
        hideViews()
        getPreviewHolder().progressView.setScroll(true)
        getPreviewHolder().tvTitle.setText(R.string.music_many)
        // AudioFragment2 is created only on the first call and reused after that, so its state
        // carries over.
        var fragment2 = fragment
        if (fragment2 == null) {
            fragment2 = AudioFragment2()
            fragment = fragment2
        }
        fragment2.multiMusic = true
        showFragment(fragment2)
        if (isPlaying()) {
            pause()
        }
    }
    fun attachMusic(video: VirtualVideo?) {
        video ?: return
        // All three audio collections are cleared first, so repeated calls replace tracks instead
        // of adding duplicates.
        video.audioObjects.clear()
        video.bgmAudios.clear()
        video.musicList.clear()
        val audioList = ArrayList<Music>()
        val audios = TempVideoParams.getInstance().audios
        var i = 0
        val size = audios.size
        while (i < size) {
            // The list is built from audios, then soundInfoList, then musicInfoList; any entry
            // without music throws a NullPointerException here.
            audioList.add(audios[i].audio!!)
            i++
        }
        for (soundInfo in TempVideoParams.getInstance().soundInfoList) {
            audioList.add(soundInfo.getmMusic()!!)
        }
        for (soundInfo in TempVideoParams.getInstance().musicInfoList) {
            audioList.add(soundInfo.getmMusic()!!)
        }
        paramDataImpl.setSoundEffectId(maxSceneCount)
        val music = TempVideoParams.getInstance().music
        var realMusic: Music? = null
        if (music != null) {
            // A new Music is built from the stored one, so trimming its fade times below never
            // changes the Music held by TempVideoParams.
            val virtualMusic = Music(music.path)
            virtualMusic.startTime = music.startTime
            virtualMusic.endTime = music.endTime
            virtualMusic.fadeInTime = music.fadeInTime
            virtualMusic.fadeOutTime = music.fadeOutTime
            virtualMusic.volume = music.volume

            virtualMusic.fadeInCurve = music.fadeInCurve
            virtualMusic.fadeOutCurve = music.fadeOutCurve
            virtualMusic.filterType = music.filterType
            virtualMusic.pan = music.pan
            virtualMusic.reverbOptions = music.reverbOptions
            virtualMusic.reverbOptionsSecondary = music.reverbOptionsSecondary
            virtualMusic.reverbPreset = music.reverbPreset

            virtualMusic.reverbDelay = music.reverbDelay
            virtualMusic.reverbFeedback = music.reverbFeedback
            // The music is kept only if it starts within the video; its end is clamped to the video length.
            val soundEffectDuration = music.fadeInTime
            if (Utils.s2ms(soundEffectDuration) <= totalDuration) {
                val videoDuration = Utils.ms2s(totalDuration)
                val musicFadeOut = music.fadeOutTime
                // Example: a video length of 10 and a fadeOutTime of 12 give 10, while a
                // fadeOutTime of 8 stays 8.
                val musicDuration = minOf(videoDuration, musicFadeOut)
                virtualMusic.fadeInTime = soundEffectDuration
                virtualMusic.fadeOutTime = musicDuration
                realMusic = virtualMusic
            }
        }
        if (realMusic == null) {
            audioList.size
        }
        // realMusic may still be null here, and the call is made either way.
        ExportHandler.addMusic(video, realMusic, audioList, paramDataImpl.isRemoveMVMusic(), paramDataImpl)
    }
    fun updatePreviewSize() {
        collageEventListener.width = getPreviewHolder().epvPreview.getPreviewMaxWH()
        collageEventListener.height = 0
        VideoRenderHelper.computeOutputSize(pendingClips, proportion, collageEventListener, false)
        // Aspect ratio of the computed preview size
        contrastLevel = collageEventListener.width.toFloat() / (collageEventListener.height + 0.0f)
    }
    @JvmField var lastAction = -1
    @JvmField var isLooping = false
    @JvmField var isEdited = false
    @JvmField var cutoutController: BackgroundFragment? = null
    @JvmField var analyzerLazy: MusicEffectFragment? = null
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
                        val originalIndex = CoverConstants.getSceneIndexAt(selectedSceneIndex, pendingClips)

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


        if (isPlaying())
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
    @JvmField var textEffectController: VideoEditMenuFragment? = null
    @JvmField var captionTouchHelper: VolumeFragment3? = null
    @JvmField val maxTrackCount: Int
    /**
     * Requests 300, 1000, 1001, 1002 and 878 are matched before the RESULT_OK check, so their
     * handlers also see cancelled results. Only the later branches require RESULT_OK.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 300 is forwarded only while the menu is on the overlay tab. Otherwise nothing
        // past super handles it.
        if (requestCode == 300) {
            if (currentPanel != null) {
                if (currentPanel!!.pendingState == R.id.rb_overlay) {
                    if (overlayController != null) {
                        overlayController!!.onActivityResult(requestCode, resultCode, data)
                    }
                    return
                }
            }
        } else if (requestCode != 1000 && requestCode != 1001) {
            if (requestCode == 1002) {
                if (fragment != null) {
                    // -1 is Activity.RESULT_OK. The preview cover is cleared and brightnessLevel
                    // reset before the fragment sees the result.
                    if (resultCode == -1) {
                        getPreviewHolder().epvPreview.clearCover()
                        brightnessLevel = -1.0f
                    }
                    if (fragment != null) {
                        fragment!!.onActivityResult(requestCode, resultCode, data)
                    }
                    return
                }
            } else if (cutoutController != null &&
                requestCode ==
                878
            ) {
                cutoutController!!.onActivityResult(requestCode, resultCode, data)
                return
            } else if (requestCode == maxTrackCount) {
                if (currentPanel != null) {
                    currentPanel!!.pendingState = -1
                }
                if (resultCode == -1 && data != null) {
                    val covertInfo =
                        data.getParcelableExtra<MediaCoverInfo?>(
                            "extra_cover",
                        )
                    // A RESULT_OK result without "extra_cover" throws here, outside the try block.
                    val coverPath = covertInfo!!.coverPath
                    try {
                        val coverCaption = CaptionLiteObject(null, coverPath)
                        // The cover is shown over the whole frame in normalized coordinates, from
                        // 0 to 0.3 on the timeline.
                        coverCaption.setShowRectF(RectF(0.0f, 0.0f, 1.0f, 1.0f))
                        coverCaption.setTimelineRange(0.0f, 0.3f)
                        paramDataImpl.setCoverCaption(coverCaption)
                        // The cover goes to paramData and, when present, the container. Export
                        // starts only if building the caption did not throw.
                        val shortVideoInfo = getVideoTask().shortVideoInfo
                        if (shortVideoInfo != null) {
                            shortVideoInfo.setCoverCaption(coverCaption)
                        }
                        launchExport(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (resultCode == -1) {
                if (requestCode == requestCodeCrop) {
                    val sceneSize = sceneList2.size
                    if (data != null) {
                        var isToAll = data.getBooleanExtra(
                            "intent_to_all_part",
                            false,
                        )
                        if (isToAll) {
                            val fitler =
                                data.getParcelableExtra<RCInfo?>("intent_to_all_part_param")
                            if (fitler != null) {
                                EditPreviewModel().fixAllMediaRC(fitler, sceneList2)
                            } else {
                                // Without the shared crop parameters, only the selected scene is
                                // updated.
                                isToAll = false
                            }
                        }
                        val restoreSceneSceneScale =
                            data.getParcelableExtra<Scene?>("intent_extra_scene")!!
                        val om = restoreSceneSceneScale.allMedia[0] as MediaObject
                        Utils.fixMediaShowRectFByClip(om, speedLevel)
                        if (isToAll) {
                            for (i in 0 until sceneSize) {
                                val s = sceneList2[i]
                                val obj = s.tag ?: continue
                                if (obj is ExtSceneParam) {
                                    val mediaObject = s.background
                                    val bgBlur = obj.bgBlur
                                    // A bgBlur of -1 skips the scene, so its background is left as
                                    // it was.
                                    if (bgBlur == -1f) {
                                        continue
                                    }
                                    if (mediaObject != null) {
                                        Utils.fixMediaShowRectFByClip(mediaObject, speedLevel)
                                        try {
                                            // re-apply the scene's background blur
                                            mediaObject.changeFilter(65548, bgBlur)
                                        } catch (e: MediaException) {
                                            // A failed filter is only logged. The background is
                                            // still written back below.
                                            e.printStackTrace()
                                        }

                                        sceneList2[i].background = mediaObject
                                    }
                                }
                            }
                        } else if (selectedSceneIndex >= 0) {
                            val obj = restoreSceneSceneScale.tag
                            if (obj is ExtSceneParam) {
                                val mediaObject = restoreSceneSceneScale.background
                                val bgBlur11 = obj.bgBlur
                                // The background copies the first media's crop, flip and angle, so
                                // both stay aligned.
                                if (bgBlur11 != -1f && mediaObject != null) {
                                    val om2 = restoreSceneSceneScale.allMedia[0] as MediaObject
                                    mediaObject.clipRectF = om2.clipRectF
                                    mediaObject.flipType = om2.flipType
                                    // snap the angle to a multiple of 90 degrees
                                    mediaObject.showAngle = om2.showAngle % 360 / 90 * 90
                                    restoreSceneSceneScale.background = mediaObject
                                }
                            }
                        }
                        // With no scene selected (-1), the list is not replaced, but the
                        // thumbnails are still refreshed.
                        if (selectedSceneIndex >= 0) {
                            sceneList2[selectedSceneIndex] = restoreSceneSceneScale
                        }
                        getPreviewHolder().thumbnail.setSceneList(sceneList2)
                        val lastMediaPos = data.getFloatExtra("extra_v_progress", 0.1f)
                        // This resumes at the selected scene's start plus the returned offset
                        // within it, which defaults to 0.1 when missing.
                        lastPosition = getSceneStartTime(selectedSceneIndex) + lastMediaPos
                    }
                    // These steps run even when the result carried no data.
                    if (selectedSceneIndex >= 0) {
                        selectScene(selectedSceneIndex)
                    }
                    restorePlayback()
                    commitScenes()
                } else if (requestCode == requestCodeMusic) {
                    if (overlayController != null) {
                        if (currentMedia != null) {
                            val restoreSceneSceneScale =
                                data!!.getParcelableExtra<Scene?>(
                                    "intent_extra_scene",
                                )
                            val om =
                                restoreSceneSceneScale!!.allMedia[0] as MediaObject
                            val mc = currentMedia
                            mc!!.clipRectF = om.clipRectF
                            mc.tag = om.tag
                            val rectF1 = om.clipRectF
                            val rectF2 = mc.showRectF
                            val ratio1 = rectF1.width() / rectF1.height()
                            val ratio2 = rectF2.width() / rectF2.height()
                            // The floats are compared exactly, so any difference in the clip's
                            // aspect ratio replaces the show rectangle.
                            if (ratio1 != ratio2) {
                                val scale = 0.3f
                                val w = scale
                                val h = scale
                                val rectF = RectF(0.0f, 0.0f, w, h)
                                val width = getPreviewHolder().linearWords.width
                                val maxValue = rectF1.width()
                                val maxVRatio = maxValue / (rectF1.height() + 0.0f)
                                // The height is chosen so the box keeps the clip's ratio in
                                // preview pixels. For example, a 1000x500 preview with a 2:1 clip
                                // gives 0.3 * 1000 / 2 / 500 = 0.3.
                                rectF.bottom =
                                    rectF.width() * width / maxVRatio / getPreviewHolder().linearWords.height
                                val hWidth = rectF.width()
                                val hHeight = rectF.height()
                                // RectF.set(left, top, right, bottom) centres the box. A 0.3 x 0.3
                                // box becomes 0.35, 0.35, 0.65, 0.65.
                                rectF[(1.0f - hWidth) / 2.0f, (1.0f - hHeight) / 2.0f, (1.0f + hWidth) / 2.0f] =
                                    (1.0f + hHeight) / 2.0f
                                mc.showRectF = rectF
                            }
                            val currentInfo = overlayController!!.currentInfo
                            // The drag view is re-added only when the collage panel has a media
                            // object.
                            if (overlayController!!.mediaObject != null) {
                                overlayController!!.addDragView(currentInfo)
                                CollageManager.udpate(overlayController!!.currentInfo)
                            }
                        }
                    }
                } else if (requestCode == panelId) {
                    val videoPath = data?.getParcelableExtra<MediaObject?>("extra_media_objects")
                    // The trim start and end are passed three times as pairs to VideoOb.
                    val duration = videoPath!!.trimStart
                    val end = videoPath.trimEnd
                    val start = videoPath.trimStart
                    val end2 = videoPath.trimEnd
                    val start2 = videoPath.trimStart
                    val end3 = videoPath.trimEnd
                    val picInfo = data!!.getParcelableExtra<ExtPicInfo?>("extra_v_pic_info")
                    val ob =
                        VideoOb(
                            duration,
                            end,
                            start,
                            end2,
                            start2,
                            end3,
                            1,
                            picInfo,
                            1,
                        )
                    val s = Scene()
                    videoPath.tag = ob
                    s.addMedia(videoPath)
                    // selectedSceneIndex must point into sceneList2. At -1 this throws.
                    sceneList2[selectedSceneIndex] = s
                    selectScene(selectedSceneIndex)
                    restorePlayback()
                }
            }
        }
    }
     @JvmField var editPanelView: DubbingFragment? = null
     @JvmField var beautyPanel: BeautyFragment? = null
    /**
     * Branches that return skip the shared tail below (initEditorViews, pause, thumbnail refresh);
     * the others fall through to it. A null pendingState matches no id and reaches the else
     * branch.
     */
    override fun onBack() {
        // Set before the dispatch so every path, including the early returns, leaves lastAction at
        // -1.
        lastAction = -1
        when (currentPanel?.pendingState) {
            R.id.rb_word -> {
                initEditorViews()
                pause()
                getPreviewHolder().epvPreview.edThumbnail()
                return
            }
            R.id.rb_graffiti -> {
                // Throws if handler is null; the same holds in every branch that sends this
                // message.
                handler!!.obtainMessage(messageWhat).sendToTarget()
                pause()
                getPreviewHolder().epvPreview.edThumbnail()
                return
            }
            R.id.rb_filter -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
            }
            R.id.preview_filter -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
            }
            R.id.rb_sticker -> {
                // The position is divided by 1000 for the music seek, e.g. 2500 gives 2.5f, while
                // the timeline gets the raw value.
                lastPosition = getCurrentPosition() / 1000.0f
                getPreviewHolder().hsvTimeline.setProgress(getCurrentPosition())
                seekMusic(lastPosition)
                initEditorViews()
                return
            }

            R.id.rb_watermark -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
                return
            }
            R.id.rb_overlay -> {
                // The filter list is applied only when fragmentIndex is 1; a MediaException is
                // only printed, and the fragment still closes.
                if (fragmentIndex == 1) {
                    try {
                        currentMedia!!.changeFilterList(filterList)
                    } catch (e: MediaException) {
                        e.printStackTrace()
                    }
                }
                closeFragment()
                return
            }
            R.id.rb_volume -> {
                /** to update volume */
                for (model in sceneList2) {
                    for (media in model.allMedia) {
                        // Every media in every scene gets the same factor.
                        media.mixFactor = paramDataImpl.getFactor()
                    }
                }
            }
            R.id.preview_volume -> {
                previewController = null
                pause()
            }
            R.id.rb_music, R.id.rb_voice -> TempVideoParams.getInstance().musicInfoList.forEach { onSoundFactorChanged(it, it.mixFactor) } // closed without its tick: the preview plays the edit's volumes
            R.id.preview_sound_effect -> {

                timelineView =null
            }
            R.id.rb_background -> {
                sceneUtils.mode = 0
            }
            else -> if (KotlinIntrinsics.isSame(currentFragment, transitionFragment)) {
                transitionFragment?.let {
                    var i = 0
                    /** to update transition */
                    if (mediaList != null) {
                        val count = sceneList2.size
                        val size = mediaList!!.size
                        // Transitions are copied by index only when both lists are the same
                        // length; on a mismatch none are applied, yet the list is still cleared.
                        if (count == size) {
                            while (i < count) {
                                sceneList2[i].setTransition(mediaList!![i] as Transition?)
                                i++
                            }
                        }
                        mediaList!!.clear()
                    }
                    // Reached only when transitionFragment is non-null and is the current fragment.
                    restorePlayback()
                    updateProgress(Utils.s2ms(lastPosition), true) // the label and the main timeline to the player's place
                }
            }
        }
        initEditorViews()
        pause()
        getPreviewHolder().epvPreview.edThumbnail()
    }
    @JvmField var artViewController: SubtitleEditFragment?=null
    @JvmField var commitScenes: DubbingFragment?=null
    // Message sent to the handler when leaving the filter panel
    @JvmField val filterBackMessage: Int = 61
    @JvmField val auxiliaryCode: Int = 62
    /**
     * Set to -1 when backing out of the volume or sound effect panels.
     */
    @JvmField var selectedSoundIndex: Int = 0
    /** The activity's own back handling, for the companion's finishOnBack. */
    fun superOnBackPressed() {
        super.onBackPressed()
    }
    override fun onBackPressed() {
        // When this call returns true the press is consumed here and no panel state below is
        // checked.
        if (supportFragmentManager.popBackStackImmediate()) return

        // A visible transition panel handles the press before any other panel, whatever
        // pendingState holds.
        if (transitionFragment?.isVisible == true) {
            transitionFragment?.resetDuration()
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
            canvasUI?.onBackPressed()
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
                    R.id.preview_beauty -> beautyFragment?.onBackPressed()
                    R.id.preview_volume -> dataLoader?.onBackPressed()
                    R.id.preview_speed -> effectPanel?.onBackPressed()
                    R.id.preview_filter -> effectFilterProvider?.onBackPressed()
                    R.id.preview_mixed_mode -> beautyController?.onBackPressed()
                    R.id.preview_toning -> cropController?.onBackPressed()
                    R.id.preview_alpha -> collageController?.onBackPressed()
                }

                // Runs once no sub-panel stays open (checkedId matched none of the branches above, or it closed); one kept open by its Discard all changes? takes the next back too.
                if (currentPageFragment?.isAdded != true) overlayController?.menuHandler?.reset()
                return
            }
            // Any other result, including null when menuHandler is absent, also closes the overlay
            // panel.
            overlayController?.onLeftClick()
            return
        }

        if (state == R.id.rb_sticker) {
            stickerFragment?.onBackPressed()
            return
        }

        if (state == R.id.rb_effect || state == R.id.preview_effect) {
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
                    // Restores sceneList from the scenesBackup copy, dropping changes made while
                    // editing scenes.
                    scenes.clear()
                    scenes.addAll(scenesBackup)
                    previewVideo = null
                    reload(false)
                    seekTo(getPreviewHolder().hsvTimeline.progress) // the rebuilt player back where the timeline shows, as the panel's Delete does
                }
                if (currentPreviewState != -2) {
                    isFreezeActive = false // closed by back or the arrow, as the panel's own back to main does
                    exitEffectMode()
                }
            }
            return
        }

        if (state == R.id.rb_filter) {
            if (effectFilterProvider?.onBackPressed() == 1) return // the panel asks first, as its arrow does
            handler?.obtainMessage(filterBackMessage)?.sendToTarget()
            return
        }

        if (state == R.id.rb_music || state == R.id.rb_voice) {
            onBack()
            return
        }

        if (state == R.id.rb_volume || state == R.id.preview_volume) {
            selectedSoundIndex = -1
            previewController?.handleBack()
            return
        }

        if (state == R.id.preview_sound_effect) {
            selectedSoundIndex = -1
            analyzerLazy?.onBackPressed()
            return
        }

        if (state == R.id.rb_proportion) {
            // A null proportionFragment still consumes the press instead of falling through.
            val editorTool = proportionFragment ?: return
            editorTool.adapter.setSelectedPosition(editorTool.selectedIndex)
            editorTool.editorHandler.onBack()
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
            osdController?.handleBack()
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
                VideoExportTask(this, task, null) as suspend CoroutineScope.() -> Unit,
                3
            )
        } else {
            // -1 clears the scene selection, and the thumbnail strip is given the same index.
            selectedSceneIndex = -1
            getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
        }
    }
	@JvmField val mainMenuCode: Int = 63
	@JvmField val historyStack: ArrayList<Any> = ArrayList()
	override fun onBackgroundModeChanged(isBackground: Boolean) {
		this.reload(false)
	}
	/**
	 * setUpUi is called before super.onCreate, so the bars are in place while the base class
	 * creates itself.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		setUpUi(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.CREATE_VIDEO)
		super.onCreate(savedInstanceState)
		val launcher: ShortVideoTask = getVideoTask()
 val onResult = VideoEditDeferredAction(this, 0)
 val scope = CoroutineBuilders.scopeOf(this)
 // The project is created asynchronously in the scope of shortVideoTask, and VideoEditTask2 with
 // code 0 receives the result.
 CoroutineBuilders.launch(scope, null, null, CreateProjectCoroutine(this, launcher, onResult, null) as suspend CoroutineScope.() -> Unit, 3)
	}
	override fun onDestroy() {
		// The choice dialog is dismissed first so it does not outlive the activity window.
		if (filterSelector != null && filterSelector!!.getDialog().isShowing) filterSelector?.dismiss()

		ViewUtils.releaseAnimation(binding.lottieAnimation)

		// Until initialization completes there is no player or timeline to release, so only the
		// base teardown runs.
		if (!initialized) {
			super.onDestroy()
			return
		}
		// Pending export messages, the timeline listeners and the preview are released before the
		// VirtualVideo is cleared and before super.onDestroy.
		uiHandler.removeMessages(requestCodeExport)
		binding.hsvTimeline.removeScrollListener(musicTrackHandler)
		binding.hsvTimeline.setViewTouchListener(null)
		binding.epvPreview.release()
		if (virtualVideo != null) {
			virtualVideo!!.clearAll()
		}
		virtualVideo = null

		super.onDestroy()

		binding.progressView.setListener(null)

		osdController = null
		canvasUI = null
		editorViews = null
		timelineController = null
		playerHelper = null
		overlayController = null
		effectFilterProvider = null
		timelineView = null
		collageHandler = null

		captionLites.clear()

		collageInfos?.clear()

		sceneList2.clear()
		if (effectInfos != null) {
			effectInfos!!.clear()
			effectInfoList = null
		}

		fragmentCache.clear()

		binding.colorPicker.recycler()

		// Resets the shared item time to 1.0 so the next editor session does not inherit this
		// one's value.
		EditValueUtils.setItemTime(1.0f)
		currentFragment = null
		backgroundController = null
		cutoutController = null
		currentPanel = null
		graffitiController = null
		historyStack.clear()

		filterList.clear()

		binding.thumbnail.recycle()
		ThumbNailCache.getInstance().recycle()

		TaskExecutor.executeOnLargePool(VideoEditTask(this, 0))
		Glide.get(this).clearMemory()
		System.runFinalization()
		System.gc()
	}
	override fun onEffectBackToMain() {
		showMainMenu()
	}
	/**
	 * When effectInfos is null the list is not stored, but the main menu is still refreshed.
	 */
	override fun onEffectSure(list: ArrayList<EffectInfo>) {
		effectInfos?.clear()
		effectInfoList?.addAll(list)
		showMainMenu()
	}
	override fun onExportVideo() {
		// A non-null exporter means an export has already started; a second call returns without
		// doing anything.
		if (sceneTransitionHolder != null) {
			return
		}
		// Playback pauses before the export choice dialog opens.
		this.pause()

		sceneTransitionHolder = VideoExporter(this)

		filterSelector = EditChoiceDialog(this, VideoEditAction(this, 0))
		filterSelector!!.getDialog().setOnCancelListener(CancelListener(this, 1))
		filterSelector!!.show()
	}
	override fun onPause() {
		super.onPause()
		if (binding.epvPreview != null) {
			// Saves the current playback position and whether the player was playing, then pauses
			// it only if it was.
			brightnessLevel = binding.epvPreview!!.currentPosition.toFloat()
			isMusicMode = binding.epvPreview.isPlaying
			if (isMusicMode) this.pause()
		}
	}
    @JvmField var isReversed = false

    /** The scenes of the edit (one list: see scenes). */
    val sceneArrayList: ArrayList<Scene>
        get() = scenes
    /** The clip volume while its slider moves: the selected clip's in the clip menu, else every clip's. */
    override fun setOriginalVolume(volume: Int) {
        val panel = previewController
        if (panel != null && panel.useScene) {
            val scene = getCurrenScene()
            for (media in scene.allMedia) {
                media.mixFactor = volume
            }
            virtualVideo?.updateSceneTiming(scene, true)
        } else {
            virtualVideo?.setMixFactor(volume)
        }
    }

    /** The volume panel is done moving: the player's sound is rebuilt from the clips' volumes. */
    override fun setNoiseValue(value: Int) {
        reload(true)
    }

    /** A dubbing's volume changed: it is stored on the dubbing and the music is attached again. */
    override fun onChangeAudioFactor(audioInfo: AudioInfo, factor: Int) {
        audioInfo.setFactor(factor)
        reload(true)
    }

    /** The video's own sound volume while its slider moves. */
    override fun onChangeParamFactor(factor: Int) {
        virtualVideo?.setMixFactor(factor)
    }

    /** A panel changed the scene: the player takes it again. */
    override fun onSceneUpdate(scene: Scene) {
        virtualVideo?.updateSceneTiming(scene, true)
    }

    override fun onProportionChanged(proportion: Float) {
        // The frame the items are laid out in, read before updatePreviewSize below changes it. A
        // height of 0 gives Infinity or NaN here, not an exception.
        val old = collageEventListener.width.toFloat() / collageEventListener.height
        pause()

        this.proportion = proportion
        this.isRedoEnabled = true
        getPreviewHolder().epvPreview.clear()

        val paramData: IParamDataImp = this.paramDataImpl
        paramDataImpl.setProportionAsp(proportion)
        val aspectRatio = paramDataImpl.getProportionAsp()
        var dstWidth = 0
        var dstHeight: Int
        // A ratio of 0 or less uses the full preview size. A positive ratio gets a rect aligned to
        // that ratio.
        if (aspectRatio > 0) {
            val dsrRect = Rect()
            BitmapUtils2.alignRectTo16(
                aspectRatio, previewLayout!!.width,
                previewLayout!!.height, dsrRect, false
            )
            dstWidth = dsrRect.width()
            dstHeight = dsrRect.height()
        } else {
            dstWidth = previewLayout!!.width
            dstHeight = previewLayout!!.height
        }

        updatePreviewSize()
        refreshPreview()

        // Shrink one side of the preview so it matches the export aspect ratio
        val fAspectCollage: Float = (collageEventListener!!.width.toFloat()) / collageEventListener!!.height
        // With a 1920x1080 collage the ratio is about 1.778, so a 1080-wide preview gets height
        // 1080 / 1.778 = 607 after truncation.
        if (fAspectCollage > 1.0f) {
            dstHeight = (dstWidth / fAspectCollage).toInt()
        } else {
            dstWidth = (dstHeight * fAspectCollage).toInt()
        }
        // This is an exact float comparison against the ratio captured before the change. On a
        // match only the preview message is sent, and scenes are not refitted.
        if (fAspectCollage == old) {
            handler!!.sendEmptyMessage(previewMessageWhat)
        } else {
            val model = ProportionFragmentModel()
            // Every entry must be non-null, or the force unwrap throws.
            for (scene in sceneArrayList) {
                model.fixMediaShowRectF(this, scene!!, fAspectCollage)
            }

            Utils.onFixPreviewDataSource(
                old, collageEventListener!!.width, collageEventListener!!.height,
                sceneList, CutoutEditCallbacks(
                    this,
                    3
                ), dstWidth, dstHeight, virtualVideo, getPreviewHolder().epvPreview, paramDataImpl.getWatermark()
            )
        }
        if (currentPanel != null) {
            fragmentCallback?.release()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            editMode -> {
                // The first denied permission shows the toast, finishes the activity and ends the
                // loop.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToastRes(R.string.permission_external_storage_error)
                        finish()
                        break
                    } else if (i == permissions.size - 1) {
                        initViews()
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so this block runs once per time it is set.
        if (isReversed) {
            isReversed = false
            if (getPreviewHolder().epvPreview != null) {
                if (brightnessLevel > 0) {
                    getPreviewHolder().epvPreview.seekTo(brightnessLevel, 5)
                    // Setting the level to -1 consumes it, so the next reversed resume applies 0
                    // brightness instead.
                    brightnessLevel = -1f
                    if (isMusicMode) {
                        start()
                    }
                } else {
                    getPreviewHolder().epvPreview.seekTo(0f, 5)
                }
            }
        }
    }
    override fun onStop() {
        super.onStop()
        if (inputClickListener != null) {
            val progressDialog = inputClickListener!!.progressDialog
            if (progressDialog != null) {
                progressDialog!!.dismiss()
                // The reference is cleared so a later stop does not dismiss the same dialog again.
                inputClickListener!!.progressDialog = null
            }
        }
    }
    // Called when the open editing panel is confirmed; stores its settings in the video info.
    override fun onSure() {
        // The previous action is cleared whichever panel is confirmed.
        lastAction = -1

        val state = currentPanel?.pendingState

        // A null pendingState matches no branch, so only the trailing initEditorViews() and
        // pause() run. Branches that return skip that trailing refresh and pause. The transition
        // panel, opened from the strip's button, is known by being shown (as onBackPressed does).
        when (if (transitionFragment?.isVisible == true) R.id.preview_transition_menu else state) {
            R.id.rb_graffiti -> {
                savedPosition()
                getVideoTask().shortVideoInfo?.graffitiList = paramDataImpl.graffitiList
                launchExport(this)
            }

            R.id.rb_word -> {
                savedPosition()
                getVideoTask().shortVideoInfo?.wordInfoList = TempVideoParams.getInstance().subsDuraionChecked
                launchExport(this)
            }

            R.id.rb_sticker -> {
                savedPosition()
                getVideoTask().shortVideoInfo?.stickerList = TempVideoParams.getInstance().specailsDurationChecked
                launchExport(this)
            }

            R.id.rb_mosaic, R.id.rb_osd -> {
                // Unlike the graffiti, word and sticker branches, no savedPosition() call is made
                // here.
                getVideoTask().shortVideoInfo?.moInfos = TempVideoParams.getInstance().mosaicDuraionChecked
                launchExport(this)
            }

            R.id.rb_filter -> {
                // Falls back to paramData when no provider is attached. The filter is applied to
                // every scene and also stored as the video-wide filter.
                val data = effectFilterProvider?.syncMediaParam() ?: paramDataImpl
                val sortId = data.filterSortId
                val index = data.filterIndex
                val config = data.lookupConfig

                sceneList2?.forEach { scene ->
                    CoverConstants.applyFilterToScene(scene, sortId, index, config)
                }

                getVideoTask().shortVideoInfo?.filterGroupId = data.filterSortId
                getVideoTask().shortVideoInfo?.setFilter(data.filterIndex, data.lookupConfig)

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
                        CoverConstants.applyFilterToScene(it, sortId, index, config)
                    }

                    // The video-wide filter is overwritten only when there is exactly one scene.
                    // Otherwise only the selected scene gets the filter. Export still launches
                    // when syncMediaParam() returns null.
                    if (sceneList2.size == 1) {
                        getVideoTask().shortVideoInfo?.filterGroupId = data.filterSortId
                        getVideoTask().shortVideoInfo?.setFilter(data.filterIndex, data.lookupConfig)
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
                getVideoTask().shortVideoInfo?.collageInfos = TempVideoParams.getInstance().collageDurationChecked
                launchExport(this)
                return
            }

            R.id.rb_proportion -> {
                // The reload runs before the new proportion is written to the video info.
                reload(false)
                getVideoTask().shortVideoInfo?.setProportion(proportion)
                launchExport(this)
                // seekTo takes seconds, while the timeline progress takes milliseconds. For
                // example, 2500 ms seeks to 2.5.
                getPreviewHolder().epvPreview.seekTo((currentPositionMs.toFloat()/1000).toFloat(), 5)
                getPreviewHolder().hsvTimeline.progress = currentPositionMs
            }

            R.id.rb_background -> {
                // Only resets the background index; no export is launched from this branch.
                sceneUtils.mode = 0
            }

            R.id.preview_transition_menu -> {
                // Back to where the transition was picked (lastPosition is in seconds).
                updateProgress(Utils.s2ms(lastPosition), false)
            }
        }

        initEditorViews()
        pause()
    }
    @JvmField var editorPanel: BaseTitleFragment? = null
    @JvmField var subtitleEditFragment: SubtitleEditFragment? = null
    @JvmField var effectsFragment: EffectsFragment? = null
    override fun onTransitionChanged(list: ArrayList<Transition>, z: Boolean) {
        pause()
        handler!!.removeMessages(requestCodeExport)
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
                virtualVideo!!.updateSceneTiming(s, false)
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
            virtualVideo!!.updateSceneTiming(s, false)
        }
        // The preview window is at least 1500 ms, so a 0.5 s transition still gets a 1500 ms
        // preview.
        currentSceneIndex = max(1500, currentSceneIndex)
        isPreviewing = true
        applyTransitionPreview()
    }
    override fun onTransitionDurationChanged(f: Float, z: Boolean) {
        pause()
        // When z is true the duration goes to every scene that has a transition; otherwise it goes
        // only to the selected scene.
        if (z) {
            for (s in sceneList2) {
                if (s.getTransition() != null) {
                    s.getTransition().setDuration(f)
                    virtualVideo!!.updateSceneTiming(s, false)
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
                virtualVideo!!.updateSceneTiming(scene, false)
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
            if (getPreviewHolder().epvPreview.isPlaying()) {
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
            if (getPreviewHolder().epvPreview.isPlaying()) {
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
    fun requestStop() {
        pause()
        handler!!.sendEmptyMessage(messageWhat)
    }
    // Plays a short stretch around the current transition, then stops via a delayed message.
    fun applyTransitionPreview() {
        if (isPreviewing) {
            val endTime = getSceneBounds(cropLeft)[1]
            // For example, endTime 10000 and window 1500 give lastPosition 9.25 s and a start at
            // 8750 ms, and the stop message fires 2000 ms later.
            lastPosition = ((endTime - (currentSceneIndex / 2)).toFloat() / 1000.0f)
            currentPositionMs = endTime - (currentSceneIndex / 2) - 500
            updateProgress(currentPositionMs, false)
            start()
            // Only one stop message stays queued, so an earlier preview cannot cut this one short.
            uiHandler.removeMessages(requestCodeExport)
            uiHandler.sendEmptyMessageDelayed(requestCodeExport, (currentSceneIndex + 500).toLong())
            // The flag is one-shot and is set again only by a transition change.
            isPreviewing = false
        }
    }
    @JvmField var requestCodeEdit = 0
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
        currentPanel?.pendingState = -1
        isUndoEnabled = true
        var transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            transaction.remove(currentFragment!!)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            transaction.commitAllowingStateLoss()
            currentFragment = null
        }
        if (currentPanel?.menuHidden == true) {
            refreshSceneMenu()
        } else {
            // -1 marks no selected scene; getSceneAt returns null for it.
            selectedSceneIndex = -1
            getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
        }
        currentFragment?.let {
            transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            transaction.commitAllowingStateLoss()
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
            if (getPreviewHolder().epvPreview.isPlaying()) {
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
        if (currentPanel?.pendingState != R.id.rb_sticker && isAudioEnabled) {
            isAudioEnabled = false
            getPreviewHolder().lottieAnimation.apply {
                try {
                    visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            }.playAnimation()
        }
        if (paramDataImpl.isEnableBackground())
            getPreviewHolder().epvPreview.setBackgroundColor(paramDataImpl.getBgColor())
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
        paramDataImpl.setDuration(totalDuration)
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
        paramDataImpl.setRemoveMVMusic(remove)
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
        updateProgress(position, false)
    }
    override fun setMediaFactor(progress: Int) {
        paramDataImpl.setFactor(progress)
        // Every media item in every pending scene gets the same factor; with no clips it is only
        // stored.
        pendingClips.forEach { scene ->
            scene.allMedia.forEach {
                it.mixFactor = paramDataImpl.getFactor()
            }
        }
    }
    /** A song's volume while the Volume panel's slider moves: the preview's music of the song (the edit's of its id) plays at it. */
    override fun onSoundFactorChanged(soundInfo: SoundInfo?, factor: Int) {
        TempVideoParams.getInstance().musicInfoList.find { it.id == soundInfo?.id }?.getmMusic()?.setVolume(factor)
    }
    @JvmField val validScenes = 0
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
                getPreviewHolder().epvPreview.seekTo(Utils.ms2s(currentPositionMs), 5)
            }
        }
        getPreviewHolder().epvPreview.applyDarkness()
        getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_pause)
        getPreviewHolder().player.setImageResource(R.drawable.edit_music_pause)
    }
    fun stop() {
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
        previewHolder.flFragmentContainer.visibility = View.GONE // the overlay panel under it, back on closeFragment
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
        selectScene(i)
        displayScene(i)
    }
    override fun unregisterEditorProgressListener(listener: IVideoEditorHandler.EditorPreivewPositionListener) {
        fragmentCache.remove(listener.hashCode())
    }
    override fun updateEffects(effectInfo: ArrayList<EffectInfo>) {
        if (getPreviewHolder().epvPreview.isPlaying()) {
            getPreviewHolder().epvPreview.acknowledgePlayback()
        }

        if (effectInfos != null) {
            effectInfos!!.clear()
        }
        if (effectInfos != null) {
            effectInfoList!!.addAll(effectInfo)
        }
        if (virtualVideo != null) {
            val view = getPreviewHolder().epvPreview
            // The visuals of the old effects are taken off the player and freed.
            val animationEffects = virtualVideo!!.animationEffects
            val effects = virtualVideo!!.effectList
            if (view != null && animationEffects.size > 0) {
                for (item in animationEffects) {
                    view.removeVisual(item as VisualM)
                    item.release()
                }
            }
            if (view != null && effects.size > 0) {
                for (item in effects) {
                    view.removeVisual(item as VisualM)
                    item.release()
                }
            }
            virtualVideo!!.clearEffectMaps()
        }

        ExportHandler.addEffects(virtualVideo, effectInfos)

        if (virtualVideo != null) {
            val view = getPreviewHolder().epvPreview
            val animationEffects = virtualVideo!!.animationEffects
            val effects = virtualVideo!!.effectList
            for (item in effects) {
                view.removeVisual(item as VisualM)
                item.release()
            }
            effects.clear()
            for (item in animationEffects) {
                view.removeVisual(item as VisualM)
                item.release()
            }
            animationEffects.clear()
            // The new effects' visuals go into the player after the visual of their layer
            // (1 the scene effects, 3 the front effects).
            val resViewEffects =
                SceneLayoutHelper.buildEffectFilters(virtualVideo!!.sceneEffects)
            if (resViewEffects.size > 0) {
                effects.addAll(resViewEffects)
                for (item in resViewEffects) {
                    val effect = virtualVideo!!.findVisual(1, false)
                    view.extVirtualVideoView.playbackView.applyVisualPair(item as VisualM, effect, false, false)
                }
            }
            val resViewEffects1 =
                SceneLayoutHelper.buildEffectFilters(virtualVideo!!.frontEffects)
            if (resViewEffects1.size > 0) {
                animationEffects.addAll(resViewEffects1)
                for (item in resViewEffects1) {
                    val effect = virtualVideo!!.findVisual(3, false)
                    view.extVirtualVideoView.playbackView.applyVisualPair(item as VisualM, effect, false, false)
                }
            }
            view.prepareEnhance()
        }
    }
    override fun updateEffectsReload(effectInfo: ArrayList<EffectInfo>, selectIndex: Int) {
        if (getPreviewHolder().epvPreview.isPlaying()) {
            getPreviewHolder().epvPreview.acknowledgePlayback()
        }

        if (effectInfos != null) {
            effectInfos!!.clear()
        }
        if (effectInfos != null) {
            effectInfoList!!.addAll(effectInfo)
        }
        reload(false)
        selectScene(selectIndex)
    }
    @JvmField var transitionPanel: DubbingFragment? = null
    @JvmField var lastSceneIndex = 0
    @JvmField val lifecycleData: Any? = null
    @JvmField val sceneMenuCode: Int = 0
    /**
     * newIndex must be a valid index into sceneList2, or this throws before any field changes.
     */
    fun selectScene(newIndex: Int) {
        currentScene = this.sceneList2[newIndex]
        val sceneListSize = sceneList2.size
        if (lastSceneIndex >= sceneListSize) {
            lastSceneIndex = sceneListSize - 1
        }
        selectedSceneIndex = newIndex
        lastSceneIndex = -1
        refreshSceneMenu()
    }
    /**
     * If shortVideoInfo is null, the scene list is not set, but the export still starts.
     */
    fun commitScenes() {
        val shortVideoInfoImp = getVideoTask().shortVideoInfo
        shortVideoInfoImp?.setSceneList(sceneList2)
        launchExport(this)
    }
    fun prepareScenes(scenes: ArrayList<Scene>) {
        val bl = paramDataImpl.isZoomOut
        sceneList2.forEach { scene ->
            scene.allMedia.forEach {
                it.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO)
                it.setBackgroundVisiable(false)
                // The default image animation is cleared only when zoom-out is off.
                it.setClearImageDefaultAnimation(!bl)
            }
        }
        // The media settings are applied first, so the scenes added here already carry them.
        scenes.addAll(sceneList2)

        // While the sticker panel is pending, captionLites keeps its old contents. Otherwise it is
        // rebuilt from rSpEffects, skipping null entries and empty caption lists.
        if (currentPanel?.pendingState != R.id.rb_sticker) {
            captionLites.clear()
            val list = TempVideoParams.getInstance().rSpecialInfos
            if (list != null && list.size > 0) {
                list.forEach { sticker ->
                    if (sticker != null) {
                        val captions = sticker.list
                        if (captions != null && captions.size > 0) {
                            captionLites.addAll(captions)
                        }
                    }
                }
            }
        }
    }
    fun hideViews() {
        // Visibility changes are best-effort; failures are ignored.
        try {
            previewHolder.rlThumbnail.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
        // A separate try means a failure on the thumbnail row still lets the title bar be hidden.
        try {
            previewHolder.titlebarLayout.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
    }
    /** The open panel's header (its arrow and tick) hides while the panel edits an item. */
    override fun onTitleBar(show: Boolean) {
        (currentFragment?.`$`<View>(R.id.btnLeft)?.parent as? View)?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
    fun closeFragment() {
        fragmentIndex = 0

        // commit(true) allows state loss, so removal still goes through after the state has been
        // saved. fragmentIndex is reset even when no fragment is open.
        currentPageFragment?.let { fragment ->
            supportFragmentManager.commit(true) {
                remove(fragment)
            }
            currentPageFragment = null
        }

        previewHolder.fragmentMenu.visibility = View.GONE
        previewHolder.flFragmentContainer.visibility = View.VISIBLE

        overlayController?.let { it.menuHandler.reset() }
    }
    fun setTimelineDuration(timelineDuration: Int) {
        val screenSize = ScreenUtils.displayMetrics.widthPixels
        // Multiplying by 1.0f forces float division, and ceil rounds a partial thumb up to a whole
        // pixel. For example, if s2ms(ITEM_TIME) were 1000 and THUMB_WIDTH 100, a 4500 ms timeline
        // would give ceil(450.0) = 450 px.
        val thumbDurationWidth = ceil(
            (timelineDuration * 1.0f) / Utils.s2ms(EditValueUtils.ITEM_TIME).toFloat()
                    * EditValueUtils.THUMB_WIDTH
        ).toInt()
        // Both the timeline container and the thumbnail strip get this width, which is the thumb
        // width plus one full screen width.
        val screenDuration = thumbDurationWidth + screenSize
        previewHolder.hsvTimeline.duration = timelineDuration
        previewHolder.hsvTimeline.setLineWidth(thumbDurationWidth)

        // These casts assume the parents are a FrameLayout and a LinearLayout. Any other parent
        // type throws ClassCastException.
        val layoutParams = previewHolder.rlTimeline.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = screenDuration
        previewHolder.rlTimeline.layoutParams = layoutParams

        val layoutParams2 =
            previewHolder.thumbnail.layoutParams as LinearLayout.LayoutParams
        layoutParams2.width = screenDuration
        previewHolder.thumbnail.layoutParams = layoutParams2
    }
    fun getSceneBounds(i: Int): IntArray {
        return CoverConstants.getSceneTimeRange(i, scenes)
    }
    fun getUiConfiguration(): UIConfiguration {
        return rootOperator.value
    }
    override fun onBackgroundColorChanged(color: Int) {
    }
    fun updateMusicPauseIcon() {
        if (previewHolder.epvPreview == null) {
            return
        }
        // Playback stays stopped while isDirty is set. Otherwise the pause icon is shown once
        // playing starts.
        if (isDirty) {
            return
        }
        previewHolder.epvPreview.start()
        previewHolder.ivPlayer.setImageResource(R.drawable.edit_music_pause)
    }
    override fun cancel() {
    }
    override fun cancelLoading() {
    }
    override fun changeAnimation(type: Int) {

    }


    fun getTime(progress: Int): String = DateTimeUtils.stringForMillisecondTime(progress, true, true)

    /** Keeps currentSceneIndex on the scene under the play position (ms), and the main timeline and its time label there (each playback tick, the player's prepare). */
    fun updateSceneIndex(position: Int) {
        if (scenes.isNotEmpty()) {
            currentSceneIndex = CoverConstants.getSceneIndexAt(position, scenes)
        }
        if (!isFreezeActive && !getPreviewHolder().thumbnail.isHolding) getPreviewHolder().hsvTimeline.setProgress(position) // the Freeze panel's add row plays a pick's still on a timeline of its own; while a clip's handle is held the player holds that clip alone, and a scroll would count as the finger's drag
        getPreviewHolder().tvProgress.text = getTime(position)
    }

    /** Back to the editor's main menu: the open panel is closed and the menu shows its main state. */
    fun showMainMenu() {
        closeFragment()
        currentPanel?.updateState(2)
        initEditorViews()
    }

    /** Playback reached the end: the next play starts from the beginning. */
    fun onPlayComplete(duration: Int) {
        updateProgress(0, true)
        previewHolder.hsvTimeline.setProgress(0) // the timeline, which followed the play, back at the start with the player
    }

    /** The end (ms) of the scene at index, where playback stops while that scene is edited; -1 for none. */
    fun findSceneLimit(position: Int, index: Int): Int {
        if (index < 0 || index >= scenes.size) {
            return -1
        }
        return getSceneBounds(index)[1]
    }

    /** Where a looped scene preview starts again: the scene's start. */
    fun getLoopStart(range: IntArray): Int = range[0]

    fun loadScenes(video: VirtualVideo?, list: List<Any>, totalDuration: Float) {
        video ?: return
        for (scene in list) {
            if (scene is Scene) {
                video.addScene(scene)
            }
        }
    }

    fun exitEditPanel() {
        showMainMenu()
    }

    fun exitEffectMode() {
        showMainMenu()
    }

    fun onCollageClosed() {
        isCollageMode = false
        showMainMenu()
    }

    /** Keeps the play position (seconds) to come back to after the panel's changes are saved. */
    fun savedPosition() {
        lastPosition = Utils.ms2s(currentPosition)
    }

    /** Rebuilds the preview from the current scenes, keeping the play position. */
    fun refreshPreview() {
        reload(false)
        // the rebuilt player starts at 0: back to the place the label and the timeline show
        seekMusic(Utils.ms2s(currentPositionMs))
    }

    fun displayScene(index: Int) {
        if (index >= 0 && index < scenes.size) {
            updateProgress(getSceneBounds(index)[0], true)
        }
    }


    /** The editor as its menu panel reaches it: reloads the preview; it holds nothing but the editor. */
    class ActivityRef(@JvmField val activity: VideoEditActivity) {
        fun refreshPreview() {
            activity.reload(false)
        }

        /** The end of a proportion change: it holds nothing to let go of, so the menu stays joined to the editor. */
        fun release() {
        }
    }

    fun exitCollage() {
        pause()
        collageList.clear()
        collageList.addAll(TempVideoParams.getInstance().collageDurationChecked)
        for (info in collageList) {
            CollageManager.insertCollage(info as CollageInfo)
        }
        getPreviewHolder().epvPreview.prepareEnhance()
        val handler: ICollageListener? = collageHandler
        if (handler != null) {
            handler.onCollageExit(CutoutEditCallbacks(this@VideoEditActivity, 5))
            return
        }
        onCollageClosed()
    }

    fun openFreeze() {
        previewSceneIndex = getCurrentIndex()
        lastPosition = getPreviewHolder().epvPreview.currentPosition.toFloat()
        hideViews()
        if (currentPanel != null) {
            val bundle = Bundle()
            val fragment = EffectFreezeFragment()
            fragment.arguments = bundle
            editorController = fragment
        }
        val freeze = editorController!!
        val menu = currentPanel
        freeze.isSceneMode = if (menu != null) sceneOffset == 4 else false
        hasPendingSave = false
        showFragment(editorController)
    }

    fun getProportionName(): String {
        val proportionAsp = paramDataImpl.proportionAsp
        for (item in CropRatio.CropRatioPresets.createAllCropRatios(this@VideoEditActivity)) {
            val ratio = (item as AdItem).data as? CropRatio
            if (ratio!!.aspectRatio != proportionAsp) {
                continue
            }
            return ratio.title ?: ""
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
                `$`(R.id.mixContainer) as ViewGroup,
                supportFragmentManager
            )
        }
        if (overlayController == null) {
            val bundle = Bundle()
            bundle.putBoolean("param_gone_bottom_menu", false)
            bundle.putBoolean("Small_function", false)
            val fragment = CollageFragment()
            fragment.arguments = bundle
            overlayController = fragment
            fragment.defaultHeight = view.height
        }
        val fragment = overlayController!!
        // The panel's menu clicks and its exit come back to this editor.
        fragment.previewCallback = VideoEditMenuListener(this)
        fragment.activityHolder = ActivityHolder(this)
        // The collage items are dragged over the preview, in its words layer.
        fragment.dragContainer = getPreviewHolder().linearWords
        val handler: ICollageListener? = collageHandler
        handler?.onCollage(R.id.mixContainer, fragment)
        showFragment(fragment)
        isCollageMode = true
    }

    fun applyBackgroundFlip(scene: Scene, media: MediaObject) {
        val tag = scene.tag
        if (tag is ExtSceneParam) {
            val background = scene.background
            if (tag.bgBlur != -1.0f && background != null) {
                background.flipType = media.flipType
                scene.background = background
                virtualVideo!!.updateSceneTiming(scene, true)
            }
        }
        restorePlayback()
        exitEditPanel()
    }

    fun openFilter() {
        pause()
        lastPosition = getPreviewHolder().epvPreview.currentPosition.toFloat()
        val scenes = sceneList
        hideViews()
        if (effectFilterProvider == null) {
            val fragment = VolumeViewModelHost()
            val bundle = Bundle()
            bundle.putBoolean("param_gone_bottom_menu", false)
            fragment.arguments = bundle
            effectFilterProvider = fragment
        }
        val index = selectedSceneIndex
        if (index >= 0 && index < scenes.size) {
            val scene = scenes[selectedSceneIndex] as Scene
            val media = scene.allMedia[0] as MediaObject
            val imp = CoverConstants.getOrCreateParam(media)
            effectFilterProvider!!.mediaParam = imp
            val filter = effectFilterProvider!!
            val filterIndex = imp.filterIndex
            val filterSortId = imp.filterSortId
            filter.filterIndex = filterIndex
            filter.sortId = filterSortId
            filter.selectSortById(filterSortId)
            filter.filterAdapter?.onItemChecked(filter.filterIndex)
        } else {
            effectFilterProvider!!.mediaParam = null
        }
        showFragment(effectFilterProvider!!)
        hasPendingSave = false
        if (isPlaying()) {
            pause()
        }
        getPreviewHolder().tvTitle.setText(R.string.filter)
    }

    /** Hears the freeze-frame panel: back, confirm, and the frame laid at a position. */
    interface FreezeCallback : IFreezeHandler

    /** The editor as the menu panel's clicks reach it (this$0 is the editor). */
    class EditMenuListener(@JvmField val `this$0`: VideoEditActivity) {
        fun onFilter() {
            `this$0`.openFilter()
        }

        fun onOverlay() {
            `this$0`.openCollage()
        }

        fun refreshMedia(scene: Scene, media: MediaObject) {
            `this$0`.applyBackgroundFlip(scene, media)
        }

        /** Opens the effects panel over the timeline. */
        fun onEffect() {
            val activity = `this$0`
            activity.pause()
            activity.hideViews()
            var panel = activity.timelineController
            if (panel == null) {
                panel = EffectsFragment()
                panel.arguments = Bundle()
                activity.timelineController = panel
            }
            activity.showFragment(panel)
        }

        /**
         * Opens the volume panel: for the selected clip while the menu edits clips (state 4),
         * otherwise for the whole video.
         */
        fun onVolume() {
            val activity = `this$0`
            activity.pause()
            activity.hideViews()
            var panel = activity.previewController
            if (panel == null) {
                panel = VolumeFragment3()
                panel.arguments = Bundle()
                activity.previewController = panel
            }
            panel.useScene = activity.sceneOffset == 4
            activity.showFragment(panel)
        }
    }

    /** The editor as the collage panel reaches it: exit() takes the panel away and keeps its collages. */
    class ActivityHolder(@JvmField val activity: VideoEditActivity) {
        fun exit() {
            activity.exitCollage()
        }
    }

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
        scenes = ArrayList()
        effectList = ArrayList()
        trackList = ArrayList()
        fragmentCache = SparseArray()
        hasPendingSave = true
        isSceneDirty = true
        historyStack.clear()
        requestAlbum = lazy(SdkServiceSupplier(11))
        paramDataImpl = IParamDataImp()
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
        exitAction = VideoEditAction(this, 0)
        pendingMediaList = ArrayList()
        AppConfiguration.isDeleteDraft()
        zoomSetting = 21
        // The preview's delayed stop message: a transition preview ends by it.
        uiHandler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == requestCodeExport) {
                pause()
            }
            true
        }
        playbackListener = object : PlaybackListener() {
            override fun reset() {
                onPlayerPrepared()
            }

            override fun release() {
                onPlayerCompletion()
            }

            override fun setProgress2(progress: Float) {
                onGetCurrentPosition(progress)
            }

            override fun shouldCancel(time: Int, duration: Int): Boolean {
                return if (time == -101) onPlayerError() else super.shouldCancel(time, duration)
            }

            fun updatePosition(position: Int) {
                currentPositionMs = position
                getPreviewHolder().progressView.setProgress(position)
                getPreviewHolder().sbEditor.setProgress(position)
                currentTimeSeconds = Utils.ms2s(position)
                val time = getTime(position)
                getPreviewHolder().tvProgress.setText(time)
                getPreviewHolder().tvCurTime.setText(time)
                val listeners = fragmentCache
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorGetPosition(position, totalDuration)
                }
                updateSceneIndex(position)
                mediaTrimFragment?.setProgress(position)
            }

            fun onPlayerCompletion() {
                val listeners = fragmentCache
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorPreviewComplete()
                }
                getPreviewHolder().ivPlayer.setImageResource(R.drawable.edit_music_play)
                getPreviewHolder().player.setImageResource(R.drawable.edit_music_play)
                onPlayComplete(totalDuration)
            }

            fun onPlayerError(): Boolean {
                ViewUtils.hide(getPreviewHolder().lottieAnimation)
                showToastRes(R.string.preview_error)
                return false
            }

            fun onGetCurrentPosition(position: Float) {
                if (isLoopPlaying) {
                    val end = loopEndPosition
                    if (end != 0.0f && position * 1000.0f > end) {
                        pause()
                        updateProgress(loopStartPosition.toInt(), false)
                        return
                    }
                }
                val sceneIndex = previewSceneIndex
                if (sceneIndex >= 0) {
                    val range = getSceneBounds(sceneIndex)
                    if (range[1] / 1000.0f - 0.1 <= position) {
                        pause()
                        val start = getLoopStart(range)
                        updateProgress(start, false)
                        updatePosition(start)
                        return
                    }
                }
                val range = getSceneBounds(selectedSceneIndex)
                if (1000.0f * position >= range[1]) {
                    val menu = currentPanel
                    if (menu != null && sceneOffset == 4 && !isLoopPlaying && !isFreezeActive) {
                        pause()
                        updateProgress(range[0], false)
                        getPreviewHolder().hsvTimeline.setProgress(range[0])
                        return
                    }
                }
                var positionMs = Utils.s2ms(position)
                val fragment: Fragment? = clipFragment
                if (fragment != null && fragment.isVisible && currentMedia != null) {
                    val limit = findSceneLimit(positionMs, getPreviewHolder().thumbnail.index)
                    if (limit >= 0 && limit < positionMs) {
                        pause()
                        updateProgress(limit, false)
                        positionMs = limit
                    }
                }
                updatePosition(positionMs)
            }

            fun onPlayerPrepared() {
                val listeners = fragmentCache
                if (!previewEnabled) {
                    return
                }
                try {
                    val info = getVideoTask().shortVideoInfo
                    info?.setPlayerAsp(
                        getPreviewHolder().epvPreview.videoWidth /
                            (getPreviewHolder().epvPreview.videoHeight + 0.0f)
                    )
                } catch (e: Exception) {
                }
                updateAspectRatio()
                val container = getPreviewHolder().rlPlayerContainer
                try {
                    container.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                ViewUtils.hide(getPreviewHolder().lottieAnimation)
                val size = listeners.size()
                for (i in 0 until size) {
                    (listeners.valueAt(i) as IVideoEditorHandler.EditorPreivewPositionListener)
                        .onEditorPrepred()
                }
                refreshDuration()
                // On the first prepare, fit the preview frame to the video's aspect ratio
                if (isSceneDirty) {
                    playerAspectRatio = (getPreviewHolder().epvPreview.videoWidth + 0.0f) /
                        getPreviewHolder().epvPreview.videoHeight
                    previewLayout!!.setAspectRatio(playerAspectRatio.toDouble())
                    previewLayout!!.post(PreviewTask(this@VideoEditActivity, 1))
                    val layout = previewLayout!!
                    try {
                        layout.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    isSceneDirty = false
                }
                if (resetMenuOnPrepared) {
                    currentPanel?.updateState(4)
                }
                resetMenuOnPrepared = false
                var currentPosition = getCurrentPosition()
                if (playNextScene) {
                    currentPosition = getSceneBounds(++selectedSceneIndex)[0]
                    currentPositionMs = currentPosition
                    getPreviewHolder().epvPreview.seekTo(Utils.ms2s(currentPositionMs), 5)
                }
                updateSceneIndex(currentPosition)
                if (playNextScene) {
                    selectedSceneIndex = -1
                    currentPanel?.updateState(2)
                    getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                }
                playNextScene = false
            }
        }
        saveListener = object : ProgressView.onProgressListener {
            var wasPlaying: Boolean = false

            override fun onChanged() {
                if (wasPlaying) {
                    start()
                }
            }

            override fun onClick() {
                togglePlayback()
            }

            override fun onProgressing(progress: Int) {
                updateProgress(progress, false)
                playbackListener.setProgress2(Utils.ms2s(getCurrentPosition()))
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
        freezeCallback = object : FreezeCallback {
            override fun onFreezeEffectBackToMain() {
                isFreezeActive = false
                val scenes = sceneList
                resetFreeze(getPreviewHolder().hsvTimeline.progress, scenes) // the preview stays where the timeline shows (the player may stand in a dropped pick's still)
                seekTo(getPreviewHolder().hsvTimeline.progress) // and its label
                showMainMenu()
                getPreviewHolder().thumbnail.setSceneList(scenes)
            }

            override fun onFreezeEffectSure() {
                isFreezeActive = false
                getVideoTask().shortVideoInfo?.setDuration(Utils.ms2s(totalDuration))
                launchExport(this@VideoEditActivity)
                showMainMenu()
                getPreviewHolder().thumbnail.setSceneList(sceneList)
            }

            override fun resetFreeze(progress: Int) {
                val tempDataList = ArrayList<Scene>()
                val size = sceneList.size
                for (i in 0 until size) {
                    val scene: Scene = (sceneList[i] as Scene).copy()
                    tempDataList.add(scene)
                }
                resetFreeze(progress, tempDataList)
            }

            fun resetFreeze(progress: Int, sceneList: List<Scene>) {
                virtualVideo!!.reset()
                getPreviewHolder().epvPreview.reset()
                val seekTime = Utils.ms2s(progress)
                var totalDuration = 0f
                for (scene in sceneList) {
                    totalDuration += scene.duration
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
                if (holder.epvPreview.isPlaying()) {
                    getPreviewHolder().epvPreview.stop()
                }
                val tempDataList = ArrayList<Scene>()
                val size = sceneList.size
                for (i in 0 until size) {
                    val scene: Scene = (sceneList[i] as Scene).copy()
                    tempDataList.add(scene)
                }
                val seekTime = Utils.ms2s(progress)
                sceneUtils.insertFreezeFrame(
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
        musicTrackHandler = object : ScrollViewListener {
            override fun onScrollBegin(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!appScroll) {
                    updateProgress(getPreviewHolder().hsvTimeline.progress, false)
                    return
                }
                if (!isPlaying()) {
                    updatePreview(getPreviewHolder().hsvTimeline.progress)
                }
            }

            override fun onScrollEnd(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!isDestroyed) {
                    if (!appScroll) {
                        getPreviewHolder().epvPreview.seekTo(
                            Utils.ms2s(getPreviewHolder().hsvTimeline.progress),
                            5
                        )
                        currentPositionMs = getPreviewHolder().hsvTimeline.progress
                        updatePreview(getPreviewHolder().hsvTimeline.progress)
                        getPreviewHolder().thumbnail.startLoadPictureSeek()
                        return
                    }
                    if (!isPlaying()) {
                        updatePreview(getCurrentPosition())
                    }
                }
            }

            override fun onScrollProgress(view: View, scrollX: Int, scrollY: Int, appScroll: Boolean) {
                if (!isDestroyed && !getPreviewHolder().thumbnail.isHolding) { // while a clip's handle is held the player holds that clip alone; the strip's scroll back on the lift is no seek (onUp lands on the trimmed edge)
                    if (!appScroll) {
                        currentPositionMs = getPreviewHolder().hsvTimeline.progress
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
        sceneTrackHandler = object : IViewTouchListener {
            override fun onActionDown() {
                pause()
            }

            override fun onActionMove() {
                val currentPosition: Int = getPreviewHolder().hsvTimeline.progress
                updateProgress(currentPosition, false)
                updatePreview(currentPosition)
            }

            override fun onActionUp() {
                if (getPreviewHolder().hsvTimeline.isMove) {
                    selectedSceneIndex = -1
                    getPreviewHolder().thumbnail.setIndex(selectedSceneIndex)
                    val audioItem = getPreviewHolder().llAdd
                    try {
                        audioItem.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    currentPanel?.onBackPressed()
                    return
                }
                getPreviewHolder().hsvTimeline.resetForce()
                val currentPosition: Int = getPreviewHolder().hsvTimeline.progress
                updateProgress(currentPosition, false)
                updatePreview(currentPosition)
                getPreviewHolder().thumbnail.startLoadPictureSeek()
            }
        }
        previewMode = 2
    }

    companion object ActivityStarter {

        /** The companion under the names the Java helpers read it by. */
        @JvmField val starter: ActivityStarter = this
        @JvmField val activityStarter: ActivityStarter = this

        @JvmStatic
        fun finishOnBack(activity: VideoEditActivity): kotlin.Unit {
            activity.superOnBackPressed()
            return Unit
        }

        @JvmStatic
        fun prepareExport(activity: VideoEditActivity, i: Int): kotlin.Unit {
            activity.getExportConfig()!!.setVideoMinSide(i)
            val trackItems = activity.captionLites
            val mediaObject = activity.paramDataImpl
            val list = ArrayList<Scene>()
            activity.prepareScenes(list)
            // The duration is rebuilt from the scenes only when it is not yet positive. Scene
            // durations are added after Utils.s2ms, and the sum is also pushed to TempVideoParams
            // and the media object.
            if (activity.totalDuration <= 0) {
                activity.totalDuration = 0
                list.forEach { scene -> activity.totalDuration += Utils.s2ms(scene.duration) }
                TempVideoParams.getInstance().setEditingVideoDuration(activity.totalDuration)
                mediaObject.setDuration(activity.totalDuration)
            }
            // s2ms holds Utils.ms2s of the total, so captions and effects are compared against it
            // in that unit, while collage items are compared against totalDuration itself.
            val s2ms = Utils.ms2s(activity.totalDuration.toLong())
            val captionObjects = TempVideoParams.getInstance().getCaptionObjects()
            val markList = TempVideoParams.getInstance().getMarkList()
            val arrayList2 = ArrayList<CollageInfo>()
            // Items starting at or after the end are dropped. Items running past it are cut in
            // place, so the stored objects keep the shortened range after export.
            activity.trackItems.forEach { collageInfo ->
                val collageInfo2 = collageInfo
                if (collageInfo2.start < activity.totalDuration) {
                    if (collageInfo2.end > activity.totalDuration) {
                        collageInfo2.fixMediaLine(Utils.ms2s(collageInfo2.start), s2ms)
                    }
                    arrayList2.add(collageInfo2)
                }
            }
            // The watermark always spans the whole video, and it is left out while WatermarkFragment is
            // the current fragment.
            if (mediaObject.watermark != null && activity.currentFragment !is WatermarkFragment) {
                val watermark = mediaObject.watermark
                watermark.fixMediaLine(0f, s2ms)
                arrayList2.add(watermark)
            }
            val it = trackItems
            val size = it.size
            val arrayList3 = ArrayList<CaptionLiteObject>()
            var i2 = 0
            while (i2 < size) {
                val captionLiteObject2 = it[i2]
                // Same rule as the collage items: drop anything starting at or past the end, and
                // trim anything crossing it.
                if (captionLiteObject2.getTimelineStart() < s2ms) {
                    if (captionLiteObject2.getTimelineEnd() > s2ms) {
                        captionLiteObject2.setTimelineRange(captionLiteObject2.getTimelineStart(), s2ms)
                    }
                    arrayList3.add(captionLiteObject2)
                }
                i2++
            }
            // Throws if effectInfos is still null, so it must be set before export.
            val it2 = activity.effectInfos!!
            val arrayList4 = ArrayList<EffectInfo>()
            it2.forEach { effectInfo2 ->
                if (effectInfo2.getStartTime() < s2ms) {
                    if (effectInfo2.getEndTime() > s2ms) {
                        effectInfo2.setTimelineRange(effectInfo2.getStartTime(), s2ms)
                    }
                    arrayList4.add(effectInfo2)
                }
            }
            activity.inputClickListener = VideoEditExportListener(activity, CutoutEditCallbacks(activity, 1))
            val videoMinSide = activity.getExportConfig()!!.videoMinSide
            // watermark size as a fraction of the frame, by output resolution
            var regionSize = when (videoMinSide) {
                1440 -> 1.0f
                1080 -> 0.9f
                720 -> 0.6f
                else -> 0.45f
            }
            var watermarkPath =
                ListUtils.withSuffix(PathUtils.getWatermarkPath("assets/watermark20.png"), ".png")
            // The bundled asset is copied out once, and later calls reuse the file on disk.
            if (!File(watermarkPath).exists()) {
                ScreenUtils.copyAsset(activity.assets, "watermark20.png", watermarkPath)
            }
            val watermarkSource = activity.app.remoteConfig
            if (watermarkSource != null) {
                val it3 = watermarkSource.getWatermarkData()
                if (it3 != null) {
                    val itemData = it3.getWatermarkItem()
                    if (itemData != null) {
                        val watermarkFile = itemData.getWatermarkFile()
                        // A custom watermark is used only when its file exists; otherwise the
                        // bundled one and the default size stay.
                        if (watermarkFile.exists()) {
                            watermarkPath = watermarkFile.getAbsolutePath()
                            val rights = itemData.getRights()
                            if (rights != null) {
                                // a size given for this resolution replaces the default one
                                rights.forEach { rightItem2 ->
                                    if (rightItem2 != null && rightItem2.getSize() == videoMinSide) {
                                        val it5 = rightItem2.getValue()
                                        if (it5 != null) {
                                            regionSize = it5
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val exportConfigBuilder = ExportConfiguration.Builder()
            exportConfigBuilder.watermarkPath = watermarkPath
            // The region starts 1% in from the left and top. For example, at 720 it runs from 0.01
            // to 0.6 on both axes.
            exportConfigBuilder.setRegion(RectF(0.01f, 0.01f, regionSize, regionSize))
            // This replaces the configuration whose side was set at the start, so the side read
            // before is set again on the new one.
            activity.mExportConfig = ExportConfiguration(exportConfigBuilder, 0)
            activity.mExportConfig.setVideoMinSide(videoMinSide)
            val videoExportListener = activity.inputClickListener
            if (videoExportListener != null) {
                // The listener's target side must match the side of the configuration actually
                // exported.
                videoExportListener.targetSide = activity.mExportConfig.videoMinSide
            }
            val exportListener = activity.inputClickListener
            if (exportListener != null) {
                // Throws if sceneTransitionHolder is null.
                val vecyuk = activity.sceneTransitionHolder!!
                val configuration = activity.getUiConfiguration()
                val music = TempVideoParams.getInstance().getMusic()
                val audios = TempVideoParams.getInstance().getAudios()
                val soundInfoList = TempVideoParams.getInstance().getSoundInfoList()
                val musicInfoList = TempVideoParams.getInstance().getMusicInfoList()
                val exportConfig = activity.mExportConfig
                // This is float division, so a height of 0 gives Infinity or NaN rather than an
                // exception.
                val aspectRatio =
                    activity.getPreviewHolder().epvPreview.videoWidth.toFloat() / activity.getPreviewHolder().epvPreview.videoHeight
                val videoExportListener2 = activity.inputClickListener
                val withWatermark = activity.withWatermark
                val backgroundColor = activity.getPreviewHolder().epvPreview.backgroundColor
                val paramData = activity.paramDataImpl
                val video = VirtualVideo()
                vecyuk.video = video
                val mvId = mediaObject.getMVId()
                val removeMVMusic = mediaObject.isRemoveMVMusic
                mediaObject.getLookupConfig()
                // The returned task is kept on the listener created above, a new one on every
                // call.
                exportListener.outputPath = vecyuk.exportVideo(
                    video, list, mvId, removeMVMusic, configuration, captionObjects, arrayList3, music, audios,
                    soundInfoList, musicInfoList, exportConfig, aspectRatio, videoExportListener2,
                    withWatermark, arrayList4, markList, arrayList2, backgroundColor, paramData, s2ms
                )
            }
            return Unit
        }

        // start plus a quarter of the span, at most 200 more
        @JvmStatic
        fun computeStartOffset(offsets: IntArray): kotlin.Int {
            // Worked example: offsets [1000, 2000] give a quarter span of 250, capped to 200, so
            // 1200; offsets [1000, 1400] give 1100. A start of 0 returns 0 whatever the end is.
            val i = offsets[0]
            if (i == 0) {
                return 0
            }
            // Integer division truncates; if the end is before the start, the quarter is negative
            // and the result falls below the start.
            val limit = (offsets[1] - i) / 4
            return i + Math.min(200, limit)
        }

        @JvmStatic
        fun launchExport(activity: VideoEditActivity): kotlin.Unit {
            // The task runs in the activity's lifecycle scope and is cancelled when the activity
            // is destroyed.
            activity.lifecycleScope.launch(block = VideoExportTask(activity, null, null) as suspend CoroutineScope.() -> Unit)
            return Unit
        }

        @JvmStatic
        fun hideWatermark(activity: VideoEditActivity, flag: Boolean): kotlin.Unit {
            // A false flag leaves the watermark state and the preview unchanged.
            if (flag) {
                activity.withWatermark = false
                activity.getPreviewHolder().flWatermark.visibility = View.GONE
                ShareAnalytics.WatermarkRemove.log("vproj")
            }
            return Unit
        }
    

        fun start2(
            activity: BaseActivity,
            scenes: ArrayList<out Parcelable>?,
            back: OneArgFunction?,
            impSelectMedia: SelectMediaFunction?,
        ) {
            val intent = Intent(activity, VideoEditActivity::class.java)

            intent.putParcelableArrayListExtra("intent_extra_scene", scenes)
            activity.activityLauncher?.launch(
                intent,
                EditorResultCallback(back, impSelectMedia)
            )
            // Passing 0 for both animations turns off the transition into the editor.
            activity.overridePendingTransition(0,0)
        }
    }
}
