/*
 * Turns playback events into updates of a MusicTrimDialog's range seek bar, time label and
 * play/pause icon. Each handler reads a different controller binding (progressItem, startItem or
 * durationItem) and does nothing while that binding is null. Seek bar positions are in
 * milliseconds, offset by the dialog's startPosition.
 */
package app.audio;

import app.editor.dialogs.MusicTrimDialog;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class MusicSeekListener extends PlaybackListener {
    private final MusicEditorController controller;

    public MusicSeekListener(MusicEditorController controller) {
        this.controller = controller;
    }


    @Override
    public final boolean shouldCancel(int state, int oldState) {
        // Never requests cancellation, whatever the states.
        return false;
    }

    @Override
    public final void setProgress2(float seconds) {
        if (controller.progressItem != null) {
            MusicTrimDialog dialog = controller.progressItem.binding;

            // Playback time is counted from the trimmed start, so the offset is added back: the
            // bar gets s2ms(seconds) plus startPosition, and the label shows ms2s(startPosition)
            // plus seconds.
            dialog.getBinding().mrangseekbar.setProgress(Utils.s2ms(seconds) + dialog.startPosition);
            dialog.getBinding().txtCurrentTime.setText(DateTimeUtils.stringForTime(Utils.ms2s(dialog.startPosition) + seconds));
        }
    }

    @Override
    public final void release() {
        if (controller.startItem != null) {
            MusicTrimDialog dialog = controller.startItem.binding;
            dialog.isPlaying = false;
            EditorHost host = dialog.player.editorHost;
            if (host != null) {
                EnhanceVideoEditor editor = host.editor;
                if (editor != null) {
                    // Rewinds to zero, then restores the selected range and the play icon, leaving
                    // the dialog stopped.
                    editor.seekTo(0, 4);
                }
            }

            dialog.getBinding().mrangseekbar.setHandleValue(dialog.startPosition, dialog.endPosition);
            dialog.getBinding().mrangseekbar.resetProgress();
            dialog.getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_play);
        }
    }

    @Override
    public final void reset() {
        if (controller.durationItem != null) {
            MusicTrimDialog dialog = controller.durationItem.binding;

            dialog.getBinding().mrangseekbar.setDuration(dialog.duration);
            dialog.getBinding().mrangseekbar.setHandleValue(dialog.startPosition, dialog.endPosition);
            dialog.getBinding().mrangseekbar.setAutoScroll();
            dialog.getBinding().mrangseekbar.canTouchRight();
            dialog.getBinding().mrangseekbar.resetProgress();
            dialog.getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_play);
            // When the dialog was playing, the editor is restarted via From(), the host runnable
            // is posted again, and the icon switches to pause.
            if (dialog.isPlaying) {
                EditorHost host = dialog.player.editorHost;
                EnhanceVideoEditor editor = host.editor;
                if (editor != null) {
                    editor.From();
                    host.handler.post(host.runnable);
                }
                dialog.getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_pause);
            }
        }
    }
}
