/*
 * Builds a lookup array once, when the class loads. It is indexed by image format ordinal, with
 * PNG set to 1, WEBP to 2 and PDF to 3; any other format keeps 0.
 */
package app.poster.editor;

import app.photo.ImageFormat;

public abstract class ImageFormatSwitchMap {
    // Maps ImageFormat ordinals to switch case labels
    public static final int[] $SwitchMap$app$media$export$ImageFormat;

    static {
        int[] mapping = new int[ImageFormat.values().length];
        // Each entry sits in its own try, so a missing constant leaves only its own slot at 0.
        try {
            mapping[ImageFormat.PNG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImageFormat.WEBP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImageFormat.PDF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$media$export$ImageFormat = mapping;
    }
}
