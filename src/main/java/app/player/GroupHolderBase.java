/*
 * Abstract base type with no members. Subclasses supply all behavior.
 */
package app.player;

public abstract class GroupHolderBase {
}
