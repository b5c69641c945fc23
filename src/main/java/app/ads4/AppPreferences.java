/*
 * Reads and writes app counters, flags, config JSON and timing values in one SharedPreferences
 * instance, each through a typed delegate (int, long, boolean, string, string set) that supplies a
 * default when nothing is stored. Every delegate is built from the preferences and a key provider,
 * and each getter passes the matching entry of the shared properties array so the delegate can
 * derive its key from it. A few values skip the delegates and use literal keys directly. Because
 * the constructor calls getPreferences for every delegate, the preferences held in the Lazy are
 * resolved during construction.
 */
package app.ads4;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import app.dispatch6.ProviderSupplier;
import app.dispatch6.MapEntryFormatter;

import CommonValues.LazyFactory;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import app.preferences.delegates.BooleanPref;
import app.preferences.delegates.IntPref;
import app.preferences.delegates.LongPref;
import app.preferences.delegates.StringPref;
import app.preferences.delegates.StringSetPref;


public class AppPreferences {
    /**
     * Getters reach entries by position (0, 1, 2, 7 and 14), so the order here must stay fixed;
     * inserting or reordering an entry would hand a getter the wrong property and therefore the
     * wrong derived key.
     */
    public static final KProperty[] properties = {new MutablePropertyReference1Impl(AppPreferences.class, "appStartCount", "getAppStartCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "appVideoSaveCount", "getAppVideoSaveCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "appPhotoSaveCount", "getAppPhotoSaveCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "appLastVersionCodePushNotification", "getAppLastVersionCodePushNotification()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "photoExportCount", "getPhotoExportCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "videoExportCount", "getVideoExportCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "splashScreenLastAppVersion", "getSplashScreenLastAppVersion()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "appConfigData", "getAppConfigData()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppPreferences.class, "shownStories", "getShownStories()Ljava/util/Set;", 0), new MutablePropertyReference1Impl(AppPreferences.class, "hasStartRateUs", "getHasStartRateUs()Z", 0), new MutablePropertyReference1Impl(AppPreferences.class, "statusSaverTooltip", "getStatusSaverTooltip()Z", 0), new MutablePropertyReference1Impl(AppPreferences.class, "isInstallRefrenceCheck", "isInstallRefrenceCheck()Z", 0), new MutablePropertyReference1Impl(AppPreferences.class, "lastSplashAdShowAppStartCount", "getLastSplashAdShowAppStartCount()I", 0), new MutablePropertyReference1Impl(AppPreferences.class, "lastRewardAdsTime", "getLastRewardAdsTime()J", 0), new MutablePropertyReference1Impl(AppPreferences.class, "firebaseRemoteConfigInterval", "getFirebaseRemoteConfigInterval()J", 0), new MutablePropertyReference1Impl(AppPreferences.class, "firebaseRemoteConfigFetchFail", "getFirebaseRemoteConfigFetchFail()Z", 0), new MutablePropertyReference1Impl(AppPreferences.class, "checkInstallReferrer", "getCheckInstallReferrer()Z", 0)};
    public static final Companion Companion = new Companion(null);
    public final Context context;
    /**
     * Holds the SharedPreferences behind a kotlin Lazy; getPreferences is the only reader.
     */
    public final Lazy preferencesLazy;
    public final IntPref appStartCountStore;
    public final IntPref appVideoSaveCountStore;
    public final IntPref appPhotoSaveCountStore;
    public final IntPref appLastVersionCodeStore;
    public final IntPref photoExportCountStore;
    public final IntPref videoExportCountStore;
    public final StringPref appConfigStore;
    public final StringSetPref shownStoriesStore;
    public final BooleanPref hasStartRateUsStore;
    public final BooleanPref statusSaverTooltipStore;
    public final BooleanPref installReferrerCheckStore;
    public final LongPref lastRewardAdsTimeStore;
    public final LongPref firebaseRemoteConfigIntervalStore;
    public final BooleanPref firebaseRemoteConfigFetchFailStore;

