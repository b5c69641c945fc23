/*
 * Keeps one lazily created shared instance; building it sets up a main-thread Handler that clears
 * the payload of each message it handles.
 */
package app.config3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ConfigHolder {
    public static ConfigHolder instance;

    private ConfigHolder() {
        new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                if (message.what == 11) {
                    ConfigHolder.this.getClass();
                }
                message.obj = null;
            }
        };
    }

    /**
     * Creates the instance only on the first call, and later calls return the stored static field.
     */
    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }


}
