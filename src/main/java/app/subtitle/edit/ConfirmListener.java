package app.subtitle.edit;

/** Callback for a confirm/cancel choice. */
public interface ConfirmListener {
    /**
     * Called when the choice is declined; onSure when accepted.
     */
    void onCancel();
    void onSure();
}
