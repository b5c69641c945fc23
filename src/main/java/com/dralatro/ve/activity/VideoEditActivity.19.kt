package com.dralatro.ve.activity

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import app.callback2.OneArgFunction
import com.core.models.AspectRatioFitMode
import com.core.models.Scene
import com.core.models.caption.CaptionLiteObject
import com.dralatro.maker.api.manager.UIConfiguration
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.EditValueUtils
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.editor.dialogs.WatermarkRemoveDialog
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.SubtitleEditFragment
import app.subtitle.edit.TransitionFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.subtitle.edit.WatermarkFragment
import app.poster.editor.BannerHost
import app.ads7.SelectMediaFunction
import app.ui.helper.CoverConstants
import app.download.ScreenUtils
import kotlin.math.ceil

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler, IEditPreviewHandler, VideoHandleListener, IFactorCallBack, IThumbViewCallBack,
    IPlayerCallBack, EditorCallback {
    var dataLoader: VolumeFragment? = null
    var overlayController: CollageFragment? = null
    var editState: WatermarkRemoveDialog? = null
    var backgroundController: WatermarkFragment? = null
    var canvasUI: SubtitleEditFragment? = null
    var currentPageFragment: Fragment? = null
    var autoPlay = true
    var fragmentIndex: Int = 0
    var currentPanel: VideoEditMenuFragment? = null
    var transitionPanel: TransitionFragment? = null
    var timelineView: MusicEffectFragment? = null
    var currentScene: Scene? = null
    var isDirty = false
    var selectedSceneIndex = 0
    var lastSceneIndex = 0
    val sceneList2 = ArrayList<Scene>()
    val captionLites = ArrayList<CaptionLiteObject>()
    val paramData: IParamDataImp = IParamDataImp()
    val lifecycleData: eybndvhdiznmhotzfewwuzjowmlbeuwl_2 = eybndvhdiznmhotzfewwuzjowmlbeuwl_2()
    val infoHolder by lazy { createShortVideoInfoImp() }
    val requestCodeCrop: Int = 20
    val defaultTrackIndex: Int = -1111
    val sceneMenuCode: Int = 0
    val sceneUtils: CoverConstants = CoverConstants()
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
        val shortVideoInfoImp = infoHolder.shortVideoInfo
        shortVideoInfoImp?.setSceneList(sceneList2)
        launchExport(this)
    }
    fun prepareScenes(scenes: ArrayList<Any>) {
        val bl = paramData.isZoomOut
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
            val list = TempVideoParams.getInstance().rSpEffects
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
    /**
     * The configuration is built once, on the first getUiConfiguration call.
     */
    val rootOperator: Lazy<UIConfiguration> = lazy {
        val factory = ConfigurationManager()
        factory.createUIConfiguration()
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
        return CoverConstants.computeStartOffset(i, sceneList2)
    }
    fun getUiConfiguration(): UIConfiguration {
        return rootOperator.value
    }

    companion object ActivityStarter {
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
                BannerHost(20, impSelectMedia, back)
            )
            // Passing 0 for both animations turns off the transition into the editor.
            activity.overridePendingTransition(0,0)
        }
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
        previewHolder.epvPreview.play()
        previewHolder.ivPlayer.setImageResource(R.drawable.edit_music_pause)
    }

    override fun cancel() {
    }

    override fun cancelLoading() {
    }

    override fun changeAnimation(type: Int) {

    }
}
