/*
 * When run, scrolls the editor's timeline to the position mapped from its start time, passing
 * false as appScrollTo's second argument.
 */
package app.subtitle.edit;

public class ScrollToCurrentRunnable implements Runnable
{
    public final AudioFragment2 editor;

    public ScrollToCurrentRunnable(AudioFragment2 editor)
    {
        this.editor = editor;
    }

    @Override
    public final void run()
    {
        editor.timeline.appScrollTo(editor.timeToPosition(editor.startPosition),
                false);
    }
}
