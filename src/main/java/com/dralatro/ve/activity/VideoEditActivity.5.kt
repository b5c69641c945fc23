package com.dralatro.ve.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.core.VirtualVideo
import com.core.base.lib.ui.PreviewFrameLayout
import com.core.models.Scene
import com.core.models.TransitionType
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.database.StickerData
import com.dralatro.maker.publik.database.SubData
import com.dralatro.maker.publik.database.TTFData
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.model.CollageInfo
import com.dralatro.maker.publik.model.TransitionTagInfo
import com.dralatro.maker.publik.utils.AppConfiguration
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.maker.publik.utils.ThumbNailUtils
import com.dralatro.maker.publik.utils.TransitionManager
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.maker.publik.utils.cache.ThumbNailCache
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.dispatch.ToolbarTask
import app.editor.EditHandler
import app.editor.IndexedClickListener
import app.editor.PlaybackSeekListener
import app.editor.TimelineListener
import app.editor.TimelineZoomListener
import app.editor.VideoEditClickListener
import app.subtitle.edit.CollageFragment
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.MusicEffectFragment
import app.subtitle.edit.VideoEditMenuFragment
import app.subtitle.edit.VolumeFragment
import app.download.TaskExecutor
import sceneutil.SceneUtils
import uiconfig.UiConfigHolder
import uitools.showToastRes

