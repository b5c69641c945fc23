/*
 * Event kinds carried by EventData; the enum adds no fields or behavior.
 */
package app.events;

public enum AppEvent {
    SHOW_GESTURE_IMAGE, QUOTES_SAVE, NETWORK_CHANGE, PRE_TEMP,
    VIDEO_SAVE, PHOTO_SAVE, APP_CONFIG_FETCHED, PRE_P_TEMP
}
