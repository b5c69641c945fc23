/*
 * Handles a click on one of the position tab's buttons, choosing the action by the index fixed at
 * construction. Indexes 0 to 5 shift the host's current sticker layer along one axis through the
 * presenter's offset setters, measured from the container size and the element's border view size.
 * The remaining indexes reorder that element within the container's element list and store the new
 * index on the presenter. Every branch sets the host's pendingUndo flag, including when there is
 * no presenter.
 */
package app.position;

import android.view.View;

import app.sticker.LayerContainerView;

import animation.transform.StickerItem;

import app.sticker.layer.LayerMoveCommand;

import java.util.LinkedList;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 through 8 have their own cases, and any other value,
     * negative ones included, takes the move-to-last-slot branch.
     */
    public final int position;
    /**
     * Read on every click for its current presenter, so the listener acts on whatever presenter
     * the fragment holds at that moment; it also receives the pendingUndo flag.
     */
    public final PositionTabFragment host;

    public ItemActionListener(PositionTabFragment positionTabFragment, int i) {
        this.position = i;
        this.host = positionTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                PositionTabFragment positionTabFragment = this.host;
                LayerMoveCommand layerMoveCommand = positionTabFragment.presenter;
                // With no presenter nothing moves, but pendingUndo below is still set.
                if (layerMoveCommand != null) {
                    View view2 = layerMoveCommand.container;
                    int width = view2.getWidth();
                    int height = view2.getHeight();
                    StickerItem stickerItem = layerMoveCommand.element;
                    // Half the border height uses integer division, so odd sizes round down:
                    // container height 1000 and border height 201 give -(500.0 - 100) = -400.
                    int width2 = stickerItem.getBorderView().getWidth();
                    int height2 = stickerItem.getBorderView().getHeight();
                    // align to the top edge, relative to the container's center
                    layerMoveCommand.setOffsetY(-((height / 2.0f) - (height2 / 2)));
                }
                positionTabFragment.pendingUndo = true;
                return;
            case 1:
                PositionTabFragment positionTabFragment2 = this.host;
                LayerMoveCommand layerMoveCommand2 = positionTabFragment2.presenter;
                if (layerMoveCommand2 != null) {
                    View view3 = layerMoveCommand2.container;
                    int width3 = view3.getWidth();
                    int height3 = view3.getHeight();
                    StickerItem stickerItem2 = layerMoveCommand2.element;
                    int width4 = stickerItem2.getBorderView().getWidth();
                    int height4 = stickerItem2.getBorderView().getHeight();
                    // Mirrors case 0 on the x axis: container width 800 and border width 300 give
                    // -(400.0 - 150) = -250.
                    layerMoveCommand2.setOffsetX(-((width3 / 2.0f) - (width4 / 2)));
                }
                positionTabFragment2.pendingUndo = true;
                return;
            case 2:
                PositionTabFragment positionTabFragment3 = this.host;
                LayerMoveCommand scaledStickerLayer2 = positionTabFragment3.presenter;
                if (scaledStickerLayer2 != null) {
                    // A zero offset puts the element back on the container's center on this axis,
                    // the point the edge cases measure from.
                    scaledStickerLayer2.setOffsetY(0.0f);
                }
                positionTabFragment3.pendingUndo = true;
                return;
            case 3:
                PositionTabFragment positionTabFragment4 = this.host;
                LayerMoveCommand scaledStickerLayer22 = positionTabFragment4.presenter;
                if (scaledStickerLayer22 != null) {
                    // Same as case 2 for the horizontal axis.
                    scaledStickerLayer22.setOffsetX(0.0f);
                }
                positionTabFragment4.pendingUndo = true;
                return;
            case 4:
                PositionTabFragment positionTabFragment5 = this.host;
                LayerMoveCommand layerMoveCommand3 = positionTabFragment5.presenter;
                if (layerMoveCommand3 != null) {
                    View view4 = layerMoveCommand3.container;
                    int width5 = view4.getWidth();
                    int height5 = view4.getHeight();
                    StickerItem stickerItem3 = layerMoveCommand3.element;
                    int width6 = stickerItem3.getBorderView().getWidth();
                    int height6 = stickerItem3.getBorderView().getHeight();
                    // Same size as case 0 but positive, moving toward the opposite edge: height
                    // 1000 and border 201 give 400.
                    layerMoveCommand3.setOffsetY((height5 / 2.0f) - (height6 / 2));
                }
                positionTabFragment5.pendingUndo = true;
                return;
            case 5:
                PositionTabFragment positionTabFragment6 = this.host;
                LayerMoveCommand layerMoveCommand4 = positionTabFragment6.presenter;
                if (layerMoveCommand4 != null) {
                    View view5 = layerMoveCommand4.container;
                    int width7 = view5.getWidth();
                    int height7 = view5.getHeight();
                    StickerItem stickerItem4 = layerMoveCommand4.element;
                    int width8 = stickerItem4.getBorderView().getWidth();
                    int height8 = stickerItem4.getBorderView().getHeight();
                    // Positive counterpart of case 1: width 800 and border 300 give 250.
                    layerMoveCommand4.setOffsetX((width7 / 2.0f) - (width8 / 2));
                }
                positionTabFragment6.pendingUndo = true;
                return;
            case 6:
                PositionTabFragment positionTabFragment7 = this.host;
                LayerMoveCommand layerMoveCommand5 = positionTabFragment7.presenter;
                if (layerMoveCommand5 != null) {
                    LayerContainerView layerContainerView = layerMoveCommand5.container;
                    StickerItem element = layerMoveCommand5.element;
                    // Throws NullPointerException here if the container is null, before its
                    // element list is read.
                    layerContainerView.getClass();
                    int indexOf = layerContainerView.elements.indexOf(element);
                    // An index of -1 means the element is not in the list, so moveElement is
                    // skipped; otherwise the target is one below the current index, which is -1
                    // when the element is already first and is passed on unchanged.
                    int moveElement = indexOf != -1 ? layerContainerView.moveElement(element, indexOf, indexOf - 1) : -1;
                    // currentIndex changes only when the move returned a real index, so it keeps
                    // the last known place in the list.
                    if (moveElement != -1) {
                        layerMoveCommand5.currentIndex = moveElement;
                    }
                }
                positionTabFragment7.pendingUndo = true;
                return;
            case 7:
                PositionTabFragment positionTabFragment8 = this.host;
                LayerMoveCommand layerMoveCommand6 = positionTabFragment8.presenter;
                if (layerMoveCommand6 != null) {
                    LayerContainerView layerContainerView2 = layerMoveCommand6.container;
                    StickerItem element2 = layerMoveCommand6.element;
                    layerContainerView2.getClass();
                    int indexOf2 = layerContainerView2.elements.indexOf(element2);
                    // Target is one above the current index; for the last element that equals the
                    // list size.
                    int moveElement2 = indexOf2 != -1 ? layerContainerView2.moveElement(element2, indexOf2, indexOf2 + 1) : -1;
                    if (moveElement2 != -1) {
                        layerMoveCommand6.currentIndex = moveElement2;
                    }
                }
                positionTabFragment8.pendingUndo = true;
                return;
            case 8:
                PositionTabFragment positionTabFragment9 = this.host;
                LayerMoveCommand layerMoveCommand7 = positionTabFragment9.presenter;
                if (layerMoveCommand7 != null) {
                    LayerContainerView layerContainerView3 = layerMoveCommand7.container;
                    StickerItem element3 = layerMoveCommand7.element;
                    layerContainerView3.getClass();
                    int indexOf3 = layerContainerView3.elements.indexOf(element3);
                    // Target is always slot 0, whatever the current index.
                    int moveElement3 = indexOf3 != -1 ? layerContainerView3.moveElement(element3, indexOf3, 0) : -1;
                    if (moveElement3 != -1) {
                        layerMoveCommand7.currentIndex = moveElement3;
                    }
                }
                positionTabFragment9.pendingUndo = true;
                return;
            // Any position other than 0 to 8 lands here.
            default:
                PositionTabFragment positionTabFragment10 = this.host;
                LayerMoveCommand layerMoveCommand8 = positionTabFragment10.presenter;
                if (layerMoveCommand8 != null) {
                    LayerContainerView layerContainerView4 = layerMoveCommand8.container;
                    StickerItem element4 = layerMoveCommand8.element;
                    layerContainerView4.getClass();
                    LinkedList linkedList = layerContainerView4.elements;
                    int indexOf4 = linkedList.indexOf(element4);
                    // Targets the last slot, size - 1: with three elements and the element at
                    // index 0, the target is 2.
                    int moveElement4 = indexOf4 != -1 ? layerContainerView4.moveElement(element4, indexOf4, linkedList.size() - 1) : -1;
                    if (moveElement4 != -1) {
                        layerMoveCommand8.currentIndex = moveElement4;
                    }
                }
                // Set even when there is no presenter, like every other branch.
                positionTabFragment10.pendingUndo = true;
                return;
        }
    }
}
