package logging;

import android.util.Log;

/**
 * The app's error log: callers take a logger for a tag, a category or a source and record the
 * exceptions they caught.
 */
public final class Logger2 {
    private final String tag;

    private Logger2(Object source) {
        this.tag = String.valueOf(source);
    }

    public static Logger2 forTag(Object tag) {
        return new Logger2(tag);
    }

    public static Logger2 tag(Object tag) {
        return new Logger2(tag);
    }

    public static Logger2 tagged(Object tag) {
        return new Logger2(tag);
    }

    public static Logger2 getLogger(Object tag) {
        return new Logger2(tag);
    }

    public static Logger2 forCategory(Object category) {
        return new Logger2(category);
    }

    public void log(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public void error(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public void recordError(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
