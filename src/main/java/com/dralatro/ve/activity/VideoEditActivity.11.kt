package com.dralatro.ve.activity

import app.editor.EditHandler
import app.subtitle.edit.BeautyFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.TransitionFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment3
import app.subtitle.edit.WatermarkFragment
import exceptions.MediaException
import app.ui.helper.CoverConstants
import util.StringUtils2
import com.core.models.MediaObject
import com.core.models.Scene
import com.core.models.Transition
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.util.ArrayList

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler,
    IEffectHandler,
    IEditPreviewHandler, VideoHandleListener,
    IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback{

     var currentMedia: MediaObject? = null
     var handler: EditHandler? = null
     var lastPosition = 0f
     var editPanelView: TransitionFragment? = null
     val filterList: ArrayList<Any> = ArrayList()
     var timelineView: MusicEffectFragment? = null
     var currentFragment: BaseFragment? = null
     var binding: BeautyFragment? = null
     var previewController: VolumeFragment3? = null
     var currentPanel: VideoEditMenuFragment? = null
     var backgroundController: WatermarkFragment? = null
     var lastAction = 0
     var mediaList: ArrayList<Transition>? = null
     var fragmentIndex = 0

    val sceneUtils: CoverConstants = CoverConstants()

    val sceneList2: ArrayList<Scene> = ArrayList()

     val paramData: IParamDataImp = IParamDataImp()
     val messageWhat: Int = 0
    var brightnessLevel = 0.0f
    /**
     * Branches that return skip the shared tail below (initEditorViews, pause, thumbnail refresh);
     * the others fall through to it. A null pendingState matches no id and reaches the else
     * branch.
     */
    override fun onBack() {
        // Set before the dispatch so every path, including the early returns, leaves lastAction at
        // -1.
        lastAction = -1
        when (currentPanel?.pendingState) {
            R.id.rb_word -> {
                refreshEditor()
                pause()
                getPreviewHolder().epvPreview.edThumbnail()
                return
            }
            R.id.rb_graffiti -> {
                // Throws if handler is null; the same holds in every branch that sends this
                // message.
                handler!!.obtainMessage(messageWhat).sendToTarget()
                pause()
                getPreviewHolder().epvPreview.edThumbnail()
                return
            }
            R.id.rb_filter -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
            }
            R.id.preview_filter -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
            }
            R.id.rb_sticker -> {
                // The position is divided by 1000 for the music seek, e.g. 2500 gives 2.5f, while
                // the timeline gets the raw value.
                lastPosition = getCurrentPosition() / 1000.0f
                getPreviewHolder().hsvTimeline.setProgress(getCurrentPosition())
                seekMusic(lastPosition)
                refreshEditor()
                return
            }

            R.id.rb_watermark -> {
                handler!!.obtainMessage(messageWhat).sendToTarget()
                return
            }
            R.id.rb_overlay -> {
                // The filter list is applied only when fragmentIndex is 1; a MediaException is
                // only printed, and the fragment still closes.
                if (fragmentIndex == 1) {
                    try {
                        currentMedia!!.changeFilterList(filterList)
                    } catch (e: MediaException) {
                        e.printStackTrace()
                    }
                }
                closeFragment()
                return
            }
            R.id.rb_volume -> {
                /** to update volume */
                for (model in sceneList2) {
                    for (media in model.allMedia) {
                        // Every media in every scene gets the same factor.
                        media.mixFactor = paramData.getFactor()
                    }
                }
            }
            R.id.preview_volume -> {
                previewController = null
                pause()
            }
            R.id.preview_sound_effect -> {

                timelineView =null
            }
            R.id.rb_background -> {
                sceneUtils.mode = 0
            }
            else -> if (StringUtils2.isSame(currentFragment, editPanelView)) {
                editPanelView?.let {
                    var i = 0
                    /** to update transition */
                    if (mediaList != null) {
                        val count = sceneList2.size
                        val size = mediaList!!.size
                        // Transitions are copied by index only when both lists are the same
                        // length; on a mismatch none are applied, yet the list is still cleared.
                        if (count == size) {
                            while (i < count) {
                                sceneList2[i].setTransition(mediaList!![i])
                                i++
                            }
                        }
                        mediaList!!.clear()
                    }
                    // Reached only when editPanelView is non-null and is the current fragment.
                    restorePlayback()
                }
            }
        }
        initEditorViews()
        pause()
        getPreviewHolder().epvPreview.edThumbnail()
    }


}
