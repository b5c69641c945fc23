/*
 * Reads and writes a boolean in SharedPreferences under a key recomputed on each access by passing
 * the property to keyProvider and casting the result to String; getValue falls back to
 * defaultValue when the key is absent.
 */
package app.preferences.delegates;

import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import app.callback2.OneArgFunction;


// Boolean preference whose key is derived from the delegated property.
public final class BooleanPref {
    public final SharedPreferences prefs;
    public final OneArgFunction keyProvider;
    public final boolean defaultValue;

    public BooleanPref(SharedPreferences sharedPreferences, OneArgFunction keyResolver, boolean defaultResolver) {
        this.defaultValue = defaultResolver;
        this.keyProvider = keyResolver;
        this.prefs = sharedPreferences;
    }

    public final Object getValue(Object thisRef, KProperty kProperty) {
        return this.prefs.getBoolean((String) this.keyProvider.invoke(kProperty), this.defaultValue);
    }

    public final void setValue(Object thisRef, KProperty kProperty, Object value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        // A null value throws when unboxed, and apply() updates the in-memory map at once but
        // writes to disk asynchronously.
        this.prefs.edit().putBoolean((String) this.keyProvider.invoke(kProperty), booleanValue).apply();
    }
}
