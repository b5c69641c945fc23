package app.media4;

import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.MediaContent;
import com.alvaza.graphics.Canvas;

/**
 * Translates a canvas so that the content of an {@link AEFragmentEntry}, scaled
 * to fit the canvas, is centered. Other content leaves the canvas unchanged.
 */
public class CanvasFitter {

    public static void centerContent(Canvas canvas, MediaContent content) {
        if (!(content instanceof AEFragmentEntry)) {
            return;
        }
        AEFragmentEntry entry = (AEFragmentEntry) content;
        int contentWidth = entry.getOwner().getWidth();
        int contentHeight = entry.getOwner().getHeight();
        // Adding 0.0f makes the ratios below use float division.
        float canvasWidth = canvas.getWidth() + 0.0f;
        float canvasHeight = canvas.getHeight() + 0.0f;
        // Fit by the tighter axis. Canvas 1080x1920 with content 1920x1080 gives scale 0.5625 and
        // 1080x607 displayed. The translation is (0, 656).
        float scale = Math.min(canvasWidth / contentWidth, canvasHeight / contentHeight);
        int displayedWidth = (int) (contentWidth * scale);
        int displayedHeight = (int) (contentHeight * scale);
        canvas.translate((int) ((canvasWidth - displayedWidth) / 2.0f), (int) ((canvasHeight - displayedHeight) / 2.0f));
    }
}
