/*
 * Bundles a ub instance, a flag and a message into a Runnable so the call can be posted and run
 * later. When run executes, it reads the stored fields and passes all three to one static method
 * on ub.
 */
package app.dispatch6;

import com.inmobi.media.ub;

// Runnable whose selector picks which static call on ub it forwards to.
public final class DialogClickListener implements Runnable {
    public final int selector;
    public final boolean flag;
    public final String message;
    public final ub target;

    public DialogClickListener(ub target, boolean flag, String message, int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        String message = this.message;
        boolean flag = this.flag;
        ub target = this.target;
        // Only selector 0 reaches ub.a. Every other value, including negatives, falls through to
        // ub.b.
        switch (selector) {
            case 0:
                ub.a(target, flag, message);
                return;
            default:
                ub.b(target, flag, message);
                return;
        }
    }
}
