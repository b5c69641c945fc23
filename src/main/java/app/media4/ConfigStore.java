/*
 * Saves a CoreConfig into the private "coreConfig" preferences file as Base64 text of its
 * marshalled Parcel, and later rebuilds it from that text to initialize EngineManager again.
 * saveConfig and restoreConfig share the "init" key, so a restore can only succeed after a save
 * has stored a non-empty value. The restore also reads an optional "mediaplaceholderpath" entry
 * from the same file.
 */
package app.media4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import app.audio.EngineManager;
import com.core.models.internal.CoreConfig;

import java.util.Objects;

import errors.ConfigException;

public class ConfigStore {
    /**
     * Does nothing when context is null; coreConfig itself must not be null. The stored text is
     * only rewritten when it differs from what is already saved.
     */
    public static void saveConfig(Context context, CoreConfig coreConfig) {
        String initString;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("coreConfig", 0);
            String savedString = sharedPreferences.getString("init", "");
            Parcel parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            coreConfig.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            // marshall has already produced the byte array, so the Parcel can go back to the pool
            // before the bytes are encoded.
            parcel.recycle();
            if (bytes != null) {
                initString = Base64.encodeToString(bytes, 0);
            } else {
                initString = null;
            }
            // An empty encoding is never stored, so the empty default that restoreConfig reads
            // still means nothing was saved.
            if (TextUtils.equals(savedString, initString) || TextUtils.isEmpty(initString)) {
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("init", initString);
            editor.apply();
            return;
        }
    }

    public static void restoreConfig(Context context) throws ConfigException {
        CoreConfig config = null;
        if (context == null) {
            throw new ConfigException("initializeAfterCrash: context is null");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("coreConfig", 0);
        String savedString = sharedPreferences.getString("init", "");
        if (!TextUtils.isEmpty(savedString)) {
            Parcelable.Creator<CoreConfig> creator = CoreConfig.CREATOR;
            byte[] bytes = Base64.decode(savedString, 0);
            if (bytes != null && bytes.length != 0 && creator != null) {
                Parcel parcel = null;
                try {
                    parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // unmarshall leaves the position at the end of the data, so it must be rewound
                    // before createFromParcel reads the fields.
                    parcel.setDataPosition(0);
                    config = creator.createFromParcel(parcel);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (parcel != null) {
                        parcel.recycle();
                    }
                }
            }
        }
        if (config == null) {
            throw new ConfigException("initializeAfterCrash: restore failed");
        }
        Objects.toString(config);
        EngineManager.initialize(context, config.getRootPath(), config.getLicenseKey(), false, config.isForceSWDecoder());
        String placeholderPath = context.getSharedPreferences("coreConfig", 0).getString("mediaplaceholderpath", "");
        // The placeholder path is optional and is only applied when non-empty.
        if (!TextUtils.isEmpty(placeholderPath)) {
            EngineManager.setMediaPlaceholderPath(placeholderPath);
        }
    }
}
