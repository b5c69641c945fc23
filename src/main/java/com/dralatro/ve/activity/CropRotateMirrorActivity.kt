/*
 * Edits the crop, the quarter turns and the mirroring of a scene's first media. The preview player
 * shows the media turned and mirrored but uncropped, and reloadPreview rebuilds it after each
 * change. The crop view holds a frame in the turned picture's pixels, and exportConfigHolder
 * carries that frame across rebuilds. Clicks, seek-bar moves, player events and ratio picks come
 * back through small listener objects. On save, the frame is turned back into unturned pixels
 * before the scene is returned. The done button stays disabled until markCropChanged(true) is
 * called.
 */
package com.dralatro.ve.activity

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.core.VirtualVideo
import com.core.models.FlipType
import com.core.models.MediaObject
import com.core.models.Scene
import com.dralatro.maker.publik.BaseActivity
import com.dralatro.maker.publik.utils.DateTimeUtils
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity.StatusBarColor
import app.clip.CropRatio
import app.common.MultiComponent
import app.download2.MediaActionHandler
import app.download3.RatioAdapter
import app.editor.CropPlaybackListener
import app.editor.CropRotateListener
import app.editor.CropRotateMirrorFactory
import app.editor.CropSeekBarListener
import app.editor.DialogListeners.CropClickListener
import app.sticker.layer.TaskDispatcher
import app.ui.binding.VideoRotateCropBinding
import exceptions.VideoException
import items.AdItem

/**
 * Crops, turns and mirrors the first media of the scene handed in ("intent_extra_scene"); the
 * changed scene goes back under the same key, with the play position ("extra_v_progress").
 */
class CropRotateMirrorActivity : BaseActivity() {
    companion object

    private val bindingDelegate: Lazy<Any> = lazy(CropRotateMirrorFactory(this, 0))
    val binding: VideoRotateCropBinding
        get() = bindingDelegate.value as VideoRotateCropBinding

    private val ratioAdapterDelegate: Lazy<Any> = lazy(CropRotateMirrorFactory(this, 1))
    val ratioAdapter: RatioAdapter
        get() = ratioAdapterDelegate.value as RatioAdapter

    /**
     * Composes the preview. It is reset before each rebuild in reloadPreview and again in
     * onDestroy.
     */
    private val virtualVideo: VirtualVideo = VirtualVideo()

    @JvmField var scene: Scene? = null
    @JvmField var media: MediaObject? = null

    /** Play position and length of the preview, in seconds. */
    @JvmField var position: Float = 0f
    @JvmField var duration: Float = 0f
    /**
     * The position in seconds taken from the intent. onPrepared seeks to it only when it lies
     * strictly inside the length.
     */
    @JvmField var seekTime: Float = 0f
    @JvmField var playing: Boolean = false
    @JvmField var isClosing: Boolean = false
    @JvmField var cropChanged: Boolean = false

    /** The crop picked so far, in the turned picture's pixels; empty for the whole picture. */
    @JvmField var exportConfigHolder: RectF? = RectF()
    /**
     * The CropRatio.index of the preset that setAspectRatio last applied.
     */
    @JvmField var aspectMode: Int = 0

    /** Shows the crop frame once the preview is ready. */
    @JvmField val showCropTask: TaskDispatcher = TaskDispatcher(this, 17)

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi(StatusBarColor.BLACK)
        mStrActivityPageName = getString(R.string.crop_rotate_mirror)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extraScene = intent.getParcelableExtra<Scene>("intent_extra_scene")
        // A missing scene, or one with no media, ends the screen at once without setting a result.
        if (extraScene == null || extraScene.allMedia.isEmpty()) {
            onToast(R.string.file_not_found)
            finish()
            return
        }
        scene = extraScene
        // Only the first media is edited, and the cast expects it to be a MediaObject.
        media = extraScene.allMedia[0] as MediaObject
        seekTime = intent.getFloatExtra("extra_v_progress", 0f)
        val defaultAspect = intent.getFloatExtra("param_default_crop_asp", 0f)
        if (intent.getBooleanExtra("hide_mirror", false)) {
            binding.llRotateMirror.visibility = View.GONE
        }
        // A clip kept from an earlier edit is in unturned pixels, so it is turned into the frame's
        // space first.
        media!!.clipRectF?.let { exportConfigHolder = rotateToView(it) }

