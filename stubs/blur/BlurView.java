package blur;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the BlurView library's view (not served by Maven Central): a transparent view over
 * the poster background whose controller blurs the frame it sits in.
 */
public class BlurView extends View {
    public int overlayColor;
    public BlurController blurController;

    public BlurView(Context context) {
        super(context);
        // As in the library, a view not yet set up has a controller that blurs nothing (no root).
        blurController = new BlurController(this, null, overlayColor, null);
    }
}
