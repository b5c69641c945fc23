/*
 * Placeholder consumer whose accept throws ClassCastException for every argument; the layer is not
 * stored.
 */
package app.sticker;

import animation.transform.BaseLayer;

public final class StubSelectConsumer implements ActionConsumer {

    public StubSelectConsumer(BaseLayer element) {
    }

    @Override
    public void accept(Object visitor) {
        throw new ClassCastException();
    }
}
