/*
 * Runnable holding an observer and a shape, with its kind set by whichever constructor ran. run
 * reads the observer's owner, the shared default shape and the target's value, then executes throw
 * null. Each run therefore ends in a NullPointerException.
 */
package app.dispatch;

import java.io.IOException;

import app.coordinator.AbstractShape;

public final class IoFailureTask implements Runnable {
    public final AbstractShape target;
    public final ColorsViewModel.Observer source;
    /**
     * Set to 0 by the constructor that also receives an IOException, and to 1 by the two-argument
     * one. Both run branches behave alike.
     */
    public final int kind;

    public IoFailureTask(ColorsViewModel.Observer source, AbstractShape rippleObject, IOException e) {
        this.kind = 0;
        this.source = source;
        this.target = rippleObject;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ColorsViewModel coloVM = this.source.owner;
                AbstractShape shape = ColorsViewModel.defaultShape;
                AbstractShape abstractShape = this.target;
                int i = abstractShape.value;
                throw null;
            default:
                ColorsViewModel coloVM2 = this.source.owner;
                AbstractShape shape2 = ColorsViewModel.defaultShape;
                AbstractShape abstractShape2 = this.target;
                int i2 = abstractShape2.value;
                throw null;
        }
    }

    public IoFailureTask(ColorsViewModel.Observer source, AbstractShape rippleObject) {
        this.kind = 1;
        this.source = source;
        this.target = rippleObject;
    }
}
