package app.poster.editor;

import animation.transform.StickerItem;
import app.layers.EditorModels;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import photo.project.element.TextStyleModels;

public final class PosterEditorTouchCallback extends StickerLayout.NoOpElementActionListener {
    public final PosterEditorActivity editorActivity;

    public PosterEditorTouchCallback(PosterEditorActivity activity) {
        this.editorActivity = activity;
    }

    @Override
    public final void onSelectedChanged(StickerItem element) {
        // A null selection changes nothing.
        if (element != null) {
            if (this.editorActivity.threeDState != null) {
                this.editorActivity.threeDState.selectItem(element);
            }
            // While a pending action is set, selecting an element leaves the menus as they are: it
            // only applies the pending undo when a sub panel exists, and returns either way.
            if (this.editorActivity.pendingAction != TextStyleModels.TextStyle.NONE) {
                if (this.editorActivity.subPanelFragment != null) {
                    this.editorActivity.subPanelFragment.applyPendingUndo();
                    return;
                }
                return;
            }
            // BG elements get the background menu; every other element gets its own sub menu.
            if (element.getHandles() == EditorModels.ElementType.BG) {
                this.editorActivity.setupBackgroundMenu();
            } else {
                this.editorActivity.setupSubMenu(element);
            }
        }
    }

    @Override
    public final void onItemMoved(StickerItem oldElement, StickerItem newElement) {
        super.onItemMoved(oldElement, newElement);
        if (newElement != null) {
            if (this.editorActivity.threeDState != null) {
                this.editorActivity.threeDState.selectItem(newElement);
            }
            if (this.editorActivity.pendingAction != TextStyleModels.TextStyle.NONE) {
                if (this.editorActivity.subPanelFragment != null) {
                    this.editorActivity.subPanelFragment.applyPendingUndo();
                    return;
                }
                return;
            }
            // Unlike selection, a move opens the sub menu without checking for BG.
            this.editorActivity.setupSubMenu(newElement);
        }
    }

    @Override
    public final void onSwiped(StickerItem element) {
        if (this.editorActivity.threeDState != null) {
            // Clear the highlighted item and refresh its row
            int selected = this.editorActivity.threeDState.selectedPosition;
            // The position is reset before the notify, so the refreshed row no longer reads as
            // selected; -1 means nothing was highlighted, so no row is refreshed.
            this.editorActivity.threeDState.selectedPosition = -1;
            if (selected != -1) {
                this.editorActivity.threeDState.notifyItemChanged(selected);
            }
        }
        // The main menu is shown even when threeDState is null.
        this.editorActivity.showMainMenu();
    }

    @Override
    public final void onDrop(StickerItem element) {
        this.editorActivity.clearSubPanel();
        this.editorActivity.showMainMenu();
    }

    @Override
    public final void onLongPress(StickerItem element) {
        this.editorActivity.openTextEditor(false);
    }

    @Override
    public final void onClearView(StickerItem item) {
        this.editorActivity.getBinding().elementContainerView.unselectElement();
        if (this.editorActivity.subPanelFragment != null) {
            this.editorActivity.subPanelFragment.onPrepare();
        }
    }
}
