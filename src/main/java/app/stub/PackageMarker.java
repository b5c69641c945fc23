/*
 * Declares a final class with no members or behavior.
 */
package app.stub;

public final class PackageMarker {}
