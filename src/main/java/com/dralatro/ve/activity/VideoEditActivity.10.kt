package com.dralatro.ve.activity

import android.content.Intent
import android.graphics.RectF
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.caption.CaptionLiteObject
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.ExtPicInfo
import com.dralatro.maker.publik.model.ExtSceneParam
import com.dralatro.maker.publik.model.MediaCoverInfo
import com.dralatro.maker.publik.model.RCInfo
import com.dralatro.maker.publik.model.VideoOb
import com.dralatro.maker.publik.mvp.model.EditPreviewModel
import com.dralatro.maker.publik.utils.CollageManager
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.util.ArrayList
import exceptions.MediaException
import app.editor.VideoEditTask2
import app.subtitle.edit.AudioFragment2
import editor.BackgroundFragment
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.StickerEditFragment
import app.subtitle.edit.TransitionFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.subtitle.edit.VolumeFragment3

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
    val lazyAdapter = lazy(VideoEditTask2(this, 2))

    val sceneList2 = ArrayList<Scene>()
    val infoHolder = lazy(VideoEditTask2(this, 3))

    val paramData: IParamDataImp = IParamDataImp()
    var selectedSceneIndex = -1
    var editorViews: StickerEditFragment? = null
    var speedLevel = 1.0f
    var brightnessLevel = 0.0f
    var dataLoader: VolumeFragment? = null
    var cutoutController: BackgroundFragment? = null
    var textEffectController: VideoEditMenuFragment? = null
    var overlayController: CollageFragment? = null
    var transitionFragment: TransitionFragment? = null

    var fragment: AudioFragment2? = null
    var currentMedia: MediaObject? = null
    var captionTouchHelper: VolumeFragment3? = null
    var lastPosition = 0f

    // Request codes, assigned when the activity is constructed
    @JvmField
    val panelId: Int

    @JvmField
    val maxTrackCount: Int

    @JvmField
    val requestCodeMusic: Int

    @JvmField
    val requestCodeCrop: Int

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
            if (textEffectController != null) {
                if (textEffectController!!.state == R.id.rb_overlay) {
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
                if (textEffectController != null) {
                    textEffectController!!.state = -1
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
                        paramData.setCoverCaption(coverCaption)
                        // The cover goes to paramData and, when present, the container. Export
                        // starts only if building the caption did not throw.
                        val shortVideoInfo = getInfo().flFragmentContainer1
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
}
