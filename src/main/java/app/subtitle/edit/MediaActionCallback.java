/*
 * Adapts a one-argument callback so that its argument is handed to the watermark fragment's media
 * handler and Unit is returned.
 */
package app.subtitle.edit;

import com.core.models.MediaObject;

import app.callback2.OneArgFunction;
import kotlin.Unit;

public final class MediaActionCallback implements OneArgFunction {
    public final int kind;
    public final WatermarkFragment owner;

    public MediaActionCallback(WatermarkFragment rotateEditor, int i) {
        this.kind = i;
        this.owner = rotateEditor;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind hands the media object to the owner the same way.
        switch (this.kind) {
            case 0:
                // An argument that is not a MediaObject fails this cast with a ClassCastException,
                // while null passes through.
                MediaObject media = (MediaObject) obj;
                this.owner.applyMedia(media);
                return Unit.INSTANCE;
            default:
                MediaObject media2 = (MediaObject) obj;
                this.owner.applyMedia(media2);
                return Unit.INSTANCE;
        }
    }
}
