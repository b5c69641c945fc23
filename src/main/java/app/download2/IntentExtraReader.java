/*
 * Reads one intent extra from an activity by choosing the typed Intent getter from the runtime
 * class of the supplied default value, then reduces the outcome to a String or the fallback. The
 * constructor fixes the activity, fallback, default and key, and each call to invoke performs the
 * whole read again without caching a result.
 */
package app.download2;

import app.callback2.FunctionProvider;
import app.core2.CoroutineBuilders;
import androidx.core.content.IntentCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;


public final class IntentExtraReader implements FunctionProvider.NoArgFunction {
    public final Activity activity;
    public final Object fallback;
    public final Object defaultValue;
    public final String key;

    public IntentExtraReader(Activity activity, Object fallback, Object defaultValue, String key) {
        this.activity = activity;
        this.fallback = fallback;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    // Reads the extra with the default value's type; only a String result is returned, otherwise the fallback
    @Override // app.callback2.FunctionProvider.NoArgFunction
    public final Object invoke() {
        Object parcelable;
        Object result;
        Intent intent = CoroutineBuilders.getIntent(this.activity);
        // The default value both selects the getter and, for primitive and Parcelable reads, is
        // what comes back when the key is absent.
        Object value = this.defaultValue;
        boolean isBoolean = value instanceof Boolean;
        String key = this.key;
        if (isBoolean) {
            Boolean bool = (Boolean) value;
            result = intent.getBooleanExtra(key, bool.booleanValue());
        } else if (value instanceof Byte) {
            Byte b = (Byte) value;
            result = intent.getByteExtra(key, b.byteValue());
        } else if (value instanceof Character) {
            result = intent.getCharExtra(key, ((Character) value).charValue());
        } else if (value instanceof Double) {
            Double d = (Double) value;
            result = intent.getDoubleExtra(key, d.doubleValue());
        } else if (value instanceof Float) {
            Float f = (Float) value;
            result = intent.getFloatExtra(key, f.floatValue());
        } else if (value instanceof Integer) {
            Integer num = (Integer) value;
            // For example, an Integer default of 5 with no such extra yields Integer 5, which is
            // not a String, so invoke returns the fallback; typed reads never reach the caller
            // directly.
            result = intent.getIntExtra(key, num.intValue());
        } else if (value instanceof Long) {
            Long l = (Long) value;
            result = intent.getLongExtra(key, l.longValue());
        } else if (value instanceof Short) {
            Short sh = (Short) value;
            result = intent.getShortExtra(key, sh.shortValue());
        } else if (value instanceof CharSequence) {
            // Unlike the other getters this one takes no default, so a missing key gives null and
            // ends in the fallback rather than in the default value.
            result = intent.getStringExtra(key);
        } else if (value instanceof Parcelable) {
            // On API 33 and later the read is filtered by the default's concrete class through
            // IntentCompat, and earlier releases use the untyped getter; either way a null read is
            // replaced by the default.
            if (Build.VERSION.SDK_INT >= 33) {
                Object parcelableExtra = IntentCompat.getParcelableExtra(intent, key, value.getClass());
                parcelable = value;
                if (parcelableExtra != null) {
                    parcelable = parcelableExtra;
                }
            } else {
                Object parcelableExtra2 = intent.getParcelableExtra(key);
                parcelable = value;
                if (parcelableExtra2 != null) {
                    parcelable = parcelableExtra2;
                }
            }
            result = parcelable;
        } else {
            android.util.Log.w("IntentExtraReader", "Illegal value type " + value.getClass() + " for key \"" + key + "\"");
            // A default of any other type logs a warning and returns null directly, bypassing the
            // fallback.
            return null;
        }
        String string = (String) (result instanceof String ? result : null);
        return string == null ? this.fallback : string;
    }
}
