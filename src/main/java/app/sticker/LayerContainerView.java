/*
 * Keeps an ordered list of sticker elements in an absolute layout, along with the child view
 * order, an optional layer list adapter and a lazily built undo manager. moveElement checks the
 * target index, reorders the list and rebuilds the child views through reorderElements, then
 * repeats the move in the adapter. loadElementFromFile measures an SVG or bitmap file and scales
 * it to half of the largest size that fits the container. It then either hands an undo replacement
 * for the selected element to the undo manager or creates, adds and selects a new element of the
 * requested type.
 */
package app.sticker;

import app.layers.LayerAdapter;

import animation.transform.BaseLayer;
import animation.transform.StickerItem;

import app.image.AppImageView;
import app.image.ElementType;
import app.image.GraphicElement;
import app.image.ImageElement;
import app.image.ShapeView;
import app.image.StickerElement;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import app.callback.ViewUtils;
import spec.ItemSpec;
import app.poster.editor.ObjectProvider;
import app.sticker.layer.StickerLayerUpdater;
import com.caverock.androidsvg.SVG;
import app.undo.UndoRedoManager;
import app.util.CollectionUtils;

import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.sticker.container.TrashElementContainerView;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LayerContainerView extends AbsoluteLayout {
    /**
     * List order decides drawing order: reorderElements adds index 0 as the last child, so it is
     * drawn above the others.
     */
    public final LinkedList<StickerItem> elements = new LinkedList();
    public LayerAdapter layerAdapter;
    /**
     * Built on the first getUndoRedoManager call, from ObjectProvider(4); the raw cast drops the
     * generic type.
     */
    public final Lazy<UndoRedoManager> undoRedoManagerLazy = (Lazy) LazyKt.lazy(new ObjectProvider(4));
    public boolean enabled;

    public LayerContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayerContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LayerContainerView(final Context context) {
        super(context);
    }

    public final LayerAdapter getLayerAdapter() {
        return layerAdapter;
    }

    public final UndoRedoManager getUndoRedoManager() {
        return undoRedoManagerLazy.getValue();
    }

    public final void setLayerAdapter(final LayerAdapter layerAdapter) {
        this.layerAdapter = layerAdapter;
    }

    /**
     * Returns toPos, or -1 with nothing changed when toPos is outside 0 to size-1; for example, a
     * size of 3 and a toPos of 3 gives -1. fromPos is checked only inside reorderElements.
     */
    public final int moveElement(final StickerItem element, final int fromPos, final int toPos) {
        if (toPos < 0 || toPos >= elements.size()) {
            return -1;
        }
        // The list and child views change first; the adapter, when one is set, then repeats the
        // same move, marks toPos as selected and scrolls to it.
        reorderElements(fromPos, toPos);
        final LayerAdapter adapter = getLayerAdapter();
        if (adapter != null) {
            adapter.moveItem(fromPos, toPos);
            adapter.selectedPosition = toPos;
            adapter.scrollToPositionSafely(toPos);
        }
        // After the rebuild, the moved element is laid out again and put back into editing.
        element.applyLayout();
        element.startEditing();
        return toPos;
    }

    /**
     * Membership uses indexOf, so an element already in the list is not added a second time.
     */
    public final void addElementIfAbsent(final StickerItem element) {
        if (elements.indexOf(element) == -1) {
            addElementToView(this, element);
        }
    }

    /**
     * Does nothing unless the view is a TrashElementContainerView; in that case the element is
     * appended at index elements.size().
     */
    public static void addElementToView(final LayerContainerView view, final StickerItem element) {
        if (view instanceof TrashElementContainerView) {
            // The view left the container with the element: a fresh one is made, as the layer commands do.
            element.contentView = null;
            ((TrashElementContainerView)view).addElement(element, false, view.elements.size(), 0, null);
        }
    }

    /**
     * addUndo picks the path: true records a replacement of the selected element, and nothing
     * happens when no element is selected; false builds a new element of the given type.
     */
    public final void loadElementFromFile(
            final String filePath,
            final boolean addUndo,
            final ElementType type
    ) {
        // Does nothing unless this is a StickerLayout.
        if (!(this instanceof StickerLayout)) return;

        // The extension is compared without regard to case, so .SVG is also read as SVG.
        final boolean isSvg = ViewUtils.getFileExtension(filePath).equalsIgnoreCase("svg");
        float intrinsicHeight;
        float intrinsicWidth;
        if (isSvg) {
            // 512 by 512 stays in use if reading or parsing the SVG throws, because the exception
            // is only printed.
            intrinsicHeight = 512F;
            intrinsicWidth = 512F;
            try {
                final SVG svg = SVG.getFromInputStream(new FileInputStream(filePath));
                intrinsicWidth = svg.getDocumentWidth();
                intrinsicHeight = svg.getDocumentHeight();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the bitmap is measured for its width and height without
            // decoding its pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            intrinsicHeight = (float)opts.outHeight;
            intrinsicWidth = (float)opts.outWidth;
        }

        final StickerLayout parent = (StickerLayout)this;
        // Example: a 1080x1920 container and a 540x540 image give scaleW 2 and scaleH about 3.56.
        // The minimum, 2, halved gives a scale of 1, so the element is 540x540, half the container
        // width.
        final float scaleW = (float)parent.getWidth() / intrinsicWidth;
        final float scaleH = (float)parent.getHeight() / intrinsicHeight;
        final float scale = Math.min(scaleW, scaleH) / 2.0f;
        final float newWidth = intrinsicWidth * scale;
        final float newHeight = intrinsicHeight * scale;

        if (addUndo) {
            final StickerItem selected = parent.getSelectElement();
            if (selected != null) {
                // The undo entry is built from this container, the selected element, the file path
                // and the computed size.
                getUndoRedoManager().push(
                        new StickerLayerUpdater(
                                (StickerLayout)this, selected, filePath, newWidth, newHeight
                        )
                );
            }
        } else {
            ImageElement imageView = null;
            if (type == ElementType.IMAGE) {
                // Every branch passes the same ItemSpec: the computed width and height, -1 for the
                // next two values, and this view.
                imageView = new AppImageView(
                        filePath,
                        new ItemSpec(newWidth, newHeight, -1.0f, -1.0f, this)
                );
            } else if (type == ElementType.GRAPHIC) {
                imageView = new GraphicElement(
                        filePath,
                        new ItemSpec(newWidth, newHeight, -1.0f, -1.0f, this)
                );
            } else if (type == ElementType.STICKER) {
                imageView = new StickerElement(
                        filePath,
                        new ItemSpec(newWidth, newHeight, -1.0f, -1.0f, this)
                );
            } else if (type == ElementType.SHAPE) {
                imageView = new ShapeView(
                        filePath,
                        new ItemSpec(newWidth, newHeight, -1.0f, -1.0f, this)
                );
            }

            // A type that matches none of the four branches leaves imageView null, so nothing is
            // added. Otherwise the old selection is cleared before the new element is added,
            // selected and announced.
            if (imageView != null) {
                parent.unselectElement();
                parent.addElement(imageView, true, -1, -1, null);
                parent.trySelectElement(imageView);
                parent.notifySelectedElement();
            }
        }
    }

    /**
     * Moves an item by removing and reinserting it; for example, [A,B,C] with 0 to 2 gives
     * [B,C,A]. When either index is out of range the move is skipped, but the views are still
     * rebuilt.
     */
    public final void reorderElements(final int fromIndex, final int toIndex) {
        // 1. Perform data swap
        final LinkedList elements = this.elements;
        if (fromIndex >= 0 && fromIndex < elements.size() &&
                toIndex >= 0 && toIndex < elements.size()) {
            final StickerItem removed = (StickerItem)elements.remove(fromIndex);
            elements.add(toIndex, removed);
        }

        // 2. Re-attach views from scratch in correct order
        removeAllViews();

        List<StickerItem> reversed;
        // Lists of zero or one element skip the reversal. Otherwise the last element is added
        // first, so [B,C,A] attaches A, C, B and B ends up on top.
        if (elements.size() <= 1) {
            reversed = CollectionUtils.HttpRequestUtil.wrapList(elements);
        } else {
            reversed = CollectionUtils.HttpRequestUtil.copyList(elements);
            Collections.reverse(reversed);
        }

        for (StickerItem item : reversed) {
            addView(item.contentView);
            // applyLayout runs after addView, so each item is positioned once it is a child again.
            item.applyLayout();
        }
    }
}
