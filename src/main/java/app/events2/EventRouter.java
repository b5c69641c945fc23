/*
 * Holds the current event handler, timeout scheduler and a buffer of pending events, which the
 * EventRelay it creates and registers with the given marker fills or replaces.
 */
package app.events2;

import app.dispatch.AlertHelper;
import app.dispatch.TimeoutScheduler;

import app.handler.DefaultEventHandler;
import app.handler.EventHandler;

import extension.callback.Marker;

import app.registry.Registrable;

import java.util.ArrayList;

public class EventRouter {

    public volatile EventHandler handler;
    public final ArrayList pending;
    public volatile TimeoutScheduler timeout;

    public EventRouter(Marker marker, EventHandler handler, TimeoutScheduler timeout) {
        this.handler = handler;
        this.pending = new ArrayList();
        this.timeout = timeout;
        Registrable registrable = (Registrable) marker;
        EventRelay relay = new EventRelay(this);
        registrable.register(relay);
    }

    public EventRouter(Marker marker) {
        // Starts with a DefaultEventHandler, so events are buffered until a dispatcher is
        // installed.
        this(marker, new DefaultEventHandler(), new AlertHelper());
    }
}
