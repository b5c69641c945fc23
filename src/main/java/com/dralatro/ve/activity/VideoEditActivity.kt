package com.dralatro.ve.activity

import android.os.Handler
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import com.core.VirtualVideo
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.MediaObject
import com.core.models.Scene
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.CutoutFragment
import com.dralatro.maker.publik.fragment.DurationFragment
import com.dralatro.maker.publik.fragment.MediaTrimFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.fragment.helper.OverLayHandler
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.VideoEditCollageHandler
import app.subtitle.edit.AlphaFragment
import app.subtitle.edit.AnimationFragment
import app.subtitle.edit.AudioFragment2
import editor.BackgroundFragment
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.CollageFragment
import editor.EditorCallback
import app.subtitle.edit.EditorPanel
import app.subtitle.edit.EffectFreezeFragment
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.FilterConfigFragment
import app.subtitle.edit.GraffitiFragment
import app.subtitle.edit.KadianPreviewFragment
import app.subtitle.edit.MixedModeFragment
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.MvFragment
import app.subtitle.edit.ProportionFragment
import app.subtitle.edit.SpeedFragment
import app.subtitle.edit.StickerEditFragment
import app.subtitle.edit.SubtitleEditFragment
import app.subtitle.edit.TransitionFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.subtitle.edit.VolumeFragment3
import app.subtitle.edit.VolumeViewModelHost
import app.subtitle.edit.WatermarkFragment
import app.export.VideoExporter
import player.PlayerListener
import player.PreviewPlayer
import app.editor.CutoutEditCallbacks
import app.editor.dialogs.EditChoiceDialog
import support.VideoEditTask
import widget.DialogEditHandler
import app.editor.EditHandler
import app.export.VideoEditExportListener

/**
 * Main video editing activity.
 */
