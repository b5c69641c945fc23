package app.dispatch2;

/**
 * Has no members; PosterRepository implements it alongside PosterSyncCallback.
 */
public interface PosterTaskListener {
}
