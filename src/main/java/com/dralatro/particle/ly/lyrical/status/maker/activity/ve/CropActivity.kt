/*
 * Lets the user crop, rotate and flip the first media item of a Scene passed in the intent, and
 * pick a downloadable visual filter for it, while a looping player previews the result. onCreate
 * keeps a copy of the media as a backup, converts its stored clip rectangle into the coordinates
 * of the rotated preview, clears the clip and show rects on the media, and builds the preview
 * through reloadPreview. Button taps go to clickView, where every action except Cancel needs
 * cropViewReady to be true. Confirming maps the CropView rectangle back to source coordinates,
 * writes it into the media and returns the scene with RESULT_OK. Filter picks go through
 * onFilterSelected, which either applies a local filter file through fetchVisualConfig or starts a
 * download keyed by list position.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ve

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.CacheKeyHelper
import app.download.FileUtils2
import app.download.ScreenUtils
import app.editor.callbacks.CropClickListener
import app.editor.callbacks.CropMoveCallback
import app.editor.callbacks.CropPlaybackListener
import app.editor.callbacks.CropDownloadListener
import app.editor.callbacks.CropFilterRangeListener
import app.editor.callbacks.CropLoadListener
import cropactivity.SortDataListener
import app.editor.callbacks.SmoothScrollClickListener
import app.ui.binding.CropActivityBinding
import app.download5.DownloadTask
import app.audio.EngineManager
import exceptions.MediaException
import exceptions.VideoException
import app.download3.WebFilterAdapter
import ae.quarevex.BitmapUtils2
import app.editor.handler.MessageDispatcher
import app.vido.callbacks.CallbackDispatcher
import app.audio.BeatInfoListener
import sortdata.SortData
import app.tasks.TaskRunnable
import app.data.FilterTask
import app.data.SortApiPresenter
import app.subtitle.edit.ProviderFactory
import androidx.lifecycle.ViewModelProvider
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.core.VirtualVideo
import com.core.models.AnimationGroup
import com.core.models.AnimationObject
import com.core.models.FlipType
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.VisualFilterConfig
import com.dralatro.maker.l.crop.CropView
import com.dralatro.maker.publik.BaseActivity
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.FilterData
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.model.WebFilterInfo
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.StatusBarColor
import com.dralatro.ui.screen.video.VidoPreviewActivity

/**
 * Screen state lives in mutable fields shared by the click, playback, filter and sort callbacks,
 * so onCreate must run fully, setting mMedia, mBackup, virtualVideo and cropRect, before any of
 * them fire.
 */
class CropActivity : BaseActivity() {

    companion object {

        const val REQUEST_CODE = -23

        const val EXTRA_SHOW_PROPORTION = "show_proportion"

        const val EXTRA_MEDIA_ASPECT = "media_asp"

        const val EXTRA_HIDE_MIRROR = "hide_mirror"

        const val EXTRA_HIDE_CROPVIEW = "hide_cropview"

        const val EXTRA_HIDE_MIRROR_MENU = "hide_mirror_menu"

        const val EXTRA_SHOW_AE_REPLACE = "param_show_ae_replace"

        const val EXTRA_DEFAULT_CROP_ASP = "param_default_crop_asp"

        const val EXTRA_TITLE = "title"

        /** Result code when the crop could not be made. */
        const val negativeCode = REQUEST_CODE

        /**
         * Opens the editor for the given scene with the proportion option off, the AE replace
         * option on and the mirror hidden; f is passed as the media aspect that onCreate uses to
         * align a default clip, and i is the request code the caller's onActivityResult will see.
         */
        fun start(activity: VidoPreviewActivity, scene: Scene, f: Float, i: Int) {
            val str: String = activity.getString(R.string.edit)
            val intent = Intent()
            intent.setClass(activity, CropActivity::class.java)
            intent.putExtra("intent_extra_scene", scene)
            intent.putExtra(EXTRA_SHOW_PROPORTION, false)
            intent.putExtra(EXTRA_SHOW_AE_REPLACE, true)
            intent.putExtra(EXTRA_TITLE, str)
            intent.putExtra(EXTRA_MEDIA_ASPECT, f)
            intent.putExtra(EXTRA_HIDE_MIRROR, true)
            activity.startActivityForResult(intent, i)
        }
    }

