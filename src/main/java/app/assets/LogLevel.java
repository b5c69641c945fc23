package app.assets;

/**
 * Log severity levels, ordered from most verbose up to LOG_LEVEL_NONE.
 */
public enum LogLevel {
    LOG_LEVEL_VERBOSE,
    LOG_LEVEL_DEBUG,
    LOG_LEVEL_INFO,
    LOG_LEVEL_WARNING,
    LOG_LEVEL_ERROR,
    LOG_LEVEL_NONE
}