class VideoEditActivity : BaseExportActivity(),
    IVideoEditorHandler,
    IParamHandler,
    IEffectHandler,
    IEditPreviewHandler,
    VideoHandleListener,
    IFactorCallBack,
    IThumbViewCallBack,
    IPlayerCallBack,
    EditorCallback {

    var proportion = 0f

    val infoHolder by lazy { ViewModelProvider(this)[VideoEditViewModel::class.java] }

    val sceneList2: ArrayList<Scene>

    var handler: EditHandler? = null

    var overlayController: CollageFragment? = null
    var volumeFragment: VolumeFragment? = null
    var musicEffectFragment: MusicEffectFragment? = null

    var currentPanel: VideoEditMenuFragment? = null
    var previewLayout: PreviewFrameLayout? = null
    var collageInfoList: ArrayList<CollageInfo>? = null
    var effectInfos: ArrayList<*>? = null

    var isMuted = false
    var onlyAlbumMode = 0
    var initialized = false
    val paramData: IParamDataImp
    val exportListener: PreviewPlaybackListener
    val saveListener: ProgressViewListener
    val musicTrackHandler: TimelineScrollListener
    val sceneTrackHandler: TimelineTouchListener
    val fragmentCallback: MenuFragmentCallback
    val sceneUtils: SceneUtils
    var collageEventListener: VirtualVideo.VideoSize? = null
    var virtualVideo: VirtualVideo? = null
    var uiConfigHolder: UiConfigHolder? = null
    var brightness = 0f
    var contrast = 0f
    val channelId: Int
    var duration = 0

    fun initViews() {
        previewHolder.sbEditor.max = 1000
        previewHolder.sbEditor.setOnSeekBarChangeListener(PlaybackSeekListener(this))
        if (uiConfiguration.isEnableDraft) {
            previewHolder.btnDraft.visibility = View.GONE
            previewHolder.btnDraft.setOnClickListener(IndexedClickListener(this, 0))
        } else {
            previewHolder.btnDraft.visibility = View.GONE
        }
        handler = EditHandler(this, mainLooper)
        var shortVideoInfo = infoHolder.shortVideoInfo
        if (shortVideoInfo == null) {
            finish()
        } else {
            proportion = shortVideoInfo.curProportion
            effectInfos = shortVideoInfo.effectInfos
            collageInfoList = shortVideoInfo.collageInfos
            val sceneList = shortVideoInfo.sceneList
            sceneList2.clear()
            if (sceneList != null && sceneList.size > 0) {
                sceneList2.addAll(sceneList)
            }
            TempVideoParams.getInstance().setAudioList(shortVideoInfo.audioInfos)
            TempVideoParams.getInstance().subs = shortVideoInfo.wordInfoList
            TempVideoParams.getInstance().setSpecial(shortVideoInfo.stickerList)
            TempVideoParams.getInstance().mosaics = shortVideoInfo.getMOInfos()
            TempVideoParams.getInstance().musicObject = shortVideoInfo.music
            TempVideoParams.getInstance().soundInfoList = shortVideoInfo.soundInfos
            TempVideoParams.getInstance().musicInfoList = shortVideoInfo.musicInfos
            TempVideoParams.getInstance().setCollageList(shortVideoInfo.collageInfos)
            paramData.restore(shortVideoInfo)
            val filterId = TransitionManager.getInstance()
            for (i in sceneList2.indices) {
                val transition = sceneList2[i].transition
                if (transition != null) {
                    val tag = transition.tag
                    if (tag is String) {
                        val filterId2 = filterId.getFilterId(tag)
                        if (filterId2 != -1) {
                            transition.filterId = filterId2
                        }
                    } else if (tag is TransitionTagInfo) {
                        val filterId3 = filterId.getFilterId((tag as TransitionTagInfo).path)
                        if (filterId3 != -1) {
                            transition.filterId = filterId3
                        }
                    }
                }
            }

            if (sceneList2.size == 0) {
                showToastRes(this, R.string.no_media)
                finish()
            } else {
                onlyAlbumMode = intent.getIntExtra("only_album", 0)

                initialized = true
                SubData.getInstance().initilize(this)
                StickerData.getInstance().initilize(this)
                TTFData.getInstance().initilize(this)
                ThumbNailUtils.ZOOM = 1.0f
                ThumbNailCache.getInstance().init(PathUtils.getThumbNail())

                previewHolder.tvTitle.setText(R.string.video_edit)

                previewHolder.btnLeft.setOnClickListener(VideoEditClickListener(this, 0))
                previewHolder.btnLeft.setPadding(25, 0, 0, 0)
                try {
                    previewHolder.btnRight.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                previewHolder.btnRight.setText(R.string.export)
                previewHolder.btnRight.setOnClickListener(VideoEditClickListener(this, 1))
                previewHolder.player.setOnClickListener(VideoEditClickListener(this, 2))

                previewLayout = `$`(R.id.rlPreview) as PreviewFrameLayout

                previewHolder.progressView.setScroll(true)
                previewHolder.progressView.setListener(saveListener)
                brightness = -1.0f
                virtualVideo = VirtualVideo()
                previewHolder.epvPreview.setOnPlaybackListener(exportListener)
                previewHolder.epvPreview.setOnClickListener(VideoEditClickListener(this, 3))
                previewHolder.btnDraft.visibility = if (uiConfiguration.isEnableDraft) View.GONE else View.GONE
                previewHolder.ivPlayer.setOnClickListener(VideoEditClickListener(this, 4))
                previewHolder.ivParteditAdd.setOnClickListener(VideoEditClickListener(this, 5))
                showExportButton()
                previewHolder.rbMask.setOnClickListener(VideoEditClickListener(this, 6))
                (`$`(R.id.btn_fast_start) as View).setOnClickListener(VideoEditClickListener(this, 7))
                (`$`(R.id.btn_fast_end) as View).setOnClickListener(VideoEditClickListener(this, 8))

                val timelineDuration = if (shortVideoInfo.duration > 0) {
                    Utils.s2ms(shortVideoInfo.duration)
                } else {
                    // Total length is the sum of scene durations minus the transition overlaps
                    var duration = 0
                    for (i in sceneList2.indices) {
                        val currentScene = (sceneList2[i] as Scene)
                        val transition = currentScene.transition
                        if (transition != null) {
                            val transitionType = transition.type
                            if (transitionType !== TransitionType.TRANSITION_BLINK_WHITE && transitionType !== TransitionType.TRANSITION_BLINK_WHITE && transitionType !== TransitionType.TRANSITION_NULL) {
                                duration -= if (currentScene.duration < transition.duration) {
                                    Utils.s2ms(currentScene.duration)
                                } else {
                                    Utils.s2ms(transition.duration)
                                }
                            }
                        }
                        duration += Utils.s2ms(currentScene.duration)
                    }
                    TempVideoParams.getInstance().setEditingVideoDuration(duration)
                    val shortVideoInfo2 = infoHolder.shortVideoInfo
                    shortVideoInfo2?.duration = duration / 1000.0f

                    launchExport(this@VideoEditActivity)

                    duration
                }
                TempVideoParams.getInstance().checkParams(timelineDuration)
                TempVideoParams.getInstance().setEditingVideoDuration(timelineDuration)
                duration = timelineDuration
                paramData.duration = timelineDuration
                collageEventListener = VirtualVideo.VideoSize(0, 0)
                contrast = shortVideoInfo.playerAsp
                if (contrast == 0.0f) {
                    updatePreviewSize()
                } else {
                    // Fit the preview size to the player aspect ratio
                    val maxPreviewSize = previewHolder.epvPreview.previewMaxWH
                    if (contrast > 1) {
                        if (collageEventListener != null) {
                            collageEventListener!!.width = maxPreviewSize
                            collageEventListener!!.height = (maxPreviewSize / contrast).toInt()
                        }
                    } else if (collageEventListener != null) {
                        collageEventListener!!.width = (maxPreviewSize * contrast).toInt()
                        collageEventListener!!.height = maxPreviewSize
                    }
                }
                setupPreviewLayout()
                val config = uiConfiguration
                val fragment = VideoEditMenuFragment()
                val bundle = Bundle()
                bundle.putParcelable("ui_config", config)
                fragment.arguments = bundle
                currentPanel = fragment
                fragment.needsRefresh = uiConfiguration.isEnableWizard
                currentPanel?.activityRef = fragmentCallback
                changeFragment(R.id.fl_fragment_container1, currentPanel as Fragment?)
                isMuted = uiConfiguration.useCustomAlbum
                paramData.enableBackground(true)
                AppConfiguration.getAppConfig().isEnableBGMode = false
                AppConfiguration.saveAppConfig()
                paramData.isEnableBackground
                reload(false)
                TaskExecutor.executeOnLargePool(ToolbarTask(14))
            }
        }
        previewHolder.thumbnail.setCallBack(this)
        setTimelineDuration(duration)
        previewHolder.thumbnail.setSceneList(sceneList2)
        previewHolder.hsvTimeline.addScrollListener(musicTrackHandler)
        previewHolder.hsvTimeline.setViewTouchListener(sceneTrackHandler)
        previewHolder.edThumbnail.setListener(TimelineZoomListener(this))
        previewHolder.thumbnail.setVideoHandleListener(this)
        previewHolder.thumbnail.setListener(TimelineListener(this))
    }

}
