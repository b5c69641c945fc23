/*
 * Runnable that makes a StateOwner commit its pending state immediately, optionally setting
 * forceCommit first so the commit is forced.
 */
package app.arch.util;

import java.util.Set;

/**
 * 调用 StateOwner.commitNow() 的 Runnable
 *
 * mode 0: 直接提交
 * 其他 mode: 先置 forceCommit，再提交
 */
public final class DeferredRunnable implements Runnable {
    public final int mode;
    public final StateOwner owner;

    /**
     * mode is kept as given; 0 commits directly and any other value takes the forcing path.
     */
    public DeferredRunnable(StateOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StateOwner bus = owner;
        switch (mode) {
            case 0:
                Set captionDrawRect = StateOwner.captionDrawRect;
                bus.commitNow();
                return;
            default:
                Set forcedCaptionDrawRect = StateOwner.captionDrawRect;
                // Set before commitNow so that this very commit sees the flag.
                bus.forceCommit = true;
                bus.commitNow();
        }
    }
}
