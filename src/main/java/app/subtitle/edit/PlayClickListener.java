package app.subtitle.edit;

import android.view.View;

public class PlayClickListener implements View.OnClickListener
{
    public final AudioFragment2 editor;

    public PlayClickListener(AudioFragment2 editor)
    {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view)
    {
        if (editor.player.isPlaying())
        {
            editor.player.pause();
        }

        int offset = editor.timeToPosition(editor.duration);
        editor.timeline.appScrollTo(offset, true);
        // The timeline is set 50 behind the end, while the scroll above uses
        // the end unchanged.
        editor.updateTimeline(editor.duration - 50);
    }
}
