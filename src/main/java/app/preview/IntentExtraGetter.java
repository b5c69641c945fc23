/*
 * Reads one extra from the activity's intent under a fixed key, choosing the typed getter from the
 * runtime type of the sample value, and falls back to the stored default. The sample value doubles
 * as the getter's default for primitive types. Only a String result is returned as is; any other
 * result yields defaultValue.
 */
package app.preview;

import app.core2.CoroutineBuilders;
import diagnostics.ErrorReporter;
import app.callback2.NoArgFunction;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

public final class IntentExtraGetter implements NoArgFunction {
    public final Activity activity;
    public final Object defaultValue;
    public final String key;
    public final Object value;

    public IntentExtraGetter(Activity activity, Object obj, Object obj2, String str) {
        this.activity = activity;
        this.defaultValue = obj;
        this.value = obj2;
        this.key = str;
    }

    // Reads the extra typed like value; returns it if it is a String, else defaultValue
    @Override
    public final Object invoke() {
        // The intent is fetched on each invoke, so later changes to the activity's intent are
        // seen.
        Intent intent = CoroutineBuilders.getIntent(this.activity);
        Object obj = this.value;
        // Boxed primitives keep the sample value when the key is absent, e.g. Integer 3 gives 3
        // back; such non-String results then resolve to defaultValue.
        if (obj instanceof Boolean) {
            obj = Boolean.valueOf(intent.getBooleanExtra(this.key, ((Boolean) obj).booleanValue()));
        } else if (obj instanceof Byte) {
            obj = Byte.valueOf(intent.getByteExtra(this.key, ((Number) obj).byteValue()));
        } else if (obj instanceof Character) {
            obj = Character.valueOf(intent.getCharExtra(this.key, ((Character) obj).charValue()));
        } else if (obj instanceof Double) {
            obj = Double.valueOf(intent.getDoubleExtra(this.key, ((Number) obj).doubleValue()));
        } else if (obj instanceof Float) {
            obj = Float.valueOf(intent.getFloatExtra(this.key, ((Number) obj).floatValue()));
        } else if (obj instanceof Integer) {
            obj = Integer.valueOf(intent.getIntExtra(this.key, ((Number) obj).intValue()));
        } else if (obj instanceof Long) {
            obj = Long.valueOf(intent.getLongExtra(this.key, ((Number) obj).longValue()));
        } else if (obj instanceof Short) {
            obj = Short.valueOf(intent.getShortExtra(this.key, ((Number) obj).shortValue()));
        } else if (obj instanceof CharSequence) {
            // getStringExtra may return null for a missing key, which then resolves to
            // defaultValue below.
            obj = intent.getStringExtra(this.key);
        } else {
            if (!(obj instanceof Parcelable)) {
                ErrorReporter.warn("Illegal value type " + obj.getClass() + " for key \"" + this.key + "\"");
                return null;
            }
            // API 33 and up uses the class-typed getter; older versions use the untyped one. In
            // both cases a null result keeps the sample value.
            if (Build.VERSION.SDK_INT >= 33) {
                Object parcelableExtra = intent.getParcelableExtra(this.key, Parcelable.class);
                if (parcelableExtra != null) {
                    obj = parcelableExtra;
                }
            } else {
                Parcelable parcelableExtra2 = intent.getParcelableExtra(this.key);
                if (parcelableExtra2 != null) {
                    obj = parcelableExtra2;
                }
            }
        }
        // A null or non-String value maps to defaultValue.
        String str = (String) (obj instanceof String ? obj : null);
        if (str == null) {
            return this.defaultValue;
        }
        return str;
    }
}
