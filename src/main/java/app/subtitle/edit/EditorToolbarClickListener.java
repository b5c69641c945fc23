/*
 * Handles one toolbar click by the action code fixed at construction. Code 0 hands back handling
 * to the panel, and code 1 asks the panel's editor to confirm. Any other code clears the applied
 * MV. That resets the theme values and the MV id, strips the editor video's extra visuals,
 * unchecks the list and reloads the editor. Playback is then started if it was not already
 * running. Every step reads its collaborators from the panel and skips the ones that are null.
 */
package app.subtitle.edit;

import android.view.View;

import app.download3.MvListAdapter;
import com.core.VirtualVideo;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.utils.IParamData;

public final class EditorToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final MvFragment panel;

    /**
     * The action code is stored as given, so codes other than 0 and 1 all take the MV-clearing
     * path.
     */
    public EditorToolbarClickListener(MvFragment fragment, int action) {
        this.actionId = action;
        this.panel = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        MvFragment panel = this.panel;
        switch (action) {
            case 0 -> {
                panel.handleBack();
                return;
            }
            case 1 -> {
                IVideoMusicEditor iVideoMusicEditor = panel.editorHandler;
                // With no editor handler the confirm click does nothing.
                if (iVideoMusicEditor != null) {
                    iVideoMusicEditor.onSure();
                    return;
                }
                return;
            }
            default -> {
                // Stays true only when the handler exists and reports that it is playing;
                // otherwise playback is started below.
                boolean playing = true;
                MvListAdapter mvListAdapter = panel.mvAdapter;
                // Clear the applied MV only when one is currently checked
                if ((mvListAdapter != null ? mvListAdapter.getCheckId() : -1) != -1) {
                    // Both theme values go to 0 before the MV id is reset, so none of the MV's
                    // theme remains when the editor reloads.
                    TempVideoParams.getInstance().setThemeHeader(0);
                    TempVideoParams.getInstance().setThemeLast(0);
                    IParamData iParamData = panel.paramData;
                    // MV id 0 with a factor of 1.0 leaves the parameter data without an MV.
                    iParamData.setMVId(0, 1.0f);
                    IVideoMusicEditor iVideoMusicEditor2 = panel.editorHandler;
                    if (iVideoMusicEditor2 != null) {
                        VirtualVideo editorVideo = iVideoMusicEditor2.getEditorVideo();
                        if (editorVideo != null) {
                            // Render mode 0 and an empty visuals list stop the reloaded video from
                            // drawing the old MV.
                            editorVideo.renderMode = 0;
                            editorVideo.extraVisuals.clear();
                        }
                    }
                    // The panel's index and the adapter's check both become -1, the same value the
                    // guard above treats as nothing checked.
                    panel.checkedIndex = -1;
                    MvListAdapter mvListAdapter2 = panel.mvAdapter;
                    if (mvListAdapter2 != null) {
                        mvListAdapter2.setCheckItem(-1);
                    }
                    IVideoMusicEditor iVideoMusicEditor3 = panel.editorHandler;
                    if (iVideoMusicEditor3 != null) {
                        // The reload runs only after all MV state is cleared, so it rebuilds from
                        // the reset values.
                        iVideoMusicEditor3.reload(false);
                    }
                    // The editor handler also serves as the player.
                    IPlayer iPlayer = panel.editorHandler;
                    if (iPlayer == null || !iPlayer.isPlaying()) {
                        playing = false;
                    }
                    if (!playing) {
                        IPlayer iPlayer2 = panel.editorHandler;
                        if (iPlayer2 != null) {
                            // Start is called only when the handler exists and was not already
                            // playing, so a running preview is never restarted.
                            iPlayer2.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
