/*
 * Turns event parameters held in a HashMap into an Android Bundle and sends them to Firebase
 * Analytics. On first use it creates the shared FirebaseAnalytics object kept in
 * ErrorHandler.firebaseAnalytics. Callers build a map, may add a screen name with putScreenName,
 * then call logEvent, which routes by Target. logAdShow builds such a map for interstitial ad
 * shows itself. Any exception while sending is swallowed, so logging never interrupts the caller.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import logging.Logger;
import app.text2.StringUtils2;
import util.ArrayUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Analytics {

    /**
     * Single shared instance; the constructor is private, though every method here is static.
     */
    public static final Analytics instance = new Analytics();
    private Analytics() { }

    /**
     * The getClass calls act as null checks, throwing NullPointerException for any null argument.
     * OPEN with "Settings" is written as "Open - Settings", replacing any earlier screen_name
     * entry.
     */
    public static void putScreenName(ScreenAction action, ScreenAction screenNo, String screenName, HashMap map) {
        action.getClass();
        screenNo.getClass();
        screenName.getClass();
        map.getClass();
        map.put("screen_name", screenNo.label + " - " + screenName);
    }

    /**
     * AppMetrica sends nothing; All, Firebase and any other target go to Firebase.
     */
    public static void logEvent(Target target, String event, HashMap map) {
        switch (target) {
            case All:
                logFirebaseEvent(event, map);
                break;
            case Firebase:
                logFirebaseEvent(event, map);
                break;
            case AppMetrica:
                break;
            default:
                logFirebaseEvent(event, map);
        }
    }

    /**
     * Copies each entry into the Bundle by its runtime type. A null value matches no instanceof
     * test, so it drops the event just like an unsupported type.
     */
    public static void logFirebaseEvent(String event, HashMap map) {
        ErrorHandler errorHandler = ErrorHandler.INSTANCE;
        Bundle bundle = new Bundle();
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
                continue;
            }
            // String is tested before CharSequence, so plain strings are stored with putString.
            if (value instanceof String) {
                bundle.putString(key, (String) value);
                continue;
            }
            if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
                continue;
            }
            if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
                continue;
            }
            if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
                continue;
            }
            if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
                continue;
            }
            if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
                continue;
            }
            if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
                continue;
            }
            if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
                continue;
            }
            if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
                continue;
            }
            if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
                continue;
            }
            // Bundle must be tested before Parcelable because Bundle itself implements Parcelable.
            if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
                continue;
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
                continue;
            }
            // an unsupported value type drops the whole event
            Logger.error(ArrayUtils.join("Type of property ", key, " is not supported"));
            return;
        }
        errorHandler.getClass();
        try {
            if (ErrorHandler.firebaseAnalytics == null) {
                App.Companion.getInstance();
                ErrorHandler.firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
            }
            // Added after the map's entries, so it overrides any isRooted key the caller supplied.
            bundle.putBoolean("isRooted", ErrorHandler.isRooted());
            FirebaseAnalytics firebaseAnalytics = ErrorHandler.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                // Lowercased with Locale.ROOT so the event name comes out the same whatever the
                // device locale is.
                String eventName = StringUtils2.replace(event, " ", "_").toLowerCase(Locale.ROOT);
                firebaseAnalytics.logEvent(eventName, bundle);
            }
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Only null-checks ref and hands the error to ErrorHandler.handle.
     */
    public static void logError(Analytics ref, Exception error) {
        ref.getClass();
        ErrorHandler.INSTANCE.getClass();
        ErrorHandler.handle(error);
    }

    public static void logAdShow(String state, String identifier, Analytics.AdNetwork network, String errorMessage) {
        network.getClass();
        // For ADMOB the event is "InterstitialAd Admob Show". The status joins identifier and
        // state with a space, so "home" and "loaded" give "home loaded". A null identifier throws
        // from the StringBuilder constructor.
        String event = ArrayUtils.join("InterstitialAd ", network.label, " Show");
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("status", new StringBuilder(identifier).append(" ").append(state).toString());
        // The error key is added only for a non-null, non-empty message.
        if ((errorMessage == null || errorMessage.length() == 0)) {
        } else {
            map.put("error", errorMessage);
        }
        logEvent(Target.All, event, map);
    }

    public enum AdNetwork {
        ADMOB("Admob"),
        UNITY("Unity");

        public final String label;

        AdNetwork(String label) {
            this.label = label;
        }

    }

    public enum ScreenAction {
        SCREENVIEW("ScreenView"),
        OPEN("Open"),
        CLOSE("Close");

        public final String label;

        ScreenAction(String label) {
            this.label = label;
        }
    }

    public enum Target {
        All,
        Firebase,
        AppMetrica
    }
}
