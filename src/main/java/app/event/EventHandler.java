/*
 * Declares a single-method contract for receiving published Event objects.
 */
package app.event;

public interface EventHandler {
    void publish(Event event);
}
