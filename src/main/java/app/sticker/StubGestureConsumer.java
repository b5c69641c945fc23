/*
 * Placeholder consumer: accept throws ClassCastException for any argument, and the constructor
 * discards its layer.
 */
package app.sticker;

import animation.transform.BaseLayer;

public final class StubGestureConsumer implements ActionConsumer {

    @SuppressWarnings("unused")
    public StubGestureConsumer(BaseLayer element) {
    }

    @Override
    public void accept(Object visitor) {
        throw new ClassCastException();
    }
}
