package app.parcel;

import app.media4.TaskHelper;

/**
 * The settings the editing engine was initialized with (see EngineManager.initialize).
 */
public final class CoreSettings {
    /** The task helper of the session the engine was set up with. */
    public static TaskHelper marker;
    /** Whether the engine writes its debug output. */
    public static boolean enabled;

    private CoreSettings() {
    }
}
