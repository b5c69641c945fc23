package app.data;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import kotlin.text.StringsKt;

/**
 * The cache index of the content API: the app config's apiCacheVer. The loaders put it in their
 * cache file names, so a new version in the config makes them read fresh answers.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The config's cache version as a number, 0 when the config has none. */
    public static int getIndex(App app, String type) {
        Integer version = StringsKt.toIntOrNull(app.getConfig().getApiCacheVer());
        return version == null ? 0 : version;
    }
}
