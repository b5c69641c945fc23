/*
 * Shows one status item full-screen: Glide loads its thumbnail and, if the item is a video, a
 * looping ExoPlayer plays it over the thumbnail. The "model" argument is read in onCreateView into
 * ModelWhatsAppStatus12 on API R and above, or into ModelWhatsAppStatus below it. onViewCreated
 * uses whichever one was set, gets the shared player from getPlayer and prepares it paused through
 * prepareMedia. onResume starts playback from the default position, onPause pauses it, and
 * onDestroy stops and releases the player. The listener hides the thumbnail once playback is under
 * way.
 */
package app.statussaver

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.ViewUtils
import app.clicks.ClickDispatcher
import android.os.Build
import app.ui.binding.StatusVideoFullBinding
import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.fragment.FragmentInterface
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class VideoStatusFragment : Fragment(), FragmentInterface {

    /**
     * Set only on API R and above, from the "model" argument.
     */
    private var model: ModelWhatsAppStatus12? = null
    private var binding: StatusVideoFullBinding? = null
    /**
     * Set only below API R from the same argument, so at most one of model and model1 is non-null.
     */
    private var model1: ModelWhatsAppStatus? = null
    /**
     * Kept so that onResume can prepare the media again when no player exists yet.
     */
    private var mediaUri: Uri? = null
    private var player: ExoPlayer? = null
    private var bandwidthMeter: DefaultBandwidthMeter? = null

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // The thumbnail is hidden only when the reported state equals 3 and playWhenReady is
            // true. Every other state leaves the thumbnail showing.
            if (playbackState != 3 || player?.playWhenReady != true) {
                return
            }
            binding?.thumb?.visibility = View.GONE
        }

        override fun onPlayerError(playbackError: PlaybackException) {
        }
    }

    override fun fragmentBecameVisible() {

    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        this.binding = StatusVideoFullBinding.inflate(layoutInflater, viewGroup)
        // The same "model" key is read into a different type depending on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.model = requireArguments().getParcelable("model")
        } else {
            this.model1 = requireArguments().getParcelable("model")
        }
        val i = requireArguments().getInt("from")

        return this.binding!!.root
    }

    override fun onDestroy() {
        player?.playWhenReady = false
        player?.stop()
        player?.release()
        super.onDestroy()
    }

    override fun onFabGoToTopClicked() {

    }

    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        binding?.play?.visibility = View.GONE
        // With a player, playback restarts from the default position and then plays. Without a
        // player, the code falls back to preparing the stored URI.
        player?.let { exoPlayer: ExoPlayer ->
            exoPlayer.seekToDefaultPosition()
            exoPlayer.playWhenReady = true
        } ?: run {
            mediaUri?.let { prepareMedia(it) }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        model1?.let {
            val filePath = it.path
            binding?.let { fullBinding ->
                Glide.with(this).load(filePath)
                    .into(fullBinding.thumb)
                // Path-based items play only when ViewUtils.isVideo accepts the path. Other items
                // show only the Glide thumbnail.
                if (ViewUtils.isVideo(filePath)) {
                    val exoPlayer = getPlayer()
                    // Playback stays paused until onResume sets playWhenReady to true.
                    exoPlayer.playWhenReady = false
                    fullBinding.playerView.setPlayer(exoPlayer)
                    mediaUri = Uri.parse(filePath)
                    mediaUri?.let { prepareMedia(it) }
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                }
            }
        }
        model?.let {
            val imgUri = it.uri
            binding?.let { fullBinding ->
                Glide.with(this).load(imgUri)
                    .into(fullBinding.thumb)
                // URI-based items play only when the MIME type equals "video/mp4", ignoring case.
                // For example, "VIDEO/MP4" matches but "video/webm" does not.
                if (it.mimeType.compareTo("video/mp4", ignoreCase = true) == 0) {
                    val exoPlayer = getPlayer()
                    exoPlayer.playWhenReady = false
                    fullBinding.playerView.setPlayer(exoPlayer)
                    mediaUri = imgUri
                    mediaUri?.let { prepareMedia(it) }
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                }
            }
        }

        binding?.overlay?.setOnClickListener(ClickDispatcher(this, 12))
    }

    /**
     * Builds one player the first time it is called, with its own bandwidth meter and the app-wide
     * data source factory. Later calls return the same instance.
     */
    fun getPlayer(): ExoPlayer {
        var currentPlayer = player
        if (player == null) {
            bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
            val build: ExoPlayer = ExoPlayer.Builder(
                requireContext()
            ).setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    App.instance.dataSourceFactory.value as DataSource.Factory
                )
            ).setBandwidthMeter(bandwidthMeter!!).build()
            player = build
            currentPlayer = build
        }
        return currentPlayer!!
    }

    /**
     * Replaces the playlist with a single item and resets the position (second argument true),
     * then prepares it paused and looping. getPlayer must run first, because every call here is
     * skipped while player is null.
     */
    fun prepareMedia(uri: Uri) {
        val arrayList: ArrayList<MediaItem> = ArrayList()
        arrayList.add(MediaItem.Builder().setUri(uri).build())
        player?.setMediaItems(arrayList, true)
        player?.playWhenReady = false
        player?.prepare()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.playWhenReady = false
        player?.addListener(playerListener)
    }

    companion object {
    }
}
