package com.dralatro.ve.activity

import kotlin.Lazy
import androidx.lifecycle.eybndvhdiznmhotzfewwuzjowmlbeuwl_2
import common.LazyFactory
import com.core.Music
import com.core.VirtualVideo
import com.dralatro.maker.publik.BaseExportActivity
import com.dralatro.maker.publik.IEditPreviewHandler
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.TempVideoParams
import com.dralatro.maker.publik.fragment.helper.IFactorCallBack
import com.dralatro.maker.publik.listener.IEffectHandler
import com.dralatro.maker.publik.listener.IPlayerCallBack
import com.dralatro.maker.publik.listener.IThumbViewCallBack
import com.dralatro.maker.publik.listener.VideoHandleListener
import com.dralatro.maker.publik.utils.ExportHandler
import com.dralatro.maker.publik.utils.IParamDataImp
import com.dralatro.maker.publik.utils.IParamHandler
import com.dralatro.maker.publik.utils.Utils
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.subtitle.edit.AudioFragment2
import app.subtitle.edit.EditorCallback
import app.subtitle.edit.VolumeFragment
import app.editor.VideoEditTask2
import app.media4.VideoRenderHelper
import java.util.ArrayList

class VideoEditActivity : BaseExportActivity(), IVideoEditorHandler, IParamHandler, IEffectHandler, IEditPreviewHandler,
    VideoHandleListener, IFactorCallBack, IThumbViewCallBack, IPlayerCallBack, EditorCallback {
    private val pendingClips = ArrayList<Any>()
    private val paramData: IParamDataImp = IParamDataImp()
    private var proportion = 0f
    private var contrastLevel = 0f
    private var isTrimming  = false
    private lateinit var collageEventListener: VirtualVideo.VideoSize
    private var totalDuration = 0
    private var sceneCount = 0
    private var selectedMediaIndex = 0
    private var exportWidth = 0
    private var exportHeight = 0
    private var dataLoader: VolumeFragment? = null
    private var fragment: AudioFragment2? = null
    private var autoPlay = true
    private val androidView1: eybndvhdiznmhotzfewwuzjowmlbeuwl_2

    private val requestCodeDuration: Int
    private val requestCodeExport: Int
    private val maxSceneCount: Int

    private val infoHolder: Lazy<*> = LazyFactory.create(VideoEditTask2(this, 3))



    /**
     * totalDuration is the preview duration converted by Utils.s2ms; every progress view, label
     * and seek bar max below takes this same value so they stay in step.
     */
    fun refreshDuration() {
        val duration = getPreviewHolder().epvPreview.duration
        totalDuration = Utils.s2ms(duration)
        TempVideoParams.getInstance().editingVideoDuration = totalDuration
        paramData.setDuration(totalDuration)
        getPreviewHolder().progressView.setDuration(totalDuration)
        getPreviewHolder().tvTotalDuration.text = getTime(totalDuration)
        getPreviewHolder().tvTotalTime.text = getTime(totalDuration)
        getPreviewHolder().sbEditor.max = totalDuration
        sceneCount = getPreviewHolder().epvPreview.videoWidth
        selectedMediaIndex = getPreviewHolder().epvPreview.videoHeight
        exportWidth = getPreviewHolder().epvPreview.videoWidth
        exportHeight = getPreviewHolder().epvPreview.videoHeight
        // A failure to set the duration on shortVideoInfo is ignored, so launchExport and the
        // thumbnail update still run.
        try {
            getEditInfo().shortVideoInfo?.setDuration(duration)
        } catch (_: Exception) {
        }
        launchExport(this)

        // When isTrimming is set, it is cleared here and this one refresh keeps the current
        // thumbnail scene list; the next refresh resets it again.
        if (isTrimming ) {
            isTrimming  = false
            return
        }
        getPreviewHolder().thumbnail.setSceneList(pendingClips)
    }

    fun showMusicTrack() {
        hideViews()
        getPreviewHolder().progressView.setScroll(true)
        getPreviewHolder().tvTitle.setText(R.string.music_many)
        // AudioFragment2 is created only on the first call and reused after that, so its state
        // carries over.
        var fragment2 = fragment
        if (fragment2 == null) {
            fragment2 = AudioFragment2()
            fragment = fragment2
        }
        fragment2.multiMusic = true
        showFragment(fragment2)
        if (isPlaying()) {
            pause()
        }
    }

    fun attachMusic(video: VirtualVideo?) {
        video ?: return
        // All three audio collections are cleared first, so repeated calls replace tracks instead
        // of adding duplicates.
        video.audioObjects.clear()
        video.bgmAudios.clear()
        video.musicList.clear()
        val audioList = ArrayList<Music>()
        val audios = TempVideoParams.getInstance().audios
        var i = 0
        val size = audios.size
        while (i < size) {
            // The list is built from audios, then soundInfoList, then musicInfoList; any entry
            // without music throws a NullPointerException here.
            audioList.add(audios[i].audio!!)
            i++
        }
        for (soundInfo in TempVideoParams.getInstance().soundInfoList) {
            audioList.add(soundInfo.getmMusic()!!)
        }
        for (soundInfo in TempVideoParams.getInstance().musicInfoList) {
            audioList.add(soundInfo.getmMusic()!!)
        }
        paramData.setSoundEffectId(maxSceneCount)
        val music = TempVideoParams.getInstance().music
        var realMusic: Music? = null
        if (music != null) {
            // A new Music is built from the stored one, so trimming its fade times below never
            // changes the Music held by TempVideoParams.
            val virtualMusic = Music(music.path)
            virtualMusic.startTime = music.startTime
            virtualMusic.endTime = music.endTime
            virtualMusic.fadeInTime = music.fadeInTime
            virtualMusic.fadeOutTime = music.fadeOutTime
            virtualMusic.volume = music.volume

            virtualMusic.fadeInCurve = music.fadeInCurve
            virtualMusic.fadeOutCurve = music.fadeOutCurve
            virtualMusic.filterType = music.filterType
            virtualMusic.pan = music.pan
            virtualMusic.reverbOptions = music.reverbOptions
            virtualMusic.reverbOptionsSecondary = music.reverbOptionsSecondary
            virtualMusic.reverbMix = music.reverbMix

            virtualMusic.reverbDelay = music.reverbDelay
            virtualMusic.reverbFeedback = music.reverbFeedback
            // The music is kept only if it starts within the video; its end is clamped to the video length.
            val soundEffectDuration = music.fadeInTime
            if (Utils.s2ms(soundEffectDuration) <= totalDuration) {
                val videoDuration = Utils.ms2s(totalDuration)
                val musicFadeOut = music.fadeOutTime
                // Example: a video length of 10 and a fadeOutTime of 12 give 10, while a
                // fadeOutTime of 8 stays 8.
                val musicDuration = minOf(videoDuration, musicFadeOut)
                virtualMusic.fadeInTime = soundEffectDuration
                virtualMusic.fadeOutTime = musicDuration
                realMusic = virtualMusic
            }
        }
        if (realMusic == null) {
            audioList.size
        }
        // realMusic may still be null here, and the call is made either way.
        ExportHandler.addMusic(video, realMusic, audioList, paramData.isRemoveMVMusic(), paramData)
    }

    fun updatePreviewSize() {
        collageEventListener.width = getPreviewHolder().epvPreview.getPreviewMaxWH()
        collageEventListener.height = 0
        VideoRenderHelper.computeOutputSize(pendingClips, proportion, collageEventListener, false)
        // Aspect ratio of the computed preview size
        contrastLevel = collageEventListener.width.toFloat() / (collageEventListener.height + 0.0f)
    }



}
