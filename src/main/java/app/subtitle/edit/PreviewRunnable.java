/*
 * Runnable that, when run, asks the holder's editor to quit caption editing.
 */
package app.subtitle.edit;

public class PreviewRunnable implements Runnable {
    public final InputDelayListener holder;
    public PreviewRunnable(InputDelayListener previewHolder) {
        this.holder = previewHolder;
    }
    @Override
    public final void run() {
        holder.editor.quitCaptionEditing();
    }
}
