package app.dispatch;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Fm;
import com.inmobi.media.Lm;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import com.inmobi.media.hj;
import com.inmobi.media.qk;
import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import app.coordinator.AbstractShape;

import app.joiner.JoinerKt;
import animation.transform.BaseLayer;
import app.merge.MergeSession;

/**
 * A Runnable whose action is chosen by kind. Any value outside 0 to 18 reaches the default branch,
 * which reads one field and returns.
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
            case 0: {
                AbstractShape shape = ColorsViewModel.defaultShape;
                throw null;
            }
            case 1: {
                AbstractShape shape = ColorsViewModel.defaultShape;
                throw null;
            }
            case 2: {
                int i2 = BaseLayer.aeMediaInfos;
                return;
            }
            // Kinds 3 to 13 each delegate to a single static call and return.
            case 3:
                Fm.b();
                return;
            case 4:
                Lm.d();
                return;
            case 5:
                X3.a();
                return;
            case 6:
                Y5.H();
                return;
            case 7:
                Y5.F();
                return;
            case 8:
                Y5.N();
                return;
            case 9:
                Y5.J();
                return;
            case 10:
                Y5.P();
                return;
            case 11:
                Y5.L();
                return;
            case 12:
                hj.c();
                return;
            case 13:
                qk.b();
                return;
            case 14: {
                VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
                // The sticker database is restored through the shared StickerUtils instance.
                StickerUtils.getInstance().restoreDB();
                return;
            }
            case 15:
                break;
            // Like kind 15, this breaks out after reading a field and does nothing else.
            case 16: {
                int value = AlarmManagerSchedulerBroadcastReceiver.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                break;
            }
            case 17: {
                JoinerKt joiner = MergeSession.joiner;
                throw null;
            }
            case 18: {
                JoinerKt joiner = MergeSession.joiner;
                throw null;
            }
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
