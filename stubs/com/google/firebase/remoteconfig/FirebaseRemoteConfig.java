// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (Firebase is not served). No server
// is asked: every key reads as absent (an empty string), so the app keeps its bundled values.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    private final Executor executor = Executors.newSingleThreadExecutor();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getString(String key) {
        return "";
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }
}
