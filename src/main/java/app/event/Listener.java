/*
 * Declares a member-less interface; implementing it adds no obligations.
 */
package app.event;

public interface Listener {

}
