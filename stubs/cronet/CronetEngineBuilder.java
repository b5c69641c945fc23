package cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;

/**
 * Stand-in for the Cronet engine builder of the player's Cronet extension (not served). It builds
 * the stand-in engine that carries the user agent.
 */
public final class CronetEngineBuilder {

    private CronetEngineBuilder() {
    }

    public static CronetEngine createEngine(Context context, String userAgent, boolean preferGooglePlayServices) {
        return new CronetEngine(userAgent);
    }
}
