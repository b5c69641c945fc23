/*
 * Callbacks a sticker visitor receives; dispatchers cast the object handed to them to this type
 * and call one of these with the relevant element.
 */
package app.sticker;

import animation.transform.StickerItem;

/**
 * Visitor for sticker actions (e.g. translate, scale, rotate).
 */
public interface StickerVisitor {

    void applyTranslate(StickerItem element);

    void applyScale(StickerItem element);

    void applyRotate(StickerItem element);

    void applySelect(StickerItem element);

    void applyDelete(StickerItem element);

    void applySwap(StickerItem element, StickerItem toElement);
}
