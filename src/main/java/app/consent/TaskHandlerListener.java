package app.consent;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface TaskHandlerListener {
    void onTaskHandler(ConsentFormError key);
}
