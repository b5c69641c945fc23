package analytics.bridge;

import kotlin.Unit;
import com.google.firebase.analytics.FirebaseAnalytics;


import AnalyticsConfig.AdTraceNames;
import AnalyticsConfig.AppContextProvider;

public abstract class AnalyticsSingleton {

    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    public static final FirebaseAnalytics getAnalytics(AdTraceNames names) {
        // Double-checked locking: the volatile field lets other threads see a fully built instance
        // without taking the lock.
        if (instance == null) {
            synchronized (AnalyticsSingleton.lock) {
                if (instance == null) {
                    AppContextProvider provider = AppContextProvider.getInstance();
                    // The provider is initialized before its context is read.
                    provider.init();
                    instance = FirebaseAnalytics.getInstance(provider.context);
                }
                Unit unitValue = Unit.INSTANCE;
            }
        }
        FirebaseAnalytics analytics = instance;
        // This throws NullPointerException if no instance was ever set.
        analytics.getClass();
        return analytics;
    }
}
