package app.preferences.delegates;

import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import java.util.Collections;

import app.callback2.OneArgFunction;

import java.util.Set;


// String-set preference whose key is derived from the delegated property.
public final class StringSetPref {
    public final SharedPreferences prefs;
    public final OneArgFunction keyProvider;
    public final Set defaultValue;

    public StringSetPref(SharedPreferences sharedPreferences, OneArgFunction keyResolver, Set<String> defaultResolver) {
        this.defaultValue = defaultResolver;
        this.keyProvider = keyResolver;
        this.prefs = sharedPreferences;
    }

    public final Object getValue(Object thisRef, KProperty kProperty) {
        // SharedPreferences requires that the returned set not be modified; callers should copy it
        // before changing.
        Set<String> stringSet = this.prefs.getStringSet((String) this.keyProvider.invoke(kProperty), this.defaultValue);
        // With nothing stored and a null default, Collections.EMPTY_SET is returned instead
        // of null.
        return stringSet == null ? Collections.EMPTY_SET : stringSet;
    }
}
