/*
 * Keeps an ExoPlayer alive across the activity lifecycle and resumes playback where it stopped.
 * onCreate reads the autoplay flag, window index and position from the saved bundle, or marks them
 * unset, and then builds a player with alertHelper as its listener. setupPlayer binds that player
 * to the view from the subclass's visibilityController and loads its mediaUrl. onPause on API 23
 * and below, or onStop above it, saves the three values and releases the player, and setupPlayer
 * rebuilds it on its next call.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import alert.AlertHelper
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity.VisibilityController
import app.download4.PlayerReleaseTask

abstract class ExoPlayerActivity : BaseActivity() {
    companion object {
        const val templateId: Int = 0
    }
    @JvmField
    var playerController: ExoPlayer? = null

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

    /** True while the player plays. */
    val isPlaying: Boolean
        get() = playerController?.isPlaying == true

    /**
     * Key events go to the player view first, and the activity handles them only when there is no
     * view or the view returns false.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return (visibilityController()?.playerViewOrNull?.dispatchKeyEvent(event)
            ?: false) || super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean(exportDialog)
            windowIndex = savedInstanceState.getInt(windowKey)
            exportConfigHolder = savedInstanceState.getLong(positionKey)
        } else {
            autoPlay = true
            // INDEX_UNSET is the marker that setupPlayer checks to decide whether to seek before
            // loading media.
            windowIndex = C.INDEX_UNSET
            exportConfigHolder = C.TIME_UNSET
        }
        // This must come before buildPlayer, which adds the lateinit alertHelper as a listener and
        // would throw if it were unassigned.
        alertHelper = AlertHelper(this)
        playerController = buildPlayer()
    }

    /** A player whose media comes through the app's cached data source. */
    private fun buildPlayer(): ExoPlayer {
        val mediaSourceFactory = DefaultMediaSourceFactory(app.dataSourceFactory.value as DataSource.Factory)
        val player = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        player.addListener(alertHelper)
        return player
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
        // From API 24 a paused activity can still be visible in multi-window, so release waits for
        // onStop there; the SDK checks are complementary, so each API level releases in only one
        // callback.
        if (Util.SDK_INT <= 23) {
            visibilityController()?.playerViewOrNull?.onPause()
            if (playerController != null) {
                // The state must be read before release, because after playerController is nulled
                // saveCurrentState finds no player and keeps the old values.
                saveCurrentState()
                playerController!!.playWhenReady = false
                playerController?.release()
                playerController = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            visibilityController()?.playerViewOrNull?.onPause()
            if (playerController != null) {
                saveCurrentState()
                playerController!!.playWhenReady = false
                playerController?.release()
                playerController = null
            }
        }
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // If the player was already released, saveCurrentState does nothing, and the values saved
        // at release time are written unchanged.
        saveCurrentState()
        bundle.putBoolean(exportDialog, autoPlay)
        bundle.putInt(windowKey, windowIndex)
        bundle.putLong(positionKey, exportConfigHolder)
    }

    fun setupPlayer() {
        val activityTemplateModel = visibilityController() ?: return
        val playerView = activityTemplateModel.playerViewOrNull ?: return
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        val builder = ArrayList<MediaItem>()
        builder.add(MediaItem.fromUri(Uri.parse(activityTemplateModel.mediaUrl.orEmpty())))
        // The player is null after onPause or onStop released it, so it is rebuilt here.
        if (playerController == null) {
            playerController = buildPlayer()
        }

        // Repeat mode 1 is ExoPlayer's REPEAT_MODE_ONE, so the single media item loops.
        playerController?.setRepeatMode(1)
        playerController?.playWhenReady = autoPlay
        playerView.player = playerController
        val resumeWindowIndex = windowIndex
        val needToHandleResume = resumeWindowIndex != C.INDEX_UNSET
        // With a saved window, the player seeks first and setMediaItems is given resetPosition
        // false so the seek is kept; a fresh start passes true and begins at the default position.
        if (needToHandleResume) {
            playerController?.seekTo(resumeWindowIndex, exportConfigHolder)
        }
        playerController?.setMediaItems(builder, !needToHandleResume)
        playerController?.prepare()
    }

    fun saveCurrentState() {
        if (playerController != null) {
            autoPlay = playerController!!.playWhenReady
            windowIndex = playerController!!.currentWindowIndex
            // A negative position is clamped, so -1 is stored as 0.
            exportConfigHolder = playerController!!.currentPosition.coerceAtLeast(0L)
        }
    }
}
