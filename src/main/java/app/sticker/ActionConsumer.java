/*
 * Single-method callback over an untyped argument; several implementations cast it to
 * StickerVisitor.
 */
package app.sticker;

public interface ActionConsumer {

    void accept(Object event);
}
