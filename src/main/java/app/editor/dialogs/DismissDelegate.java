/*
 * Dismiss listener that tells the owning MusicTrimDialog's player to release its editor whenever
 * that dialog closes.
 */
package app.editor.dialogs;

import android.content.DialogInterface;

public final class DismissDelegate implements DialogInterface.OnDismissListener {

    public final MusicTrimDialog owner;

    public DismissDelegate(MusicTrimDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.player.releaseEditor();
    }
}
