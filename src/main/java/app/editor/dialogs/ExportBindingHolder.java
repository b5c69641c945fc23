/*
 * Holds a MusicTrimDialog reference in a public final field.
 */
package app.editor.dialogs;

public final class ExportBindingHolder {

    public final MusicTrimDialog binding;

    public ExportBindingHolder(MusicTrimDialog musicTrimDialog) {
        this.binding = musicTrimDialog;
    }
}
