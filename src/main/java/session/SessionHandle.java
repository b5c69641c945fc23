package session;

/**
 * The handle of an open session that a SessionBase holds; it declares no members.
 */
public interface SessionHandle {
}
