package cronet;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

/**
 * Stand-in for the Cronet HTTP data source factory of the player's Cronet extension (not served).
 * Requests go through the player's platform HTTP source with the engine's user agent.
 */
public final class CronetHttpFactory {

    private CronetHttpFactory() {
    }

    public static final class Factory implements HttpDataSource.Factory {

        private final DefaultHttpDataSource.Factory platform;

        public Factory(CronetEngine engine, Executor executor) {
            platform = new DefaultHttpDataSource.Factory().setUserAgent(engine.getDefaultUserAgent());
        }

        @Override
        public HttpDataSource createDataSource() {
            return platform.createDataSource();
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            platform.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}
