/*
 * Keeps a single current animation inside a shape group, swapping it for a slide or fade each time
 * startAnimation runs, and holds the view style.
 */
package app.ui.style2;

import app.animation.FadeAnimation;
import app.animation.SlideAnimation;
import app.drawables.AbstractShape;
import app.drawables.BaseImageItem;
import app.drawables.ShapeGroup;

public class AnimationHolder {
    public final ShapeGroup animations = new ShapeGroup();
    public ViewStyle style = new ViewStyle();
    /**
     * Captures the initial style, so a later style replacement does not reach this holder.
     */
    public final StyleHolder holder = new StyleHolder(style);
    public AbstractShape currentAnimation;
    public BaseImageItem clickListener;

    /**
     * Removing the previous animation first means repeated calls leave one entry from this holder
     * in the group, not a growing list. When v is true a slide is built from layerCount, otherwise
     * a fade.
     */
    public final void startAnimation(final float layerCount, final boolean v) {
        final AbstractShape previous = this.currentAnimation;
        if (previous != null) {
            animations.layers.remove(previous);
        }
        AbstractShape currentAnimation;
        if (v) {
            style.getClass();
            currentAnimation = new SlideAnimation(0, layerCount, 0.0f, 1.0f, 0.0f);
        } else {
            currentAnimation = new FadeAnimation(layerCount);
        }
        this.currentAnimation = currentAnimation;
        animations.layers.add(currentAnimation);
    }

    public final ViewStyle getStyle() {
        // Recreates the style lazily if the public field was set to null.
        if (this.style == null) {
            this.style = new ViewStyle();
        }
        return (ViewStyle) this.style;
    }
}
