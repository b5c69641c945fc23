/*
 * BitmapDrawable with two public tags that callers read and set: an int position starting at 0 and
 * a filtered flag.
 */
package app.rotate;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class MarkedBitmapDrawable extends BitmapDrawable
{

    public int position = 0;
    public boolean filtered;

    public MarkedBitmapDrawable(Resources resources, Bitmap bitmap)
    {
        super(resources, bitmap);
    }
}
