/*
 * Runs one of several editor actions on a ColorPickerFragment, chosen by actionId, and reads and
 * writes that fragment's fields directly. Id 0 undoes the current edit: it either removes a
 * committed sticker or restores the pending TintAnimation's saved background, then resets the
 * host's background state. Id 1 confirms the edit: it pushes the pending command onto the host's
 * undo stack and calls onSure. Any id other than 0, 1 and 2 opens a ColorPickerDialog, and the
 * chosen color comes back through a new instance with id 2. Ids 0 and 1 both clear pendingCommand,
 * so each pending command is either restored or pushed, not both.
 */
package app.pattern;

import kotlin.Unit;
import android.view.View;

import app.image.BackgroundComponent;

import app.callback2.OneArgFunction;

import kotlin.jvm.internal.Intrinsics;

import app.colorpicker.dialog.ColorPickerDialog;

import app.sticker.layer.UndoRedoCommands.TintAnimation;


import app.editor.EditorHost;

import app.undo.UndoRedoManager;

import com.dralatro.sticker.container.StickerLayout;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class EditorActionFunction implements OneArgFunction {
    public final int actionId;
    public final ColorPickerFragment editor;

    public EditorActionFunction(ColorPickerFragment editor, int actionId) {
        this.actionId = actionId;
        this.editor = editor;
    }

    /**
     * The argument is cast to a View for ids 0, 1 and the default, and to an Integer for id 2;
     * each branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        switch (actionId) {
            case 0:
                {
                    View it = (View) o;
                    if (editor.committed) {
                        StickerLayout l = editor.elementContainer;
                        if (l != null) l.removeElement(editor.sticker);
                    } else {
                        TintAnimation cmd = editor.pendingCommand;
                        if (cmd != null) {
                            BackgroundComponent item = cmd.component;
                            // A NONE type removes the component from the layout; any other type
                            // re-adds it if absent and reapplies the stored value, type, extra and
                            // size.
                            if (cmd.bgType == BackgroundComponent.BgType.NONE) {
                                cmd.layout.removeElement(item);
                            } else {
                                cmd.layout.addElementIfAbsent(item);
                                item.setContent(cmd.value, cmd.bgType, cmd.extra, cmd.width, cmd.height);
                            }
                            Unit unitResult = Unit.INSTANCE;
                        }
                    }
                    // Cleared on both the committed and uncommitted paths, so a later confirm
                    // finds nothing to push.
                    editor.pendingCommand = null;
                    EditorHost host = editor.host;
                    if (host != null) ((PosterEditorActivity) host).resetBackgroundState();
                    return Unit.INSTANCE;
                }

            default:
                {
                    View it = (View) o;
                    // The id 2 callback sends the picked color back into this method;
                    // requireNonNull throws if the fragment has no context.
                    new ColorPickerDialog(Objects.requireNonNull(editor.requireContext()), editor.selectedColor, new EditorActionFunction(editor, 2)).show();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    View it = (View) o;
                    if (editor.pendingCommand != null) {
                        EditorHost host = editor.host;
                        UndoRedoManager mgr = host != null ? ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager() : null;
                        // Without a host or undo manager, the command is not pushed and is lost
                        // when cleared below.
                        if (mgr != null) mgr.push(editor.pendingCommand);
                    }
                    editor.pendingCommand = null;
                    EditorHost host2 = editor.host;
                    if (host2 != null) ((PosterEditorActivity) host2).onSure();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer col = (Integer) o;
                    editor.selectedColor = col;
                    ColorPickerFragment.ColorAdapter adapter = editor.getAdapter();
                    int selected = editor.selectedColor;
                    ArrayList colors = adapter.getColors();
                    // Position 1 holds the last picked color: replace it if unchanged, otherwise insert a new entry there.
                    if (Intrinsics.areEqual(colors.get(1), editor.defaultColor)) {
                        colors.set(1, selected);
                        adapter.notifyItemChanged(1);
                    } else {
                        // For example, colors [a, x, b] with defaultColor d and pick c gives [a,
                        // c, x, b], with the marked swatch at 2 moving to 3.
                        colors.add(1, Integer.valueOf(selected));
                        adapter.notifyItemInserted(1);
                        // The marked swatch moved one place on with the insert.
                        if (adapter.getSelectedPosition() >= 1) adapter.setSelectedPosition(adapter.getSelectedPosition() + 1);
                    }
                    // Marks the picked color and applies it to the background, as a tap on a swatch does.
                    adapter.setSelected(1);
                    // Storing the pick lets the next pick overwrite position 1 while that entry is
                    // unchanged, rather than inserting another entry.
                    editor.defaultColor = col;
                    return Unit.INSTANCE;
                }
        }
    }
}
