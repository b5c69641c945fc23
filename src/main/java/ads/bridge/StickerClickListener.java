/*
 * Pairs a callback key with a caption touch listener; the String constructor argument is not
 * stored.
 */
package ads.bridge;

public final class StickerClickListener {
    public final AdCallbackKey field;
    public final CaptionTouchListener method;

    public StickerClickListener(AdCallbackKey adCallbackKey, CaptionTouchListener captionTouchListener, String str) {
        this.field = adCallbackKey;
        this.method = captionTouchListener;
    }
}
