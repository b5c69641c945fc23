package app.host;

/**
 * What hosts a TrackEntry once it is set; it declares no members.
 */
public interface ActivityHost {
}
