/*
 * Stores an int in SharedPreferences, with the key recomputed on each get and set by passing the
 * property to keyProvider and casting the result to String; reads return defaultValue when the key
 * is missing.
 */
package app.preferences.delegates;

import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import app.callback2.OneArgFunction;


// Int preference whose key is derived from the delegated property.
public final class IntPref {
    public final SharedPreferences prefs;
    public final OneArgFunction keyProvider;
    public final int defaultValue;

    public IntPref(SharedPreferences sharedPreferences, OneArgFunction keyResolver, int defaultResolver) {
        this.defaultValue = defaultResolver;
        this.keyProvider = keyResolver;
        this.prefs = sharedPreferences;
    }

    public final Object getValue(Object thisRef, KProperty kProperty) {
        return this.prefs.getInt((String) this.keyProvider.invoke(kProperty), this.defaultValue);
    }

    public final void setValue(Object thisRef, KProperty kProperty, Object value) {
        // Any Number is accepted and narrowed, so a Long 4294967297 is stored as 1.
        int intValue = ((Number) value).intValue();
        this.prefs.edit().putInt((String) this.keyProvider.invoke(kProperty), intValue).apply();
    }
}