    /**
     * Read from the intent in onCreate and put back unchanged into the result intent on confirm;
     * the edits reach it through mMedia, which is taken from this scene's media list.
     */
    var scene: Scene? = null
    /**
     * Copy of mMedia made before onCreate changes its angle or clears its rects, so its show rect
     * is still the original one when ivSure rescales it.
     */
    lateinit var mBackup: MediaObject
    @JvmField var linearLayoutManager: LinearLayoutManager? = null
    var videoOb: VideoOb? = null
    @JvmField var itemAdapter: WebFilterAdapter? = null
    /**
     * Index of the filter currently applied from itemAdapter; -1 means no filter, and
     * onFilterSelected skips a pick equal to this value.
     */
    @JvmField var lastFilterIndex = -1
    /**
     * Gate for clickView: set by initCropView, cleared by every edit action so a second tap cannot
     * act before the crop view is set up again.
     */
    var cropViewReady = false
    var filterProgress = 0f
    var hideCropView = false
    /**
     * Running filter downloads keyed by adapter position; created lazily in onFilterSelected.
     */
    @JvmField var downloadTasks: SparseArray<Any>? = null
    var sortLayoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Preview aspect computed in onCreate before any edit, restored by Reset.
     */
    var originalAspect = 0f
    @JvmField var sortAdapter: SortAdapter? = null
    var originalFlipType: FlipType? = null
    @JvmField var virtualVideo: VirtualVideo? = null
    var titleText: String? = null
    @JvmField var filterConfig: VisualFilterConfig? = null
    /**
     * Taken from getAngle in onCreate and passed to setShowAngle by Reset.
     */
    var originalAngle: Int = 0
    lateinit var mMedia: MediaObject
    @JvmField var uiHandler: Handler? = null
    @JvmField var filterFilePath: String? = null
    /**
     * Crop rectangle in rotated preview coordinates, handed to the CropView by initCropView; an
     * empty rect there means the whole frame.
     */
    var cropRect: RectF? = null
    /**
     * Snapshot of cropRect taken at the end of onCreate setup; Reset copies it back rather than
     * sharing the instance.
     */
    var initialCropRect: RectF? = null
    @JvmField var currentSortId: String? = null

    val viewModel: FilterTask by viewModels { ProviderFactory(7).invoke() as ViewModelProvider.Factory }
    val binding: CropActivityBinding by lazy { CropActivityBinding.inflate(layoutInflater) }

    var mediaAspect = -1f
    /**
     * Default strength of the media's first filter; NaN until onCreate reads one, and it is passed
     * to every VisualFilterConfig built from a file.
     */
    @JvmField var defaultValue: Float = Float.NaN
    @JvmField var needsDefault = true
    @JvmField var filterPosition = -1
    @JvmField var sortItems: ArrayList<Any> = ArrayList()
    /**
     * Sort results queued by onSortDataLoaded until the UI handler processes them.
     */
    @JvmField val pendingLists = ArrayList<SortData.PendingList>()
    @JvmField var sortList: ArrayList<Any> = ArrayList()
    /** Duration of the preview, in seconds. */
    @JvmField var duration = 0f
    var logTag: String = ""
    var cropAspect = 1f

    val infoListener: BeatInfoListener = BeatInfoListener { _, _, _ -> }
    @JvmField val hideRunnable: TaskRunnable = TaskRunnable(this, 11)

    @JvmField val msgRefresh = 51
    @JvmField val msgUpdateProgress = 53
    @JvmField val msgLoadData = 54
    @JvmField val msgRotate = 601

