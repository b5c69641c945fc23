/*
 * Attaches a payload and session to the per-key ad session record in the store's sessions map,
 * creating the record if the key is new. When a record already exists, its session and config are
 * replaced, and a ClassLoadTask for it is run or posted through ThreadPoster. Either way, the
 * tracker owner and lifecycle tracker are set last, so both new and refreshed records end up with
 * the same links.
 */
package ads.bridge;

import java.util.HashMap;

import org.json.JSONObject;

public final class ImpressionTask extends BaseTask {

    public final ItemStore store;
    public final JSONObject payload;
    public final ReflectPair session;
    public final TrackerOwner trackerOwner;
    public final ActivityLifecycleTracker viewClass;

    public ImpressionTask(ItemStore store,
                          JSONObject payload,
                          ReflectPair session,
                          TrackerOwner trackerOwner,
                          ActivityLifecycleTracker viewClass) {
        this.store = store;
        this.payload = payload;
        this.session = session;
        this.trackerOwner = trackerOwner;
        this.viewClass = viewClass;
    }

    @Override
    public void run() {
        // The map key comes from both the store and the payload, so the same payload can map to
        // different records in different stores.
        String key = ItemStore.keyFor(store, payload);
        HashMap sessions = store.sessions;
        AdSession2 localAdSession2 = (AdSession2) sessions.get(key);
        if (localAdSession2 != null) {
            localAdSession2.session = session;
            SessionConfig refreshed =
                    new SessionConfig(payload);
            localAdSession2.sessionConfig = refreshed;
            // Both fields get the same SessionConfig instance, so a change made through one is
            // seen through the other.
            localAdSession2.baseConfig = refreshed;
            // Only the refresh path schedules this task, and it runs after the record's session
            // and config are updated; a newly created record is just stored.
            ThreadPoster.runOrPostIfMain(new ClassLoadTask(localAdSession2));
        } else {
            localAdSession2 = new AdSession2(payload, session);
            sessions.put(key, localAdSession2);
        }
        localAdSession2.trackerOwner = trackerOwner;
        localAdSession2.lifecycleTracker = viewClass;
    }
}
