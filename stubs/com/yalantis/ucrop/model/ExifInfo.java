package com.yalantis.ucrop.model;

/**
 * Stand-in for the uCrop library's EXIF data of a loaded image: the orientation tag, the turn in
 * degrees it means and its mirroring (1 or -1).
 */
public class ExifInfo {
    private int exifOrientation;
    private int exifDegrees;
    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }

    public int getExifTranslation() {
        return exifTranslation;
    }
}
