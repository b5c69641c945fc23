/*
 * Wraps one android.media.Image in a final-field holder used by InputImage.
 */
package app.vision.image;

import android.media.Image;

public final class ImageHolder {

    public final Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }
}
