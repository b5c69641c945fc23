/*
 * Builds a JSON object describing the device, the host app, network and memory state, plus values
 * held in a shared AdQualityState. buildPayload calls fillDeviceInfo with the date-dependent
 * fields on and the SIM operator fields off, then adds one string from shared preferences.
 * fillDeviceInfo always writes the identifier and user agent, and writes everything else only when
 * needDate is true. Each device probe sits in its own try block, so one failure logs and leaves
 * earlier entries in place while later probes still run. The config's platform is read under the
 * config's lock, and ScreenInfoReporter.infoJson is read under that class's lock.
 */
package ads.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Log tag used when the pending-callbacks block fails.
     */
    public static final String TAG;

    static {
        TAG = StringFog.decrypt("", "");
    }

    public final Context context;
    public final AdQualityState config;
    /**
     * Written to the payload only when greater than zero, so passing 0 or a negative value leaves
     * the time field out.
     */
    public final long timestamp;

    public DeviceInfoCollector(Context context, AdQualityState config, long timestamp) {
        this.context = context;
        this.config = config;
        this.timestamp = timestamp;

        // The SdkInitializer reference is dropped, so only its constructor's effects remain.
        new SdkInitializer(context);
    }

    /**
     * Always builds with needDate true and withSimOperatorInfo false, so the full field set is
     * produced but the SIM operator name and code never are.
     */
    public final JSONObject buildPayload(boolean beMinimal) throws JSONException {
        JSONObject temp = fillDeviceInfo(new JSONObject(), beMinimal, true, false);
        try {
            // Mode 0 is Context.MODE_PRIVATE; a missing key yields null, and TextUtils.isEmpty
            // treats null and "" alike, so the stored value is added only when it has content.
            String storedInfo = this.context.getSharedPreferences(PrefsKeys.prefsName, 0)
                    .getString(PrefsKeys.storedInfoKey, null);
            if (!TextUtils.isEmpty(storedInfo)) {
                temp.put(StringFog.decrypt("", ""), storedInfo);
            }
            return temp;
        } catch (Throwable t) {
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(PrefsKeys.logTag, PrefsKeys.logTag, null, false);
            return temp;
        }
    }

    /**
     * The result is whatever JsonUtils.normalize returned for base, so callers should use the
     * return value and not assume base itself was filled; a null base starts from a new object.
     */
    public JSONObject fillDeviceInfo(JSONObject base, boolean beMinimal, boolean needDate, boolean withSimOperatorInfo) throws JSONException {
        JSONObject temp;

        if (base == null) {
            temp = new JSONObject();
        } else {
            temp = base;
        }
        temp = JsonUtils.normalize(temp, false);

        // The session id takes precedence; the advertising id is used only when the session id is
        // empty, and if both are empty neither key is written.
        if (!TextUtils.isEmpty(this.config.sessionId)) {
            temp.put(StringFog.decrypt("", ""), this.config.sessionId);
        } else if (!TextUtils.isEmpty(this.config.advertisingId)) {
            temp.put(StringFog.decrypt("", ""), this.config.advertisingId);
        }

        String userAgent = this.config.userAgent;
        if (!TextUtils.isEmpty(userAgent)) {
            temp.put(StringFog.decrypt("", ""), userAgent);
        }

        // With needDate false, only the identifier and user agent above end up in the result.
        if (needDate) {
            if (timestamp > 0) temp.put(StringFog.decrypt("", ""), timestamp);

            temp.put(StringFog.decrypt("", ""), this.config.initialized);
            temp.put(StringFog.decrypt("", ""), this.config.deviceIdType);
            String platformKey = StringFog.decrypt("", "");
            String platform;
            // Only platform is read under the config's monitor; the other config fields here are
            // read without locking.
            synchronized (this.config) {
                platform = this.config.platform;
            }
            temp.put(platformKey, platform);
            temp.put(StringFog.decrypt("", ""), this.config.trackingEnabled);
            // The raw offset in milliseconds is turned into fractional hours, e.g. 19800000 ms
            // gives 5.5; getRawOffset ignores daylight saving.
            temp.put(StringFog.decrypt("", ""), Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.0);
            temp.put(StringFog.decrypt("", ""), IronSourceAdQuality.getSDKVersion());
            String str = StringFog.decrypt("", "");
            // Report which of the probed classes is present on the classpath
            try {
                // Three outcomes: the first class found gives classFoundKey, otherwise the second
                // class found gives jsonStatusKey, and neither gives noJarKey.
                Class.forName(StringFog.decrypt("", ""));
                temp.put(str, SdkFieldKeys.classFoundKey);
            } catch (ClassNotFoundException e) {
                try {
                    Class.forName(StringFog.decrypt("", ""));
                    temp.put(str, SdkFieldKeys.jsonStatusKey);
                } catch (ClassNotFoundException e2) {
                    temp.put(str, SdkFieldKeys.noJarKey);
                }
            }

            temp.put(StringFog.decrypt("", ""), Build.MODEL);
            temp.put(StringFog.decrypt("", ""), Build.MANUFACTURER);
            temp.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            temp.put(StringFog.decrypt("", ""), Build.VERSION.RELEASE);

            String packageName = this.context.getPackageName();
            // Each package lookup has its own catch so one failure is logged and the later lookups
            // still run.
            try {
                temp.put(SdkFieldKeys.packageKey, packageName);
            } catch (JSONException e3) {
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(SdkFieldKeys.logKey, SdkFieldKeys.logKey, null, false);
            }
            PackageManager packageManager = this.context.getPackageManager();
            try {
                // org.json removes a key when put with a null value, so a null installer name
                // leaves the installer key absent.
                temp.put(SdkFieldKeys.installerKey, packageManager.getInstallerPackageName(packageName));
            } catch (JSONException e) {
                StringFog.decrypt("", "");
                e.getLocalizedMessage();
                NetLogger.logErrorIfEnabled(SdkFieldKeys.logKey);
            }
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                // versionCode is stored as its decimal string, while versionName is stored as
                // returned.
                temp.put(SdkFieldKeys.versionCodeKey, Integer.toString(packageInfo.versionCode));
                temp.put(SdkFieldKeys.versionNameKey, packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e4) {
                StringBuilder builder = new StringBuilder();
                LogMessages.appendPrefixed("", "", packageName, builder);
                builder.append(StringFog.decrypt("", "")).append(e4.getLocalizedMessage());
                NetLogger.logErrorIfEnabled(SdkFieldKeys.logKey);
            } catch (JSONException e) {
                StringFog.decrypt("", "");
                e.getLocalizedMessage();
                NetLogger.logErrorIfEnabled(SdkFieldKeys.logKey);
            }
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                temp.put(SdkFieldKeys.appLabelKey, packageManager.getApplicationLabel(applicationInfo).toString());
            } catch (PackageManager.NameNotFoundException e5) {
                StringBuilder builder = new StringBuilder();
                LogMessages.appendPrefixed("", "", packageName, builder);
                builder.append(StringFog.decrypt("", "")).append(e5.getLocalizedMessage());
                NetLogger.logErrorIfEnabled(SdkFieldKeys.logKey);
            } catch (JSONException e) {
                StringFog.decrypt("", "");
                e.getLocalizedMessage();
                NetLogger.logErrorIfEnabled(SdkFieldKeys.logKey);
            }
            try {
                // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission no
                // Wi-Fi fields are written.
                if (this.context.checkCallingOrSelfPermission(StringFog.decrypt("", "")) == 0) {
                    WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringFog.decrypt("", ""));
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    temp.put(ScreenInfoReporter.wifiStateKey, connectionInfo.getSupplicantState());
                    // Signal strength and link speed are added only once the supplicant state is
                    // COMPLETED, i.e. the Wi-Fi link is associated and authenticated.
                    if (connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                        temp.put(ScreenInfoReporter.wifiRssiKey, connectionInfo.getRssi());
                        temp.put(ScreenInfoReporter.wifiLinkSpeedKey, connectionInfo.getLinkSpeed());
                    }
                }
            } catch (Throwable t) {
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(ScreenInfoReporter.logTag, ScreenInfoReporter.logTag, null, false);
            }

            ConnectivityManager connectivityManager;
            TelephonyManager telephonyManager;
            NetworkInfo networkInfo;
            try {
                connectivityManager = (ConnectivityManager) this.context.getSystemService(StringFog.decrypt("", ""));
                telephonyManager = (TelephonyManager) this.context.getSystemService(StringFog.decrypt("", ""));
                // Network type 0 is ConnectivityManager.TYPE_MOBILE, so only the mobile network is
                // inspected; a null result skips the whole block.
                networkInfo = connectivityManager.getNetworkInfo(0);
                if (networkInfo != null) {
                    temp.put(ScreenInfoReporter.mobileStateKey, networkInfo.getState());
                    // Operator and network details are written only while the mobile network is
                    // CONNECTED; the SIM fields further need withSimOperatorInfo.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        temp.put(ScreenInfoReporter.networkTypeKey, networkInfo.getType());
                        temp.put(ScreenInfoReporter.networkTypeNameKey, networkInfo.getTypeName());
                        temp.put(ScreenInfoReporter.networkSubtypeKey, networkInfo.getSubtype());
                        temp.put(ScreenInfoReporter.networkSubtypeNameKey, networkInfo.getSubtypeName());
                        temp.put(ScreenInfoReporter.networkOperatorKey, telephonyManager.getNetworkOperator());
                        temp.put(ScreenInfoReporter.networkOperatorNameKey, telephonyManager.getNetworkOperatorName());
                        temp.put(ScreenInfoReporter.networkCountryIsoKey, telephonyManager.getNetworkCountryIso());
                        if (withSimOperatorInfo) {
                            temp.put(ScreenInfoReporter.simOperatorKey, telephonyManager.getSimOperator());
                            temp.put(ScreenInfoReporter.simOperatorNameKey, telephonyManager.getSimOperatorName());
                        }
                    }
                }
            } catch (Throwable t) {
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(ScreenInfoReporter.logTag, ScreenInfoReporter.logTag, null, false);
            }

            JSONObject infoJson;
            // The shared object is read under the class lock and then merged outside it, so the
            // lock is not held during merging.
            synchronized (ScreenInfoReporter.class) {
                infoJson = ScreenInfoReporter.infoJson;
            }
            JsonUtils.mergeInto(temp, JsonUtils.normalize(infoJson, false), false);

            try {
                long currentRx = TrafficStats.getTotalRxBytes();
                long rxStartTime = System.currentTimeMillis();
                long rxEndTime = System.currentTimeMillis();
                // TrafficStats.UNSUPPORTED is -1, returned when the device cannot report byte
                // counts; then no traffic fields are written.
                if (currentRx != TrafficStats.UNSUPPORTED) {
                    long rxEnd = TrafficStats.getTotalRxBytes();
                    // Rate is 1000 divided by elapsed milliseconds, times the byte delta, giving
                    // bytes per second; e.g. 2048 bytes over 500 ms gives 4096.
                    int trafficRxRate = Math.round(1000.0F / (rxEndTime - rxStartTime) * (rxEnd - currentRx));
                    temp.put(ScreenInfoReporter.rxRateKey, trafficRxRate);
                    temp.put(ScreenInfoReporter.totalRxBytesKey, rxEnd);
                }
            } catch (Throwable t) {
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(ScreenInfoReporter.logTag, ScreenInfoReporter.logTag, null, false);
            }

            // beMinimal is written only on this needDate path, never when needDate is false.
            temp.put(StringFog.decrypt("", ""), beMinimal);

            try {
                ActivityManager activityManager = (ActivityManager) this.context.getSystemService(StringFog.decrypt("", ""));
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);

                // Dividing by 1048576 converts bytes to whole mebibytes, truncating; e.g.
                // 3221225472 bytes gives 3072.
                temp.put(ScreenInfoReporter.availMemKey, memoryInfo.availMem / 1048576L);
                temp.put(ScreenInfoReporter.memThresholdKey, memoryInfo.threshold / 1048576L);
                // The low-memory flag is written only when true, so its absence means not low.
                if (memoryInfo.lowMemory) {
                    temp.put(ScreenInfoReporter.lowMemoryKey, memoryInfo.lowMemory);
                }
                temp.put(ScreenInfoReporter.totalMemKey, memoryInfo.totalMem / 1048576L);
            } catch (Throwable t) {
                StringFog.decrypt("", "");
                t.getLocalizedMessage();
                NetLogger.logIfEnabled(ScreenInfoReporter.logTag);
            }

            try {
                // A JSONException here is swallowed, so the cached-info key is simply missing.
                temp.put(ScreenInfoReporter.cachedInfoKey, JsonUtils.normalize(ScreenInfoReporter.getCachedInfoJson(), false));
            } catch (JSONException e10) {
            }

            try {
                // pendingCallbacks is parsed as a JSON string and two keys are stripped; any
                // failure in parsing is logged under TAG and the key is omitted.
                JSONObject pendingCallback = new JSONObject(this.config.pendingCallbacks);
                pendingCallback.remove(StringFog.decrypt("", ""));
                pendingCallback.remove(StringFog.decrypt("", ""));
                // Added only when entries remain after stripping, so an object holding only the
                // removed keys leaves nothing behind.
                if (pendingCallback.length() > 0) {
                    temp.putOpt(StringFog.decrypt("", ""), pendingCallback);
                }
            } catch (Exception e11) {
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(TAG, TAG, null, false);
            }
        }
        // Returns the normalized object with whichever fields succeeded.
        return temp;
    }
}
