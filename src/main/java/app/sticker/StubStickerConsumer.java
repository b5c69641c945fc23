/*
 * Placeholder consumer: accept throws ClassCastException for any argument, and the constructor
 * discards its layer.
 */
package app.sticker;

import animation.transform.BaseLayer;

public final class StubStickerConsumer implements ActionConsumer {

    @SuppressWarnings("unused")
    public StubStickerConsumer(BaseLayer baseLayer) {
    }

    @Override
    public void accept(Object visitor) {
        throw new ClassCastException();
    }
}
