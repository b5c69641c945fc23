package com.dralatro.ve.activity

import kotlin.Lazy
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import app.core2.CoroutineBuilders
import app.editor.dialogs.EditChoiceDialog
import editing.CanvasController
import app.subtitle.edit.CollageFragment
import editing.CutoutController
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.EditorPanel
import editing.EditorViews
import app.subtitle.edit.EffectsFragment
import app.subtitle.edit.GraffitiFragment
import app.subtitle.edit.MusicEffectFragment
import editing.OsdController
import editing.PanelController
import editing.TimelineController
import app.subtitle.edit.WatermarkFragment
import app.editor.VideoEditAction
import app.editor.VideoEditTask
import app.editor.VideoEditTask2
import app.download.TaskExecutor
import app.export.VideoExporter
import lazy.LazyFactory
import app.poster.editor.CancelListener
import app.ads6.CreateProjectCoroutine
import app.ads6.ShortVideoTask
import scope.ScopeUtils
import app.callback.ViewUtils
import com.bumptech.glide.Glide
import com.core.VirtualVideo
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.EditValueUtils
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.VideoEditCollageHandler
import com.dralatro.maker.publik.utils.cache.ThumbNailCache
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import java.util.ArrayList

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
	IEffectHandler, IEditPreviewHandler, VideoHandleListener,
	IFactorCallBack, IThumbViewCallBack, IPlayerCallBack,
	EditorCallback {
	var isMusicMode = false
	var filterSelector: EditChoiceDialog? = null
	var effectInfos: ArrayList<Any>? = null
	var collageInfos = arrayListOf<Any>()
	var timelineView: MusicEffectFragment? = null
	var backgroundController: WatermarkFragment? = null
	var overlayController: CollageFragment? = null
	var playerHelper: EditorPanel? = null
	var osdController: OsdController? = null
	var canvasUI: CanvasController? = null
	var editorViews: EditorViews? = null
	var timelineController: TimelineController? = null
	var effectFilterProvider: EffectsFragment? = null
	var cutoutController: CutoutController? = null
	var currentPanel: PanelController? = null
	var graffitiController: GraffitiFragment? = null
	var currentFragment: BaseFragment? = null
	var virtualVideo: VirtualVideo? = null
	/**
	 * 当前播放到视频具体位置
	 * */
	var brightnessLevel = 0f
	val infoHolder: Lazy = LazyFactory.create(VideoEditTask2(this, 3))
	var collageHandler: VideoEditCollageHandler? = null
	var initialized = false
    var sceneTransitionHolder: VideoExporter? = null
	val mainMenuCode: Int
	val requestCodeExport: Int
	val fragmentCache: SparseArray<Any> = SparseArray()
	val historyStack: ArrayList<Any> = ArrayList()
	val filterList: ArrayList<Any> = ArrayList()
	val captionLites = arrayListOf<Any>()

	val sceneList2 = arrayListOf<Any>()

	val uiHandler = Handler()

	val musicTrackHandler: TimelineScrollListener

	override fun onBackgroundModeChanged(isBackground: Boolean) {
		this.reload(false)
	}



	/**
	 * setUpUi and TAG are set before super.onCreate, so they are in place while the base class
	 * creates itself.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		setUpUi(BaseActivity.BarColor.BLACK, BaseActivity.TextColor.CREATE_VIDEO)
		TAG = VideoEditActivity::class.java.simpleName
		super.onCreate(savedInstanceState)
		val launcher: ShortVideoTask = this.shortVideoTask
 val onResult = VideoEditTask2(this, 0)
 val scope = ScopeUtils.scopeOf(launcher)
 // The project is created asynchronously in the scope of shortVideoTask, and VideoEditTask2 with
 // code 0 receives the result.
 CoroutineBuilders.launch(scope, null, null, CreateProjectCoroutine(this, launcher, onResult, null), 3)
	}

	override fun onDestroy() {
		// The choice dialog is dismissed first so it does not outlive the activity window.
		if (filterSelector != null && filterSelector!!.dialog.isShowing) filterSelector?.dismissDialog()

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
		if (effectFilterProvider != null) {
			effectFilterProvider!!.recycle()
			effectFilterProvider = null
		}
		timelineView = null
		collageHandler = null

		captionLites.clear()

		collageInfos.clear()

		sceneList2.clear()
		if (effectInfos != null) {
			effectInfos!!.clear()
			effectInfos = null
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
		Glide.msjuzgtnxqwanvhjknvsanleiztmdmpb(this).tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo()
		System.runFinalization()
		System.gc()
	}

	override fun onEffectBackToMain() {
		refreshMainMenu()
	}

	/**
	 * When effectInfos is null the list is not stored, but the main menu is still refreshed.
	 */
	override fun onEffectSure(list: ArrayList<Any>) {
		effectInfos?.clear()
		effectInfos?.addAll(list)
		refreshMainMenu()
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
		filterSelector!!.dialog.setOnCancelListener(CancelListener(this, 1))
		filterSelector!!.showDialog()
	}

	override fun onPause() {
		super.onPause()
		if (binding.epvPreview != null) {
			// Saves the current playback position and whether the player was playing, then pauses
			// it only if it was.
			brightnessLevel = binding.epvPreview!!.currentPosition.toFloat()
			isMusicMode = binding.epvPreview.player.isPlaying
			if (isMusicMode) this.pause()
		}
	}

}
