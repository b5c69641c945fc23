/*
 * Binds a subclass-supplied Player to the activity lifecycle and keeps auto-play state, item index
 * and position across recreation through the saved-instance Bundle. onStop copies playWhenReady
 * into autoPlay before pausing, so onStart resumes only a player that was set to play. The
 * lifecycle methods are final, so subclasses supply only the binding factory and the player.
 */
package com.dralatro.ui.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.Player

abstract class MediaPlayerActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BindingActivity<B>(bindingFactory) {
    /**
     * Bundle keys: onCreate reads back exactly what onSaveInstanceState writes under these names.
     */
    val PLAYBACK_POSITION_KEY = "position"
    val MEDIA_ITEM_INDEX_KEY = "item_index"
    val AUTO_PLAY_KEY = "auto_play"

    // Looked up again at every lifecycle step: played on start when autoPlay, paused on stop,
    // released on destroy.
    abstract val playbackController: Player
    var started = false
    var autoPlay = false
    var itemIndex = 0
    var position: Long = 0

    /**
     * On first launch there is no Bundle, so the fields keep their defaults of false, 0 and 0.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            autoPlay = getBoolean(AUTO_PLAY_KEY)
            itemIndex = getInt(MEDIA_ITEM_INDEX_KEY)
            position = getLong(PLAYBACK_POSITION_KEY)
        }
    }

    final override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            playbackController
        }
        if (autoPlay) playbackController.play()
    }

    final override fun onPause() {
        super.onPause()
        playbackController
        playbackController
    }

    final override fun onStop() {
        super.onStop()
        // Read before pause(), which sets playWhenReady to false. Reading it afterwards would
        // always give false.
        autoPlay = playbackController.playWhenReady
        playbackController.pause()
        playbackController
    }

    final override fun onDestroy() {
        super.onDestroy()
        playbackController.release()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(AUTO_PLAY_KEY, autoPlay)
        outState.putInt(MEDIA_ITEM_INDEX_KEY, itemIndex)
        outState.putLong(PLAYBACK_POSITION_KEY, position)
    }
}
