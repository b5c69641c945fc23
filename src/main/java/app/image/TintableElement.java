package app.image;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import animation.transform.BaseLayer;
import spec.ItemSpec;
import tint.TintableImageView;

/**
 * Subclasses must set imageView to a view that is a TintableImageView, otherwise the casts below
 * throw ClassCastException.
 */
public abstract class TintableElement extends BaseLayer {
    public static final int DEFAULT_FLAGS = 0;

    public ImageView imageView;
    public int tintColor;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.MULTIPLY;
    public boolean flipVertical;
    public boolean flipHorizontal;

    public TintableElement(@NonNull ItemSpec calendarItem) {
        super(calendarItem.width, calendarItem.height);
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
        // Without a view the call does nothing; the image is shown while set and hidden otherwise.
        if (this.imageView != null) {
            this.imageView.setVisibility(animating ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
}
