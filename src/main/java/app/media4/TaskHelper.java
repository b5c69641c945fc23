package app.media4;

/**
 * The engine's shared task helper (VideoRenderHelper.helper), which the core settings keep as the
 * marker of the session the engine was set up with.
 */
public interface TaskHelper {
}
