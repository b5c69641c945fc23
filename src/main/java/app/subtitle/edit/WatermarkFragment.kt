package app.subtitle.edit

import app.connectivity.showAlertDialog

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.core.models.MediaObject
import com.core.models.MediaType
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.ui.DragView
import com.dralatro.maker.publik.ui.SubInfo
import com.dralatro.maker.publik.utils.CollageManager
import com.dralatro.maker.publik.utils.IParamData
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView
import com.dralatro.media.picker.SelectMediaActivity
import app.download.ScreenUtils
import app.download.TaskExecutor
import exceptions.MediaException
import app.editor.handler.MessageDispatcher
import app.poster.editor.ActionClickListener
import app.task.TaskRunnable

/**
 * Watermark editor fragment.
 * <p>
 * Lets the user add, replace and remove the watermark and adjust its size, angle, alpha and position.
 */
class WatermarkFragment : BaseTitleFragment() {
    @JvmField var angleSeekBar: RangeSeekBar? = null
    var progressAngle = 0
    @JvmField var angle = 0
    @JvmField var hasChanges = false

    @JvmField var dragView: DragView? = null
    /**
     * The watermark being edited, or null when there is none.
     */
    @JvmField var watermarkInfo: CollageInfo? = null
    var positionMenu: VEBMenuView? = null
    var deleteMenu: VEBMenuView? = null
    var dragContainer: FrameLayout? = null
    @JvmField var sizeSeekBar: RangeSeekBar? = null
    @JvmField var alphaSeekBar: RangeSeekBar? = null
    var positionLayout: LinearLayout? = null
    var paramData: IParamData? = null
    var editorHandler: IVideoEditorHandler? = null
    var replaceMenu: VEBMenuView? = null
    var alphaMenu: VEBMenuView? = null
    var baseLayout: LinearLayout? = null

    val updateMessage = 122
    @JvmField var disf = 0.2f
    @JvmField val minDisf = 0.2f
    @JvmField val disfRange = 2.8f

    @JvmField var alpha = 1.0f
    var firstLoad = true

    var savedDisf = -1.0f
    var savedAngle = -1
    var savedAlpha = -1.0f

    /**
     * Handler that processes the editor's update messages.
     */
    val updateHandler: Handler = Handler(MessageDispatcher(this, 8))

