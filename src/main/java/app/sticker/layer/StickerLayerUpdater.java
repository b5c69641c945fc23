/*
 * Swaps the content of a sticker item for a new source as an undoable step. The constructor
 * applies the change at once and keeps the old source and size for undo; undo restores them, and
 * redo reapplies the new id with the fitted size. Image elements get a new source and size and
 * save jobs only a new image key, while other item types only get a list refresh. All three paths
 * end by notifying the container's layer adapter about the item's row.
 */
package app.sticker.layer;

import animation.transform.StickerItem;
import app.image.ImageElement;
import app.image.ImageSaveJob;
import app.layers.LayerAdapter;
import app.undo.FragmentScreenType;
import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;

/**
 * Replaces the source of a sticker layer, fitting the size for image elements,
 * and switches between the previous and the new source.
 */
public final class StickerLayerUpdater implements FragmentScreenType {

    public final StickerLayout container;
    public final StickerItem layer;
    public final String layerId;
    public String text;
    public float width;
    public float height;
    public float originalWidth;
    public float originalHeight;

    public StickerLayerUpdater(StickerLayout container, StickerItem layer, String elementId, float width, float height) {
        this.container = container;
        this.layer = layer;
        this.layerId = elementId;
        this.width = width;
        this.height = height;
        // Stays empty unless the item is an image element or a save job, the only types that undo
        // and redo change.
        this.text = "";

        if (layer instanceof ImageElement) {
            ImageElement imgLayer = (ImageElement) layer;
            this.text = imgLayer.sourcePath;
            this.originalWidth = imgLayer.baseWidth;
            this.originalHeight = imgLayer.baseHeight;

            float newWidth, newHeight;
            // Keeps the passed aspect ratio but matches the original's height when the original is
            // wider than tall, and its width otherwise. Example: original 200x100 and passed
            // 300x150 give 300*100/150 = 200, so 200x100. Original 100x200 and passed 50x120 give
            // 120*100/50 = 240, so 100x240. Equal sides take the else branch.
            if (originalWidth > originalHeight) {
                newWidth = width * originalHeight / height;
                newHeight = originalHeight;
                this.width = newWidth;
                this.height = originalHeight;
            } else {
                newHeight = height * originalWidth / width;
                newWidth = originalWidth;
                this.height = newHeight;
                this.width = originalWidth;
            }
            // width and height now hold the fitted size, so redo reapplies that size rather
            // than the passed one.
            imgLayer.setSourceAndSize(elementId, newWidth, newHeight);

        } else if (layer instanceof ImageSaveJob) {
            ImageSaveJob textLayer = (ImageSaveJob) layer;
            this.text = textLayer.requestText;
            textLayer.setImageKey(elementId);
        }

        // Refresh UI item
        LayerAdapter adapter = container.getLayerAdapter();
        if (adapter != null) {
            // indexOf gives -1 when the item is not in the adapter's list, and then no row is
            // notified; a null adapter skips the refresh too.
            int index = adapter.getItems().indexOf(layer);
            if (index != -1) adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void undo(OneArgFunction resetCallback) {
        // Restores the old source and the base size captured in the constructor, not the fitted
        // size.
        if (layer instanceof ImageElement) {
            ((ImageElement) layer).setSourceAndSize(text, originalWidth, originalHeight);
        } else if (layer instanceof ImageSaveJob) {
            ((ImageSaveJob) layer).setImageKey(text);
        }
        
         // Refresh UI item
        LayerAdapter adapter = container.getLayerAdapter();
        if (adapter != null) {
            int index = adapter.getItems().indexOf(layer);
            if (index != -1) adapter.notifyItemChanged(index);
        }
        
        // The callback runs only after the item and its list row have been updated.
        resetCallback.invoke(Boolean.TRUE);
    }

    @Override
    public void redo(OneArgFunction resetCallback) {
        // width and height hold the fitted size for image elements, so redo matches what the
        // constructor applied.
        if (layer instanceof ImageElement) {
            ((ImageElement) layer).setSourceAndSize(layerId, width, height);
        } else if (layer instanceof ImageSaveJob) {
            ((ImageSaveJob) layer).setImageKey(layerId);
        }
        
        // Refresh UI item
        LayerAdapter adapter = container.getLayerAdapter();
        if (adapter != null) {
            int index = adapter.getItems().indexOf(layer);
            if (index != -1) adapter.notifyItemChanged(index);
        }
        
        resetCallback.invoke(Boolean.TRUE);
    }

}
