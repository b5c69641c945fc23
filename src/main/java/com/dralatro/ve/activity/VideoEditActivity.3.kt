package com.dralatro.ve.activity

import android.graphics.RectF
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTasks
import app.download.ScreenUtils
import app.editor.DialogListeners.CutoutEditCallbacks
import app.editor.DialogListeners.VideoExportTask
import app.editor.dialogs.ActionTasks.WatermarkRemoveDialog
import app.export.VideoExportListener
import app.export.VideoExporter
import app.subtitle.edit.VideoEditCallbacks.EditorCallback
import app.subtitle.edit.VideoEditCallbacks.RotateEditor
import app.subtitle.edit.VideoEditCallbacks.VolumeFragment
import app.subtitle.edit.VideoEditCallbacks.VolumeFragment3
import app.util.ListUtils
import com.core.VirtualVideo
import com.core.models.EffectInfo
import com.core.models.Scene
import com.core.models.caption.CaptionLiteObject
import com.dralatro.maker.api.manager.ExportConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.Utils
import java.io.File
import kotlinx.coroutines.launch

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack,
    EditorCallback {
    var totalDuration: Int = 0

    var sceneTransitionHolder: VideoExporter? = null

    var previewController: VolumeFragment3? = null

    var dataLoader: VolumeFragment? = null
    var currentFragment: BaseFragment? = null
    val requestCodeMusic: Int
    val requestCodeCrop: Int


    var inputClickListener: VideoExportListener? = null


    val paramData: IParamDataImp

    var editState: WatermarkRemoveDialog? = null
    val previewMessageWhat: Int

    var trackItems: ArrayList<CollageInfo>
    lateinit var mExportConfig: ExportConfiguration

    var effectInfos: ArrayList<EffectInfo>? = null
    val captionLites: ArrayList<CaptionLiteObject>

    companion object {

        @JvmStatic
        fun finishOnBack(activity: VideoEditActivity): kotlin.Unit {
            activity.`super$onBackPressed`()
            return Unit
        }

        @JvmStatic
        fun prepareExport(activity: VideoEditActivity, i: Int): kotlin.Unit {
            activity.getExportConfig().setVideoMinSide(i)
            val trackItems = activity.captionLites
            val mediaObject = activity.paramData
            val list = ArrayList<Scene>()
            activity.prepareScenes(list)
            // The duration is rebuilt from the scenes only when it is not yet positive. Scene
            // durations are added after Utils.s2ms, and the sum is also pushed to TempVideoParams
            // and the media object.
            if (activity.totalDuration <= 0) {
                activity.totalDuration = 0
                list.forEach { scene -> activity.totalDuration += Utils.s2ms(scene.duration) }
                TempVideoParams.getInstance().setEditingVideoDuration(activity.totalDuration)
                mediaObject.setDuration(activity.totalDuration.toLong())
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
            // The watermark always spans the whole video, and it is left out while RotateEditor is
            // the current fragment.
            if (mediaObject.watermark != null && activity.currentFragment !is RotateEditor) {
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
            activity.inputClickListener = VideoExportListener(activity, CutoutEditCallbacks(activity, 1))
            val videoMinSide = activity.getExportConfig().videoMinSide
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
            val watermarkSource = activity.getApp().captionTouchHelper
            if (watermarkSource != null) {
                val it3 = watermarkSource.getWatermarkData()
                if (it3 != null) {
                    val itemData = it3.getWatermarkItemData()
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
                val paramData = activity.paramData
                val video = VirtualVideo()
                vecyuk.video = video
                val mvId = mediaObject.getMVId()
                val removeMVMusic = mediaObject.isRemoveMVMusic
                mediaObject.getLookupConfig()
                // The returned task is kept on the listener created above, a new one on every
                // call.
                exportListener.exportTask = vecyuk.exportVideo(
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
            activity.lifecycleScope.launch(block = VideoExportTask(activity, null, null))
            return Unit
        }

        @JvmStatic
        fun hideWatermark(activity: VideoEditActivity, flag: Boolean): kotlin.Unit {
            // A false flag leaves the watermark state and the preview unchanged.
            if (flag) {
                activity.withWatermark = false
                activity.getPreviewHolder().flWatermark.visibility = View.GONE
                AnalyticsTasks.log("vproj")
            }
            return Unit
        }
    }
}
