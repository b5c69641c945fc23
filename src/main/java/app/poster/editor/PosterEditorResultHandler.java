/*
 * Handles an activity result by reading the edited spans held in the static TextSpans fields. It
 * either adds the second span to the sticker layout as a new text element, or restyles the
 * selected text element through an undoable update and then syncs the toolbar's style toggles. The
 * pending action is reset on every result. The first span is reset after an OK result that has a
 * second span, unless the restyle path returns early.
 */
package app.poster.editor;

import android.text.SpannableString;

import androidx.activity.result.ActivityResult;

import animation.transform.StickerItem;
import app.image.TextElement;
import app.layers.PickerAdapter;
import app.download4.ResultCallback;
import app.text.spans.TextSpans;
import app.ui.binding.PosterEditBinding;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import photo.project.element.PendingAction;
import photo.project.element.TextStyle;
import app.sticker.layer.TextStyleUpdater;

import java.util.Objects;

public final class PosterEditorResultHandler implements ResultCallback {

    public final PosterEditorActivity editorActivity;
    /**
     * True adds the text as a new element; false applies it to the element that is currently
     * selected.
     */
    public final boolean addAsNew;

    public PosterEditorResultHandler(PosterEditorActivity activity, boolean addAsNew) {
        this.editorActivity = activity;
        this.addAsNew = addAsNew;
    }

    @Override
    public final void accept2(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // This is cleared before the result code is checked, so a cancelled result also resets the
        // pending action.
        editorActivity.pendingAction = TextStyle.NONE;
        PickerAdapter adapter = editorActivity.getToolbarAdapter();

        // -1 is Activity.RESULT_OK; any other code leaves the canvas and the spans untouched.
        if (result.getResultCode() == -1) {
            TextSpans.instance.getClass();
            SpannableString spannableString = TextSpans.secondSpan;
            // Both paths need the second span; when it is null nothing is changed and the first
            // span is not reset.
            if (spannableString != null) {
                if (addAsNew) {
                    StickerLayout stickerLayout = ((PosterEditBinding) editorActivity.getBinding()).elementContainerView;
                    TextElement textElement = new TextElement(spannableString,
                            30.0f,
                            -2.0f,
                            -2.0f,
                            null,
                            0.0f,
                            false,
                            false,
                            false,
                            false,
                            null
                    );
                    stickerLayout.addElement(textElement, true, -1, -1, null);
                } else {
                    StickerItem selectedItem = ((PosterEditBinding) editorActivity.getBinding()).elementContainerView.getSelectElement();
                    // If the selection is not a text element, nothing is restyled and only the
                    // first span is reset below.
                    if (selectedItem instanceof TextElement) {
                        SpannableString span1 = TextSpans.firstSpan;
                        // The update needs both spans; if either is null the method returns here,
                        // and the first span is left as it is.
                        if (span1 == null) {
                            return;
                        }

                        SpannableString span2 = TextSpans.secondSpan;
                        if (span2 == null) {
                            return;
                        }

                        TextElement textElement = (TextElement) selectedItem;
                        TextStyleUpdater updater = new TextStyleUpdater(
                                Objects.requireNonNull(((PosterEditBinding) editorActivity.getBinding()).elementContainerView),
                                textElement,
                                span1,
                                span2);

                        // The updater is pushed onto the container's undo/redo manager and is not
                        // called directly here; the loop below then reads the element's style
                        // flags.
                        app.undo.UndoRedoManager undoStack = ((PosterEditBinding) editorActivity.getBinding()).elementContainerView.getUndoRedoManager();
                        undoStack.push(updater);
                        int i = 0;

                        // Sync the toolbar's style toggles with the updated text element
                        for (Object obj2 : adapter.getItems()) {
                            // i is the adapter position of the current item; i2 is worked out
                            // first so the position moves on after every item.
                            int i2 = i + 1;
                            // Throws once the position counter has wrapped negative, which needs
                            // more than Integer.MAX_VALUE items.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            PendingAction pendingAction = (PendingAction) obj2;
                            // Only the bold, italic, underline and strikethrough actions are
                            // synced; every other item keeps its current selection.
                            switch (pendingAction.owner) {
                                case TEXT_BOLD:
                                    adapter.updateSelection(i, textElement.isBold);
                                    break;

                                case TEXT_ITALIC:
                                    adapter.updateSelection(i, textElement.isItalic);
                                    break;

                                case TEXT_UNDERLINE:
                                    adapter.updateSelection(i, textElement.hasUnderline);
                                    break;

                                case TEXT_STRIKETHROUGH:
                                    adapter.updateSelection(i, textElement.hasStrikethrough);
                                    break;
                            }
                            i = i2;

                        }
                    }
                }
                TextSpans.instance.getClass();

                // Only the first span is cleared here; the second span stays set for later reads.
                TextSpans.firstSpan = null;
            }
        }
    }
}
