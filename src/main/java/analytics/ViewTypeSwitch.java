package analytics;

// Maps analytics target ordinals to switch case numbers.
public abstract class ViewTypeSwitch {
    public static final int[] $SwitchMap$analytics$AnalyticsTracker$Provider;

    static {
        // Sized by the Target count; ordinals not listed below keep case 0.
        int[] switchMap = new int[Analytics.Target.values().length];
        // A missing constant leaves its slot 0 instead of failing class setup.
        try {
            switchMap[Analytics.Target.Firebase.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Analytics.Target.AppMetrica.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$analytics$AnalyticsTracker$Provider = switchMap;
    }
}
