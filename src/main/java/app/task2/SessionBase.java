/*
 * Holds one session handle, fixed at construction, for subclasses to use.
 */
package app.task2;

import session.SessionHandle;

public abstract class SessionBase {
    public final SessionHandle handle;

    public SessionBase(SessionHandle sessionHandle) {
        this.handle = sessionHandle;
    }
}
