/*
 * Handles a cancel action (id 0) and a confirm action (any other id) for the pattern tool's
 * fragment. Cancel either removes a background the fragment added (committed true) or rolls an
 * adopted one back from the pending TintAnimation's stored fields. Confirm pushes that command
 * onto the host container's undo stack. Both branches clear the fragment's pendingCommand and then
 * notify the host activity.
 */
package app.pattern;

import kotlin.Unit;
import app.image.BackgroundComponent;
import app.callback2.OneArgFunction;
import app.sticker.layer.UndoRedoCommands.TintAnimation;

import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;


import app.editor.EditorHost;

import app.undo.UndoRedoManager;

public final class ButtonClickListener2 implements OneArgFunction {
    /**
     * 0 selects cancel; every other value selects confirm.
     */
    public final int id;
    public final PatternFragment fragment;

    public ButtonClickListener2(PatternFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Cancel: drop a newly added background or restore the previous one
                PatternFragment view = this.fragment;
                // True means the background was newly added, so removing it undoes the whole
                // session.
                if (view.committed) {
                    StickerLayout stickerLayout = view.elementContainer;
                    if (stickerLayout != null) {
                        stickerLayout.removeElement(view.sticker);
                    }
                } else {
                    TintAnimation command = view.pendingCommand;
                    if (command != null) {
                        BackgroundComponent backgroundComponent2 = command.component;
                        Object bgType2 = command.bgType;
                        BackgroundComponent.BgType bgType = BackgroundComponent.BgType.NONE;
                        StickerLayout stickerLayout2 = command.layout;
                        // A stored NONE type means no background existed before, so the element is
                        // removed. Otherwise it is put back if gone, and its stored value, type,
                        // extra data and size are reapplied.
                        if (bgType2 == bgType) {
                            stickerLayout2.removeElement(backgroundComponent2);
                        } else {
                            stickerLayout2.addElementIfAbsent(backgroundComponent2);
                            backgroundComponent2.setContent(command.value, command.bgType,
                                    command.extra, command.width, command.height);
                        }
                    }
                }
                // Cleared on every cancel path, including when no command existed.
                view.pendingCommand = null;
                EditorHost editorHost = view.host;
                if (editorHost != null) {
                    ((PosterEditorActivity) editorHost).resetBackgroundState();
                }
                return Unit.INSTANCE;
            default:
                // Confirm: record the pending change for undo
                PatternFragment view2 = this.fragment;
                if (view2.pendingCommand != null) {
                    EditorHost host = view2.host;
                    // Without a host the manager is null, and the change is not recorded for undo.
                    UndoRedoManager undoRedoManager = host != null ? ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager() : null;
                    if (undoRedoManager != null) {
                        TintAnimation pendingCommand = view2.pendingCommand;
                        undoRedoManager.push(pendingCommand);
                    }
                }
                // Cleared even when nothing was pushed.
                view2.pendingCommand = null;
                EditorHost host2 = view2.host;
                if (host2 != null) {
                    ((PosterEditorActivity) host2).onSure();
                }
                return Unit.INSTANCE;
        }
    }
}
