package app.common;

/**
 * The source name under which the app's analytics traces and logged errors are filed. The object
 * stands for the app as that source; TAG is its name as text.
 */
public final class AdTraceNames {
    public static final String TAG = "LyricalStatus";
    public static final String tag = TAG;

    public static final AdTraceNames INSTANCE = new AdTraceNames();
    public static final AdTraceNames instance = INSTANCE;
    public static final AdTraceNames DEFAULT = INSTANCE;
    public static final AdTraceNames BANNER = INSTANCE;

    private AdTraceNames() {
    }

    @Override
    public String toString() {
        return TAG;
    }
}
