package callback;

import com.core.models.ExtraDrawFrame;

/**
 * Draws over a media object's frame while the engine renders it (see
 * VMediaObject.setFrameListener). The returned value goes back to the engine with the frame.
 */
public interface FrameListener {
    long onDrawFrame(ExtraDrawFrame frame, long time, Object extra);
}
