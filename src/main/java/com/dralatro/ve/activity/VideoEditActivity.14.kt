package com.dralatro.ve.activity

import android.content.pm.PackageManager
import android.graphics.Rect
import ae.quarevex.BitmapUtils2
import com.core.VirtualVideo
import com.core.models.Scene
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.mvp.model.ProportionFragmentModel
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import edit.EditorCallback
import app.subtitle.edit.VideoEditMenuFragment
import app.editor.CutoutEditCallbacks
import app.editor.EditHandler
import app.export.VideoEditExportListener
import toast.HsdpListeners.showToastRes

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack,
    IPlayerCallBack, EditorCallback {
    val fragmentCallback: FragmentCallback? = FragmentCallback()

    val editMode: Int
    var isRedoEnabled = false
    var currentPanel: VideoEditMenuFragment? = null
    var inputClickListener: VideoEditExportListener? = null
    var exportWidth = 0
    var exportHeight = 0
    var isMusicMode = false
    var isReversed = false
    var virtualVideo: VirtualVideo? = null
    var sceneList: ArrayList<Scene?>? = null
    var collageEventListener: VirtualVideo.CollageEventListener? = null
    var proportion = 0f
    val sceneArrayList: ArrayList<Scene?> = ArrayList()

    val paramData: IParamDataImp
    var handler: EditHandler? = null
    var brightnessLevel = 0f
    val previewMessageWhat: Int

    override fun onProportionChanged(proportion: Float) {
        // This must be read before anything below changes the export size. An exportHeight of 0
        // gives Infinity or NaN here, not an exception.
        val old = exportWidth.toFloat() / exportHeight
        pause()

        this.proportion = proportion
        this.isRedoEnabled = true
        getPreviewHolder().epvPreview.clear()

        val paramData: IParamDataImp = this.paramData
        paramData.setProportionAsp(proportion)
        val aspectRatio = paramData.getProportionAsp()
        var dstWidth = 0
        var dstHeight: Int
        // A ratio of 0 or less uses the full preview size. A positive ratio gets a rect aligned to
        // that ratio.
        if (aspectRatio > 0) {
            val dsrRect = Rect()
            BitmapUtils2.alignRectTo16(
                aspectRatio, getPreviewHolder().epvPreview.width,
                getPreviewHolder().epvPreview.height, dsrRect, false
            )
            dstWidth = dsrRect.width()
            dstHeight = dsrRect.height()
        } else {
            dstWidth = getPreviewHolder().epvPreview.width
            dstHeight = getPreviewHolder().epvPreview.height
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
                ), dstWidth, dstHeight, virtualVideo, getPreviewHolder().epvPreview, paramData.getWatermark()
            )
        }
        if (currentPanel != null) {
            fragmentCallback?.release()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            editMode -> {
                // The first denied permission shows the toast, finishes the activity and ends the
                // loop.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToastRes(this, R.string.permission_external_storage_error)
                        finish()
                        break
                    } else {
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
                    getPreviewHolder().epvPreview.applyBrightness(brightnessLevel, 5)
                    // Setting the level to -1 consumes it, so the next reversed resume applies 0
                    // brightness instead.
                    brightnessLevel = -1f
                    if (isMusicMode) {
                        start()
                    }
                } else {
                    getPreviewHolder().epvPreview.applyBrightness(0f, 5)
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
}
