package app.model.media;

import java.io.File;

/**
 * A saved file with its size and its height-to-width ratio, as the saved lists show it.
 */
public final class ImageSize {
    private final File file;
    private final Integer width;
    private final Integer height;
    private final Double ratio;

    public ImageSize(File file, Integer width, Integer height, Double ratio) {
        this.file = file;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    public File getFile() {
        return file;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Double getRatio() {
        return ratio;
    }
}
