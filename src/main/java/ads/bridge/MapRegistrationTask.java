/*
 * Task that stores a RegistryEntryListener tied to itself under its key in the session's listener
 * map, then passes that session to AdSession.publish.
 */
package ads.bridge;

import java.util.HashMap;

public final class MapRegistrationTask extends BaseTask {
    public final AdSession registry;
    public final JsMessage key;

    public MapRegistrationTask(AdSession registry, JsMessage key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void execute() {
        AdSession adSession = this.registry;
        HashMap listeners = adSession.listeners;
        RegistryEntryListener listener = new RegistryEntryListener(this);
        // Any listener already stored under an equal key is replaced.
        listeners.put(this.key, listener);
        // Runs after the put, so the map already holds the new listener when publish is called.
        AdSession.publish(adSession);
    }
}
