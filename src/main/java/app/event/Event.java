/*
 * Holds an event as a class token plus a payload; the constructor rejects null for either one.
 */
package app.event;

import java.util.Objects;

public class Event {
    public final Class type;
    public final Object payload;

    public Event(Class<Object> type, Object payload) {
        this.type = Objects.requireNonNull(type);
        this.payload = Objects.requireNonNull(payload);
    }

    /**
     * toString is final, so subclasses keep this exact format.
     */
    @Override
    final public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
