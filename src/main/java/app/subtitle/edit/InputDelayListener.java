package app.subtitle.edit;

import com.dralatro.maker.publik.listener.InputListener;

/**
 * Listens for input-state changes on a SubtitleEditFragment and schedules a preview after input
 * ends.
 */
public class InputDelayListener implements InputListener {
    public final SubtitleEditFragment editor;

    public InputDelayListener(SubtitleEditFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public final void onInput(boolean inputStarted) {
        SubtitleEditFragment fragment = editor;
        // Posts the preview runnable 150 ms later, only once input has stopped and the input field
        // exists.
        if (fragment.editText != null && !inputStarted) {
            fragment.handler.postDelayed(new PreviewRunnable(this), 150L);
        }
    }
}