        binding.incbm.tvBottomTitle.setText(R.string.crop_rotate_mirror)
        binding.incbm.ivCancel.setOnClickListener(CropClickListener(this, 0))
        binding.incbm.ivSure.setOnClickListener(CropClickListener(this, 3))
        binding.btnRotate.setOnClickListener(CropClickListener(this, 4))
        binding.btnFlipHorizontal.setOnClickListener(CropClickListener(this, 5))
        binding.btnFlipVertical.setOnClickListener(CropClickListener(this, 6))
        binding.btnReset.setOnClickListener(CropClickListener(this, 7))
        binding.btnPlay.setOnClickListener(CropClickListener(this, 1))
        binding.seekBarTime.setOnSeekBarChangeListener(CropSeekBarListener(this))
        binding.cvVideoCrop.setIcropListener(CropRotateListener(this))
        // The done button starts dimmed and unclickable until a change is made.
        markCropChanged(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = ratioAdapter
        ratioAdapter.itemActionListener = MediaActionHandler(this, 23)

        binding.vvMediaPlayer.setOnPlaybackListener(CropPlaybackListener(this))
        binding.vvMediaPlayer.setOnInfoListener(MultiComponent(this))
        // With auto repeat on, the preview loops.
        binding.vvMediaPlayer.setAutoRepeat(true)
        reloadPreview()
        // a crop kept from before is framed as it is (free); none takes the preset of the default aspect; the list marks the one taken and, once laid out, shows it
        val mode = if (exportConfigHolder!!.isEmpty) modeForAspect(defaultAspect) else 1
        // indexOfFirst gives -1 when no item has that mode, and max turns that into the first
        // item.
        ratioAdapter.setSelectedPosition(Math.max(0, ratioAdapter.items.indexOfFirst { ((it as? AdItem)?.data as? CropRatio)?.index == mode }))
        binding.recyclerView.post { binding.recyclerView.scrollToPosition(ratioAdapter.selectedPosition) }
        setAspectRatio(mode)
    }

    /** The mode (CropRatio.index) of the preset with that aspect; free (1) when none has it. */
    private fun modeForAspect(aspect: Float): Int {
        // No default aspect (0 or below) means mode 0, the picture's own shape.
        if (aspect <= 0f) {
            return 0
        }
        for (item in ratioAdapter.items) {
            val ratio = (item as? AdItem)?.data as? CropRatio ?: continue
            // Aspects within 0.01 count as equal, so a default of 1.7778 matches a 16:9 preset of
            // 1.7777….
            if (Math.abs(ratio.aspectRatio - aspect) < 0.01f) {
                return ratio.index
            }
        }
        return 1
    }

    /** The picture's frame once turned by the media's angle. */
    fun photoRect(): RectF {
        val m = media!!
        // When checkIsLandRotate holds, the sides swap, so a 1920×1080 media gives a 1080×1920
        // frame.
        return if (m.checkIsLandRotate()) {
            RectF(0f, 0f, m.height.toFloat(), m.width.toFloat())
        } else {
            RectF(0f, 0f, m.width.toFloat(), m.height.toFloat())
        }
    }

    /** A clip rect of the media (unturned pixels) in the turned picture's pixels. */
    private fun rotateToView(clip: RectF): RectF {
        var rect = RectF(clip)
        var photo = RectF(0f, 0f, media!!.width.toFloat(), media!!.height.toFloat())
        // The rect is turned once per quarter of the angle, and the frame it is turned within
        // swaps sides after each step. 180 takes two steps and 270 takes three.
        var angle = media!!.showAngle % 360
        while (angle > 0) {
            rect = Utils.rotateClipRecF(rect, photo)
            photo = RectF(0f, 0f, photo.height(), photo.width())
            angle -= 90
        }
        return rect
    }

