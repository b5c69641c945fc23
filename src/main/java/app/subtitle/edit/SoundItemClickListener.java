/*
 * Selects a tapped sound clip for editing. Playback stops if running, then the player and timeline
 * move to the clip's start. A new SoundInfo built from the clip becomes the current sound, both
 * start and end buttons are enabled, and the range bar shows and edits the clip by its id.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.SoundInfo;

public class SoundItemClickListener implements OnItemClickListener
{
    public final AudioFragment2 editor;

    public SoundItemClickListener(AudioFragment2 editor)
    {
        this.editor = editor;
    }

    @Override
    public final void onItemClick(int position, Object item)
    {
        SoundInfo info = (SoundInfo) item;

        editor.manualSelect = true;

        // Playback is stopped before currentId and the player position change.
        if (editor.player.isPlaying())
        {
            editor.stopPlayback();
        }

        editor.currentId = info.getId();
        editor.player.seekTo(info.getStart());

        int offset = editor.timeToPosition(info.getStart());
        editor.timeline.appScrollTo(offset, true);

        editor.updateTimeline(info.getStart());
        editor.playState = 2;
        editor.currentSound = new SoundInfo(info);
        editor.endButton.setEnabled(true);
        editor.startButton.setEnabled(true);
        editor.rangeBar.showCurrent(editor.currentId);
        editor.rangeBar.editSub(editor.currentId);
    }
}
