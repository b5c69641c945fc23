/*
 * Empty abstract class with nothing beyond a no-argument constructor.
 */
package app.status;

public abstract class StatusBase {

    public StatusBase() {}
}
