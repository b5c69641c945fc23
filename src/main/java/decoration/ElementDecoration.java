package decoration;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * The poster editor's element decoration, shared by every element view: the delete and scale
 * handle bitmaps and the border and shadow paints, prepared once by the first editor created.
 */
public final class ElementDecoration {
    public static Bitmap deleteBitmap;
    public static Bitmap scaleBitmap;
    public static final Paint borderPaint = new Paint();
    public static final Paint shadowPaint = new Paint();
    public static boolean isInitialized;

    private ElementDecoration() {
    }
}
