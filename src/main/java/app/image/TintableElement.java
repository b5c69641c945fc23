package app.image;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import anim.FlipListener;
import animation.transform.BaseLayer;
import spec.ItemSpec;
import tint.TintableImageView;

/**
 * Subclasses must set imageView to a view that is both a TintableImageView and a FlipListener,
 * otherwise the casts below throw ClassCastException.
 */
public abstract class TintableElement extends BaseLayer {
    public static final int DEFAULT_FLAGS = 0;

    public ImageView imageView;
    public boolean enabled;
    public boolean selected;
    public int tintColor;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.MULTIPLY;

    public TintableElement(@NonNull ItemSpec calendarItem) {
        super(calendarItem.name, calendarItem.spec);
    }

    @Override
    public final void applyTint() {
        super.applyTint();
        if (this.imageView != null) {
            ((TintableImageView) this.imageView).setTint(this.tintColor, this.tintMode);
        }
    }

    public final void setTint(int tintColor, @NonNull PorterDuff.Mode tintMode) {
        // The values are stored even without a view, so applyTint can push them once a view
        // exists.
        this.tintColor = tintColor;
        this.tintMode = tintMode;
        if (this.imageView != null) {
            ((TintableImageView) this.imageView).setTint(this.tintColor, this.tintMode);
        }
    }

    public final void setAnimating(boolean animating) {
        // Without a view the call does nothing.
        if (animating) {
            if (this.imageView != null) {
                ((FlipListener) this.imageView).startAnimation();
            }
        } else if (this.imageView != null) {
            ((FlipListener) this.imageView).stopAnimation();
        }
    }
}
