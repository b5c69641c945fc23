package analytics;

// Maps analytics provider ordinals to switch case numbers.
public abstract class ViewTypeSwitch {
    public static final int[] $SwitchMap$analytics$AnalyticsTracker$Provider;

    static {
        // Sized by the Provider count; ordinals not listed below keep case 0.
        int[] switchMap = new int[AnalyticsTracker.Provider.values().length];
        // A missing constant leaves its slot 0 instead of failing class setup.
        try {
            switchMap[AnalyticsTracker.Provider.Firebase.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AnalyticsTracker.Provider.AppMetrica.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$analytics$AnalyticsTracker$Provider = switchMap;
    }
}
