/*
 * Empty abstract base class that declares no members for subclasses to inherit.
 */
package app.download3;

public abstract class BaseStickerHost {
}
