package app.model;

/**
 * Declares no members, so subclasses get only Object's equals and hashCode.
 */
public abstract class BaseRecord {
}
