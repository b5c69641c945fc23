/*
 * An interface with no methods whose implementers ViewState casts to View.
 */
package app.view2;

public interface ViewCallback {
}
