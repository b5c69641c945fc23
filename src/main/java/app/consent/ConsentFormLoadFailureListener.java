/*
 * Single-method listener that receives one ConsentFormError and returns nothing.
 */
package app.consent;

public interface ConsentFormLoadFailureListener {
    void onTaskHandler(ConsentFormError key);
}
