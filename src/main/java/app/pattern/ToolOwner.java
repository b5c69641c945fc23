/*
 * Holds one fixed PatternFragment reference and nothing else.
 */
package app.pattern;

public final class ToolOwner {
    public final PatternFragment owner;

    public ToolOwner(PatternFragment owner) {
        this.owner = owner;
    }
}
