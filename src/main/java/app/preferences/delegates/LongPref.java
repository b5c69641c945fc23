/*
 * Keeps a long in SharedPreferences; each access derives the key by invoking keyProvider on the
 * property and casting it to String, and reads yield defaultValue when nothing is stored.
 */
package app.preferences.delegates;

import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import app.callback2.OneArgFunction;


// Long preference whose key is derived from the delegated property.
public final class LongPref {
    public final SharedPreferences prefs;
    public final OneArgFunction keyProvider;
    public final long defaultValue;

    public LongPref(SharedPreferences sharedPreferences, OneArgFunction keyResolver, long defaultResolver) {
        this.defaultValue = defaultResolver;
        this.keyProvider = keyResolver;
        this.prefs = sharedPreferences;
    }

    public final Object getValue(Object thisRef, KProperty kProperty) {
        return this.prefs.getLong((String) this.keyProvider.invoke(kProperty), this.defaultValue);
    }

    public final void setValue(Object thisRef, KProperty kProperty, Object value) {
        // Any Number is converted, so a Double 2.9 is stored as 2, and a null value throws
        // NullPointerException.
        long longValue = ((Number) value).longValue();
        this.prefs.edit().putLong((String) this.keyProvider.invoke(kProperty), longValue).apply();
    }
}
