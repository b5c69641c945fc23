/*
 * Immutable pairing of an AppEvent with an optional payload; the one-argument constructor leaves
 * the payload null.
 */
package app.events;

public final class EventData {
    public final AppEvent event;
    public final Object payload;

    public EventData(final AppEvent event, final Object payload) {
        this.event = event;
        this.payload = payload;
    }

    public EventData(final AppEvent event) {
        this(event, null);
    }
}
