package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import alert.AlertHelper
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity.VisibilityController
import app.player.media.DefaultHttpDataSourceFactory
import app.download4.PlayerEventListener
import app.download4.PlayerReleaseTask
import app.ui.feedback.FeedbackBindingInitializer
import holder.ActivityHolder
import playback.PlaybackSettings
import app.player2.MediaItemHelper
import player.PlayerController
import player.RendererFactory
import source.MediaSourceFactoryWrapper
import util.Assertions
import util.Util

abstract class ExoPlayerActivity : BaseActivity() {
    companion object {
        const val templateId: Int = 0
    }
    @JvmField
    var playerController: PlayerController? = null

    @JvmField
    var exportConfigHolder: Long = 0
    @JvmField
    var windowIndex: Int = 0
    @JvmField
    val windowKey = "window"
    @JvmField
    val positionKey = "position"
    @JvmField
    val exportDialog = "auto_play"
    @JvmField
    var autoPlay = true
    lateinit var alertHelper: AlertHelper
    abstract fun visibilityController(): VisibilityController?

    @JvmField
    val assetDataModel = ActivityHolder.create(FeedbackBindingInitializer(this, 9))


    /**
     * The player view gets the key event first; the activity handles it only when the view returns
     * false or is absent.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return (visibilityController()?.playerView()?.dispatchKeyEvent(event)
            ?: false) || super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start stores INDEX_UNSET and TIME_UNSET, so setupPlayer skips the seek and
        // playback starts from the beginning.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean(exportDialog)
            windowIndex = savedInstanceState.getInt(windowKey)
            exportConfigHolder = savedInstanceState.getLong(positionKey)
        } else {
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            exportConfigHolder = C.TIME_UNSET
        }
        alertHelper = AlertHelper(this)
        val factory = PlayerController.Factory(this)
        val mediaSourceFactory =
            MediaSourceFactoryWrapper.Factory((app.aeMediaInfos).value as DefaultHttpDataSourceFactory)
        val playerBuilder = factory.wrappedBuilder
        playerBuilder.mediaSourceFactory(mediaSourceFactory)
        playerBuilder.withListener(alertHelper)
        // a builder may only be used to build one player
        Assertions.checkState(!playerBuilder.buildCalled)
        playerBuilder.buildCalled = true
        playerController = PlayerController(playerBuilder)
    }

    override fun onStart() {
        super.onStart()
        Handler().post(PlayerReleaseTask(this, 1))
    }

    override fun onResume() {
        super.onResume()
        Handler().post(PlayerReleaseTask(this, 0))
    }

    final override fun onPause() {
        super.onPause()
        if (playerController != null) playerController!!.playWhenReady = false
        // From API 24 an activity can stay visible while paused in multi-window mode, so the
        // player is released here only on API 23 and below and in onStop otherwise; exactly one of
        // the two paths runs.
        if (Util.SDK_INT <= 23) {
            visibilityController()?.playerView()?.onPause()
            if (playerController != null) {
                saveCurrentState()
                playerController?.release()
                playerController = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (playerController != null) playerController!!.playWhenReady = false
        // Counterpart of the onPause branch: release happens here only on API 24 and above.
        if (Util.SDK_INT > 23) {
            visibilityController()?.playerView()?.onPause()
            if (playerController != null) {
                saveCurrentState()
                playerController?.release()
                playerController = null
            }
        }
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Refresh the fields from the live player first; if it was already released, the values
        // saved at release time are written instead.
        saveCurrentState()
        bundle.putBoolean(exportDialog, autoPlay)
        bundle.putInt(windowKey, windowIndex)
        bundle.putLong(positionKey, exportConfigHolder)
    }

    fun setupPlayer() {
        // Without a visibility controller there is no view to attach to, so no player is set up.
        if (visibilityController() == null) return
        try {
            visibilityController()?.playerView()?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } catch (unused: java.lang.Exception) {
            visibilityController()?.playerView()?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        val builder = ArrayList<MediaItemHelper>()

        val activityTemplateModel = visibilityController()!!
        val draft = activityTemplateModel.outer
        val mediaItemBuilder = MediaItemHelper.Builder()
        mediaItemBuilder.uri = Uri.parse(draft.mediaData?.path.orEmpty())
        builder.add(mediaItemBuilder.build())
        // The player is null after onPause or onStop released it, so it is rebuilt here, this time
        // with the renderer factory from assetDataModel.
        if (playerController == null) {
            val factory = PlayerController.Factory(this, assetDataModel.value as RendererFactory)
            val mediaSourceFactory =
                MediaSourceFactoryWrapper.Factory((app.aeMediaInfos).value as DefaultHttpDataSourceFactory)
            val playerBuilder = factory.wrappedBuilder
            playerBuilder.mediaSourceFactory(mediaSourceFactory)
            playerBuilder.withListener(alertHelper)
            // a builder may only be used to build one player
            Assertions.checkState(!playerBuilder.buildCalled)
            playerBuilder.buildCalled = true
            playerController = PlayerController(playerBuilder)
        }

        playerController?.setRepeatMode(1)
        visibilityController()?.playerView()?.player = playerController
        playerController?.let {
            it.verifyApplicationThread()
            it.innerPlayer.setPlaybackSettings(PlaybackSettings.DEFAULT)
        }
        playerController?.playWhenReady = autoPlay
        visibilityController()?.playerView()?.player = playerController
        val resumeWindowIndex = windowIndex
        // A saved window index means the activity is resuming, so playback seeks to the stored
        // window and position.
        val needToHandleResume = resumeWindowIndex != C.INDEX_UNSET
        if (needToHandleResume) {
            // 10 is the seek command passed along with the window index
            playerController?.seekTo(false, exportConfigHolder, resumeWindowIndex, 10)
        }
        playerController?.let {
            it.verifyApplicationThread()
            // The second argument is true only when nothing is being resumed.
            it.innerPlayer.setQueue(builder, !needToHandleResume)
        }
        playerController?.prepare()
        playerController?.addListener(PlayerEventListener(this))
    }

    fun saveCurrentState() {
        if (playerController != null) {
            // playWhenReady is read before release, so a paused player stays paused after resume.
            autoPlay = playerController!!.playWhenReady
            windowIndex = playerController!!.currentWindowIndex
            // Any negative position is stored as 0, so a resume never seeks before the start.
            exportConfigHolder = playerController!!.currentPosition.coerceAtLeast(0L)
        }
    }
}
