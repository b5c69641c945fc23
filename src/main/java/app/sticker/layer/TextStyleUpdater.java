/*
 * Swaps a text layer's styled text between two snapshots and keeps the host's layer list in sync.
 * The constructor applies newText at once, undo restores oldText, and redo applies newText again;
 * each of these refreshes the adapter row that holds the element. When the layer is not a
 * TextElement, all three do nothing, and undo and redo then never touch the callback.
 */
package app.sticker.layer;

import android.text.SpannableString;

import app.undo.FragmentScreenType;
import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;
import app.image.TextElement;
import app.layers.LayerAdapter;
import animation.transform.StickerItem;

public final class TextStyleUpdater implements FragmentScreenType {
    public final StickerLayout host;
    public final StickerItem layer;
    public final SpannableString oldText;
    public final SpannableString newText;

    public TextStyleUpdater(StickerLayout host, StickerItem layer, SpannableString oldText, SpannableString newText) {
        this.host = host;
        this.layer = layer;
        this.oldText = oldText;
        this.newText = newText;

        // Apply newText visually when the layer is a TextElement.
        if (this.layer instanceof TextElement) {
            TextElement textElement = (TextElement) this.layer;
            final int defaultFlags = TextElement.defaultFlags;
            // No callback is passed here, because this first apply happens outside any undo or
            // redo request.
            textElement.setSpannedText(this.newText, null);
            LayerAdapter adapter = this.host.getLayerAdapter();
            // With no adapter, only the element itself changes and no list row is refreshed.
            if (adapter != null) {
                int idx = adapter.getItems().indexOf(textElement);
                // indexOf returns -1 when the element is not in the adapter's list, so notifying
                // that position is skipped.
                if (idx != -1) {
                    adapter.notifyItemChanged(idx);
                }
            }
        }
    }

    @Override
    public final void undo(OneArgFunction callback) {
        // Revert to oldText when layer is TextElement.
        if (this.layer instanceof TextElement) {
            TextElement textElement = (TextElement) this.layer;
            // The callback goes to setSpannedText instead of being invoked here; the cast throws
            // ClassCastException unless the object also implements Function1.
            textElement.setSpannedText(this.oldText, (kotlin.jvm.functions.Function1) callback);
            LayerAdapter adapter = this.host.getLayerAdapter();
            if (adapter != null) {
                int idx = adapter.getItems().indexOf(textElement);
                if (idx != -1) {
                    adapter.notifyItemChanged(idx);
                }
            }
        }
    }

    @Override
    public final void redo(OneArgFunction callback) {
        // Apply newText again when layer is TextElement.
        if (this.layer instanceof TextElement) {
            TextElement textElement = (TextElement) this.layer;
            textElement.setSpannedText(this.newText, (kotlin.jvm.functions.Function1) callback);
            LayerAdapter adapter = this.host.getLayerAdapter();
            if (adapter != null) {
                int idx = adapter.getItems().indexOf(textElement);
                if (idx != -1) {
                    adapter.notifyItemChanged(idx);
                }
            }
        }
    }
}
