package tint;

import android.graphics.PorterDuff;

/**
 * An image view that takes a tint colour and mode; a colour of 0 clears the tint.
 */
public interface TintableImageView {
    void setTint(int color, PorterDuff.Mode mode);
}
