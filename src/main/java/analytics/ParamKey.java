/*
 * Names a fixed set of analytics parameter keys, each constant holding the lowercase string used
 * as the key.
 */
package analytics;

public enum ParamKey {
    ID("id"),
    FROM("from"),
    QUALITY("quality"),
    APP("app"),
    TYPE("type"),
    MESSAGE("msg"),
    HD("hd"),
    TEXT("text"),
    CODE("code"),
    PLACE("place"),
    CATEGORY("category");

    public final String key;
    ParamKey(String key) {
        this.key = key;
    }
}
