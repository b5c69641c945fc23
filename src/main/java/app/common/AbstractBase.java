/*
 * Declares an empty abstract class in the common package with no members.
 */
package app.common;

public abstract class AbstractBase {}
