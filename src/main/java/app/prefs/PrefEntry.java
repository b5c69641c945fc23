/*
 * Immutable holder pairing preferences, a key-producing function and a key string; it defines no
 * reading or writing itself.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.callback2.OneArgFunction;

public final class PrefEntry {
    public final SharedPreferences preferences;
    public final OneArgFunction keyAccessor;
    public final String key;

    public PrefEntry(SharedPreferences preferences, OneArgFunction keyAccessor, String key) {
        this.preferences = preferences;
        this.keyAccessor = keyAccessor;
        this.key = key;
    }
}
