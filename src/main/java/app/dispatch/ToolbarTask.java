package app.dispatch;

import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ve.activity.VideoEditActivity;



/**
 * A Runnable whose action is chosen by kind: 14 restores the sticker store, 15 does nothing. Any
 * other value reaches the default branch, which reads one field and returns.
 */
public final class ToolbarTask implements Runnable {
    public final int kind;

    /**
     * The toolbar is ignored. kind is fixed at 15, which run() treats as a no-op.
     */
    public ToolbarTask(JellyToolbar toolbar) {
        this.kind = 15;
    }

    private final void idle() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
                // The sticker database is restored through the shared StickerUtils instance.
                StickerUtils.getInstance().restoreDB();
                return;
            }
            case 15:
                break;
            default: {
                int i3 = SplashActivity.NO_FLAGS;
                return;
            }
        }
    }

    /**
     * first and second are discarded, and only i is kept.
     */
    public ToolbarTask(int i, Object first, Object second) {
        this.kind = i;
    }

    public ToolbarTask(int i) {
        this.kind = i;
    }
}
