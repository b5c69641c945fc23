/*
 * Static logging helpers that choose between a full and a short message based on shared log
 * settings. When logging is enabled, the first message is printed whatever the level; otherwise
 * the second is printed only if the caller allows it and the configured level admits the call's
 * level. Settings are read under the settings object's lock, and every message goes through
 * printLog.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class NetLogger
{
    static {
        StringFog.decrypt("", "");
    }

    public static void logDebug(final String s) {
        logDebugDetailed(s, s, null, true);
    }

    /**
     * s is printed when logging is enabled; s2 is printed only when b is true and the level admits
     * DEBUG. Example: with logging off and b false, nothing is printed.
     */
    public static void logDebugDetailed(final String s, final String s2, final Object obj, final boolean b) {
        if (obj != null) {
            obj.toString();
        }
        if (isLoggingEnabled()) {
            printLog(s);
        } else if (b && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            printLog(s2);
        }
    }

    public static void logErrorDetailed(final String s, final String s2, final LogDetails o, final boolean b) {
        if (isLoggingEnabled()) {
            printLog(s);
            if (o != null) {
                o.toString();
            }
        } else if (b && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            printLog(s2);
            if (o != null) {
                o.toString();
            }
        }
    }

    public static void logError(final String s) {
        logErrorDetailed(s, s, null, true);
    }

    /**
     * Passes false for b, so the message prints only when logging is enabled, never by level
     * alone.
     */
    public static void logErrorIfEnabled(final String s) {
        logErrorDetailed(s, s, null, false);
    }

    public static void logIfEnabled(final String s) {
        logDebugDetailed(s, s, null, false);
    }

    public static void logInfo(final String s, final String s2, final boolean b) {
        if (isLoggingEnabled()) {
            printLog(s);
        } else if (b && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            printLog(s2);
        }
    }

    public static void logVerbose(final String s, final String s2, final boolean b) {
        if (isLoggingEnabled()) {
            printLog(s);
        } else if (b && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            printLog(s2);
        }
    }

    /**
     * Locks the settings singleton so the read sees the latest value written under the same lock.
     */
    public static ISAdQualityLogLevel getLogLevel() {
        final LogSettings settings = LogSettings.getInstance();
        final ISAdQualityLogLevel logLevel;
        synchronized (settings) {
            logLevel = settings.logLevel;
        }
        return logLevel;
    }

    public static boolean isLoggingEnabled() {
        final LogSettings settings = LogSettings.getInstance();
        final boolean loggingEnabled;
        synchronized (settings) {
            loggingEnabled = settings.loggingEnabled;
        }
        return loggingEnabled;
    }

    public static void printLog(final String s) {
        ErrorLogger.videoCropView("", "", s, new StringBuilder());
    }
}
