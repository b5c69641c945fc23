/*
 * Lazily creates one shared FirebaseAnalytics object for the application context and returns it on
 * every call, using double-checked locking on a volatile field.
 */
package analytics.bridge;

import kotlin.Unit;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.common.AdTraceNames;

public abstract class AnalyticsSingleton {

    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    public static final FirebaseAnalytics getAnalytics(AdTraceNames names) {
        if (instance == null) {
            synchronized (AnalyticsSingleton.lock) {
                // Checked again under the lock so that two threads which both saw null still
                // create only one instance.
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(App.Companion.getInstance());
                }
                Unit unitValue = Unit.INSTANCE;
            }
        }
        FirebaseAnalytics analytics = instance;
        analytics.getClass();
        return analytics;
    }
}