    /**
     * Only msgRotate is acted on here: it reapplies defaultValue to the current filter config, and
     * does nothing when no filter is set.
     */
    @JvmField val mainHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val i = msg.what
            if (i == msgRotate) {
                if (filterConfig != null) {
                    filterConfig!!.setDefaultValue(defaultValue)
                }
            }
        }
    }

    /**
     * Builds the filter config for adapter index i and applies it to mMedia: a valid index with an
     * item uses the item's local file and defaultValue; a negative index or a missing item gives
     * VisualFilterConfig(0). If changeFilter throws, the error is printed and mMedia keeps its
     * previous filter, while filterConfig already holds the new config.
     */
    fun fetchVisualConfig(i: Int) {
        if (i >= 0) {
            val item: WebFilterInfo? = if (itemAdapter != null) itemAdapter!!.getItem(i) else null
            if (item != null) {
                filterConfig = VisualFilterConfig(item.getLocalPath())
                filterConfig!!.setDefaultValue(defaultValue)
            } else {
                filterConfig = VisualFilterConfig(0)
            }
        } else {
            filterConfig = VisualFilterConfig(0)
        }

        try {
            mMedia.changeFilter(filterConfig)
        } catch (e: MediaException) {
            e.printStackTrace()
        }
    }

    /**
     * Cancel always works; every other action runs only while cropViewReady is true and pauses the
     * preview first, so edits never rebuild a playing player.
     */
    override fun clickView(v: View) {
        val id = v.id
        if (id == R.id.ivCancel) {
            cropViewReady = false
            onBackPressed()
            return
        }
        if (cropViewReady) {
            pausePreview()
            // Reset restores the snapshot crop, the original angle, flip and aspect, clears both
            // media rects, rebuilds the crop view and preview, and removes the filter through
            // onFilterSelected(-1).
            if (id == R.id.vebmvReset) {
                cropViewReady = false
                cropRect = RectF(initialCropRect)
                mMedia.setShowAngle(originalAngle)
                mMedia.setFlipType(originalFlipType)
                initCropView()
                mMedia.setShowRectF(null as RectF?)
                mMedia.setClipRect(null as Rect?)
                setPreviewAspect(originalAspect)
                reloadPreview()
                setMenuClickable(false)
                onFilterSelected(-1)
                return
            }
            // Each tap adds 90 to the show angle, so 0 becomes 90 and 270 becomes 360; the crop
            // view is hidden until it is set up again.
            if (id == R.id.vebmvRotate) {
                cropViewReady = false
                val showAngle = mMedia.getShowAngle()
                mMedia.setShowRectF(null as RectF?)
                mMedia.setClipRect(null as Rect?)
                binding.previewFrame.removeCallbacks(hideRunnable)
                val cropView: View = binding.cvVideoCrop
                try {
                    cropView.visibility = View.INVISIBLE
                } catch (e: Exception) {
                }
                mMedia.setShowAngle(showAngle + 90)
                val aspect = mediaAspect
                // With a media aspect the new crop is aligned to the swapped width and height when
                // the media is now land-rotated; without one the crop is emptied, which
                // initCropView turns into the full frame.
                if (aspect > 0f) {
                    val rect = Rect()
                    if (isLandRotate()) {
                        BitmapUtils2.alignRectTo16(aspect, mMedia.getHeight(), mMedia.getWidth(), rect, false)
                    } else {
                        BitmapUtils2.alignRectTo16(aspect, mMedia.getWidth(), mMedia.getHeight(), rect, false)
                    }
                    cropRect = RectF(rect)
                } else {
                    cropRect!!.setEmpty()
                }
                // The preview aspect follows the rotation: a 1920x1080 media that is now
                // land-rotated gives 1080/1920 = 0.5625.
                val ratio = if (isLandRotate()) {
                    mMedia.getHeight().toFloat() / mMedia.getWidth()
                } else {
                    mMedia.getWidth().toFloat() / mMedia.getHeight()
                }
                setPreviewAspect(ratio)
                reloadPreview()
                startPreview()
                setMenuClickable(true)
                return
            }
            if (id == R.id.vebmvFlipV) {
                cropViewReady = false
                flip(true)
                setMenuClickable(true)
                return
            }
            if (id == R.id.vebmvFlipH) {
                cropViewReady = false
                flip(false)
                setMenuClickable(true)
                return
            }
            if (id == R.id.ivSure) {
                val crop = binding.cvVideoCrop.getCrop()
                val width = mMedia.getWidth()
                val height = mMedia.getHeight()
                var showAngle = mMedia.getShowAngle()
                // A combined vertical and horizontal flip looks the same as a half turn, so 180 is
                // added: 270 becomes 450 % 360 = 90.
                if (mMedia.getFlipType() == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                    showAngle += 180
                    showAngle %= 360
                }
                // Map the crop drawn on the rotated preview back to source coordinates
                val clip: RectF
                // Each branch undoes the preview rotation. Example at 90 with width 1920 and crop
                // left 100, top 200, right 600, bottom 1200: left = 1920 - 1200 = 720, top = 100,
                // right = 720 + 1000 = 1720, bottom = 100 + 500 = 600. Angles other than 90, 180
                // and 270 copy the crop unchanged.
                if (showAngle != 90) {
                    if (showAngle != 180) {
                        if (showAngle != 270) {
                            clip = RectF(crop.left, crop.top, crop.right, crop.bottom)
                        } else {
                            val top = crop.top
                            val left = height - crop.right
                            clip = RectF(top, left, crop.height() + top, crop.width() + left)
                        }
                    } else {
                        val left = width - crop.right
                        val top = height - crop.bottom
                        clip = RectF(left, top, crop.width() + left, crop.height() + top)
                    }
                } else {
                    val left = width - crop.bottom
                    val top = crop.left
                    clip = RectF(left, top, crop.height() + left, crop.width() + top)
                }
                clip.width()
                clip.height()
                mMedia.setClipRectF(clip)
                // The backup's show rect keeps its height and centre but gets the new clip's
                // width-to-height ratio: a 800x400 clip with show height 0.5 and centre 0.5 gives
                // width 1.0, left 0 and right 1. An empty clip, a missing show rect or an exact
                // 1x1 show rect clears the show rect instead.
                val showRectF = mBackup.getShowRectF()
                if (!clip.isEmpty && showRectF != null
                    && (showRectF.width() != showRectF.height() || showRectF.width() != 1.0f)) {
                    val centerX = showRectF.centerX()
                    val showHeight = showRectF.height()
                    val showWidth = clip.width() / clip.height() * showHeight
                    showRectF.left = centerX - showWidth / 2.0f
                    showRectF.right = showRectF.left + showWidth
                    mMedia.setShowRectF(showRectF)
                } else {
                    mMedia.setShowRectF(null as RectF?)
                }
                // RESULT_OK (-1) with the scene and the player position, so the caller can resume
                // at the same time.
                val intent = Intent()
                intent.putExtra("intent_extra_scene", scene)
                intent.putExtra("extra_v_progress", binding.btnPlay.getCurrentPosition())
                setResult(-1, intent)
                finish()
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                return
            }
        }
    }

    /**
     * Crop bounds use swapped width and height when the media is land-rotated. An empty cropRect
     * is replaced by those full bounds before the CropView is set up, and the view then gets the
     * crop's ratio inverted: an 800x400 crop gives uni = 2 and applyAspect(1.0, 0.5).
     */
    fun initCropView() {
        val sourceRect = if (isLandRotate()) RectF(0.0f, 0.0f, mMedia.getHeight().toFloat(),
            mMedia.getWidth().toFloat()) else RectF(0.0f, 0.0f, mMedia.getWidth().toFloat(),
            mMedia.getHeight().toFloat())
        if (cropRect!!.isEmpty) {
            cropRect = RectF(sourceRect)
        }
        binding.cvVideoCrop.initialize(cropRect, sourceRect)
        this.cropViewReady = true
        val cropView: CropView = binding.cvVideoCrop
        var uni: Float
        uni = cropRect!!.width() / cropRect!!.height()

        cropView.applyAspect(1.0f, 1.0f / uni)
        binding.cvVideoCrop.setCanMove(true)
    }

    /** A time in milliseconds as the player's time labels show it. */
    fun getTime(msec: Int): String = DateTimeUtils.stringForMillisecondTime(msec, true, true)

    fun isLandRotate(): Boolean {
        return mMedia.checkIsLandRotate()
    }

    /**
     * Only the vertical flip button is toggled; the other menu buttons keep their state.
     */
    fun setMenuClickable(z: Boolean) {
        binding.flipVerticalMenu.isClickable = z
    }

    /**
     * RESULT_CANCELED (0) still reports the player position, and the player is stopped before
     * finishing.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("extra_v_progress", binding.btnPlay.getCurrentPosition())
        setResult(0, intent)
        binding.btnPlay.stop()
        finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi(StatusBarColor.BLACK)
        super.onCreate(savedInstanceState)
        logTag = "AECropRotateMirrorActivity"
        // Without an initialized engine the screen closes at once, before the layout is set.
        if (!EngineManager.initialized) {
            finish()
            return
        }
        setContentView(binding.rootLayout)

        val intent = intent

        scene = intent.getParcelableExtra<Scene>("intent_extra_scene")

        if (!TextUtils.isEmpty(titleText)) {
            binding.bottomTitleText.text = titleText
        } else {
            binding.bottomTitleText.setText(R.string.preview_edit_pic)
        }
        mediaAspect = intent.getFloatExtra(EXTRA_MEDIA_ASPECT, -1f)

        cropAspect = intent.getFloatExtra(EXTRA_DEFAULT_CROP_ASP, -1f)

        intent.getBooleanExtra(EXTRA_SHOW_AE_REPLACE, false)

        hideCropView = intent.getBooleanExtra(EXTRA_HIDE_CROPVIEW, false)

        titleText = intent.getStringExtra(EXTRA_TITLE)

        if (intent.getBooleanExtra(EXTRA_HIDE_MIRROR_MENU, false)) {
            binding.flipHorizontalMenu.visibility = View.GONE
            binding.mirrorMenu.visibility = View.GONE
        }

        val currentScene = scene
        if (currentScene == null) {
            finish()
            return
        }

        // Only the first media of the scene is edited; the scene must hold at least one.
        val firstMedia: MediaObject = currentScene.getAllMedia().get(0)
        mMedia = firstMedia

        try {
            val filterList = firstMedia.getFilterList()
            filterFilePath = filterList?.get(0)?.getFilterFilePath()
        } catch (e3: Exception) {
        }

        // The backup is taken first, then the show angle is rounded down to a multiple of 90 by
        // integer division, so 135 becomes 90.
        mBackup = mMedia.copy()
        mMedia.setShowAngle(mBackup.getShowAngle() / 90 * 90)

        // The VideoOb tag holds the crop mode; one is created from the media path and attached
        // when the media has none.
        videoOb = mMedia.getTag() as VideoOb?
        if (videoOb == null) {
            val ob = VideoOb.createVideoOb(mMedia.getMediaPath())
            videoOb = ob
            mMedia.setTag(ob)
        }
        val animGroupList = mMedia.getAnimGroupList()
        if (animGroupList != null && animGroupList.size == 1) {
            val animObj = (mMedia.getAnimGroupList().get(0) as AnimationGroup).isValid()
            if (animObj) {
                val t = (mMedia.getAnimGroupList().get(0) as AnimationGroup).getAnimationObjectList().get(0) as AnimationObject
            }
        }
        // Animations are dropped from the media being edited, so the preview plays it without
        // them.
        mMedia.setAnimationList(null)

        // Pick a crop mode from the default aspect only while the media has no custom crop
        if (cropAspect > 0f && (videoOb!!.getCropMode() == 1 || videoOb!!.getCropMode() == 1 || videoOb!!.getCropMode() == 0) && (mMedia.getClipRectF() == null || mMedia.getClipRectF().isEmpty || (Math.abs(
                        mMedia.getClipRectF().width() - mMedia.getWidthInternal()) < 1f && Math.abs(mMedia.getClipRectF().height() - mMedia.getHeightInternal()) < 1f) || (Math.abs(
                        mMedia.getClipRectF().width() - mMedia.getHeightInternal()) < 1f && Math.abs(mMedia.getClipRectF().height() - mMedia.getWidthInternal()) < 1f))) {
            // Each test allows 0.01 of tolerance: 1 gives mode 2, 0.5625 gives -2, about 1.7778
            // gives -1, and the media's own width/height gives 0. Any other aspect gives mode 0
            // and a clip aligned to that aspect, using swapped width and height when the angle is
            // 90 or 270.
            if (Math.abs(cropAspect - 1f) < 0.01f) {
                videoOb!!.setCropMode(2)
            } else if (Math.abs(cropAspect - 0.5625f) < 0.01f) {
                videoOb!!.setCropMode(-2)
            } else if (Math.abs(cropAspect - 1.77777778f) < 0.01f) {
                videoOb!!.setCropMode(-1)
            } else if (Math.abs(cropAspect - mMedia.getWidth().toFloat() / mMedia.getHeight()) < 0.01f) {
                videoOb!!.setCropMode(0)
            } else {
                videoOb!!.setCropMode(0)
                if (cropAspect > 0f) {
                    cropRect = RectF()
                    val crectTmp = Rect()
                    if (mMedia.getAngle() == 270 || mMedia.getAngle() == 90) {
                        BitmapUtils2.alignRectTo16(cropAspect,
                            mMedia.getHeight(),
                            mMedia.getWidth(),
                            crectTmp,
                            false)
                    } else {
                        BitmapUtils2.alignRectTo16(cropAspect,
                            mMedia.getWidth(),
                            mMedia.getHeight(),
                            crectTmp,
                            false)
                    }
                    mMedia.setClipRectF(RectF(crectTmp))
                }
            }
        }

        // A non-empty clip rect that differs from the full media size is kept as is; otherwise,
        // when a media aspect was passed, a clip aligned to that aspect is set.
        val clipRect = mMedia.getClipRect()
        if (clipRect != null && (!clipRect.isEmpty) && (clipRect.width() != mMedia.getWidth() || clipRect.height() != mMedia.getHeight())) {

        } else if (-1.0f != mediaAspect) {
            val crectTmp2 = Rect()
            BitmapUtils2.alignRectTo16(mediaAspect,
                mMedia.getWidth(),
                mMedia.getHeight(),
                crectTmp2,
                false)
            mMedia.setClipRect(crectTmp2)
        }

        if (!TextUtils.isEmpty(titleText)) {
            binding.bottomTitleText.text = titleText
        } else {
            binding.bottomTitleText.setText(R.string.preview_crop)
        }

        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        binding.cvVideoCrop.setLayerType(2, null)
        binding.cvVideoCrop.setIcropListener(CropMoveCallback(this))
        setPreviewAspect(if (isLandRotate()) {
            mMedia.getHeight().toFloat() / mMedia.getWidth()
        } else {
            mMedia.getWidth().toFloat() / mMedia.getHeight()
        }.apply { originalAspect = this })

        binding.playIcon.setOnClickListener(CropClickListener(this, 0))
        // Must exist before the first reloadPreview below, which uses it without a null check.
        virtualVideo = VirtualVideo()
        binding.btnPlay.setOnPlaybackListener(CropPlaybackListener(this))

        val clipRectF = mMedia.getClipRectF()
        // This is the inverse of the mapping in clickView, from source to preview coordinates. At
        // 90 with w = 1920, the source clip 720, 100, 1720, 600 becomes left 100, top 1920 - 1720
        // = 200, right 600, bottom 1200, which is the same crop that clickView would map back. A
        // show angle of 0 copies the clip unchanged.
        val showAngle = if (mMedia.getFlipType() == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) (mMedia.getShowAngle() + 180) % 360 else mMedia.getShowAngle()
        if (showAngle != 0) {
            val w = mMedia.getWidth()
            val h = mMedia.getHeight()
            val clipRect1 = RectF()
            if (showAngle == 90) {
                clipRect1.set(clipRectF.top,
                    w - clipRectF.right,
                    clipRectF.top + clipRectF.height(),
                    w - clipRectF.right + clipRectF.width())
            } else if (showAngle == 180) {
                clipRect1.set(w - clipRectF.right,
                    h - clipRectF.bottom,
                    w - clipRectF.right + clipRectF.width(),
                    h - clipRectF.bottom + clipRectF.height())
            } else if (showAngle == 270) {
                clipRect1.set(h - clipRectF.bottom,
                    clipRectF.left,
                    h - clipRectF.bottom + clipRectF.height(),
                    clipRectF.left + clipRectF.width())
            } else {
                clipRect1.set(clipRectF)
            }
            cropRect = RectF(clipRect1)
        } else {
            cropRect = RectF(clipRectF)
        }

        initialCropRect = RectF(cropRect)
        setMenuClickable(false)

        originalAngle = mMedia.getAngle()
        videoOb!!.getCropMode()
        videoOb!!.getCropMode()
        originalFlipType = mMedia.getFlipType()

        // Both rects are cleared so the preview is built from the uncropped media; the crop is
        // kept in cropRect and written back only on confirm.
        mMedia.setClipRectF(null as RectF?)
        mMedia.setShowRectF(null as RectF?)

        reloadPreview()

        // Playback resumes at the position the caller passed and loops.
        binding.btnPlay.seekTo(getIntent().getFloatExtra("extra_v_progress", 0.0f), 5)
        binding.btnPlay.setAutoRepeat(true)
        binding.btnPlay.setOnInfoListener(infoListener)

        binding.cancelView.setOnClickListener(CropClickListener(this, 1))
        binding.sureView.setOnClickListener(CropClickListener(this, 2))
        binding.flipVerticalMenu.setOnClickListener(CropClickListener(this, 3))
        binding.flipHorizontalMenu.setOnClickListener(CropClickListener(this, 4))
        binding.mirrorMenu.setOnClickListener(CropClickListener(this, 5))
        binding.rotateMenu.setOnClickListener(CropClickListener(this, 6))

        // No call in onCreate before this point sets filterConfig, so sharpen is NaN here and
        // maxValue is the bar's full maximum.
        val sharpen = if (filterConfig != null) {
            filterConfig!!.getSharpen()
        } else {
            Float.NaN
        }
        val maxValue = if (sharpen.isNaN()) {
            binding.filterStrengthBar.getMax().toInt()
        } else (binding.filterStrengthBar.getMax() * sharpen).toInt()

        // The first filter's default value is shown on a 0 to 100 scale: 0.6 becomes 60. A value
        // of 0 or less is kept as is, -1 when no filter exists, and a failure while reading it
        // uses maxValue.
        var filterValue = 0f
        try {
            var value = -1f
            val filterList = mMedia.getFilterList()
            if (filterList != null) {
                val config = filterList.get(0)
                if (config != null) {
                    value = config.getDefaultValue()
                    defaultValue = value
                }
            }
            filterValue = value
            if (value > 0.0f) {
                filterValue = value * 100.0f
            }
        } catch (e4: Exception) {
            filterValue = maxValue.toFloat()
        }

        // Posted, so the progress is applied after the bar is laid out and after setMaxValue(100)
        // below has run.
        binding.filterStrengthBar.post { binding.filterStrengthBar.setProgress(filterValue) }
        binding.filterStrengthBar.setOnRangeChangedListener(CropFilterRangeListener(this))

        FilterData.getInstance().initilize(this)

        uiHandler = Handler(MessageDispatcher(this, 10))
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager!!.setReverseLayout(false)
        linearLayoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        binding.filterRecycler.setLayoutManager(linearLayoutManager)
        binding.filterRecycler.setItemAnimator(DefaultItemAnimator())
        itemAdapter = WebFilterAdapter(this)
        binding.filterRecycler.setAdapter(itemAdapter)
        itemAdapter?.setEnableRepeatClick(true)
        val webFilterAdapter = itemAdapter
        webFilterAdapter!!.setOnItemClickListener(CallbackDispatcher(this, 15))
        binding.filterRecycler.setListener(CropLoadListener(this))

        binding.filterStrengthBar.setMaxValue(100.0f)
        // filterPosition starts at -1, so the bar starts disabled.
        binding.filterStrengthBar.setEnabled(filterPosition >= 0)

        sortLayoutManager = WrapContentLinearLayoutManager(this)
        sortLayoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        binding.sortRecycler.setLayoutManager(sortLayoutManager)
        sortAdapter = SortAdapter()
        binding.sortRecycler.setAdapter(sortAdapter)

        sortList.clear()
        sortAdapter?.setOnItemClickListener(SmoothScrollClickListener(this))

        val model = viewModel
        val dataListener = SortDataListener(this)
        // Sort categories load asynchronously; results come back through SortDataListener into
        // onSortDataLoaded.
        model.loadCategory(model.type, true, SortApiPresenter(dataListener, model))
    }

    /**
     * The player is cleaned up before super.onDestroy, then the engine object is reset and
     * dropped.
     */
    override fun onDestroy() {
        binding.btnPlay.cleanUp()
        super.onDestroy()
        if (virtualVideo != null) {
            virtualVideo!!.reset()
            virtualVideo = null
        }
    }

    override fun onPause() {
        pausePreview()
        super.onPause()
    }

    /**
     * Every change rebuilds the player from a fresh Scene that holds only mMedia, so the new
     * angle, flip, rects and filter all show; a build failure is printed and leaves the player
     * reset.
     */
    fun reloadPreview() {
        binding.btnPlay.reset()
        virtualVideo!!.reset()
        val previewScene = Scene()
        previewScene.addMedia(mMedia)
        virtualVideo!!.addScene(previewScene)
        try {
            virtualVideo!!.build(binding.btnPlay)
        } catch (e: VideoException) {
            e.printStackTrace()
        }
    }

    /**
     * z true flips vertically, false horizontally; the preview is rebuilt and starts playing.
     */
    fun flip(z: Boolean) {
        if (z) {
            mMedia.setFlipType(Utils.onVerticalFlipType(mMedia))
        } else {
            mMedia.setFlipType(Utils.onHorizontalFlipType(mMedia))
        }
        reloadPreview()
        startPreview()
    }

    /**
     * Lists are always queued, but the handler is told only while the screen is running; otherwise
     * they stay in pendingLists.
     */
    fun onSortDataLoaded(list: ArrayList<Any>?) {
        pendingLists.add(SortData.PendingList(list))
        if (this.isRunning) {
            val handler = uiHandler
            if (handler != null) {
                handler.obtainMessage(msgUpdateProgress).sendToTarget()
            }
        }
    }

    fun setPreviewAspect(f: Float) {
        binding.btnPlay.setPreviewAspectRatio(f)
        binding.previewFrame.setAspectRatio(f.toDouble())
    }

    fun pausePreview() {
        if (binding.btnPlay.isPlaying) {
            binding.btnPlay.pause()
        }
        binding.playIcon.setImageResource(R.drawable.btn_edit_play)
    }

    fun startPreview() {
        binding.btnPlay.start()
        binding.playIcon.setImageResource(R.drawable.btn_edit_pause)
    }

    /**
     * The sort adapter is pointed at currentSortId first. A negative position clears the filter; a
     * picked position equal to lastFilterIndex, or one without an item, changes nothing else.
     */
    fun onFilterSelected(position: Int) {
        val adapter = sortAdapter
        if (adapter != null) {
            adapter.setCurrent(currentSortId)
        }
        if (position >= 0) {
            val webFilterInfo: WebFilterInfo? = if (itemAdapter != null) itemAdapter!!.getItem(position) else null
            if (this.lastFilterIndex != position && webFilterInfo != null) {
                // A filter already on disk is applied at once and recorded in FilterData by its
                // URL.
                if (FileUtils2.isExist(webFilterInfo.getLocalPath())) {
                    fetchVisualConfig(position)
                    this.lastFilterIndex = position
                    itemAdapter?.onItemChecked(position)
                    FilterData.getInstance().insert(webFilterInfo.getUrl())
                    return
                }
                // Network type 0 makes the adapter check the previous index again and shows a
                // toast instead of downloading.
                if (ScreenUtils.getNetworkType(this) == 0) {
                    itemAdapter?.onItemChecked(lastFilterIndex)
                    onToast(getString(R.string.please_open_wifi))
                    return
                }
                this.lastFilterIndex = -1
                var tasks = downloadTasks
                if (tasks == null) {
                    tasks = SparseArray()
                    downloadTasks = tasks
                }
                // A download starts only when none are tracked, into the filter folder under a
                // name hashed from the URL, and is tracked only while the screen is running and
                // the UI handler exists. Otherwise the list is just refreshed.
                if (tasks.size() <= 0) {
                    if (downloadTasks!!.get(position) == null) {
                        val downloadTask = DownloadTask(this@CropActivity,
                            position.toLong(),
                            webFilterInfo.getUrl(), PathUtils.getFilterPath() + "/" + CacheKeyHelper.hashKey(webFilterInfo.getUrl()))
                        downloadTask.start(CropDownloadListener(
                            this,
                            webFilterInfo))
                        if (this.isRunning && uiHandler != null) {
                            downloadTasks!!.put(position, downloadTask)
                            itemAdapter?.setdownStart(position)
                            return
                        }
                        return
                    }
                }

                itemAdapter?.notifyDataSetChanged()
                webFilterInfo.getUrl()
                return
            }
        } else {
            this.lastFilterIndex = position
            fetchVisualConfig(position)
            itemAdapter?.onItemChecked(lastFilterIndex)
        }
    }
}
