/*
 * Single-method consumer that is given one ConsentFormError and returns nothing.
 */
package app.consent;

public interface TaskHandlerConsumer {
    void onHandlerReady(ConsentFormError key);
}
