/*
 * Lets the user trim one clip to a time range, crop it and pick a filter, then returns the edited
 * media as a scene in the activity result. start() packs the scene, crop aspect ratio and fixed
 * duration into the intent, and onCreate reads them back. onCreate maps the stored clip rectangle
 * into rotated view coordinates, builds the VideoOb range and plays a full-length, unclipped copy
 * (mixMedia) in the preview. The player's reset callback then sets up the crop view and, on first
 * load only, posts MSG_UPDATE_PREVIEW so the handler builds the frame strip. Seek-bar listeners
 * write the chosen range into videoRange through updateTrimRange, and filter choices go to both
 * mixMedia and mediaObject. The confirm click maps the crop back to media coordinates and sets the
 * media's time range.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ve

import app.download3.WebFilterAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.CacheKeyHelper
import com.core.VirtualVideo
import com.core.models.AspectRatioFitMode
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.VisualFilterConfig
import com.dralatro.maker.api.BaseSdkEntry
import com.dralatro.maker.api.manager.TrimConfiguration
import com.dralatro.maker.publik.adapter.SortAdapter
import com.dralatro.maker.publik.database.FilterData
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager
import com.dralatro.maker.publik.model.IApiInfo
import com.dralatro.maker.publik.model.ISortApi
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.model.WebFilterInfo
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus
import com.dralatro.maker.publik.ui.extrangseekbar.VideoTrimFixedView
import android.content.Context
import android.graphics.Bitmap
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.RecyclerUtil
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ui.screen.video.VidoPreviewActivity
import ae.quarevex.BitmapUtils2
import app.ui.binding.ActivityTrimBinding
import app.activity.LoadingDialog
import app.download5.DownloadTask
import exceptions.MediaException
import exceptions.VideoException
import sortdata.SortData
import android.widget.Toast
import app.media4.VideoRenderHelper
import app.audio.PlaybackListener
import app.editor.callbacks.TrimDownloadCallback
import app.editor.callbacks.PlayerEventListener
import app.editor.callbacks.TrimChangeListener
import app.editor.callbacks.TrimSortClickListener
import app.editor.callbacks.TrimLoadListener
import app.editor.callbacks.TrimStartItemClickListener
import app.editor.callbacks.TrimSortFetchCallback
import app.editor.callbacks.TrimRangeListener
import app.editor.callbacks.TrimTabClickListener
import app.download.FileUtils2
import app.download.ScreenUtils
import app.data.FilterTask
import app.data.SortApiPresenter
import app.subtitle.edit.ProviderFactory
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Single-clip trim, crop and filter screen; the caller gets the result scene under
 * "intent_extra_scene" with RESULT_OK, or RESULT_CANCELED from the left button.
 */
class TrimMediaActivity : BaseActivity() {

