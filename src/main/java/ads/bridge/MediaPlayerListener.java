/*
 * Single-method callback receiving an AdRequestInfo together with a MediaPlayer.
 */
package ads.bridge;

import android.media.MediaPlayer;

public interface MediaPlayerListener {
    void onPrepared(AdRequestInfo req, MediaPlayer mediaPlayer);
}
