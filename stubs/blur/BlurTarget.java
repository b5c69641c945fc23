package blur;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the BlurView library's blur target (not served by Maven Central): the layout whose
 * content a BlurView blurs.
 */
public class BlurTarget extends FrameLayout {
    public BlurTarget(Context context) {
        super(context);
    }
}
