/*
 * Declares no methods; MainThreadExecutor implements it as a marker type.
 */
package app.net.executor;

public interface TaskExecutor {}
