package alert

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.ExoPlayerActivity
import com.google.android.exoplayer2.Player

/** Tells the screen's views the player's state (buffering, ready, ended) as it changes. */
class AlertHelper(private val activity: ExoPlayerActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.visibilityController()?.updateVisibility(playbackState)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.playerController?.let { activity.visibilityController()?.updateVisibility(it.playbackState) }
    }
}
