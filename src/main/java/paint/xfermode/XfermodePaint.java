/*
 * A Paint that can set a PorterDuff transfer mode at construction, clamps alpha to the range 0 to
 * 255, and ignores text locale changes.
 */
package paint.xfermode;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public class XfermodePaint extends Paint {


    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }


    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int a) {
        // Before API 30 the alpha is written into the color's top byte directly
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            int alphaValue = MiscUtils.clamp(a, 0, 255);
            // For example, a = 300 clamps to 255, so color 0x80FF0000 becomes 0xFFFF0000 with the
            // RGB bits kept.
            setColor((alphaValue << 24) | (color & 0xFFFFFF));
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }


    @Override
    public final void setTextLocales(LocaleList locales) {
        // Text locales are ignored
    }
}
