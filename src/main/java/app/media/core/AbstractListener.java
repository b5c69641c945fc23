/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.media.core;

public abstract class AbstractListener {
}
