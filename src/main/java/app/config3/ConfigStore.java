/*
 * Loads and saves editor configuration objects in shared preferences, each under its own key as a
 * string made from a Parcelable. The constructor reads every configuration through readParcel and
 * falls back to a freshly built default whenever nothing usable is stored. saveConfigs writes the
 * export and UI configurations back through writeParcel and updates the in-memory fields only for
 * non-null arguments.
 */
package app.config3;

import android.content.SharedPreferences;
import android.os.Parcelable;

import com.dralatro.maker.api.manager.CameraConfiguration;
import com.dralatro.maker.api.manager.CompressConfiguration;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.api.manager.FaceuConfig;
import com.dralatro.maker.api.manager.TrimConfiguration;
import com.dralatro.maker.api.manager.UIConfiguration;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.maker.publik.utils.ParcelableUtils;

public final class ConfigStore {
    public final TrimConfiguration trimConfig;
    public CompressConfiguration compressConfig;
    public CameraConfiguration cameraConfig;
    public UIConfiguration uiConfig;
    public ExportConfiguration exportConfig;

    public ConfigStore() {
        SharedPreferences sp = AppConfiguration.getSharedPreferences();
        ExportConfiguration.Builder defaultBuilder = new ExportConfiguration.Builder();
        // Each read pairs a key with that type's CREATOR, and its default is built from an empty
        // Builder before the read, even when a stored value then replaces it.
        this.exportConfig = (ExportConfiguration) readParcel(sp, "export_configuration_key", new ExportConfiguration(defaultBuilder, 0), ExportConfiguration.CREATOR);
        SharedPreferences sp2 = AppConfiguration.getSharedPreferences();
        UIConfiguration.Builder defaultBuilder2 = new UIConfiguration.Builder();
        this.uiConfig = (UIConfiguration) readParcel(sp2, "ui_configuration_key", new UIConfiguration(defaultBuilder2, 0), UIConfiguration.CREATOR);
        SharedPreferences sp3 = AppConfiguration.getSharedPreferences();
        CameraConfiguration.Builder defaultBuilder3 = new CameraConfiguration.Builder();
        this.cameraConfig = (CameraConfiguration) readParcel(sp3, "camera_configuration_key", new CameraConfiguration(defaultBuilder3), CameraConfiguration.CREATOR);
        SharedPreferences sp4 = AppConfiguration.getSharedPreferences();
        CompressConfiguration.Builder defaultBuilder4 = new CompressConfiguration.Builder();
        this.compressConfig = (CompressConfiguration) readParcel(sp4, "compress_configuration_key", new CompressConfiguration(defaultBuilder4), CompressConfiguration.CREATOR);
        FaceuConfig obj = new FaceuConfig();
        FaceuConfig faceuConfig = (FaceuConfig) readParcel(AppConfiguration.getSharedPreferences(), "faceu_configuration_key", obj, FaceuConfig.CREATOR);
        SharedPreferences sp6 = AppConfiguration.getSharedPreferences();
        TrimConfiguration.Builder defaultBuilder5 = new TrimConfiguration.Builder();
        // The trim configuration is final and is set only here, so saveConfigs cannot replace it.
        this.trimConfig = (TrimConfiguration) readParcel(sp6, "trim_configuration_key", new TrimConfiguration(defaultBuilder5), TrimConfiguration.CREATOR);
    }

    /**
     * Returns defaultValue when the preferences or the creator is null; a missing key is passed on
     * as an empty string, and any null result from toParcelObj also yields defaultValue.
     */
    public static Parcelable readParcel(SharedPreferences sp, String key, Parcelable defaultValue, Parcelable.Creator creator) {
        if (sp == null || creator == null) {
            return defaultValue;
        }
        String parcelStr = sp.getString(key, "");
        Parcelable parcelObj = (Parcelable) ParcelableUtils.toParcelObj(parcelStr, creator);
        return parcelObj != null ? parcelObj : defaultValue;
    }

    /**
     * Does nothing without preferences. A null object removes the key, so a later readParcel
     * returns its default; otherwise the string form is stored, and commit() writes it
     * synchronously before returning.
     */
    public static void writeParcel(SharedPreferences sp, String key, Parcelable obj) {
        if (sp == null) {
            return;
        }
        if (obj == null) {
            sp.edit().remove(key).commit();
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, ParcelableUtils.toParcelStr(obj));
        editor.commit();
    }

    /**
     * A null argument removes the stored entry but leaves the matching field unchanged, so memory
     * and storage differ until a new ConfigStore is built.
     */
    public final void saveConfigs(ExportConfiguration exportConfig, UIConfiguration uiConfig) {
        // Never assigned, so the final write always takes writeParcel's removal branch, while the
        // cameraConfig field keeps its loaded value.
        CameraConfiguration cameraConfig = null;
        writeParcel(AppConfiguration.getSharedPreferences(), "export_configuration_key", exportConfig);
        if (exportConfig != null) {
            this.exportConfig = exportConfig;
        }
        writeParcel(AppConfiguration.getSharedPreferences(), "ui_configuration_key", uiConfig);
        if (uiConfig != null) {
            this.uiConfig = uiConfig;
        }
        // the stored camera configuration is always cleared
        writeParcel(AppConfiguration.getSharedPreferences(), "camera_configuration_key", cameraConfig);
    }

}