    /**
     * Binds the activity and target callbacks when the fragment is attached to an activity.
     *
     * @param context The activity context where the fragment is being added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        paramData = (context as IParamHandler).paramData
        editorHandler = (context as IVideoEditorHandler)
    }

    /**
     * Called when the back button is pressed; asks for confirmation if modifications are present.
     *
     * @return -1 while the discard dialog is shown, otherwise the base result.
     */
    override fun onBackPressed(): Int {
        return if (hasChanges) {
            mContext.showAlertDialog(
                mContext.getString(R.string.alert),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.sure),
                ActionClickListener(this, 27),
                mContext.getString(R.string.cancel),
                null,
                true
            )
            -1

        } else {
            refreshWatermark()
            editorHandler!!.onBack()
            super.onBackPressed()
        }
    }

    /**
     * Click listener for the preset position buttons.
     */
    val positionClickListener = DragHandleClickListener(this, 0)

    /**
     * Click listener for the move buttons.
     */
    val moveClickListener = DragHandleClickListener(this, 1)

    /**
     * Inflates the watermark customization UI view.
     *
     * @param inflater LayoutInflater to inflate the view.
     * @param container Parent view.
     * @param savedInstanceState Saved state Bundle.
     * @return The inflated root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRoot = inflater.inflate(R.layout.fragment_watermark, container, false)

        replaceMenu = `$`(R.id.rb_replace) as VEBMenuView?
        replaceMenu?.setOnClickListener(DragHandleClickListener(this, 2))
        alphaMenu = `$`(R.id.rb_alpha) as VEBMenuView?
        alphaMenu?.setOnClickListener(DragHandleClickListener(this, 3))
        positionMenu = `$`(R.id.rb_position) as VEBMenuView?
        positionMenu?.setOnClickListener(DragHandleClickListener(this, 4))
        deleteMenu = `$`(R.id.btn_del_item) as VEBMenuView?
        deleteMenu?.setOnClickListener(DragHandleClickListener(this, 5))


        baseLayout = `$`(R.id.ll_base) as LinearLayout?
        sizeSeekBar = `$`(R.id.sb_size) as RangeSeekBar?
        angleSeekBar = `$`(R.id.sb_angle) as RangeSeekBar?
        alphaSeekBar = `$`(R.id.sb_alpha) as RangeSeekBar?

        positionLayout = `$`(R.id.ll_position) as LinearLayout?
        `$`<View>(R.id.btn_left_top).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_right_top).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_left_bottom).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_left_center).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_right_center).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_right_bottom).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_center_top).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_center_bottom).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_center).setOnClickListener(positionClickListener)
        `$`<View>(R.id.btn_move_top).setOnClickListener(this.moveClickListener)
        `$`<View>(R.id.btn_move_bottom).setOnClickListener(this.moveClickListener)
        `$`<View>(R.id.btn_move_left).setOnClickListener(this.moveClickListener)
        `$`<View>(R.id.btn_move_right).setOnClickListener(this.moveClickListener)

        `$`<View>(R.id.tv_aligned).visibility = View.GONE
        `$`<View>(R.id.tv_nudge).visibility = View.GONE

        val sizeProgress = ((disf - minDisf) / disfRange * 100).toInt().toFloat()
        sizeSeekBar?.post(SeekBarProgressTask(this, sizeProgress, 5))
        sizeSeekBar?.setOnRangeChangedListener(VideoEditCallbacks.RangeSeekListener2(this))

        val angleProgress = (progressAngle.toFloat() / 360f * 100).toInt().toFloat()
        angleSeekBar?.post(SeekBarProgressTask(this, angleProgress, 1))
        angleSeekBar?.setOnRangeChangedListener(AngleSeekListener(this))

        val alphaProgress = (alpha * 100).toInt().toFloat()
        alphaSeekBar?.post(SeekBarProgressTask(this, alphaProgress, 2))
        alphaSeekBar?.setOnRangeChangedListener(RangeAlphaListener(this))

        return mRoot
    }

    /**
     * Shows the editor panels again, enables the menus and hands a copy of the picked media on.
     *
     * @param mediaObject The picked media.
     */
    fun applyMedia(mediaObject: MediaObject) {
        val root: View = mRoot!!
        try {
            root.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        val layout = baseLayout!!
        try {
            layout.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        alphaMenu!!.setText(R.string.watermark)
        deleteMenu!!.setEnabled(true)
        positionMenu!!.setEnabled(true)
        replaceMenu!!.setEnabled(true)
        hasChanges = true
        try {
            val copy = MediaObject(mediaObject)
            TaskExecutor.execute(TaskRunnable(9, this, copy))
        } catch (e: MediaException) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the panel for the selected menu; replace also opens the media picker.
     *
     * @param id Selected resource ID.
     */
    fun onMenuSelected(id: Int) {
        when (id) {
            R.id.rb_replace -> {
                savedDisf = disf
                savedAngle = angle
                savedAlpha = alpha
                positionLayout!!.visibility = View.GONE
                val layout = baseLayout!!
                try {
                    layout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                SelectMediaActivity.startAlbum(
                    2,
                    requireActivity() as BaseActivity,
                    MediaActionCallback(this, 1), true, false
                )
            }
            R.id.rb_alpha -> {
                positionLayout!!.visibility = View.GONE
                val layout = baseLayout!!
                try {
                    layout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            R.id.rb_position -> {
                val layout = positionLayout!!
                try {
                    layout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                baseLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the title and loads the existing watermark, if any, into the drag view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle?.text = getString(R.string.watermark)
        val watermark = paramData!!.getWatermark()
        watermarkInfo = null
        if (watermark != null) {
            CollageManager.remove(watermark)
            editorHandler!!.editor.prepareEnhance()
            watermarkInfo = CollageInfo(watermark)
            watermarkInfo!!.setMedia(watermark.mediaObject, watermark.thumbPath)
        }
        val info = watermarkInfo
        if (info != null) {
            firstLoad = false
            showDragView(info)
            alphaMenu!!.setText(R.string.watermark)
        } else {
            baseLayout!!.visibility = View.GONE
            deleteMenu!!.setEnabled(false)
            positionMenu!!.setEnabled(false)
            replaceMenu!!.setEnabled(false)
        }
    }

    /**
     * Saves the edited watermark to the parameter data and confirms the edit.
     */
    override fun onRightClick() {
        if (dragView != null) {
            saveDragView(watermarkInfo)
            paramData!!.setWatermark(watermarkInfo)
        } else {
            paramData!!.setWatermark(null)
        }
        progressAngle = angle
        refreshWatermark()
        editorHandler!!.onSure()
    }

    override fun onLeftClick() {
        onBackPressed()
    }

    /**
     * Removes the watermark and resets the menus to the "add watermark" state.
     */
    fun resetToAddWatermark() {
        alphaMenu!!.setText(R.string.add_watermark)
        baseLayout!!.visibility = View.GONE
        deleteMenu!!.setEnabled(false)
        positionMenu!!.setEnabled(false)
        replaceMenu!!.setEnabled(false)
        hasChanges = true
        if (dragView != null) {
            dragContainer!!.removeView(dragView!!)
            dragView!!.recycle()
            dragView = null
        }
        if (dragView != null) {
            saveDragView(watermarkInfo)
            paramData!!.setWatermark(watermarkInfo)
        } else {
            paramData!!.setWatermark(null)
        }
        progressAngle = angle
        refreshWatermark()
    }

    /**
     * Fits the stored watermark to the video duration, updates it in the collage manager
     * and clears the drag views.
     */
    fun refreshWatermark() {
        val watermark = paramData!!.getWatermark()
        if (watermark != null) {
            watermark.fixMediaLine(0.0f, Utils.ms2s(editorHandler!!.duration))
            CollageManager.udpate(watermark)
        }
        dragContainer!!.removeAllViews()
        if (dragView != null) {
            dragView!!.recycle()
            dragView = null
        }
    }

    /**
     * Writes the drag view's rectangle, alpha, angle, flip and size back to [collageInfo]
     * and removes the drag view.
     *
     * @param collageInfo The watermark to update, may be null.
     */
    fun saveDragView(collageInfo: CollageInfo?) {
        val view = dragView
        if (view != null) {
            val sliderAngle = view.rotateAngle
            if (collageInfo != null) {
                val mediaObject = collageInfo.mediaObject
                mediaObject.showRectF = view.srcRectF
                mediaObject.alpha = alpha
                mediaObject.showAngle = -sliderAngle
                mediaObject.flipType = view.flipType
                collageInfo.disf = view.disf
            }
            dragContainer!!.removeView(view)
            view.recycle()
            dragView = null
        }
    }

    /**
     * Restores or reads the size, alpha and angle values, updates the seek bars and shows
     * the watermark in a drag view.
     *
     * @param collageInfo The watermark to show.
     */
    fun showDragView(collageInfo: CollageInfo) {
        val mediaObject = collageInfo.mediaObject
        val containerSize = intArrayOf(dragContainer!!.width, dragContainer!!.height)
        var rectF = mediaObject.showRectF

        if (savedDisf != -1.0f && savedAlpha != -1.0f && savedAngle != -1) {
            disf = savedDisf
            alpha = savedAlpha
            angle = savedAngle
            savedDisf = -1.0f
            savedAlpha = -1.0f
            savedAngle = -1
            mediaObject.alpha = alpha
            mediaObject.setAngle(angle)
            collageInfo.disf = disf
        } else {
            alpha = mediaObject.alpha
            disf = collageInfo.disf
            angle = mediaObject.showAngle
        }

        val sizeProgress = ((disf - minDisf) / disfRange * 100f).toInt().toFloat()
        sizeSeekBar?.post(SeekBarProgressTask(this, sizeProgress, 0))

        val angleProgress = Math.abs((angle.toFloat() / 360f * 100f).toInt()).toFloat()
        angleSeekBar?.post(SeekBarProgressTask(this, angleProgress, 3))

        val alphaProgress = (alpha * 100f).toInt().toFloat()
        alphaSeekBar?.post(SeekBarProgressTask(this, alphaProgress, 4))

        if (rectF == null || rectF.isEmpty) {
            rectF = RectF(0.0f, 0.0f, 0.5f, 0.5f)
        }

        if (dragView != null) {
            dragView!!.setFlipType(mediaObject.flipType)
            dragView!!.setImageStyle(collageInfo.thumbPath, true)
        } else {
            val ctx = dragContainer!!.context
            val rot = -mediaObject.showAngle
            val scale = collageInfo.disf
            val centerPt = PointF(rectF.centerX(), rectF.centerY())
            val thumbPath = collageInfo.thumbPath
            val flipType = mediaObject.flipType
            dragView = DragView(ctx, rot, scale, containerSize, centerPt, thumbPath, flipType)
            dragView!!.setControl(true)
            dragView!!.alpha = alpha
            dragView!!.setDelListener(DragViewListener(this))
            dragView!!.setMirrorListener(DragViewListener(this))
            dragView!!.setTouchListener(DragRotationListener(this))
            dragView!!.id = collageInfo.subInfo.id
            dragContainer!!.addView(dragView)
            if (firstLoad) {
                firstLoad = false
                disf = 0.9f
                sizeSeekBar?.post(SeekBarProgressTask(this, ((disf - minDisf) / disfRange * 100f).toInt().toFloat(), 0))
                dragView!!.setSize(disf)
                val defaultPt = PointF()
                defaultPt.set(0.5f, 0.5f)
                dragView!!.update(defaultPt)
            }
        }
    }

    companion object {
        /**
         * Shows the alpha panel when a watermark exists; otherwise hides the editor and opens
         * the media picker to add one.
         */
        @JvmStatic
        fun onAlphaMenuClick(fragment: WatermarkFragment) {
            if (fragment.alphaMenu?.text == fragment.mContext.getString(R.string.watermark)) {
                fragment.onMenuSelected(R.id.rb_alpha)
                return
            }
            val root: View = fragment.mRoot!!
            try {
                root.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
            SelectMediaActivity.startAlbum(
                2,
                fragment.requireActivity() as BaseActivity,
                MediaActionCallback(fragment, 0), false, false
            )
        }

        /**
         * Prepares the picked media as the watermark and posts an update, or clears the
         * watermark when the fragment is not running or no thumbnail was made.
         */
        @JvmStatic
        fun onMediaSelected(fragment: WatermarkFragment, mediaObject: MediaObject) {
            val path = Utils.fixThumb(
                fragment.requireContext(), mediaObject,
                Math.min(mediaObject.width, ScreenUtils.getDisplayMetrics2().widthPixels)
            )
            if (fragment.isRunning && !TextUtils.isEmpty(path)) {
                val rectF = RectF(0.0f, 0.0f, 0.5f, 0.5f)
                rectF.bottom = rectF.width() / (mediaObject.width / (mediaObject.height + 0.0f))
                mediaObject.showRectF = rectF
                val duration = Utils.ms2s(fragment.editorHandler!!.duration)
                mediaObject.setTimeRange(0.0f, Math.min(mediaObject.intrinsicDuration, duration))
                if (mediaObject.mediaType == MediaType.MEDIA_IMAGE_TYPE) {
                    mediaObject.setClearImageDefaultAnimation(true)
                }
                mediaObject.setTimelineRange(Utils.ms2s(fragment.editorHandler!!.currentPosition), duration)
                mediaObject.setBlendEnabled(true)
                val info = fragment.watermarkInfo
                if (info == null) {
                    fragment.watermarkInfo = CollageInfo(
                        mediaObject, path,
                        SubInfo(Utils.s2ms(mediaObject.timelineFrom), Utils.s2ms(mediaObject.timelineTo), mediaObject.hashCode())
                    )
                } else {
                    info.setMedia(mediaObject, path)
                }

                if (fragment.isRunning) {
                    fragment.updateHandler.sendEmptyMessage(fragment.updateMessage)
                    return
                }
                fragment.watermarkInfo = null
                return
            }
            fragment.watermarkInfo = null
        }
    }
}