    public AppPreferences(Context context) {
        this.context = context;
        // Must be assigned before any delegate below, since each one calls getPreferences, which
        // would fail on a null preferencesLazy.
        preferencesLazy = LazyFactory.lazy(new ProviderSupplier(this, 19));
        // Counters like this one start at 0 when no value is stored; the key comes from the
        // provider, not from the field name.
        appStartCountStore = new IntPref(getPreferences(), new MappingFunction(3), 0);
        appVideoSaveCountStore = new IntPref(getPreferences(), new MapEntryFormatter(17), 0);
        appPhotoSaveCountStore = new IntPref(getPreferences(), new MapEntryFormatter(18), 0);
        appLastVersionCodeStore = new IntPref(getPreferences(), new MapEntryFormatter(19), 0);
        photoExportCountStore = new IntPref(getPreferences(), new MapEntryFormatter(20), 0);
        videoExportCountStore = new IntPref(getPreferences(), new MapEntryFormatter(21), 0);
        // splashScreenLastAppVersion delegate is created but not kept
        new IntPref(getPreferences(), new MapEntryFormatter(22), 0);
        appConfigStore = new StringPref(getPreferences(), new MapEntryFormatter(23), "");
        shownStoriesStore = new StringSetPref(getPreferences(), new MapEntryFormatter(24), Collections.EMPTY_SET);
        hasStartRateUsStore = new BooleanPref(getPreferences(), new MapEntryFormatter(25), false);
        statusSaverTooltipStore = new BooleanPref(getPreferences(), new MapEntryFormatter(26), false);
        installReferrerCheckStore = new BooleanPref(getPreferences(), new MapEntryFormatter(27), false);
        // lastSplashAdShowAppStartCount delegate is created but not kept
        new IntPref(getPreferences(), new MapEntryFormatter(28), 0);
        lastRewardAdsTimeStore = new LongPref(getPreferences(), new MapEntryFormatter(29), 0L);
        // A missing interval reads as 3600 rather than 0.
        firebaseRemoteConfigIntervalStore = new LongPref(getPreferences(), new MappingFunction(0), 3600L);
        firebaseRemoteConfigFetchFailStore = new BooleanPref(getPreferences(), new MappingFunction(1), false);
        // checkInstallReferrer delegate is created but not kept
        new BooleanPref(getPreferences(), new MappingFunction(2), false);
    }

    /**
     * Writes through the editor directly instead of a delegate setter, but derives the key with
     * the same provider and properties[7], so getAppConfigData reads back this value; apply
     * updates memory at once and persists asynchronously.
     */
    public final void setAppConfigData(String configData) {
        KProperty property = properties[7];
        appConfigStore.prefs.edit().putString((String) appConfigStore.keyProvider.invoke(property), configData).apply();
    }

    /**
     * Every delegate and every literal-key method goes through here, so the first call resolves
     * the Lazy and later calls return the same instance.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }

    /**
     * The delegate returns a boxed value, hence the Number cast; an unset count gives 0.
     */
    public final int getAppStartCount() {
        return ((Number) appStartCountStore.getValue(this, properties[0])).intValue();
    }

    public final int getAppVideoSaveCount() {
        return ((Number) appVideoSaveCountStore.getValue(this, properties[1])).intValue();
    }

    public final int getAppPhotoSaveCount() {
        return ((Number) appPhotoSaveCountStore.getValue(this, properties[2])).intValue();
    }

    /** The app config JSON last fetched, or "" when none is stored. */
    public final String getAppConfigData() {
        return (String) appConfigStore.getValue(this, properties[7]);
    }

    public final long getFirebaseRemoteConfigInterval() {
        // properties[14] is the firebaseRemoteConfigInterval entry; with nothing stored this
        // returns 3600.
        return ((Number) firebaseRemoteConfigIntervalStore.getValue(this, properties[14])).longValue();
    }

    /**
     * Prefixes the caller's key, so key "home" reads "WS_home"; a missing entry gives "", and a
     * null key becomes "WS_null" through string concatenation.
     */
    public final String getWsValue(String key) {
        return getPreferences().getString("WS_" + key, "");
    }

    /**
     * Stores under the fixed key "oad_BANNER"; apply persists asynchronously, so a crash right
     * after may lose the write.
     */
    public final void setOadBanner(String value) {
        getPreferences().edit().putString("oad_BANNER", value).apply();
    }

    /**
     * Has no members; the public constructor taking the marker only delegates to the private one
     * and is what the static Companion field uses with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
