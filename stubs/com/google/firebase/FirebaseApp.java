// Stand-in for Firebase's FirebaseApp (Firebase is not served): the app registry that App.onCreate
// initializes and App.getRemoteConfig reads. It only keeps the instance and its components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public static final Object LOCK = new Object();

    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp() {
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent());
    }

    /**
     * The context is ignored and an instance is always made, unlike Firebase, whose initializeApp
     * returns null when no default options load from resources.
     */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                app = new FirebaseApp();
                INSTANCES.put(DEFAULT_APP_NAME, app);
            }
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) components.get(type);
    }
}
