/*
 * Callback contract that receives a VirtualVideo through its single method.
 */
package app.video.compress;

import com.core.VirtualVideo;

public interface VirtualVideoListener {
    void onVideoAttached(VirtualVideo video);
}
