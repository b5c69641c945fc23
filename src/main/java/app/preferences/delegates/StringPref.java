/*
 * Reads a string from SharedPreferences under the key keyProvider returns for the property, cast
 * to String, with defaultValue as the fallback.
 */
package app.preferences.delegates;

import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import app.callback2.OneArgFunction;


// String preference whose key is derived from the delegated property.
public final class StringPref {
    public final SharedPreferences prefs;
    public final OneArgFunction keyProvider;
    public final String defaultValue;

    public StringPref(SharedPreferences sharedPreferences, OneArgFunction keyResolver, String defaultResolver) {
        this.defaultValue = defaultResolver;
        this.keyProvider = keyResolver;
        this.prefs = sharedPreferences;
    }

    public final Object getValue(Object thisRef, KProperty kProperty) {
        String string = this.prefs.getString((String) this.keyProvider.invoke(kProperty), this.defaultValue);
        // With no stored value and a null defaultValue, the caller receives "" rather than null.
        return string == null ? "" : string;
    }
}
