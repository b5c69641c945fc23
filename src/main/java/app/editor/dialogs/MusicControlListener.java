/*
 * Handles clicks inside a MusicTrimDialog, selecting behaviour from the actionId given at
 * construction. Id 0 closes the dialog. Id 1 toggles playback through the dialog's player, whose
 * editorHost holds the editor, handler and update runnable, and swaps the play and pause icon to
 * match. Any other id stops playback and hands the audio path, the range bar's selection and
 * endPosition to the timeLabel function.
 */
package app.editor.dialogs;

import android.view.View;

import app.audio.EditorHost;
import app.audio.MusicEditorController;
import app.callback2.FourArgFunction;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class MusicControlListener implements View.OnClickListener {
    public final int actionId;
    public final MusicTrimDialog host;

    public MusicControlListener(MusicTrimDialog host, int i) {
        this.actionId = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MusicTrimDialog musicTrimDialog = this.host;
        switch (i) {
            case 0:
            musicTrimDialog.dismiss();
                return;
            case 1: {
                MusicTrimDialog musicTrimDialog2 = this.host;
                MusicEditorController musicEditorController =
                        musicTrimDialog2.player;
                EnhanceVideoEditor enhanceVideoEditor =
                        musicEditorController.editorHost.editor;
                // Playback counts as running only when an editor exists and reports isPlaying, so
                // a null editor falls through to the resume branch.
                if ((enhanceVideoEditor) != null && ((enhanceVideoEditor.isPlaying()))) {
                    // Pausing is done by releasing the editor through the controller, and the play
                    // icon then shows so that the next tap takes the resume branch.
                    musicEditorController.releaseEditor();
                    musicTrimDialog2.getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_play);
                    return;
                } else {
                    // Resume playback and restart the periodic update
                    EditorHost editorHost = musicEditorController.editorHost;
                    EnhanceVideoEditor editor = editorHost.editor;
                    // With a null editor nothing starts or is posted, yet the icon below still
                    // switches to pause.
                    if (editor != null) {
                        editor.start();
                        editorHost.handler.post(editorHost.runnable);
                    }
                    musicTrimDialog2.getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_pause);
                    return;
                }
            }
            default: {
                MusicTrimDialog musicTrimDialog3 = this.host;
                // Releasing first stops playback before the selected range is reported.
                musicTrimDialog3.player.releaseEditor();
                FourArgFunction fourArgFunction = musicTrimDialog3.timeLabel;
                // The selected min and max are narrowed to int, so for floating values any
                // fractional part is dropped, for example 12.9 becomes 12.
                String str = musicTrimDialog3.audioFile.path;
                // The arguments are passed in this order: the audio's path, the range bar's
                // selected min, its selected max, then endPosition.
                fourArgFunction.apply(str, (int) musicTrimDialog3.getBinding().mrangseekbar.getSelectedMinValue(), (int) musicTrimDialog3.getBinding().mrangseekbar.getSelectedMaxValue(), musicTrimDialog3.endPosition);
                return;
            }
        }
    }
}
