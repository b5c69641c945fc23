/*
 * Runnable that makes a MusicPickActivity show its permission dialog, passing true.
 */
package app.editor;

import com.dralatro.ve.activity.MusicPickActivity;

public final class MusicPickRunnable implements Runnable {
    public final int kind;
    public final MusicPickActivity activity;

    public MusicPickRunnable(MusicPickActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        MusicPickActivity musicPickActivity = this.activity;
        // Kind 0 and every other value run the same call, so the value given at construction does
        // not change the outcome.
        switch (kind) {
            case 0:
                MusicPickActivity.Companion companion = MusicPickActivity.Companion;
                musicPickActivity.showPermissionDialog(true);
                return;
            default:
                MusicPickActivity.Companion companion2 = MusicPickActivity.Companion;
                musicPickActivity.showPermissionDialog(true);
                return;
        }
    }
}
