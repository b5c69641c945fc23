package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import binding.LayoutBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.base.activity.BindingActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity.ViewHelper
import datasource.BandwidthEstimator
import datasource.BufferAllocator
import datasource.HttpDataSourceFactory
import app.callback2.OneArgFunction
import player.media.PlayerSources
import playback.BufferingControl
import app.player2.PlaybackController
import playback.PlayerBuilder
import playback.PlayerError
import playback.PlayerEventListener
import playback.RendererFactory
import playback.TrackInformationPicker
import playback.ValueSupplier
import playback.VideoItem
import selection.SavedState
import settings.PlayerOption
import source.MediaSourceFactoryWrapper
import source.StaleSourceException
import toast.showToastRes
import util.AnalyticsLogger
import util.StateChecks

abstract class ExoPlayerUpdatedActivity<B : LayoutBinding>(
    bindingFactory: OneArgFunction
) : BindingActivity<B>(bindingFactory) {

    var player: PlaybackController? = null
    var viewModel: HttpDataSourceFactory? = null
    var currentWindowIndex = 0
    var playbackPosition: Long = 0
    var autoPlay = false
    var savedState: SavedState? = null
    var mediaItems: List<VideoItem> = mutableListOf()
    val trackSelectionParametersKey = "track_selection_parameters"
    val itemIndexKey = "item_index"
    val positionKey = "position"
    val autoPlayKey = "auto_play"


    abstract fun getPlayerHolder(): ViewHelper?


    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events go to the player view first, and the activity only sees them if the view does
        // not consume them or there is no view.
        return (getPlayerHolder()?.playerView?.dispatchKeyEvent(event) ?: false) || super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PlayerSources.getSourceFactory(this)
        if (savedInstanceState != null) {
            val trackSelectionsBundle = savedInstanceState.getBundle(trackSelectionParametersKey)
            // onSaveInstanceState always writes this bundle, so any restored state is expected to
            // contain it.
            val trackSelections = SavedState(SavedState.Builder(trackSelectionsBundle!!))
            savedState = trackSelections
            autoPlay = savedInstanceState.getBoolean(autoPlayKey)
            currentWindowIndex = savedInstanceState.getInt(itemIndexKey)
            playbackPosition = savedInstanceState.getLong(positionKey)
        } else {
            savedState = SavedState(SavedState.Builder(this))
            autoPlay = true
            // INDEX_UNSET means no seek in onStart, so playback starts at the default position.
            currentWindowIndex = C.INDEX_UNSET
            playbackPosition = C.TIME_UNSET
        }
    }

    public open override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            // Capture track selections and position before release, because updatePlaybackState
            // returns early once the player is null.
            savedState = player!!.getTrackSelectionParameters()
            updatePlaybackState()
            player!!.release()
            player = null
            // Detach the view so it does not keep a released player.
            getPlayerHolder()?.playerView?.player = null
            mediaItems = emptyList()
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.setPlayWhenReady(false)
        }
        getPlayerHolder()?.pausePlayer()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (player != null) {
            // Refresh from the live player. Without a player, the last captured values are written
            // unchanged.
            this.savedState = player!!.getTrackSelectionParameters()
        }
        this.updatePlaybackState()
        // Restoring in onCreate relies on this entry always being present.
        outState.putBundle(this.trackSelectionParametersKey, this.savedState!!.toBundle())
        outState.putBoolean(this.autoPlayKey, this.autoPlay)
        outState.putInt(this.itemIndexKey, this.currentWindowIndex)
        outState.putLong(this.positionKey, this.playbackPosition)
    }

    final override fun onStart() {
        super.onStart()
        if (player == null) {
            run playerSetup@{
                if (getPlayerHolder() != null) {
                    var haveStartPosition = false
                    if (player == null) {
                        // Zoom wide videos below the configured ratio, fit the rest
                        try {
                            val template = getPlayerHolder()?.activity?.template
                            val ratio: Float? = if (template != null) {
                                template.width.toFloat() / template.height.toFloat()
                            } else {
                                null
                            }
                            if (ratio != null && ratio > 0.0f) {
                                // minRatio falls back to 0.7 when the remote config helper is
                                // null.
                                if (ratio < (app.remoteConfigHelper?.minRatio ?: 0.7).toFloat()) {
                                    getPlayerHolder()?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                } else {
                                    getPlayerHolder()?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                                }
                            } else {
                                getPlayerHolder()?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            }
                        } catch (e: Exception) {
                            getPlayerHolder()?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        }

                        val playerHolder = getPlayerHolder()
                        val list: ArrayList<VideoItem>
                        if (playerHolder != null) {
                            list = ArrayList()
                            // A missing URL still adds one item with an empty URI, so the list is
                            // empty only when the holder is null on this call.
                            val url = playerHolder.activity.template?.videoUrl ?: ""
                            val itemBuilder = VideoItem.Builder()
                            itemBuilder.uri = Uri.parse(url)
                            list.add(itemBuilder.build())
                        } else {
                            list = ArrayList()
                        }

                        mediaItems = list
                        // Nothing to play without media items
                        if (list.isEmpty()) {
                            return@playerSetup
                        }

                        val loadControlBuilder = BufferingControl.Builder()
                        val allocator = BufferAllocator(true, 65536)
                        // Builder fields may only be set before build() has been called.
                        StateChecks.checkState(!loadControlBuilder.buildCalled)
                        loadControlBuilder.allocator = allocator
                        loadControlBuilder.configure()
                        StateChecks.checkState(!loadControlBuilder.buildCalled)
                        StateChecks.checkState(!loadControlBuilder.buildCalled)
                        val loadControl = loadControlBuilder.build()
                        val bandwidthMeter = BandwidthEstimator.Builder(this).build()
                        val playerBuilder = PlayerBuilder(this)
                        com.google.android.exoplayer2.drm.optjqnetsgivzxutmqpouawpqtuurbbk().izjxnxcdfycewtznagbrnegndghjpvro =
                            PlayerSources.getDrmSourceFactory(this)
                        playerBuilder.setMediaSourceFactory(MediaSourceFactoryWrapper.Factory(viewModel!!))
                        // Components are handed to the builder wrapped in suppliers
                        StateChecks.checkState(!playerBuilder.buildCalled)
                        playerBuilder.bandwidthMeterSupplier = ValueSupplier(bandwidthMeter, 5)
                        StateChecks.checkState(!playerBuilder.buildCalled)
                        playerBuilder.loadControlSupplier = ValueSupplier(loadControl, 0)
                        val renderersFactory = RendererFactory(applicationContext)
                        StateChecks.checkState(!playerBuilder.buildCalled)
                        playerBuilder.renderersFactorySupplier = ValueSupplier(renderersFactory, 1)
                        val newPlayer = playerBuilder.build()
                        player = newPlayer
                        // Reapply the track selections that were restored or captured earlier.
                        newPlayer.setTrackSelectionParameters(savedState!!)

                        player?.listeners?.add(PlayerListener())
                        player?.addAnalyticsListener(AnalyticsLogger())
                        player?.applyOption(PlayerOption.DEFAULT)
                        player?.setPlayWhenReady(autoPlay)
                        getPlayerHolder()?.playerView?.player = player
                    }
                    // Any restored index counts as a start position, and the saved position is
                    // sought in that item.
                    if (currentWindowIndex != C.INDEX_UNSET) {
                        haveStartPosition = true
                    }
                    if (haveStartPosition) {
                        // The seek happens before setMediaItems, so resetPosition must be false
                        // when a start position exists, or the seek is lost.
                        player?.seekTo(false, playbackPosition, currentWindowIndex, 10)
                    }
                    player?.setMediaItems(mediaItems, /* resetPosition= */ !haveStartPosition)
                    // prepare runs on every onStart, even when the player already existed and no
                    // new media was built.
                    player?.prepare()
                }
            }
            if (getPlayerHolder()?.playerView != null) {
                getPlayerHolder()?.playerView?.vdvwtymvdmxrncjekgbhsljxssucmupk()
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        getPlayerHolder()?.pausePlayer()
        // Playback never continues while the activity is stopped.
        player?.setPlayWhenReady(false)
        getPlayerHolder()?.playerView?.izjxnxcdfycewtznagbrnegndghjpvro()
    }

    /**
     * Updates the activity state from the player.
     */
    fun updatePlaybackState() {
        if (this.player == null) {
            return
        }
        autoPlay = player!!.getPlayWhenReady()
        // Falls back to 0 only if the player was cleared between these reads.
        currentWindowIndex = this.player?.getCurrentMediaItemIndex() ?: 0
        // Negative positions are stored as 0.
        playbackPosition = Math.max(0L, this.player?.getCurrentPosition() ?: 0L)
    }

    /** Listener for player events. */
    inner class PlayerListener : PlayerEventListener {


        public override fun onTracksChanged(trackGroups: TrackInformationPicker) {
        }

        public override fun onPlayerError(e: PlayerError) {
            val playerViewHolder: ViewHelper? = getPlayerHolder()



            if (playerViewHolder != null) {
                // The string is built and then discarded.
                e.toString()
                val movieMakerActivity2 = playerViewHolder.activity
                // A stale source restarts the current item instead of showing an error
                if (e.errorCode == 1002) {
                    // The loop advances before checking, so only causes of e are tested, never e
                    // itself.
                    var cause = e as Throwable?
                    while (cause != null) {
                        cause = cause.cause
                        if (cause is StaleSourceException) {
                            if (movieMakerActivity2.player != null) {
                                movieMakerActivity2.player!!
                                    .seekTo(
                                        false, C.TIME_UNSET, movieMakerActivity2.player!!
                                            .getCurrentMediaItemIndex(), 4
                                    )
                            }
                            if (movieMakerActivity2.player != null) {
                                movieMakerActivity2.player!!.prepare()
                                return
                            }
                            return
                        }
                    }
                }
                // Any other error, or a 1002 error without a stale cause, shows a toast.
                showToastRes(movieMakerActivity2, R.string.sorry_somethin_went_wrong_ptal)
            }
        }

        public override fun onPlaybackStateChanged(i: Int) {
            val viewHolder = getPlayerHolder()
            if (viewHolder != null) {
                val movieMakerActivity: TemplateDetailsActivity = viewHolder.activity
                if (i == Player.STATE_BUFFERING) {
                    try {
                        // Visibility is set before show() so the bar appears even if it was GONE.
                        movieMakerActivity.binding.progressBar.visibility = (View.VISIBLE)
                    } catch (e: Exception) {

                    }
                    // This call is outside the try, so it can still throw if the binding is not
                    // ready.
                    movieMakerActivity.binding.progressBar.show()
                } else {
                    if (i != Player.STATE_ENDED) {
                        movieMakerActivity.binding.progressBar.hide()
                        movieMakerActivity.binding.progressBar.visibility = (View.GONE)
                        val autoPlay = movieMakerActivity.autoPlay
                        // Both branches hide the cover and overlay whenever autoPlay is set, so
                        // STATE_READY makes no difference here.
                        if (autoPlay && i == Player.STATE_READY) {
                            movieMakerActivity.binding.coverView.visibility = (View.GONE)
                            movieMakerActivity.binding.frameOverlay.visibility = (View.GONE)
                        } else if (autoPlay) {
                            movieMakerActivity.binding.frameOverlay.visibility = (View.GONE)
                            movieMakerActivity.binding.coverView.visibility = (View.GONE)
                        } else {
                            // Without autoPlay, the cover stays visible until playback is started.
                            try {
                                movieMakerActivity.binding.coverView.visibility = (View.VISIBLE)
                            } catch (e: Exception) {

                            }
                        }
                    } else {
                        // At the end of playback the cover is shown again and the progress bar is
                        // hidden.
                        try {
                            movieMakerActivity.binding.coverView.visibility = (View.VISIBLE)
                        } catch (e: Exception) {

                        }
                        movieMakerActivity.binding.progressBar.hide()
                        movieMakerActivity.binding.progressBar.visibility = (View.GONE)
                    }
                }
            }
            if (i == Player.STATE_ENDED) {
                // Clearing autoPlay means saved or restored state resumes paused after playback
                // has ended.
                autoPlay = false
                if (player != null) {
                    // Stops the player from restarting by itself after a seek or a re-prepare.
                    player!!.setPlayWhenReady(autoPlay)
                }
            }
        }



    }
}