    /** Plays the media, turned and mirrored but uncropped, in the preview. */
    fun reloadPreview() {
        val m = media!!
        binding.vvMediaPlayer.reset()
        virtualVideo.reset()
        // The copy, not the media itself, has its clip and show rects cleared, so the preview
        // shows the whole turned picture.
        val copy = m.copy()
        copy.setClipRectF(null as RectF?)
        copy.setShowRectF(null as RectF?)
        val previewScene = Scene()
        previewScene.addMedia(copy)
        virtualVideo.addScene(previewScene)
        val photo = photoRect()
        // The container and the player both get the turned picture's width over height, for
        // example 1080/1920 = 0.5625.
        binding.rlVideoCropFramePreview.setAspectRatio((photo.width() / photo.height()).toDouble())
        try {
            binding.vvMediaPlayer.setPreviewAspectRatio(photo.width() / photo.height())
            virtualVideo.build(binding.vvMediaPlayer)
        } catch (e: VideoException) {
            e.printStackTrace()
            onToast(R.string.file_not_found)
        }
    }

    /** Puts the crop frame over the turned picture; reset drops the crop picked so far. */
    fun updateCropView(reset: Boolean) {
        val photo = photoRect()
        if (reset) {
            exportConfigHolder?.setEmpty()
        }
        val crop = exportConfigHolder
        // An empty or missing crop frames the whole picture. New RectF copies are passed, so
        // changes the view makes to them leave exportConfigHolder as it is.
        binding.cvVideoCrop.initialize(if (crop == null || crop.isEmpty) RectF(photo) else RectF(crop), photo, media!!.showAngle)
        binding.cvVideoCrop.setCanMove(true)
    }

    /**
     * Applies the preset whose CropRatio.index is mode: 0 the picture's own shape, a preset with
     * a ratio that ratio, any other a free frame.
     */
    fun setAspectRatio(mode: Int) {
        aspectMode = mode
        // The frame is first placed from the kept crop, and then the aspect is laid on it.
        updateCropView(false)
        var ratio: CropRatio? = null
        for (item in ratioAdapter.items) {
            val r = (item as? AdItem)?.data as? CropRatio ?: continue
            if (r.index == mode) {
                ratio = r
                break
            }
        }
        val photo = photoRect()
        when {
            // A preset with its own ratio wins. Mode 0 without one takes the picture's sides, for
            // example 1080:1920. A 0:0 aspect leaves the frame free.
            ratio != null && ratio.aspectRatio > 0f -> binding.cvVideoCrop.applyAspect(ratio.ratioWidth, ratio.ratioHeight)
            mode == 0 -> binding.cvVideoCrop.applyAspect(photo.width(), photo.height())
            else -> binding.cvVideoCrop.applyAspect(0f, 0f)
        }
    }

    fun markCropChanged(changed: Boolean) {
        cropChanged = changed
        binding.incbm.ivSure.isClickable = changed
        binding.incbm.ivSure.alpha = if (changed) 1.0f else 0.5f
    }

    /**
     * Negative times print as 0.
     */
    fun getTime(millis: Int): String = DateTimeUtils.stringForMillisecondTime(Math.max(0, millis))

    fun isPlaying(): Boolean = binding.vvMediaPlayer.isPlaying()

    fun play() {
        binding.vvMediaPlayer.start()
        playing = true
        binding.btnPlay.setImageResource(R.drawable.btn_edit_pause)
    }

    fun pause() {
        if (binding.vvMediaPlayer.isPlaying()) {
            binding.vvMediaPlayer.pause()
        }
        playing = false
        binding.btnPlay.setImageResource(R.drawable.btn_edit_play)
    }

    /** The preview is ready: length and labels, the crop frame, then play from the given time. */
    fun onPrepared() {
        binding.btnPlay.isClickable = true
        duration = binding.vvMediaPlayer.duration
        binding.tvTotalTime.text = getTime((duration * 1000.0f).toInt())
        binding.root.removeCallbacks(showCropTask)
        // Any queued showing is removed first, so only one is pending. It then runs after the
        // current message rather than inline.
        binding.root.postDelayed(showCropTask, 0L)
        // The seek is skipped at 0 and at or past the length, so an out-of-range position plays
        // from the start.
        if (seekTime > 0f && seekTime < duration) {
            binding.vvMediaPlayer.seekTo(seekTime, 5)
        }
        play()
    }

    fun onPlayEnd() {
        pause()
        // The position, time label, player and seek bar all go back to 0, so the next play starts
        // over.
        position = 0f
        binding.tvPlayTime.text = getTime(0)
        binding.vvMediaPlayer.seekTo(0f, 5)
        binding.seekBarTime.progress = 0
    }

