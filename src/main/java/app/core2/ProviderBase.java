/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.core2;

public abstract class ProviderBase {
}
