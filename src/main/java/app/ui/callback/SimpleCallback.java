package app.ui.callback;

/**
 * Marker interface with no methods, so implementing it requires nothing.
 */
public interface SimpleCallback {
}
