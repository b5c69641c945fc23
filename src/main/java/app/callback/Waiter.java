package app.callback;

/**
 * One that waits on a channel for an element or for room to send; it declares no members.
 */
public interface Waiter {
}
