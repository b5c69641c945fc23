package app.subtitle.edit;

import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;

public class CaptionPreviewAnim implements CaptionAnimHandler.IPreviewCaptionAnim {
    public final SubtitleEditFragment owner;

    public CaptionPreviewAnim(SubtitleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void previewAnim(boolean animated) {
        // Stored first, so the owner already holds the new flag when startWordPreview runs.
        owner.animated = animated;
        owner.startWordPreview(animated);
    }
}
