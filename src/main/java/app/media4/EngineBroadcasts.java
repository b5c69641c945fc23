package app.media4;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvaza.internal.editor.EnhanceVideoEditor;

/**
 * Carries the engine's draw requests to the media objects that draw for a visual: each media
 * object registers for the visuals it draws (see VMediaObject.updateReceivers), and a draw intent
 * is delivered synchronously so that the sender can read the receiver's result from it.
 */
public final class EngineBroadcasts {
    private static EngineBroadcasts instance;

    private final LocalBroadcastManager broadcasts;

    private EngineBroadcasts(LocalBroadcastManager broadcasts) {
        this.broadcasts = broadcasts;
    }

    /**
     * The host of the engine's application context; the engine must have been initialized.
     */
    public static synchronized EngineBroadcasts getInstance() {
        if (instance == null) {
            instance = new EngineBroadcasts(LocalBroadcastManager.getInstance(EnhanceVideoEditor.getAppContext()));
        }
        return instance;
    }

    public static EngineBroadcasts instance() {
        return getInstance();
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcasts.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcasts.unregisterReceiver(receiver);
    }

    /**
     * Delivers the intent to its receivers later, on the main thread.
     */
    public boolean sendBroadcast(Intent intent) {
        return broadcasts.sendBroadcast(intent);
    }

    /**
     * Delivers the draw intent to its receivers before returning.
     */
    public void submitDraw(Intent intent) {
        broadcasts.sendBroadcastSync(intent);
    }
}
