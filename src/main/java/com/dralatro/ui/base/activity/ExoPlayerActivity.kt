/*
 * Provides an abstract activity base that creates one ExoPlayer when the activity starts and
 * carries its play-when-ready flag, item index, position and track selection across recreation
 * through the saved-instance Bundle. Subclasses supply a PlayerViewHelper through
 * getPlayerBinding. onStart reads the media URI from that helper's activity intent, builds the
 * player with the data source factory made in onCreate, attaches it to the helper's view and
 * prepares it. onPause and onStop halt playback, and onDestroy snapshots state with
 * savePlayerState before releasing the player. The inner PlayerListener reflects playback states
 * onto the share screen's views and handles playback errors.
 */
package com.dralatro.ui.base.activity

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.connectivity.showToastRes
import app.ui.binding.ShareBinding
import app.vido.dispatch.PlayerViewHelper
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.ui.screen.share.ShareActivity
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
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.EventLogger
import java.util.Objects
import kotlin.math.max
import player.media.PlayerSources

/**
 * B is the view binding type; bindingFactory is passed unchanged to BindingActivity.
 */
abstract class ExoPlayerActivity<B : ViewBinding>(
    bindingFactory: (LayoutInflater) -> B,
) : BindingActivity<B>(bindingFactory) {
    /**
     * Null until onStart builds it and again after onDestroy releases it, so every use goes
     * through a safe call or a prior null check.
     */
    var player: ExoPlayer? = null
    /**
     * Holds the DataSource.Factory from PlayerSources, set in onCreate so it exists before onStart
     * hands it to DefaultMediaSourceFactory.
     */
    var viewModel: DataSource.Factory? = null
    /**
     * A value of -1 means there is no saved start point, so onStart skips the seek and lets
     * setMediaItems reset to the default position.
     */
    var itemIndex = 0
    var position: Long = 0
    var autoPlay = false
    var trackSelectionParameters: TrackSelectionParameters? = null
    /**
     * Bundle keys; onCreate reads back exactly the four entries that onSaveInstanceState writes
     * under them.
     */
    val trackSelectionParametersKey = "track_selection_parameters"
    val itemIndexKey = "item_index"
    val positionKey = "position"
    val autoPlayKey = "auto_play"

    /**
     * Media items to play; filled from the intent in [onStart].
     */
    var mediaItems: List<MediaItem> = ArrayList()

    /**
     * Elvis binds tighter than ||, so a missing view counts as false; super sees the event only
     * when the player view did not consume it.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return getPlayerBinding()?.getPlayerView()?.dispatchKeyEvent(event)
            ?: false || super.dispatchKeyEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PlayerSources.getSourceFactory(this)
        // A restored bundle always carries the track selection entry, because onSaveInstanceState
        // writes it unconditionally, which the !! relies on.
        if (savedInstanceState != null) {
            val bundle = savedInstanceState.getBundle(trackSelectionParametersKey)!!
            trackSelectionParameters = TrackSelectionParameters.fromBundle(bundle)
            autoPlay = savedInstanceState.getBoolean(autoPlayKey)
            itemIndex = savedInstanceState.getInt(itemIndexKey)
            position = savedInstanceState.getLong(positionKey)
        } else {
            // On a fresh start, playback begins automatically. position receives a placeholder
            // that is never read while itemIndex stays -1, because onStart seeks only when
            // itemIndex is not -1.
            trackSelectionParameters = TrackSelectionParameters.Builder(this).build()
            autoPlay = true
            itemIndex = -1
            position = -9223372036854775807L
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Track selection and playback state are copied out before release, and the view's
        // reference is cleared so it stops pointing at the released player.
        if (player != null) {
            trackSelectionParameters = player!!.getTrackSelectionParameters()
            savePlayerState()
            player?.release()
            player = null
            getPlayerBinding()?.getPlayerView()?.setPlayer(null)
            mediaItems = emptyList<MediaItem>()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Playback stops but the player is kept, so onStart finds it non-null and does not rebuild
        // it.
        player?.setPlayWhenReady(false)
        getPlayerBinding()?.resetPlayerView()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With a live player, its current values are pulled first. Without one, the values from
        // onCreate or from the last onDestroy snapshot are written.
        if (player != null) {
            trackSelectionParameters = player!!.getTrackSelectionParameters()
        }
        savePlayerState()
        outState.putBundle(
            trackSelectionParametersKey,
            trackSelectionParameters!!.toBundle()
        )
        outState.putBoolean(autoPlayKey, autoPlay)
        outState.putInt(itemIndexKey, itemIndex)
        outState.putLong(positionKey, position)
    }

    final override fun onStart() {
        super.onStart()
        // All setup, including the view's onResume call, runs only when no player exists.
        // Returning from onStop with the player still alive therefore does nothing here.
        if (player == null) {
            // The label lets an empty item list leave through return@setup, which skips building
            // the player but still reaches the onResume call below.
            run setup@{
                if (getPlayerBinding() != null) {
                    if (player == null) {
                        try {
                            getPlayerBinding()
                            getPlayerBinding()?.getPlayerView()?.setResizeMode(4)
                        } catch (e: Exception) {
                            getPlayerBinding()?.getPlayerView()?.setResizeMode(4)
                        }
                        val playerBinding = getPlayerBinding()
                        val items: List<MediaItem>
                        if (playerBinding != null) {
                            // the media URI arrives as the "pu" intent extra
                            val uri = Uri.parse(playerBinding.activity.intent.getStringExtra("pu"))
                            items = listOf(MediaItem.fromUri(uri))
                        } else {
                            items = ArrayList()
                        }
                        mediaItems = items
                        // With a binding the list always holds one item, so it is empty only when
                        // this second getPlayerBinding call returned null.
                        if (items.isEmpty()) {
                            return@setup
                        }
                        // The DefaultAllocator is created with trimOnReset enabled and 65536-byte
                        // allocation segments.
                        val loadControl = DefaultLoadControl.Builder()
                            .setAllocator(DefaultAllocator(true, 65536))
                            .build()
                        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
                        val renderersFactory = DefaultRenderersFactory(applicationContext)
                        // requireNonNull throws if onCreate has not set the factory.
                        player = ExoPlayer.Builder(this, renderersFactory)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(Objects.requireNonNull(viewModel)!!))
                            .setBandwidthMeter(bandwidthMeter)
                            .setLoadControl(loadControl)
                            .build()
                        // The saved or default track selection is applied before any media is set.
                        // onCreate guarantees it is non-null.
                        player!!.setTrackSelectionParameters(
                            trackSelectionParameters!!
                        )
                        player?.addListener(PlayerListener())
                        player?.addAnalyticsListener(EventLogger())
                        player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
                        // Whether prepare starts playback at once follows the restored or default
                        // autoPlay flag.
                        player?.setPlayWhenReady(autoPlay)
                        getPlayerBinding()?.getPlayerView()?.setPlayer(player)
                    }
                    // The seek comes before setMediaItems, and resetPosition is false when a start
                    // point exists, so the seek target survives. For example, a restored index 0
                    // and position 12000 give seekTo(0, 12000) and then setMediaItems(items,
                    // false). A fresh index of -1 skips the seek and passes true.
                    val hasStartPosition = itemIndex != -1
                    if (hasStartPosition) {
                        player?.seekTo(itemIndex, position)
                    }
                    player?.setMediaItems(mediaItems, !hasStartPosition)
                    player?.prepare()
                }
            }
            if (getPlayerBinding()?.getPlayerView() != null) {
                getPlayerBinding()?.getPlayerView()?.onResume()
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        getPlayerBinding()?.resetPlayerView()
        player?.setPlayWhenReady(false)
        getPlayerBinding()?.getPlayerView()?.onPause()
    }

    abstract fun getPlayerBinding(): PlayerViewHelper?

    fun savePlayerState() {
        // Does nothing without a player. Otherwise it copies the live play-when-ready flag, item
        // index and content position into the fields that onSaveInstanceState writes.
        if (player != null) {
            autoPlay = player!!.getPlayWhenReady()
            itemIndex = player?.getCurrentMediaItemIndex() ?: 0
            // Negative positions are clamped, so -5 becomes 0 and a restored seek never uses a
            // negative offset.
            position = max(0L, player?.getContentPosition() ?: 0L)
        }
    }

    /**
     * Declared inner so it can reach the outer activity's getPlayerBinding, autoPlay and player.
     */
    inner class PlayerListener : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {}

        /**
         * Each state updates views on the ShareActivity's binding cast to ShareBinding. Only the
         * wrapped visibility changes have their exceptions swallowed.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            val playerBinding = getPlayerBinding()
            if (playerBinding != null) {
                val shareActivity: ShareActivity = playerBinding.activity
                when (playbackState) {
                    // State 2 shows the animation view and starts its animation.
                    2 -> {
                        try {
                            (shareActivity.binding as ShareBinding)
                                .animationView.visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                        }
                        (shareActivity.binding as ShareBinding).animationView
                            .playAnimation()
                    }

                    // State 4 shows the play image, then cancels and hides the animation.
                    4 -> {
                        try {
                            (shareActivity.binding as ShareBinding).playImage.visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                        }
                        (shareActivity.binding as ShareBinding).animationView
                            .cancelAnimation()
                        (shareActivity.binding as ShareBinding).animationView.visibility =
                            View.GONE
                    }

                    else -> {
                        (shareActivity.binding as ShareBinding).playerView
                            .setResizeMode(0)
                        (shareActivity.binding as ShareBinding).animationView
                            .cancelAnimation()
                        (shareActivity.binding as ShareBinding).animationView.visibility =
                            View.GONE
                        // This is the ShareActivity's own autoPlay, not the outer field. When it
                        // is true, the play image and placeholder end up hidden whether or not the
                        // state is 3. When it is false, only the play image is shown.
                        val shareAutoPlay = shareActivity.autoPlay
                        if (shareAutoPlay && playbackState == 3) {
                            (shareActivity.binding as ShareBinding).playImage.visibility =
                                View.GONE
                            (shareActivity.binding as ShareBinding).ivVideoPlaceHolder.visibility =
                                View.GONE
                        } else {
                            if (shareAutoPlay) {
                                (shareActivity.binding as ShareBinding).ivVideoPlaceHolder.visibility =
                                    View.GONE
                                (shareActivity.binding as ShareBinding).playImage.visibility =
                                    View.GONE
                            } else {
                                try {
                                    (shareActivity.binding as ShareBinding).playImage.visibility =
                                        View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            // After state 4 both the outer autoPlay and play-when-ready are false. A later
            // savePlayerState or restore therefore records that playback should not start
            // automatically.
            if (playbackState == 4) {
                autoPlay = false
                player?.setPlayWhenReady(false)
            }
        }

        override fun onPlayerError(e: PlaybackException) {
            val playerBinding = getPlayerBinding()
            // Without a binding there is no activity to act on, so the error is ignored.
            if (playerBinding == null
            ) {
                return
            }
            val activity = playerBinding.activity
            // for error code 1002, a matching cause restarts playback instead of showing an error
            var isBehindLiveWindow = false
            // The whole cause chain is walked, so a BehindLiveWindowException nested at any depth
            // counts.
            if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                var cause: Throwable? = e.cause
                while (cause != null) {
                    if (cause is BehindLiveWindowException) {
                        isBehindLiveWindow = true
                        break
                    }
                    cause = cause.cause
                }
            }
            if (isBehindLiveWindow) {
                // This is the ShareActivity's player, not the player field of this class.
                // The current item restarts from its default position.
                activity.player?.seekToDefaultPosition()
                activity.player?.prepare()
            } else {
                // Any other error, or code 1002 without a matching cause, only shows a toast, and
                // playback is not retried.
                activity.showToastRes(R.string.sorry_somethin_went_wrong_ptal)
            }
        }
    }
}
