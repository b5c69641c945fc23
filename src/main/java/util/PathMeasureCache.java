package util;

import com.alvaza.graphics.PathMeasure;

/**
 * One PathMeasure shared by the AE fragment parsing, so that it is not made anew for each use.
 */
public final class PathMeasureCache {
    public static final PathMeasure pathMeasure = new PathMeasure();

    private PathMeasureCache() {
    }
}
