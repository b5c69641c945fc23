/*
 * Accesses one boolean in SharedPreferences in the style of a property delegate. The key comes
 * from applying keyAccessor to the property passed in. The owner argument is ignored.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.callback2.OneArgFunction;

import kotlin.reflect.KProperty;

/**
 * Reads and writes a boolean preference whose key is derived from the given holder.
 */
public final class BooleanPrefStore {
    public final SharedPreferences preferences;
    public final OneArgFunction keyAccessor;
    public final boolean defaultValue;

    public BooleanPrefStore(SharedPreferences preferences, OneArgFunction keyAccessor, boolean defaultValue) {
        this.preferences = preferences;
        this.keyAccessor = keyAccessor;
        this.defaultValue = defaultValue;
    }

    public final void putValue(Object owner, KProperty configHolder, Object value) {
        // The value must be a Boolean: null throws NullPointerException and other types throw
        // ClassCastException.
        boolean booleanValue = ((Boolean) value).booleanValue();
        configHolder.getClass();
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        this.preferences.edit().putBoolean((String) this.keyAccessor.invoke(configHolder), booleanValue).apply();
    }

    public final Object getValue(Object owner, KProperty configHolder) {
        configHolder.getClass();
        // Returns defaultValue when no entry exists for the derived key.
        return Boolean.valueOf(this.preferences.getBoolean((String) this.keyAccessor.invoke(configHolder), this.defaultValue));
    }
}
