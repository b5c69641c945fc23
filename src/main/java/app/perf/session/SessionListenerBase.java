/*
 * Empty abstract class; ListenerHolder's public constructor takes this type.
 */
package app.perf.session;

public abstract class SessionListenerBase {}
