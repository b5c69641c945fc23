/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package app.view;

public interface ViewDecorator {
}
