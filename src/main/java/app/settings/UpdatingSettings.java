package app.settings;

/**
 * The two flags that MinUpdatingProperty and MaxUpdatingProperty read and write: whether the
 * lower and the upper bound are being updated.
 */
public class UpdatingSettings {
    public boolean minUpdating;
    public boolean maxUpdating;
}