    override fun clickView(v: View) {
        super.clickView(v)
        // With no media, every click is ignored, cancel included.
        val m = media ?: return
        when (v.id) {
            R.id.ivCancel -> {
                setResult(RESULT_CANCELED)
                finishScreen()
            }
            R.id.ivSure -> save()
            R.id.btn_rotate -> {
                val crop = binding.cvVideoCrop.getCrop()
                val photo = binding.cvVideoCrop.getPhoto()
                // The angle moves by quarter turns within 0..270. The frame is turned with it, so
                // it stays on the same part of the picture.
                m.setShowAngle((m.showAngle + 90) % 360)
                exportConfigHolder = Utils.rotateClipRecF(crop, photo)
                reloadPreview()
                updateCropView(false)
                markCropChanged(true)
            }
            R.id.btn_flip_horizontal -> {
                // The frame is mirrored with the picture, so it keeps framing the same part.
                val crop = binding.cvVideoCrop.getCrop()
                val photo = binding.cvVideoCrop.getPhoto()
                // In a 1080-wide frame, a crop from 100 to 400 becomes 680 to 980.
                exportConfigHolder = RectF(photo.width() - crop.right, crop.top, photo.width() - crop.left, crop.bottom)
                m.setFlipType(Utils.onHorizontalFlipType(m))
                reloadPreview()
                updateCropView(false)
                markCropChanged(true)
            }
            R.id.btn_flip_vertical -> {
                val crop = binding.cvVideoCrop.getCrop()
                val photo = binding.cvVideoCrop.getPhoto()
                // Top and bottom are mirrored in the frame's height, just as left and right are in
                // a horizontal flip.
                exportConfigHolder = RectF(crop.left, photo.height() - crop.bottom, crop.right, photo.height() - crop.top)
                m.setFlipType(Utils.onVerticalFlipType(m))
                reloadPreview()
                updateCropView(false)
                markCropChanged(true)
            }
            R.id.btn_reset -> {
                m.setShowAngle(0)
                m.setFlipType(FlipType.FLIP_TYPE_NONE)
                // Turn, mirror and crop all go back to none, and the ratio list returns to its
                // first item with mode 0. This still counts as a change, so the done button lights
                // up.
                exportConfigHolder?.setEmpty()
                reloadPreview()
                ratioAdapter.setSelectedPosition(0)
                binding.recyclerView.scrollToPosition(0)
                setAspectRatio(0)
                markCropChanged(true)
            }
        }
    }

    /** Turns the frame back into the media's own pixels, sets it as its clip and hands the scene back. */
    private fun save() {
        pause()
        val m = media!!
        val crop = binding.cvVideoCrop.getCrop()
        val w = m.width.toFloat()
        val h = m.height.toFloat()
        val clip = when (m.showAngle % 360) {
            // For a turned picture the sides swap. At 90 with a 1080-wide media, a crop at left 0,
            // top 100, 300 wide and 200 tall gives a clip at left 1080 − 300 = 780, top 0, 200
            // wide and 300 tall.
            90 -> RectF(w - crop.bottom, crop.left, w - crop.bottom + crop.height(), crop.left + crop.width())
            180 -> RectF(w - crop.right, h - crop.bottom, w - crop.right + crop.width(), h - crop.bottom + crop.height())
            270 -> RectF(crop.top, h - crop.right, crop.top + crop.height(), h - crop.right + crop.width())
            else -> RectF(crop)
        }
        m.setClipRectF(clip)
        m.setShowRectF(null as RectF?)
        val intent = Intent()
        intent.putExtra("intent_extra_scene", scene)
        // The last play position in seconds goes back under the key it came in with.
        intent.putExtra("extra_v_progress", position)
        setResult(RESULT_OK, intent)
        finishScreen()
    }

    private fun finishScreen() {
        isClosing = true
        finish()
        // The fade animation is set right after finish, so it replaces the default close
        // transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finishScreen()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        pause()
    }

    override fun onDestroy() {
        isClosing = true
        // The queued crop-frame task is dropped, so it cannot run once the views are torn down.
        // The player is cleaned up before super.onDestroy.
        binding.root.removeCallbacks(showCropTask)
        binding.vvMediaPlayer.cleanUp()
        virtualVideo.reset()
        super.onDestroy()
    }
}
