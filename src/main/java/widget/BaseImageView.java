package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import tint.TintableImageView;

/**
 * Image view of the poster's image elements that takes a tint: a colour of 0 clears it.
 */
public class BaseImageView extends AppCompatImageView implements TintableImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setTint(int color, PorterDuff.Mode mode) {
        if (color == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, mode);
        }
    }
}
