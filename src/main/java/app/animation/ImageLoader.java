package app.animation;

/**
 * Supplies the picture of an image layer that the template's own files do not hold (see
 * BitmapCache).
 */
public interface ImageLoader {
    AnimatableValue resolveBitmap(LoadRequest request);
}
