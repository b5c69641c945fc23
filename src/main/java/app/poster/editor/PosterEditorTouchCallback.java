/*
 * Routes element callbacks from a sticker layout to the poster editor screen, reading and updating
 * the activity's layer adapter, sub panel and pending action, then choosing which menu it shows.
 * Select and swap share one flow: highlight the element in the layer list, and if an action is
 * pending, hand off to the sub panel instead of opening a menu. Scale and delete fall back to the
 * main menu.
 */
package app.poster.editor;

import animation.transform.StickerItem;
import app.image.ElementType;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import photo.project.element.TextStyle;

public final class PosterEditorTouchCallback extends StickerLayout.NoOpElementActionListener {
    public final PosterEditorActivity editorActivity;

    public PosterEditorTouchCallback(PosterEditorActivity activity) {
        this.editorActivity = activity;
    }

    @Override
    public final void applySelect(StickerItem element) {
        if (element != null) {
            if (this.editorActivity.layerAdapter != null) {
                this.editorActivity.layerAdapter.selectItem(element);
            }
            // Any pendingAction other than NONE ends the handler before a menu is set up, whether
            // or not subPanel exists.
            if (this.editorActivity.pendingAction != TextStyle.NONE) {
                if (this.editorActivity.subPanel != null) {
                    this.editorActivity.subPanel.applyPendingUndo();
                    return;
                }
                return;
            }
            // Elements whose getHandles() is BG open the background menu; every other element gets
            // a sub menu built for it.
            if (element.getHandles() == ElementType.BG) {
                this.editorActivity.setupBackgroundMenu();
            } else {
                this.editorActivity.setupSubMenu(element);
            }
        }
    }

    @Override
    public final void applySwap(StickerItem oldElement, StickerItem newElement) {
        // The inherited applySwap runs first, even when newElement is null.
        super.applySwap(oldElement, newElement);
        if (newElement != null) {
            if (this.editorActivity.layerAdapter != null) {
                this.editorActivity.layerAdapter.selectItem(newElement);
            }
            if (this.editorActivity.pendingAction != TextStyle.NONE) {
                if (this.editorActivity.subPanel != null) {
                    this.editorActivity.subPanel.applyPendingUndo();
                    return;
                }
                return;
            }
            // Unlike applySelect, there is no BG check here, so a background element also gets
            // setupSubMenu.
            this.editorActivity.setupSubMenu(newElement);
        }
    }

    @Override
    public final void applyScale(StickerItem element) {
        if (this.editorActivity.layerAdapter != null) {
            // Clear the highlighted item and refresh its row
            int selected = this.editorActivity.layerAdapter.selectedPosition;
            this.editorActivity.layerAdapter.selectedPosition = -1;
            // Skipping the notify when nothing was highlighted keeps -1 from being passed as a row
            // position.
            if (selected != -1) {
                this.editorActivity.layerAdapter.notifyItemChanged(selected);
            }
        }
        // The main menu is shown even when layerAdapter is null.
        this.editorActivity.showMainMenu();
    }

    @Override
    public final void applyDelete(StickerItem element) {
        // The element argument is unused; the sub panel is cleared before the main menu is shown.
        this.editorActivity.clearSubPanel();
        this.editorActivity.showMainMenu();
    }

    @Override
    public final void applyRotate(StickerItem element) {
        this.editorActivity.openTextEditor(false);
    }

    @Override
    public final void applyTranslate(StickerItem item) {
        // The container's selection is cleared regardless of the item argument, before the sub
        // panel prepares.
        this.editorActivity.getBinding().elementContainerView.unselectElement();
        if (this.editorActivity.subPanel != null) {
            this.editorActivity.subPanel.onPrepare();
        }
    }
}
