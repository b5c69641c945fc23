/*
 * Base activity that owns one ExoPlayer for a view-binding screen and carries its playback state
 * across recreation. onCreate restores the track selection parameters, auto-play flag, item index
 * and position from the saved Bundle or sets fresh defaults. onStart builds the player only when
 * none exists, loads the holder activity's template video as the single media item, seeks to any
 * restored position and prepares. onPause and onStop stop playback, while onSaveInstanceState and
 * onDestroy first copy the live state back through updatePlaybackState. PlayerListener, attached
 * to each new player, drives the loading animation, placeholder and play button on the holder's
 * TemplateDetailsActivity.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.connectivity.showToastRes
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.EventLogger
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.base.activity.BindingActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity.ViewHelper
import player.media.PlayerSources

/**
 * Subclasses pass their binding factory and must supply a holder through getPlayerHolder; without
 * one no player is built.
 */
abstract class ExoPlayerUpdatedActivity<B : ViewBinding>(
    bindingFactory: (LayoutInflater) -> B
) : BindingActivity<B>(bindingFactory) {

    /**
     * Null until onStart builds the player, and set back to null in onDestroy after release.
     */
    var player: ExoPlayer? = null
    /**
     * Created in onCreate and dereferenced with !! in onStart, so onCreate must run before the
     * player is built.
     */
    var viewModel: DataSource.Factory? = null
    /**
     * C.INDEX_UNSET on a fresh start tells onStart not to seek and to let setMediaItems reset the
     * position.
     */
    var currentWindowIndex = 0
    var playbackPosition: Long = 0
    var autoPlay = false
    /**
     * Set on both onCreate paths; onStart and onSaveInstanceState dereference it with !!.
     */
    var savedState: TrackSelectionParameters? = null
    var mediaItems: List<MediaItem> = mutableListOf()
    /**
     * The same four keys are used to write in onSaveInstanceState and to read in onCreate, so they
     * must stay in step.
     */
    val trackSelectionParametersKey = "track_selection_parameters"
    val itemIndexKey = "item_index"
    val positionKey = "position"
    val autoPlayKey = "auto_play"


    /**
     * Returning null makes onStart skip player setup and makes the listener skip all view updates.
     */
    abstract fun getPlayerHolder(): ViewHelper?


    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets each key first so its controls can consume it; the activity sees
        // the key only when the view is absent or returns false.
        return (getPlayerHolder()?.playerView?.dispatchKeyEvent(event) ?: false) || super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PlayerSources.getSourceFactory(this)
        if (savedInstanceState != null) {
            val trackSelectionsBundle = savedInstanceState.getBundle(trackSelectionParametersKey)
            // A non-null Bundle is expected to come from onSaveInstanceState, which always writes
            // this key.
            val trackSelections = TrackSelectionParameters.fromBundle(trackSelectionsBundle!!)
            savedState = trackSelections
            autoPlay = savedInstanceState.getBoolean(autoPlayKey)
            currentWindowIndex = savedInstanceState.getInt(itemIndexKey)
            playbackPosition = savedInstanceState.getLong(positionKey)
        } else {
            // Fresh start: default track parameters, playback begins once ready, and no start item
            // or time.
            savedState = TrackSelectionParameters.Builder(this).build()
            autoPlay = true
            currentWindowIndex = C.INDEX_UNSET
            playbackPosition = C.TIME_UNSET
        }
    }

    public open override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            // Parameters and position are read before release, while the player can still report
            // them.
            savedState = player!!.getTrackSelectionParameters()
            // After release the view is detached so it no longer refers to the released player.
            updatePlaybackState()
            player!!.release()
            player = null
            getPlayerHolder()?.playerView?.player = null
            mediaItems = emptyList()
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            // The player is kept, so a later onStart reuses it instead of rebuilding it.
            player!!.setPlayWhenReady(false)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (player != null) {
            // With no player, the parameters restored in onCreate are saved unchanged.
            this.savedState = player!!.getTrackSelectionParameters()
        }
        // This is a no-op without a player, so the last known index, position and flag are saved.
        this.updatePlaybackState()
        outState.putBundle(this.trackSelectionParametersKey, this.savedState!!.toBundle())
        outState.putBoolean(this.autoPlayKey, this.autoPlay)
        outState.putInt(this.itemIndexKey, this.currentWindowIndex)
        outState.putLong(this.positionKey, this.playbackPosition)
    }

    final override fun onStart() {
        super.onStart()
        if (player == null) {
            // The label lets the empty-list check leave setup while still reaching the view resume
            // step.
            run playerSetup@{
                if (getPlayerHolder() != null) {
                    var haveStartPosition = false
                    if (player == null) {
                        // Zoom wide videos below the configured ratio, fit the rest
                        try {
                            val template = getPlayerHolder()?.activity?.template
                            // Example: 720 by 1280 gives 0.5625, below 0.7, so ZOOM; 1080 by 1080
                            // gives 1.0, so FIT. A null width or height throws and falls into the
                            // catch, which also picks ZOOM.
                            val ratio: Float? = if (template != null) {
                                template.width!!.toFloat() / template.height!!.toFloat()
                            } else {
                                null
                            }
                            if (ratio != null && ratio > 0.0f) {
                                // Videos narrower than 0.7 (width / height) fill the view.
                                if (ratio < 0.7f) {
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
                        val list: ArrayList<MediaItem>
                        if (playerHolder != null) {
                            list = ArrayList()
                            // A missing video URL becomes an empty Uri string, so one item is
                            // still added.
                            val url = playerHolder.activity.template?.videoUrl ?: ""
                            list.add(MediaItem.fromUri(Uri.parse(url)))
                        } else {
                            list = ArrayList()
                        }

                        mediaItems = list
                        // Nothing to play without media items
                        if (list.isEmpty()) {
                            return@playerSetup
                        }

                        // The allocator trims on reset and hands out 65536-byte allocations.
                        val loadControl = DefaultLoadControl.Builder()
                            .setAllocator(DefaultAllocator(true, 65536))
                            .build()
                        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
                        val renderersFactory = DefaultRenderersFactory(applicationContext)
                        val newPlayer = ExoPlayer.Builder(this, renderersFactory)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(viewModel!!))
                            .setBandwidthMeter(bandwidthMeter)
                            .setLoadControl(loadControl)
                            .build()
                        player = newPlayer
                        // Reapplies the track selection saved from the previous player or
                        // instance.
                        newPlayer.setTrackSelectionParameters(savedState!!)

                        newPlayer.addListener(PlayerListener())
                        newPlayer.addAnalyticsListener(EventLogger())
                        // Passing true lets the player manage audio focus itself.
                        newPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
                        player?.setPlayWhenReady(autoPlay)
                        getPlayerHolder()?.playerView?.player = player
                    }
                    // Example: restored index 2 and position 5000 give seekTo(2, 5000), and
                    // resetPosition false keeps that point. With INDEX_UNSET there is no seek, and
                    // resetPosition true starts at the default position.
                    if (currentWindowIndex != C.INDEX_UNSET) {
                        haveStartPosition = true
                    }
                    if (haveStartPosition) {
                        player?.seekTo(currentWindowIndex, playbackPosition)
                    }
                    player?.setMediaItems(mediaItems, /* resetPosition= */ !haveStartPosition)
                    player?.prepare()
                }
            }
            if (getPlayerHolder()?.playerView != null) {
                // Reached only when the player was null on entry, after setup has run or returned
                // early.
                getPlayerHolder()?.playerView?.onResume()
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        // Since onStart rebuilds only a null player, a stop and start leaves the existing player
        // paused.
        player?.setPlayWhenReady(false)
        getPlayerHolder()?.playerView?.onPause()
    }

    /**
     * Updates the activity state from the player.
     */
    fun updatePlaybackState() {
        if (this.player == null) {
            return
        }
        // With no player, the fields keep their previous values.
        autoPlay = player!!.getPlayWhenReady()
        currentWindowIndex = this.player?.getCurrentMediaItemIndex() ?: 0
        // The position is clamped to zero or more before it is stored and later used by seekTo.
        playbackPosition = Math.max(0L, this.player?.getCurrentPosition() ?: 0L)
    }

    /** Listener for player events. */
    inner class PlayerListener : Player.Listener {


        public override fun onTracksChanged(trackGroups: Tracks) {
        }

        /**
         * Errors are handled only when a holder exists; otherwise they are ignored.
         */
        public override fun onPlayerError(e: PlaybackException) {
            val playerViewHolder: ViewHelper? = getPlayerHolder()



            if (playerViewHolder != null) {
                e.toString()
                val movieMakerActivity2 = playerViewHolder.activity
                // A stale source restarts the current item instead of showing an error
                if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    // The loop moves to the cause before testing it, so only the causes of e are
                    // checked, not e itself. A BehindLiveWindowException anywhere in that chain
                    // restarts playback and returns before the toast.
                    var cause = e as Throwable?
                    while (cause != null) {
                        cause = cause.cause
                        if (cause is BehindLiveWindowException) {
                            if (movieMakerActivity2.player != null) {
                                movieMakerActivity2.player!!.seekToDefaultPosition()
                            }
                            if (movieMakerActivity2.player != null) {
                                movieMakerActivity2.player!!.prepare()
                                return
                            }
                            return
                        }
                    }
                }
                // Reached for every other error code, or when no cause in the chain matches.
                movieMakerActivity2.showToastRes(R.string.sorry_somethin_went_wrong_ptal)
            }
        }

        /**
         * Only the holder's views change here; the STATE_ENDED block at the end also runs without
         * a holder.
         */
        public override fun onPlaybackStateChanged(i: Int) {
            val viewHolder = getPlayerHolder()
            if (viewHolder != null) {
                val movieMakerActivity: TemplateDetailsActivity = viewHolder.activity
                // While buffering, the loading animation is shown and played; the placeholder and
                // play button are left unchanged.
                if (i == Player.STATE_BUFFERING) {
                    try {
                        // Visibility is set before the animation starts so it shows even if it was GONE.
                        movieMakerActivity.binding.lottieView.visibility = (View.VISIBLE)
                    } catch (e: Exception) {

                    }
                    movieMakerActivity.binding.lottieView.playAnimation()
                } else {
                    if (i != Player.STATE_ENDED) {
                        movieMakerActivity.binding.lottieView.cancelAnimation()
                        movieMakerActivity.binding.lottieView.visibility = (View.GONE)
                        // This reads the holder activity's autoPlay field, not the one on this
                        // instance.
                        val autoPlay = movieMakerActivity.autoPlay
                        // In READY or IDLE with autoPlay set, both the placeholder and the play
                        // button are hidden; the two branches do the same thing.
                        if (autoPlay && i == Player.STATE_READY) {
                            movieMakerActivity.binding.videoPlaceholder.visibility = (View.GONE)
                            movieMakerActivity.binding.playButton.visibility = (View.GONE)
                        } else if (autoPlay) {
                            movieMakerActivity.binding.playButton.visibility = (View.GONE)
                            movieMakerActivity.binding.videoPlaceholder.visibility = (View.GONE)
                        } else {
                            // Without autoPlay the placeholder is shown again, and the play button
                            // is left unchanged.
                            try {
                                movieMakerActivity.binding.videoPlaceholder.visibility = (View.VISIBLE)
                            } catch (e: Exception) {

                            }
                        }
                    } else {
                        // At the end of playback the cover is shown again and the loading animation is
                        // hidden.
                        try {
                            movieMakerActivity.binding.videoPlaceholder.visibility = (View.VISIBLE)
                        } catch (e: Exception) {

                        }
                        movieMakerActivity.binding.lottieView.cancelAnimation()
                        movieMakerActivity.binding.lottieView.visibility = (View.GONE)
                    }
                }
            }
            // Clearing autoPlay before pausing means a later updatePlaybackState or save records a
            // stopped player, so a recreated player will not start on its own.
            if (i == Player.STATE_ENDED) {
                autoPlay = false
                if (player != null) {
                    player!!.setPlayWhenReady(autoPlay)
                }
            }
        }



    }
}