    companion object {
        const val EXTRA_CROP_ASPECT_RATIO = "crop_aspectratio"
        const val EXTRA_SINGLE_FIX_TRIM_DURATION = "param_singlefixtrim_duration"
        const val INVALID_TIME = -20
        /**
         * Puts the scene, aspect ratio and fixed duration (seconds) under the same keys that
         * onCreate reads, so the keys must stay in step on both sides; the result comes back to
         * the caller under requestCode.
         */
        fun start(activity: VidoPreviewActivity, scene: Scene, singleFixDuration: Float, aspectRatio:Float, requestCode: Int) {
            val intent = Intent(activity, TrimMediaActivity::class.java)
            intent.putExtra("intent_extra_scene", scene)
            intent.putExtra(EXTRA_CROP_ASPECT_RATIO,aspectRatio)
            intent.putExtra(EXTRA_SINGLE_FIX_TRIM_DURATION, singleFixDuration)
            // Start the activity with the specified request code.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Group id of the selected filter's sort; set by MSG_SHOW_LOADING and handed to
     * sortAdapter.setCurrent in selectFilterItem.
     */
    @JvmField var currentSortId: String? = null
    /**
     * Rotation in degrees copied from the media in onCreate; clickView handles 90, 180 and 270,
     * and any other value leaves the crop unrotated.
     */
    @JvmField var showAngle = 0
    /**
     * Shared trim state: nStart/nEnd are preview times in seconds that the seek bars and player
     * checks read, while rStart/rEnd and TStart/TEnd are the same bounds scaled by speed. Taken
     * from mediaObject.tag or built from trimStart/trimEnd in onCreate.
     */
    var videoRange: VideoOb? = null
    /**
     * Dismissed both when the preview is reset and when it reports an error.
     */
    @JvmField var loadingDialog: LoadingDialog? = null
    var showCropView = false
    @JvmField var sortAdapter: SortAdapter? = null
    /**
     * The preview copy made by setupVirtualVideo: full length and without clip or show rect.
     * Filters go on it so the preview shows them.
     */
    @JvmField var mixMedia: MediaObject? = null
    /**
     * Path of the incoming media's first filter, or null; MSG_SHOW_LOADING searches the loaded
     * filters for this path to preselect it.
     */
    var filterFilePath: String? = null
    /**
     * Active filter downloads keyed by adapter position; created lazily in selectFilterItem.
     */
    @JvmField var downloadTasks: SparseArray<DownloadTask>? = null
    /**
     * Last position sent to the player by seekPreview, used to drop seeks that are too close
     * together.
     */
    var lastSeekMs = 0L
    @JvmField var filterConfig: VisualFilterConfig? = null
    @JvmField var filterLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position of the applied filter, -1 for none; selectFilterItem skips a click on the
     * position already stored here.
     */
    var selectedFilterIndex: Int = -1

    /** (multiple/single task modes) set the  trim type.  */
    var trimType: Int = 0

    /** (single task mode) the desired clip duration, in milliseconds  */
    var singleDurationMs = 0
    /**
     * Set when the end thumb was dragged, so that playOrPause first jumps back to nStart instead
     * of playing from the end of the range.
     */
    var pendingSeek = false
    /**
     * Media width divided by height; sets the preview container's aspect ratio in single mode.
     */
    var cropScale = 0f

    /** media instance  */
    @JvmField var mediaObject: MediaObject? = null

    /** [VirtualVideo] instance object  */
    var virtualVideo: VirtualVideo? = null
    @JvmField var filterAdapter: WebFilterAdapter? = null

    /** (single task mode)the desired clip duration. in second   */
    var trimDuration: Float = 0f

    /** default clip rectangle  */
    @JvmField var cropRect: RectF? = null
    @JvmField var sortLayoutManager: WrapContentLinearLayoutManager? = null
    @JvmField val TAG = "TrimMediaActivity"
    /**
     * Floor for the duration label only; updateTimeLabels never shows less than this, even when
     * the range is shorter.
     */
    val minDurationMs = 1000
    /**
     * Recomputed in onCreate as fixedTrimDurationMs * 1000; caps the seek bar item duration when
     * trimType is 2.
     */
    var maxSingleDurationMs = 2
    /**
     * Intent key for the autoPlay flag, which defaults to true.
     */
    val EXTRA_IS_FIRST = "param_is_first"

    /** the default trim video duration, second  */
    var fixedTrimDurationMs: Int = 2

    /**
     * Looked up on first access; onCreate reads it only after the BaseSdkEntry.isInitialized
     * check.
     */
    val trimConfig: TrimConfiguration by lazy { BaseSdkEntry.getSdkService().trimConfig }

    /**
     * Filter category source; onCreate calls loadCategory on it as its last step.
     */
    val viewModelLazy: FilterTask by viewModels { ProviderFactory(10).invoke() as ViewModelProvider.Factory }
    /**
     * Intent key read as a boolean into showCropView when not in single mode.
     */
    val EXTRA_RESULT_DATA = "result_data"
    /**
     * Cleared in single mode by onCreate; while true, reset skips all crop view setup.
     */
    var hideCropView = true
    /**
     * Crop ratio from the intent, default 1; it shapes the default crop rect and the crop view's
     * aspect.
     */
    var aspectRatio: Float = 1f

    /** (single task mode)default mode  */
    val singleMode: Boolean = true
    /**
     * Set true in onCreate and cleared by the first reset, so MSG_UPDATE_PREVIEW is posted once
     * per creation.
     */
    var firstLoad: Boolean = true
    /**
     * NaN until assigned; applyFilter copies it into each new file-based VisualFilterConfig, and
     * MSG_UPDATE_FILTER_VALUE pushes it into the current one.
     */
    @JvmField var defaultFilterValue = Float.NaN

    /**
     * Inflated on first access; onCreate sets binding.root as the content view.
     */
    val binding: ActivityTrimBinding by lazy { ActivityTrimBinding.inflate(layoutInflater) }

    /**
     * Shared by the preview container and the play-state icon.
     */
    val clickListener = TrimTabClickListener(this, 5)
    val MSG_UPDATE_PREVIEW = 106
    @JvmField var autoPlay = true
    val infoListener = TrimSortClickListener(this)

    /**
     * Installed on epvPreview in onCreate; its callbacks keep playback inside the selected range
     * and finish the layout once the video size is known.
     */
    val playbackListener: PlaybackListener = object : PlaybackListener() {
        // Stays true, so reset never locks the crop size.
        val freeCrop = true

        override fun release() {
            // On completion, rewinds to nStart and puts the seek-bar progress back at the
            // selection start, so the next play begins inside the range.
            binding.epvPreview.seekTo(videoRange!!.nStart, 5)
            try {
                binding.ivPlayerState.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
            binding.mExtRangeSeekBar.setProgress(binding.mExtRangeSeekBar.selectedMinValue)
        }

        // Treats this callback as a preview failure: it closes the loading dialog and shows the
        // preview error toast before returning false.
        override fun isCancelled(): Boolean {
            loadingDialog?.dismiss()
            Toast.makeText(this@TrimMediaActivity, R.string.preview_error, Toast.LENGTH_SHORT).show()
            return false
        }

        // Receives seconds and converts them to milliseconds. A position more than 50 ms before
        // nStart triggers a seek back to nStart. For example, with nStart 2 s, 1960 ms passes and
        // 1900 ms seeks.
        override fun setProgress2(position: Float) {
            val positionMs = Utils.s2ms(position)
            if (positionMs < Utils.s2ms(videoRange!!.nStart) - 50) {
                binding.epvPreview.seekTo(videoRange!!.nStart, 5)
            }
            // Past nEnd playback loops back to nStart and the seek bar shows the start; otherwise
            // the bar follows the position.
            if (positionMs > Utils.s2ms(videoRange!!.nEnd)) {
                binding.epvPreview.seekTo(videoRange!!.nStart, 5)
                binding.mExtRangeSeekBar.setProgress(Utils.s2ms(videoRange!!.nStart).toLong())
            } else {
                binding.mExtRangeSeekBar.setProgress(positionMs.toLong())
            }
            if (singleMode) {
                binding.vtfvFixed.setProgress(positionMs.toLong())
            }
        }

        // Runs once the player knows the video size. It fills the mix factor bar and the
        // container's aspect ratio, and sets the range bar to duration / speed, for example 10 s
        // at speed 2 gives 5000 ms, along with the current range and labels.
        override fun reset() {
            if (mixMedia != null) {
                binding.incFactor.factorSeekBar.progress = mixMedia!!.mixFactor
            }
            val videoWidth = binding.epvPreview.videoWidth
            val videoHeight = binding.epvPreview.videoHeight
            binding.rlPreviewPlayer.setAspectRatio((videoWidth / (videoHeight + 0.0f)).toDouble())
            if (videoRange != null) {
                val durationMs = Utils.s2ms(mediaObject!!.intrinsicDuration / mediaObject!!.speed)
                binding.mExtRangeSeekBar.setDuration(durationMs)
                val startMs = Utils.s2ms(videoRange!!.nStart).toLong()
                binding.mExtRangeSeekBar.setSeekBarRangeValues(startMs, Utils.s2ms(videoRange!!.nEnd).toLong())
                binding.mExtRangeSeekBar.setProgress(Utils.s2ms(videoRange!!.nStart).toLong())
                updateTimeLabels(
                    Utils.s2ms(videoRange!!.nStart).toLong(),
                    Utils.s2ms(videoRange!!.nEnd).toLong()
                )
            }
            if (!hideCropView) {
                // A landscape-rotated media swaps width and height, so the crop bounds match the
                // rotated frame.
                val mediaRect: RectF = if (mixMedia!!.checkIsLandRotate()) {
                    RectF(0f, 0f, mixMedia!!.height.toFloat(), mixMedia!!.width.toFloat())
                } else {
                    RectF(0f, 0f, mixMedia!!.width.toFloat(), mixMedia!!.height.toFloat())
                }
                // With no stored clip, a default rect for aspectRatio is asked from
                // BitmapUtils2.alignRectTo16 over the same (possibly swapped) size and kept in
                // cropRect.
                if (cropRect!!.isEmpty) {
                    val rect = Rect()
                    val landRotate = mixMedia!!.checkIsLandRotate()
                    val ratio = aspectRatio
                    if (landRotate) {
                        BitmapUtils2.alignRectTo16(ratio, mixMedia!!.height, mixMedia!!.width, rect, false)
                    } else {
                        BitmapUtils2.alignRectTo16(ratio, mixMedia!!.width, mixMedia!!.height, rect, false)
                    }
                    cropRect = RectF(rect)
                }
                binding.cvVideoCrop.initialize(cropRect, mediaRect)
                binding.cvVideoCrop.applyAspect(1f, 1f / aspectRatio)
                if (!freeCrop) {
                    binding.cvVideoCrop.setLockSize(true)
                }
                binding.cvVideoCrop.setCanMove(true)
            }
            loadingDialog?.dismiss()
            // Only the first reset posts a copy limited to TStart..TEnd, so the frame strip and
            // item duration are set up once.
            if (firstLoad) {
                firstLoad = false
                val media = mediaObject!!.copy()
                media.setTimeRange(videoRange!!.TStart, videoRange!!.TEnd)
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PREVIEW, media))
            }
        }
    }

    /**
     * Used when trimType is not 0 (always the case in single mode). A finished change commits the
     * range, and an ongoing change only updates labels and seeks.
     */
    val rangeDurationListener: TrimRangeSeekbarPlus.onRangDurationListener = object :
        TrimRangeSeekbarPlus.onRangDurationListener {
        override fun onItemVideoChanged(minTime: Long, maxTime: Long) {
            updateTrimRange(minTime, maxTime)
        }

        override fun onItemVideoChanging(minTime: Long, maxTime: Long) {
            updateTimeLabels(minTime, maxTime)
            if (mediaObject != null) {
                seekPreview(minTime)
            }
        }

        // Pauses, then shows the frame at the given millisecond position.
        override fun onItemVideoPasue(i: Int) {
            pausePlayback()
            seekPreview(i.toLong())
        }

        override fun onSeekto(timeMs: Long) {
            seekPreview(timeMs)
        }
    }

    /**
     * Used only when trimType is 0. The thumb codes follow what each case seeks to: 1 the range
     * start, 2 the range end and 3 the current position.
     */
    val seekBarListener: RangSeekBarBase.OnRangeSeekBarChangeListener = object :
        RangSeekBarBase.OnRangeSeekBarChangeListener {
        var touchThumb = 0

        // Records the thumb. Thumb 0 returns false. While playing it pauses, and then returns
        // false only for thumb 3. Otherwise it returns true.
        override fun beginTouch(thumb: Int): Boolean {
            touchThumb = thumb
            if (thumb != 0) {
                if (binding.epvPreview.isPlaying) {
                    pausePlayback()
                    return touchThumb != 3
                }
                return true
            }
            return false
        }

        // On release, an edge thumb commits the bar's selection to videoRange, and thumb 3 only
        // seeks.
        override fun rangeSeekBarValuesChanged(minValue: Long, maxValue: Long, currentValue: Long) {
            when (touchThumb) {
                1 -> {
                    seekPreview(minValue)
                    updateTrimRange(
                        binding.mExtRangeSeekBar.selectedMinValue,
                        binding.mExtRangeSeekBar.selectedMaxValue
                    )
                }
                2 -> {
                    // After an end-thumb drag the preview sits at the range end, so the next play
                    // must start from nStart.
                    pendingSeek = true
                    seekPreview(maxValue)
                    updateTrimRange(
                        binding.mExtRangeSeekBar.selectedMinValue,
                        binding.mExtRangeSeekBar.selectedMaxValue
                    )
                }
                3 -> {
                    pendingSeek = false
                    seekPreview(currentValue)
                }
            }
            // Cleared so that later change events without a new beginTouch are ignored.
            touchThumb = 0
        }

        // While dragging, an edge thumb seeks and refreshes the labels, thumb 3 only seeks, and
        // any other code does nothing.
        override fun rangeSeekBarValuesChanging(value: Long) {
            val thumb = touchThumb
            if (thumb != 1 && thumb != 2) {
                if (thumb != 3) {
                    return
                }
                seekPreview(value.toInt().toLong())
                return
            }
            seekPreview(value.toInt().toLong())
            updateTimeLabels(
                binding.mExtRangeSeekBar.selectedMinValue,
                binding.mExtRangeSeekBar.selectedMaxValue
            )
        }
    }

    @JvmField val MSG_SHOW_LOADING = 53
    @JvmField val MSG_ENABLE_TOUCH = 54
    @JvmField val MSG_UPDATE_FILTER_VALUE = 601

    /**
     * Built while the activity is constructed on the main thread, so its messages run there and
     * may touch views.
     */
    @JvmField val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == MSG_UPDATE_FILTER_VALUE) {
                filterConfig?.setDefaultValue(defaultFilterValue)
            } else if (what == MSG_UPDATE_PREVIEW) {
                val media = msg.obj as MediaObject
                val ratio = (binding.epvPreview.videoWidth + 0.0f) / binding.epvPreview.videoHeight
                val video = VirtualVideo()
                val scene = Scene()
                if (singleMode) {
                    // The strip uses its own full-length, unclipped copy and VirtualVideo. Its
                    // setup gets the fixed duration in milliseconds and, when a range exists, the
                    // start TStart in milliseconds.
                    val copy = mediaObject!!.copy()
                    copy.setClipRect(null)
                    copy.setTimeRange(0f, copy.intrinsicDuration)
                    scene.addMedia(copy)
                    video.addScene(scene)
                    // The strip reads its frames from the copy's video
                    val frames = object : VideoTrimFixedView.Timeline {
                        override fun getSnapshot(context: Context, seconds: Float, bitmap: Bitmap): Boolean =
                            video.snapshotSync(context, seconds, bitmap, false)

                        override fun getDuration(): Float = copy.intrinsicDuration

                        override fun recycle() = video.reset()
                    }
                    if (videoRange != null) {
                        binding.vtfvFixed.setupAtOffset(
                            ratio, frames, Utils.s2ms(trimDuration),
                            Utils.s2ms(videoRange!!.TStart).toLong()
                        )
                    } else {
                        binding.vtfvFixed.setup(ratio, frames, Utils.s2ms(trimDuration))
                    }
                    binding.vtfvFixed.preloadFrames()
                } else {
                    binding.splitVideoview.recycle(true)
                    scene.addMedia(media)
                    video.addScene(scene)
                    binding.splitVideoview.setVirtualVideo(ratio, video)
                    binding.splitVideoview.setStartThumb()
                }
                // Item duration is the range length divided by speed, capped by the mode's limit.
                // For example, 8 s at speed 1 gives 8000, which trimType 1 with singleDurationMs
                // 5000 cuts to 5000.
                val range = videoRange
                if (range != null) {
                    val durationMs = Utils.s2ms(range.TEnd - range.TStart).toFloat()
                    val itemDuration = (durationMs / mediaObject!!.speed).toInt()
                    if (trimType == 1) {
                        binding.mExtRangeSeekBar.setItemDuration(
                            if (itemDuration >= singleDurationMs) singleDurationMs else itemDuration
                        )
                    } else if (trimType == 2) {
                        binding.mExtRangeSeekBar.setItemDuration(
                            if (itemDuration >= maxSingleDurationMs) maxSingleDurationMs else itemDuration
                        )
                    }
                }
                if (singleMode) {
                    binding.splitVideoview.visibility = View.GONE
                    binding.mExtRangeSeekBar.visibility = View.GONE
                } else {
                    try {
                        binding.splitVideoview.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                    }
                    try {
                        binding.mExtRangeSeekBar.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                    }
                }
                // Moves the preview a quarter second past nStart, then commits the bar's current
                // selection through onItemVideoChanged, which updates videoRange and the labels.
                binding.epvPreview.seekTo(videoRange!!.nStart + 0.25f, 5)
                val selectedMinValue = binding.mExtRangeSeekBar.selectedMinValue
                val selectedMaxValue = binding.mExtRangeSeekBar.selectedMaxValue
                rangeDurationListener.onItemVideoChanged(selectedMinValue, selectedMaxValue)
            } else if (what == MSG_SHOW_LOADING) {
                try {
                    binding.sbarStrength.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                val list = ArrayList<WebFilterInfo>()
                var found = false
                var index = 0
                for (group in pendingLists) {
                    list.addAll(group.items as ArrayList<WebFilterInfo>)
                    if (filterFilePath != null && currentFilterPos == -1) {
                        for (item in group.items) {
                            val info: WebFilterInfo = item as WebFilterInfo
                            // There is no break, so in the group where a match occurs the last
                            // matching item wins. With groups of 3 and 4 items, a match on group
                            // two's second item gives position 4.
                            if (info.localPath != null && info.localPath == filterFilePath) {
                                currentFilterPos = index
                                found = true
                            }
                            index++
                        }
                    }
                }
                allFilters = list
                filterAdapter?.addAll(true, list, currentFilterPos)
                binding.sbarStrength.isEnabled = currentFilterPos >= 0
                if (found) {
                    val position = currentFilterPos
                    // Positions from 5 up are scrolled to directly; lower ones scroll to the start
                    // of the list.
                    if (position >= 5) {
                        RecyclerUtil.smoothRv(position, filterLayoutManager, this@TrimMediaActivity, false)
                    } else {
                        RecyclerUtil.smoothRv(0, filterLayoutManager, this@TrimMediaActivity, false)
                    }
                    val groupId = allFilters[currentFilterPos].groupId
                    currentSortId = groupId // selectFilterItem marks the sort by this id
                    // Selects the first sort whose id equals the filter's group id.
                    val size = sortAdapter!!.getmISortApis().size
                    for (i in 0 until size) {
                        if (TextUtils.equals(groupId, (sortAdapter!!.getmISortApis()[i] as ISortApi).id)) {
                            sortAdapter!!.selectSort(i)
                            break
                        }
                    }
                    // Applies or downloads the found filter, and afterwards selectedFilterIndex is
                    // overwritten with currentFilterPos, which is -1 when nothing matched.
                    selectFilterItem(currentFilterPos)
                }
                selectedFilterIndex = currentFilterPos
            } else if (what == MSG_ENABLE_TOUCH) {
                canTouch = true
            }
        }
    }
    @JvmField var canTouch = true
    /**
     * Position of the preselected filter in allFilters, -1 until MSG_SHOW_LOADING finds
     * filterFilePath.
     */
    @JvmField var currentFilterPos: Int = -1
    /**
     * Flattened filter list, in the same order that filterAdapter receives it.
     */
    @JvmField var allFilters = ArrayList<WebFilterInfo>()
    /** The filter sorts listed above the filters. */
    @JvmField val sortItems = ArrayList<ISortApi>()
    /**
     * Filter groups that MSG_SHOW_LOADING merges into allFilters.
     */
    @JvmField val pendingLists = ArrayList<SortData.PendingList>()
    @JvmField val filterInfos = ArrayList<Any>()


    /** Callback for click actions  */
    fun clickView(v: View) {
        // Any click pauses first, so the result is built from a stopped preview.
        pausePlayback()
        when (v.id) {
            R.id.btnRight -> {
                // An empty crop rect leaves the media's existing clip rect as it is.
                val rect = binding.cvVideoCrop.crop
                if (!rect.isEmpty) {
                    val w = mediaObject!!.width.toFloat()
                    val h = mediaObject!!.height.toFloat()
                    // Turns the crop from rotated view coordinates back into media coordinates,
                    // undoing onCreate's mapping. For example, at 90 with width 1920, the view
                    // rect (100,200,500,800) becomes (1120,100,1720,500).
                    val newRect = when (showAngle) {
                        90 -> {
                            RectF(w - rect.bottom, rect.left, w - rect.bottom + rect.height(), rect.left + rect.width())
                        }
                        180 -> {
                            RectF(w - rect.right, h - rect.bottom,  w - rect.right + rect.width(), h - rect.bottom+ rect.height())

                        }
                        270 -> {
                            RectF( rect.top, h - rect.right, rect.top + rect.height(), h - rect.right +rect.width() )
                        }
                        else -> {
                            RectF(rect.left, rect.top, rect.right, rect.bottom)
                        }
                    }

                    mediaObject!!.setClipRectF(newRect)
                }
                // The result keeps only the selected range, in media time.
                if (videoRange != null) mediaObject!!.setTimeRange(
                    videoRange!!.TStart,
                    videoRange!!.TEnd
                )
                // The mix factor is zeroed on both the preview copy and the returned media.
                if (mixMedia != null) mixMedia!!.setMixFactor(0)
                if (mediaObject != null) mediaObject!!.setMixFactor(0)

                val data = Intent()
                // The returned scene holds mediaObject itself, with its angle, crop, time range
                // and filter.
                mediaObject!!.showAngle = showAngle
                val scene = Scene()
                scene.addMedia(mediaObject)
                data.putExtra("intent_extra_scene", scene)
                setResult(Activity.RESULT_OK, data)
                onBackPressed()
            }
            // Cancels without returning data; both buttons close through onBackPressed after
            // setting the result.
            R.id.btnLeft -> {
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
            }
        }
    }


    /**
     * Pause the playback.
     */
    fun pausePlayback() {
        // The icon is shown whether or not playback was running.
        if (binding.epvPreview.isPlaying) binding.epvPreview.pause()
        try {
            binding.ivPlayerState.visibility = View.VISIBLE
        } catch (ignored: Exception) {

        }
    }

    override fun onBackPressed() {
        finish()
        // Both result paths end here, so the fade transition applies to confirm and cancel alike.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The crop flags are set before super.onCreate, so they are already in place when the base
        // class runs.
        if(this.singleMode){
            showCropView = true
            hideCropView = false
        }else{
            showCropView = intent.getBooleanExtra(EXTRA_RESULT_DATA, false)
        }
        aspectRatio = intent.getFloatExtra(EXTRA_CROP_ASPECT_RATIO,1f)
        setUpUi(BaseActivity.StatusBarColor.BLACK)
        super.onCreate(savedInstanceState)
        // Without an initialized SDK the screen closes before inflating the layout or touching
        // trimConfig.
        if (!BaseSdkEntry.isInitialized()) {
            finish()
            return
        }
        setContentView(binding.root)

        firstLoad = true
        fixedTrimDurationMs = trimConfig.trimDuration1
        if (singleMode) {
            // In single mode the caller's duration in seconds is used, 1 s when the extra is
            // missing.
            trimDuration = intent.getFloatExtra(EXTRA_SINGLE_FIX_TRIM_DURATION, 1.0f)
        } else {
            trimDuration = trimConfig.trimSingleFixDuration
            trimType = trimConfig.trimType
        }
        // Without a scene there is nothing to trim, so a toast is shown and the screen closes.
        val scene = intent.getParcelableExtra<Scene>("intent_extra_scene")
        if (scene == null) {
            Toast.makeText(this, R.string.file_not_found, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Only the first media of the scene is edited and returned.
        mediaObject = scene.allMedia[0]
        val crop: RectF = mediaObject!!.getClipRectF()


        val cropRect: RectF
        // A stored clip rect is in unrotated media coordinates. For 90, 180 and 270 it is mapped
        // into the rotated frame the crop view shows, which clickView reverses. For example, at 90
        // with width 1920, (1120,100,1720,500) becomes (100,200,500,800).
        if(mediaObject!!.showAngle !=0){
            val w = mediaObject!!.width.toFloat()
            val h =  mediaObject!!.height.toFloat()
            val newRect = RectF()
            // Set the new rectangle based on rotation angle.

            when (mediaObject!!.showAngle) {
                90 -> {
                    newRect.set(crop.top, w - crop.right, crop.top + crop.height(), w - crop.right +crop.width() )
                }
                180 -> {
                    newRect.set(w - crop.right, h - crop.bottom,  w - crop.right + crop.width(),  h - crop.bottom+ crop.height())
                }
                270 -> {
                    newRect.set( h - crop.bottom, crop.left, h - crop.bottom+ crop.height(), crop.left + crop.width())
                }
                else -> {
                    newRect.set(crop)
                }
            }

            cropRect = RectF(newRect)

        }else
            cropRect = RectF(crop)

        this.cropRect = cropRect


        showAngle = mediaObject!!.showAngle

        mediaObject!!.setShowAngle(showAngle)
        if (singleMode) {

            // get media file duration
            val videoDuration = VideoRenderHelper.readMediaDuration(
                mediaObject!!.mediaPath, null, false
            )
            // The fixed duration cannot exceed the file. For example, 15 s requested on an 8 s
            // file gives 8 s, and a non-positive read keeps the request.
            if (videoDuration > 0) trimDuration = min(videoDuration, trimDuration)
        }
        try{
            // Any exception, such as an empty filter list, is swallowed and leaves filterFilePath
            // null.
            filterFilePath  =  mediaObject!!.filterList?.get(0)?.filterFilePath
        }catch (e:Exception){

        }

        maxSingleDurationMs = fixedTrimDurationMs * 1000
        // Seconds to milliseconds, truncated: 8.5 s gives 8500.
        singleDurationMs = (trimDuration * 1000f).toInt()
        // A null tag gives null here, which is filled from trimStart/trimEnd further down.
        videoRange = mediaObject?.tag as VideoOb?
        cropScale = (mediaObject!!.width.toFloat()/ mediaObject!!.height)
        // Type 1 makes the range bar use item mode with rangeDurationListener.
        if (singleMode) {
            trimType = 1
            showCropView = true
        }

        showAngle = mediaObject!!.showAngle
        if (singleMode) {
            // Each TrimTabClickListener gets its own code, one per control it is attached to.
            binding.vtfvFixed.setListener(TrimChangeListener(this))
            binding.tvFilter.setOnClickListener(TrimTabClickListener(this, 0))
            binding.tvVolume.setOnClickListener(TrimTabClickListener(this, 2))
            binding.tvFilter.setTextColor(getColor(R.color.txt_medium_gray))
            binding.tvVolume.setTextColor(getColor(R.color.colorAccent))
        }
        binding.btnLeft.setOnClickListener(TrimTabClickListener(this, 3))
        binding.btnRight.setOnClickListener(TrimTabClickListener(this, 4))

        binding.btnReset.setOnClickListener(TrimTabClickListener(this, 6))
        binding.btnRotate.setOnClickListener(TrimTabClickListener(this, 1))
        trimConfig
        trimConfig
        trimConfig

        // In single mode hideCropView is false, so the crop view is shown, movable and reports to
        // a PlayerEventListener.
        if (showCropView) {
            if (hideCropView) {
                binding.cvVideoCrop.visibility = View.GONE

            }else{
                try {
                    binding.cvVideoCrop.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
                binding.cvVideoCrop.setCanMove(true)
                binding.cvVideoCrop.setIcropListener(PlayerEventListener(this))
            }
        } else {
            binding.cvVideoCrop.visibility = View.GONE
        }
        if (singleMode) {
            binding.rlPreviewPlayer.setAspectRatio(cropScale.toDouble())
            binding.epvPreview.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO)
        }
        binding.epvPreview.setBackgroundColor(getColor(R.color.black))
        binding.mExtRangeSeekBar.isHorizontalFadingEdgeEnabled = false
        // Type 0 gives the free range bar with seekBarListener; any other type gives item mode
        // with rangeDurationListener.
        if (trimType == 0) {
            binding.mExtRangeSeekBar.setMoveMode(true)

            binding.mExtRangeSeekBar.setOnRangSeekBarChangeListener(seekBarListener)
        } else {


            binding.mExtRangeSeekBar.setMoveMode(false)
            binding.mExtRangeSeekBar.setItemVideo(rangeDurationListener)
        }
        binding.rlPreviewPlayer.setOnClickListener(clickListener)
        binding.ivPlayerState.setOnClickListener(clickListener)
        if (singleMode) {
            binding.tvRemainDuration
                .setTextColor(getColor(R.color.colorAccent))
        }
        binding.epvPreview.setOnPlaybackListener(playbackListener)
        binding.epvPreview.setOnInfoListener(infoListener)
        autoPlay = intent.getBooleanExtra(EXTRA_IS_FIRST, true)
        // With no stored range, all three start/end pairs take the media's trimStart and trimEnd.
        if (videoRange == null) {
            videoRange = VideoOb(
                mediaObject!!.trimStart, mediaObject!!.trimEnd,
                mediaObject!!.trimStart, mediaObject!!.trimEnd,
                mediaObject!!.trimStart, mediaObject!!.trimEnd,
                0, null, 1
            )
        }
        // The edited media keeps the selected range, while the preview plays the full-length copy
        // made next.
        mediaObject!!.setTimeRange(videoRange!!.TStart, videoRange!!.TEnd)

        virtualVideo = VirtualVideo()
        setupVirtualVideo()
        binding.incFactor.factorTypeText
            .setTextColor(Color.BLACK)
        // With no filterConfig yet, the fallback is the strength bar's full maximum.
        val filterValue = if (filterConfig != null) filterConfig!!.sharpen else Float.NaN
        val max: Int
        max = if (filterValue.isNaN()) binding.sbarStrength.max.toInt() else
            (binding.sbarStrength.max * filterValue).toInt()
        // The first filter's defaultValue, scaled to the 0–100 bar, is used: 0.6 becomes 60.
        // Non-positive values pass through, a missing filter gives -1, and an exception gives the
        // fallback maximum.
        val value: Float = try {
            val filterConfig: VisualFilterConfig? = mediaObject?.filterList?.get(0)
            val max1: Float = filterConfig?.defaultValue ?: -1f
            if (max1 > 0) {
                max1 * 100
            } else {
                max1
            }
        } catch (e: Exception) {
            max.toFloat()
        }

        // Posted, so the progress is applied after onCreate returns and after setMaxProgress(100f)
        // below.
        binding.sbarStrength.post { binding.sbarStrength.setProgress(value) }
        binding.sbarStrength.setOnRangeChangedListener(
            TrimRangeListener(
                this
            )
        )
        // Initialized before any filter click, since selectFilterItem records downloaded filter
        // urls in it.
        FilterData.getInstance().initilize(this)
        filterLayoutManager =
            LinearLayoutManager(this).apply { reverseLayout = false }
        filterLayoutManager?.orientation = RecyclerView.HORIZONTAL
        binding.recyclerViewFilter.layoutManager = filterLayoutManager
        binding.recyclerViewFilter.itemAnimator = DefaultItemAnimator()
        filterAdapter = WebFilterAdapter(this)
        binding.recyclerViewFilter.adapter = filterAdapter
        // Repeat clicks reach the listener; selectFilterItem itself ignores the position already
        // selected.
        filterAdapter?.setEnableRepeatClick(true)
        filterAdapter?.setOnItemClickListener(TrimSortClickListener(this))
        binding.recyclerViewFilter.setListener(TrimLoadListener(this))
        binding.sbarStrength.setMaxProgress(100f)
        // The strength bar is disabled until a filter is selected.
        binding.sbarStrength.isEnabled = currentFilterPos >= 0

        sortLayoutManager = WrapContentLinearLayoutManager(this)
        sortLayoutManager?.orientation = RecyclerView.HORIZONTAL

        binding.filterSort.layoutManager = sortLayoutManager

        sortAdapter = SortAdapter()
        binding.filterSort.adapter = sortAdapter

        filterInfos.clear()



        sortAdapter?.setOnItemClickListener(TrimStartItemClickListener(this))

        // Load the filter data
        val viewModel = viewModelLazy
        // Starts loading the filter categories, with a presenter that carries a fetch callback
        // bound to this activity.
        viewModel.loadCategory(viewModel.type, true, SortApiPresenter(TrimSortFetchCallback(this), viewModel))



    }

    override fun onDestroy() {
        // The player is stopped and cleaned up before the VirtualVideo it was bound to is reset,
        // and the frame strip is released last.
        binding.epvPreview.stop()
        binding.epvPreview.cleanUp()
        binding.splitVideoview.recycle()
        if (virtualVideo != null) {
            virtualVideo!!.reset()
            virtualVideo = null
        }
        binding.vtfvFixed.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Leaving the screen pauses the preview and shows the play icon.
        super.onPause()
        pausePlayback()
    }

    /**
     * Seek to the given time position.
     *
     * @param timeMs The time position to seek.
     */
    fun seekPreview(timeMs: Long) {
        var timeMs = timeMs.toInt()
        // Seeks when below 500 ms or more than 150 ms from the last seek. After a seek to 2000,
        // 2100 is dropped and 2200 seeks, while 300 always seeks.
        if (timeMs < 500 || abs(lastSeekMs - timeMs) > 150) {
            binding.epvPreview.seekTo(
                Utils.ms2s(timeMs),
                5
            )

            lastSeekMs = timeMs.toLong()
        }
    }

    /** Toggle between playing and pausing the preview.  */
    fun playOrPause() {
        binding.ivPlayerState.bringToFront()
        if (binding.epvPreview.isPlaying) {
            pausePlayback()
            return
        }
        // Returns to the range start after an end-thumb drag before playing.
        if (pendingSeek) {
            binding.epvPreview.seekTo(videoRange!!.nStart, 5)
            pendingSeek = false
        }
        binding.epvPreview.start()
        binding.ivPlayerState.visibility = View.GONE
    }

    /** Updating trim position and its duration label.  */
    fun updateTrimRange(minTime: Long, maxTime: Long) {
        if (mediaObject == null || videoRange == null) {
            return
        }
        // nStart/nEnd keep the preview times. The media times are multiplied by speed, so at speed
        // 1.5, 2000–5000 ms becomes 3000–7500 ms for rStart/rEnd and TStart/TEnd.
        videoRange!!.nStart = Utils.ms2s(minTime)
        videoRange!!.nEnd = Utils.ms2s(maxTime)

        val speed = mediaObject!!.speed
        val trimStartMs = (minTime * speed).toInt()
        videoRange!!.rStart = Utils.ms2s(trimStartMs)
        val trimEndMs = (maxTime * speed).toInt()
        videoRange!!.rEnd = Utils.ms2s(trimEndMs)

        videoRange!!.TStart = Utils.ms2s(trimStartMs)
        videoRange!!.TEnd = Utils.ms2s(trimEndMs)
        updateTimeLabels(minTime, maxTime)
    }

    /** Updating trim position and its duration label.  */
    fun updateTimeLabels(minTime: Long, maxTime: Long) {
        // update position labels
        binding.tvInterceptFrontTime.text =
            DateTimeUtils.stringForMillisecondTime(max(0, minTime.toInt()), true, true)
        binding.tvInterceptBehindTime.text =
            DateTimeUtils.stringForMillisecondTime(max(0, maxTime.toInt()), true, true)

        // calculate duration
        val duration = maxTime - minTime
        val toLong: Long = max(minDurationMs.toLong(), duration)
        // update duration label
        binding.tvRemainDuration
            .text = DateTimeUtils.stringForMillisecondTime(max(0, toLong.toInt()), true, true)
    }

    fun setupVirtualVideo() {
        // Resets both player and VirtualVideo first, so repeated calls do not stack scenes.
        binding.epvPreview.reset()
        virtualVideo!!.reset()
        val scene = Scene()
        val newMedia: MediaObject = mediaObject!!.copy()
        // The preview copy drops the clip and show rects and covers the whole duration. The crop
        // view overlays the full frame, and setProgress2 keeps playback inside the range.
        newMedia.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO)
        newMedia.setClipRectF(null)
        newMedia.setShowRectF(null)
        newMedia.showAngle = showAngle
        mixMedia = newMedia
        newMedia.setTimeRange(0f, newMedia.intrinsicDuration)
        scene.addMedia(mixMedia)

        virtualVideo!!.addScene(scene)
        try {
            // 设置预览View
            binding.epvPreview.setAutoRepeat(true)
            binding.epvPreview.setPreviewAspectRatio(0f)
            // On VideoException the trace is printed and the preview stays unbound.
            virtualVideo!!.setPlaybackView(binding.epvPreview)
        } catch (exception: VideoException) {
            exception.printStackTrace()
        }
    }

    /**
     * apply filter to the source.
     *
     * @param i the position
     */
    fun applyFilter(i: Int) {
        // Negative indices apply VisualFilterConfig(0); a position with no item does
        // the same.
        if (i >= 0) {
            // A position with a local file gets a VisualFilterConfig for that path carrying
            // defaultFilterValue.
            val info: WebFilterInfo? =
                filterAdapter!!.getItem(i)
            filterConfig = if (info != null) {

                VisualFilterConfig(info.localPath).also {
                    it.defaultValue = defaultFilterValue
                }
            } else {
                VisualFilterConfig(0)
            }
        } else {
            filterConfig = VisualFilterConfig(0)
        }
        try {

            // Applied to the preview copy and to the returned media; a MediaException is printed
            // and the other media may keep its old filter.
            mixMedia?.changeFilter(filterConfig)
            mediaObject?.changeFilter(filterConfig)
        } catch (e: MediaException) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a filter click. Clicking the current index does nothing. A downloaded file is
     * applied at once. With no network the previous check mark is restored. Otherwise a download
     * starts. Negative positions clear the filter.
     */
    fun selectFilterItem(i: Int) {
        sortAdapter?.setCurrent(currentSortId)
        if (i >= 0) {
            val info: WebFilterInfo? =
                filterAdapter?.getItem(i)
            if (selectedFilterIndex != i && info != null) {
                if (FileUtils2.isExist(info.localPath)) {
                    applyFilter(i)
                    selectedFilterIndex = i
                    filterAdapter?.onItemChecked(i)
                    // Records the url of each filter applied from a local file in FilterData.
                    FilterData.getInstance().insert(info.url)
                } else if (ScreenUtils.getNetworkType(this) == 0) {
                    filterAdapter?.onItemChecked(selectedFilterIndex)
                    val message = getString(R.string.please_open_wifi)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else {
                    selectedFilterIndex = -1
                    if (downloadTasks == null) downloadTasks = SparseArray()
                    // A new download starts only when no task is recorded; any entry, for any
                    // position, just refreshes the list.
                    if (downloadTasks!!.size() > 0 || downloadTasks!![i] != null) {
                        filterAdapter?.notifyDataSetChanged()
                        info.url
                        return
                    }
                    val task =
                        DownloadTask(this, i.toLong(), info.url, PathUtils.getFilterPath() + "/" + CacheKeyHelper.hashKey(info.url))
                    task.start(TrimDownloadCallback(this, info))
                    // The task is recorded and marked as started only while isAlive is true.
                    if (isAlive) {
                        downloadTasks!!.put(i, task)
                        filterAdapter?.setdownStart(i)
                    }
                }
            }
        } else {
            // A negative position is applied as the empty filter and checked in the adapter.
            selectedFilterIndex = i
            applyFilter(i)
            filterAdapter?.onItemChecked(selectedFilterIndex)
        }
    }
}