class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler,
    IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack,
    IPlayerCallBack, EditorCallback {

    var isAudioEnabled: Boolean = false
    /**
     * This starts null, like every nullable field here. Each use needs a null check or a ?. call
     * until a value is assigned.
     */
    var virtualVideo: VirtualVideo? = null
    var sceneUtils: VirtualVideo.MetadataV4? = null
    var activeSceneIndex: Int = 0
    var pendingFilePath: String? = null
    var playerListener: PlayerListener? = null
    var brightnessLevel: Float = 0f
    var fragment: AudioFragment2? = null
    var filterSelector: EditChoiceDialog? = null
    var previewVideo: VirtualVideo? = null
    var previewController: VolumeFragment3? = null
    var selectedSceneIndex: Int = 0
    var clipStartTime: Float = 0f
    var isMusicMode: Boolean = false
    var previewLayout: PreviewFrameLayout? = null
    var effectFilterProvider: VolumeViewModelHost? = null
    var dataLoader: VolumeFragment? = null
    var timelineController: EffectsFragment? = null
    var durationFragment: DurationFragment? = null
    var graffitiController: GraffitiFragment? = null
    var currentPositionMs: Int = 0
    var currentMedia: MediaObject? = null
    var previewPlayer: PreviewPlayer? = null
    var canvasUI: SubtitleEditFragment? = null
    var isShowingDialog: Boolean = false
    var isUndoEnabled: Boolean = false
    var beautyController: MixedModeFragment? = null
    var beautyFragment: BeautyFragment? = null
    var isRedoEnabled: Boolean = false
    var filterIndex: Int = 0
    var isEditingScenes: Boolean = false
    var fragmentPending: Boolean = false
    var backgroundController: WatermarkFragment? = null
    var isPreviewing: Boolean = false
    var editHandler: EditHandler? = null
    var lastPosition: Float = 0f
    var layoutController: KadianPreviewFragment? = null
    var exportVideo: VirtualVideo? = null
    var exportConfig: ExportConfiguration? = null
    var editorViews: StickerEditFragment? = null
    var selectedMediaIndex: Int = 0
    var collageFragment: CollageFragment? = null
    var canvasEditPending: Boolean = false
    var cutoutFragment: CutoutFragment? = null
    var currentFragment: BaseFragment? = null
    var isDirty: Boolean = false
    var speedLevel: Float = 0f
    var playerHelper: EditorPanel? = null
    var timelineView: MusicEffectFragment? = null
    var isPaused: Boolean = false
    var effectListener: AnimationFragment? = null
    var isFreezeActive: Boolean = false
    var currentScene: Scene? = null
    var exportWidth: Int = 0
    var isCropping: Boolean = false
    var timelineMinSeek: Float = 0f
    var exportTask: VideoEditExportListener? = null
    var editorHandler: ProportionFragment? = null
    /**
     * Elements are typed Any, so reads need a cast. A plain cast throws ClassCastException on a
     * wrong element, while as? gives null. The same applies to the other ArrayList<Any> fields.
     */
    var mediaList: ArrayList<Any>? = null
    var editorController: EffectFreezeFragment? = null
    var mediaTrimFragment: MediaTrimFragment? = null
    var osdController: MvFragment? = null
    var collageController: AlphaFragment? = null
    var exportHeight: Int = 0
    var transitionFragment: TransitionFragment? = null
    var contrastLevel: Float = 0f
    var effectPanel: SpeedFragment? = null
    var factorPlaying: Boolean = false
    var panelId: Int = 0
    var currentPanel: VideoEditMenuFragment? = null
    var collageHandler: VideoEditCollageHandler? = null
    var backgroundFragment: BackgroundFragment? = null
    var layoutIndex: Int = 0
    var handler: DialogEditHandler? = null
    var voiceEnabled = 0L
    var currentPageFragment: Fragment? = null
    var effectInfos: ArrayList<Any>? = null
    var displayDuration: Boolean = false
    var cropController: FilterConfigFragment? = null
    /**
     * This starts true, unlike every other Boolean flag in this class, which starts false.
     */
    var autoPlay = true

    /**
     * Both lazies use the default synchronized mode. The VideoEditTask runs once, on the first
     * read of value, and the result is cached. If it throws, the exception reaches that caller,
     * and the next read runs the task again.
     */
    val lazyAdapter: Lazy<Any?> = lazy(VideoEditTask(this, 2))
    /**
     * This is built by the same task type with argument 3. Reading this value does not initialize
     * lazyAdapter, and reading lazyAdapter does not initialize this one.
     */
    val infoHolder: Lazy<Any?> = lazy(VideoEditTask(this, 3))

    val binding2: eybndvhdiznmhotzfewwuzjowmlbeuwl_2
    /**
     * These ids serve as Message.what values. Each must differ from the others, or
     * removeMessages(what) and hasMessages(what) would also match another kind.
     */
    val messageWhat: Int
    val previewMessageWhat: Int
    val messageUpdateTime: Int
    val messageSelected: Int
    val autoHiddenMessage: Int
    /**
     * Each request code must differ from the others. The result callback can only tell which
     * launch a result answers by its code.
     */
    val requestCodeMusic: Int
    val requestCodeCrop: Int
    val requestCodeEffect: Int
    val requestCodeExport: Int
    val requestCodeDuration: Int
    val playButtonRes: Int
    val osdMaxDuration: Int
    val maxSceneCount: Int
    val sceneTransitionHolder: VideoExporter
    val sceneList: ArrayList<Any>
    val filterList: ArrayList<Any>
    var collageInfos: ArrayList<Any>? = null
    /**
     * Keys are plain Ints, stored without boxing. get on an absent key returns null, so each
     * lookup needs a null check.
     */
    val fragmentCache: SparseArray<Any>
    var handleSaveExit: Boolean = false
    var isClearingMemory: Boolean = false
    val graffitiInfos: ArrayList<Any>
    val rootOperator: Lazy<Any?>
    val paramData: IParamDataImp
    var fragmentIndex: Int = 0
    var isTrimming: Boolean = false
    var seekProgress: Float = 0f
    var isFreezeLimited: Boolean = false
    val defaultTrackIndex: Int
    var isSpeedArc: Boolean = false
    var effectList: ArrayList<Any>? = null
    val captionInfos: ArrayList<Any>
    var currentSceneIndex: Int = 0
    var sceneOffset: Int = 0
    var cropLeft: Int = 0
    var trimViewState: Int = 0
    val toolbarHeight: Int
    val overlayHandler: OverLayHandler
    val mediaListener: CutoutEditCallbacks
    val playbackListener: PlaybackListener
    val subGlobalLayoutListener: CutoutEditCallbacks
    val captionLites: ArrayList<Any>
    val onlyAlbumMode: Int
    /**
     * Posted messages and runnables stay queued until they run or are removed by what or token.
     * Any left pending can still run after the activity has finished.
     */
    val uiHandler: Handler
    val scrollListener: ScrollListener
    val sceneTrackHandler: SceneTrackHandler
    val fragmentCallback: FragmentCallback
    var zoomScale: Float = 0f
    val eventListener: EventListener
    val seekListener: SeekListener
    val exportCallback: ExportCallback
    var cutoutIndex: Int = 0

}
