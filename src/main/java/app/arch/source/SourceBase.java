package app.arch.source;

/**
 * A source of data or tasks; it declares no members.
 */
public interface SourceBase {
}
