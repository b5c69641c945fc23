/*
 * Routes a timeline control button to the editor panel: the left and right buttons defer to the
 * panel, while the two jump buttons pause playback, scroll the timeline and seek.
 */
package app.subtitle.edit;

import android.view.View;

public final class ControlClickListener
implements View.OnClickListener {
    public final int controlId;
    public final EditorPanel editor;

    public ControlClickListener(EditorPanel editorPanel, int n) {
        this.controlId = n;
        this.editor = editorPanel;
    }

    // 0: left, 1: right, 2: jump to start, otherwise: jump to end
    @Override
    public final void onClick(View view) {
        if (this.controlId != 0) {
            if (this.controlId != 1) {
                if (this.controlId != 2) {
                    EditorPanel editorPanel = this.editor;
                    if (editorPanel.player.isPlaying()) {
                        editorPanel.player.pause();
                    }
                    // Scrolls to the x of contentWidth taken as a time, then seeks 50 before it;
                    // for example, a contentWidth of 10000 scrolls to timeToX(10000) and seeks to
                    // 9950.
                    int n = editorPanel.timeToX(editorPanel.contentWidth);
                    editorPanel.scrollView.appScrollTo(n, false);
                    editorPanel.seekTo(editorPanel.contentWidth - 50, false);
                } else {
                    EditorPanel editorPanel = this.editor;
                    if (editorPanel.player.isPlaying()) {
                        editorPanel.player.pause();
                    }
                    // The start jump mirrors that 50 offset instead of seeking to 0, scrolling and
                    // seeking to the same point.
                    int n = editorPanel.timeToX(50L);
                    editorPanel.scrollView.appScrollTo(n, false);
                    editorPanel.seekTo(50, false);
                }
            } else {
                this.editor.onRightClick();
            }
        } else {
            this.editor.onLeftClick();
        }
    }
}
