/*
 * Relays a scroll handler's progress value to the editor panel. It seeks the player when one is
 * attached, scrolls the panel's view to the matching position and refreshes the panel's play state
 * with that progress.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.utils.ScrollHandler;

public class ScrollPlayerCallback implements ScrollHandler.ICallBack {
    public final EditorPanel panel;

    public ScrollPlayerCallback(EditorPanel value) {
        panel = value;
    }

    @Override
    public final void onProgress(int progress) {
        EditorPanel panel = this.panel;
        IPlayer player = panel.player;
        if (player != null) {
            player.seekTo(progress);
        }

        int pos = panel.progressToScrollPosition(progress);
        panel.scrollView.appScrollTo(pos, false);
        panel.updatePlayState(progress, true);
    }
}
