/*
 * Empty abstract base class with no members, so subclasses inherit no behavior.
 */
package app.view;

public abstract class ViewBase {
}
