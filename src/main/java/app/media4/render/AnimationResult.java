package app.media4.render;

import android.graphics.RectF;

/**
 * What building a media object's animation gave (see MediaAnimationBuilder.buildAnimation): the
 * display rect, whether the media has an animation, and whether its key frames place it by rects.
 */
public class AnimationResult {
    public RectF displayRect;
    public boolean hasAnimation;
    public boolean showByRect;
}
